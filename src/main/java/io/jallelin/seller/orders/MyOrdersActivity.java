/*
 * Shows one order's details. It reads an order id from the launching intent, fetches the order
 * detail over the network, and fills in the shipment link, price lines, totals, shipping address
 * and a five-step status tracker. onCreate sets context first, then wires the views and clicks,
 * and only after that starts the request. On success the callback resets the tracker before
 * setData fills it, and trackOrder colours circles and pipes through small helper methods that
 * share the gd field. The toolbar back icon goes through onBackPressed, which opens the dashboard.
 */
package io.jallelin.seller.orders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityMyOrdersBinding;
import io.jallelin.seller.dshboard.DashboardActivity;
import io.jallelin.seller.trackorder.TrackOrderActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersActivity extends AppCompatActivity {
    private ActivityMyOrdersBinding binding;
    private Context context;
    private Intent intent;
    /**
     * Read from the "order_id" extra; it is null when the extra is absent.
     */
    private String order_id;
    /**
     * Scratch reference to the background of the circle last recoloured; each colouring method
     * overwrites it, so it carries nothing from one call to the next.
     */
    private GradientDrawable gd;

    /**
     * Both sums start at 0.0 and setData adds to them: totalAmount uses the product price and
     * billingAmount the item amount, and each adds shipping.
     */
    private double totalAmount = 0.0;
    private double billingAmount = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders);
        getIntentData();
        initialization();
        setView();
        setClick();
        // The request runs only when the device is connected and order_id is non-empty; otherwise
        // the no-internet toast shows, including when only the id is missing.
        if (CommonUtils.isNetworkConnected(context) && !TextUtils.isEmpty(order_id)) {
            binding.progressList.setVisibility(View.VISIBLE);
            ordersDetailApi(order_id);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void getIntentData() {
        order_id = getIntent().getStringExtra("order_id");
    }

    private void ordersDetailApi(String order_id) {
        Call<OrderdetailModel> call = APIExecutor.getApiAuthService(context, "authkey").callOrderDetailApi(order_id);
        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so the views can be touched directly inside them.
        call.enqueue(new Callback<OrderdetailModel>() {
            @Override
            public void onResponse(Call<OrderdetailModel> call, Response<OrderdetailModel> response) {
                // The spinner is hidden before any branching, so it goes away whatever the reply
                // is.
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A missing body or null items list leaves the screen unchanged and shows no
                    // message.
                    if (response != null && response.body() != null && response.body().getItems() != null) {
                        // The reset has to come first, because trackOrder only ever turns circles
                        // green and pipes full and never turns them back.
                        setInitialColor();
                        setData(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        // A 401 opens the logout dialog instead of showing an error text.
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel message = null;
                        try {
                            // The error body is parsed as JSON into APIErrorModel; malformed JSON
                            // or a read failure leaves message null, so no toast appears.
                            message = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (message != null && message.getMessage() != null) {
                            Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderdetailModel> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                // Transport failures get a generic toast, with no retry.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only the first item and the first shipping address are used; further entries are ignored.
     */
    private void setData(OrderdetailModel orderdetailModel) {

        if (orderdetailModel.getItems() != null && orderdetailModel.getItems().size() > 0) {

            // lltracking is shown only when the first item has a shipment id and a status other
            // than returned, cancelled or failed (ignoring case); with an id but an empty status
            // its visibility is left as it was.
            if (orderdetailModel.getItems().get(0).getShipment_id() != null && !TextUtils.isEmpty(orderdetailModel.getItems().get(0).getShipment_id())) {
                if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getStatus())) {
                    if (orderdetailModel.getItems().get(0).getStatus().equalsIgnoreCase("returned") ||
                            orderdetailModel.getItems().get(0).getStatus().equalsIgnoreCase("cancelled") ||
                            orderdetailModel.getItems().get(0).getStatus().equalsIgnoreCase("failed")) {
                        binding.lltracking.setVisibility(View.GONE);
                    } else {
                        binding.lltracking.setVisibility(View.VISIBLE);
                    }
                }
                // The underline is a span, not part of the characters, so
                // tvOrderId.getText().toString() later gives back just the shipment id.
                binding.tvOrderId.setText(Html.fromHtml("<u>" + orderdetailModel.getItems().get(0).getShipment_id().toString() + "</u>"));
            } else {
                binding.lltracking.setVisibility(View.GONE);
            }

            // Example: quantity "2", product amount "150.5", item amount "120" and shipping "40"
            // show "2 X ₹150.5" and give totalAmount 2*150.5+40 = 341.0 and billingAmount 2*120+40
            // = 280.0. Quantity must parse as an int; "2.0" throws, is caught, and adds nothing.
            if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getQuantity())) {
                if (orderdetailModel.getItems().get(0).getProduct() != null && !TextUtils.isEmpty(orderdetailModel.getItems().get(0).getProduct().getAmount())) {
                    binding.tvProductCost.setText(orderdetailModel.getItems().get(0).getQuantity() + " X \u20B9" + orderdetailModel.getItems().get(0).getProduct().getAmount());
                    try {
                        totalAmount += Integer.parseInt(orderdetailModel.getItems().get(0).getQuantity()) * Double.parseDouble(orderdetailModel.getItems().get(0).getProduct().getAmount());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getAmount())) {
                        // This is a separate try block, so a bad product amount still lets the
                        // item amount count toward billing; both sums skip this step when the
                        // product or its amount is missing.
                        try {
                            billingAmount += Integer.parseInt(orderdetailModel.getItems().get(0).getQuantity()) * Double.parseDouble(orderdetailModel.getItems().get(0).getAmount());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getShipping_charge())) {
                // Shipping is shown on its own line and added to both sums; an unparsable value is
                // still shown but adds nothing.
                binding.tvShippingCost.setText("\u20B9" + orderdetailModel.getItems().get(0).getShipping_charge());
                try {
                    totalAmount += Double.parseDouble(orderdetailModel.getItems().get(0).getShipping_charge());
                    billingAmount += Double.parseDouble(orderdetailModel.getItems().get(0).getShipping_charge());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Both sums are rounded to paise. A zero sum leaves the layout's default text in place.
            totalAmount = Math.round(totalAmount * 100) / 100.0;
            billingAmount = Math.round(billingAmount * 100) / 100.0;
            if (billingAmount > 0) {
                // Plain double concatenation, so 280.0 shows as "₹280.0" and 280.5 as "₹280.5",
                // with no fixed two decimals.
                binding.tvBillingAmount.setText("\u20B9" + billingAmount);
            }
            if (totalAmount > 0) {
                // The same total fills both the order total and the amount paid.
                binding.tvOrderTotal.setText("\u20B9" + totalAmount);
                binding.tvAmountPaid.setText("\u20B9" + totalAmount);
            }
            if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getStatus())) {
                // The tracker is touched only when a status is present; otherwise it keeps the
                // state set by setInitialColor.
                trackOrder(orderdetailModel.getItems().get(0).getStatus(), binding);
            }
        }

        if (orderdetailModel.getShipping_address() != null && orderdetailModel.getShipping_address().size() > 0) {
            StringBuilder address = new StringBuilder();
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getName()))
                address.append(orderdetailModel.getShipping_address().get(0).getName() + "\n");
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getMobile()))
                address.append(orderdetailModel.getShipping_address().get(0).getMobile() + "\n");
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getStreet())) {
                address.append(orderdetailModel.getShipping_address().get(0).getStreet() + "\n");
            }else if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getColony())) {
                address.append(orderdetailModel.getShipping_address().get(0).getColony() + "\n");
            }
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getAddress_line_1()))
                address.append(orderdetailModel.getShipping_address().get(0).getAddress_line_1() + "\n");
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getAddress_line_2()))
                address.append(orderdetailModel.getShipping_address().get(0).getAddress_line_2() + "\n");
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getCity()))
                address.append(orderdetailModel.getShipping_address().get(0).getCity() + "\n");
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getState()))
                address.append(orderdetailModel.getShipping_address().get(0).getState() + " ");
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getPincode()))
                address.append(orderdetailModel.getShipping_address().get(0).getPincode());
            // If every part is empty the builder stays empty and the layout's own address text is
            // kept.
            if (address.toString().length() > 0) {
                binding.tvAddress.setText(address);
            }
        }
    }


    private void trackOrder(String orderStatus, ActivityMyOrdersBinding binding) {
        // Both tracker rows are made visible first. Only cancelled and failed hide them again; an
        // unknown status (-1) leaves them visible with the circles as setInitialColor left them.
        binding.llTrackStatus.setVisibility(View.VISIBLE);
        binding.llTrackTitle.setVisibility(View.VISIBLE);
        int status;

        // Map the status text to a step of the delivery or return flow
        switch (orderStatus) {

            // Matching here is exact and case-sensitive, unlike the ignore-case check in setData,
            // so "Shipped" maps to -1.
            case "cancelled":
                status = 0;
                break;

            case "failed":
                status = 1;
                break;

            case "placed":
                status = 2;
                break;

            case "completed":
                status = 3;
                break;

            case "dispatched":
                status = 4;
                break;

            case "shipped":
                status = 5;
                break;

            case "delivered":
                status = 6;
                break;

            case "return approved":
                status = 7;
                break;

            case "returned":
                status = 8;
                break;

            case "refunded":
                status = 9;
                break;

            default:
                status = -1;
                break;

        }

        // Each delivery step also colours every earlier step, so the green run grows left to
        // right: shipped (5) turns placed through shipped green and leaves delivered white.
        switch (status) {
            case -1:
                break;

            case 0:
            case 1:
                setDeliveryFlowDialgram();
                binding.llTrackStatus.setVisibility(View.GONE);
                binding.llTrackTitle.setVisibility(View.GONE);
                break;

            case 2:
                setDeliveryFlowDialgram();
                placed();
                break;

            case 3:
                setDeliveryFlowDialgram();
                placed();
                completed();
                break;

            case 4:
                setDeliveryFlowDialgram();
                placed();
                completed();
                dispatched();
                break;

            case 5:
                setDeliveryFlowDialgram();
                placed();
                completed();
                dispatched();
                shipped();
                break;

            case 6:
                setDeliveryFlowDialgram();
                placed();
                completed();
                dispatched();
                shipped();
                delivered();
                break;
            case 7:
                // The return flow relabels the first four circles Delivered, Return Approved,
                // Returned and Refunded and hides the fifth. So return approved (7) fills the
                // first two, returned (8) three, and refunded (9) all four.
                setReurnFlowDialgram();
                placed();
                completed();
                break;
            case 8:
                setReurnFlowDialgram();
                placed();
                completed();
                dispatched();
                break;
            case 9:
                setReurnFlowDialgram();
                placed();
                completed();
                dispatched();
                shipped();
                break;
            default:
                break;
        }
    }

    /**
     * Sets every pipe to 0 and every circle to white with a grey outline. mutate() gives each view
     * its own drawable state, so recolouring one circle does not change other users of the same
     * background resource.
     */
    private void setInitialColor() {
        binding.pipeCompleted.setProgress(0);
        binding.pipeDispatched.setProgress(0);
        binding.pipeShipped.setProgress(0);
        binding.pipeDelivered.setProgress(0);

        // getCurrent() returns the drawable now shown, which must be a GradientDrawable or the
        // cast throws ClassCastException.
        gd = (GradientDrawable) binding.circlePlaced.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorWhite));
        // A width of 1 px with dash width and gap of 0 gives a solid outline.
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);

        gd = (GradientDrawable) binding.circleCompleted.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorWhite));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);

        gd = (GradientDrawable) binding.circleDispatched.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorWhite));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);

        gd = (GradientDrawable) binding.circleShipped.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorWhite));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);

        gd = (GradientDrawable) binding.circleDelivered.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorWhite));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void setClick() {
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.tvOrderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text sent is the shipment id set in setData, not the order_id extra; before
                // data arrives it is whatever text the layout holds.
                intent=new Intent(context,TrackOrderActivity.class);
                intent.putExtra("order_id" ,binding.tvOrderId.getText().toString());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, DashboardActivity.class);
        // With CLEAR_TOP, if a dashboard is already in the task, every activity above it, this
        // screen included, is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void initialization() {
        // Must run before the network check in onCreate and before any click, since both use
        // context.
        context = this;
    }

    private void setView() {
        binding.toolbar.tvHeader.setText("MY Order");
        // The right icon gets an image below but stays hidden on this screen.
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only labels and visibility, not colours, so it must run before the colouring
     * helpers.
     */
    private void setReurnFlowDialgram() {
        binding.tvPlaced.setText("Delivered");
        binding.tvCompleted.setText("Return Approved");
        binding.tvDispatched.setText("Returned");
        binding.tvShipped.setText("Refunded");
        binding.tvDelivered.setVisibility(View.GONE);
        binding.pipeDelivered.setVisibility(View.GONE);
        binding.circleDelivered.setVisibility(View.GONE);
    }

    /**
     * Restores the delivery labels and the fifth step, undoing any earlier return layout, so every
     * delivery status starts from the same layout.
     */
    private void setDeliveryFlowDialgram() {
        binding.tvPlaced.setText("Placed");
        binding.tvCompleted.setText("Completed");
        binding.tvDispatched.setText("Dispatched");
        binding.tvShipped.setText("Shipped");
        binding.tvDelivered.setVisibility(View.VISIBLE);
        binding.pipeDelivered.setVisibility(View.VISIBLE);
        binding.circleDelivered.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the last pipe and turns the last circle green; only status 6 reaches it.
     */
    private void delivered() {
        binding.pipeDelivered.setProgress(100);
        gd = (GradientDrawable) binding.circleDelivered.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    /**
     * The first circle has no pipe before it, so only its colour changes.
     */
    private void placed() {
        gd = (GradientDrawable) binding.circlePlaced.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    /**
     * Each step helper fills the pipe leading into its circle and turns the circle green while
     * keeping the grey 1 px outline.
     */
    private void completed() {
        binding.pipeCompleted.setProgress(100);
        gd = (GradientDrawable) binding.circleCompleted.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void dispatched() {
        binding.pipeDispatched.setProgress(100);
        gd = (GradientDrawable) binding.circleDispatched.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void shipped() {
        binding.pipeShipped.setProgress(100);
        gd = (GradientDrawable) binding.circleShipped.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }
}
