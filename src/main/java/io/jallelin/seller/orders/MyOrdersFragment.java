/*
 * Lists the user's orders in a paged RecyclerView and lets them open an order's details, cancel an
 * order with a chosen reason, or request a return, all through enqueued Retrofit calls.
 * onCreateView binds the layout, sets the host activity's header, attaches the list adapter and
 * requests the first page. After that, the scroll listener advances pageNo up to maxPage, and each
 * response appends to myOrdersItemModelArrayList, which the adapter reads directly. Adapter taps
 * come back through getOrderItemClick, whose click type picks the flow: 0 opens details, 1 opens
 * cancel, 2 selects a cancel reason and 3 requests a return. A successful cancel or return resets
 * pageNo to 1 and reloads the list, and every call hides the shared progress spinner and handles a
 * 401 by opening the logout dialog.
 */
package io.jallelin.seller.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.DialogCancelOrderBinding;
import io.jallelin.seller.databinding.DialogOrderDetailsBinding;
import io.jallelin.seller.databinding.FragmentMyOrdersBinding;
import io.jallelin.seller.trackorder.TrackOrderActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OrderClickInterface so that both the orders list adapter and the cancel-reason
 * adapter report taps to getOrderItemClick as a position plus a click type, with this fragment as
 * the target.
 */
public class MyOrdersFragment extends Fragment implements OrderClickInterface {
    /**
     * Kept as a field rather than a local so the success branch of the return request, which runs
     * later in a network callback, can dismiss the same dialog.
     */
    Dialog enterReturnReasonDlg = null;
    private FragmentMyOrdersBinding fragmentMyOrdersBinding;
    private Context context;
    private MyOrdersListAdapter myOrdersListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list shared by reference with MyOrdersListAdapter; it is only cleared and appended
     * in place, followed by notifyDataSetChanged, so the adapter keeps reading this same instance.
     */
    private ArrayList<MyOrderItemModel> myOrdersItemModelArrayList = new ArrayList<>();
    private CancelOrderListAdapter cancelOrderListAdapter;
    /**
     * Binding of the most recently opened cancel dialog; getOrderItemClick with click type 2 reads
     * and toggles its other-reason field, so cancelOrderDialog must have assigned it before any
     * reason tap arrives.
     */
    private DialogCancelOrderBinding dialogCancelOrderBinding;
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    private GradientDrawable gd;
    /**
     * The reason id and text that cancelOrderApi sends; set by reason taps, with id "0" for the
     * appended Other row, whose text is read again from the edit field at submit time.
     */
    private String selectedCancelReasonId, selectedCancelReasonMessage;
    /**
     * Server-supplied cancel reasons with one Other row appended last; shared by reference with
     * CancelOrderListAdapter and rewritten row by row on each reason tap.
     */
    private ArrayList<CancelReasonModel> cancelReasonsLists = new ArrayList<>();
    /**
     * Selection state of the cancel dialog: 0 means nothing chosen, 1 means a server reason was
     * chosen, 2 means Other was chosen and free text is required before submit goes ahead.
     */
    private int checkReasonSelected = 0;
    /**
     * Holds the detail dialog so the close button and the order-id link, both wired after
     * creation, can dismiss it.
     */
    private Dialog dialog;
    /**
     * Running sums built in orderDetailDialog from the first item's quantity, prices and shipping;
     * a type 0 tap zeroes them before each detail request, and they only decide whether the
     * billing and total rows get filled.
     */
    private double totalAmount = 0.00, billingAmount = 0.00;
    /**
     * Page the next list request asks for; 1 means a fresh load that replaces the list, larger
     * values append.
     */
    private int pageNo = 1;
    /**
     * last_page reported by the server; while it is still 0 no response has set it yet, so
     * onLoadMore never requests a further page.
     */
    private long maxPage = 0;

    /**
     * Created in endlessRecyclerConfig and reset from ordersListApi whenever page 1 arrives with
     * data.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for API services, toasts, colours and adapters; the network callbacks below all
        // read this field rather than calling getContext.
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        fragmentMyOrdersBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_orders, container, false);
        // Order matters: setView writes to tvHeader found by initializeView, and
        // initializeOrdersAdapter creates the linearLayoutManager that endlessRecyclerConfig hands
        // to the scroll listener.
        initializeView();
        setView();
        initializeOrdersAdapter();
        setClick();
        // A view rebuilt from the back stack lists from the first page again.
        pageNo = 1;

        // Only the first page is requested here, and only when connected; offline, a toast is
        // shown and the list keeps whatever items it already holds.
        if (context != null && CommonUtils.isNetworkConnected(context)) {
            fragmentMyOrdersBinding.progressList.setVisibility(View.VISIBLE);
            ordersListApi();
        } else {
            if (context != null)
                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        // The listener is built after the request is enqueued; Retrofit on Android delivers
        // onResponse on the main thread after this method has returned, so the field is set by the
        // time ordersListApi calls reset on it.
        endlessRecyclerConfig();
        return fragmentMyOrdersBinding.getRoot();
    }

    /**
     * Requests page pageNo and merges it into the shared list. With last_page 3: the first call
     * (pageNo 1) clears and fills the list, scrolling raises pageNo to 2 and then 3, each
     * appending, and a further onLoadMore sees 3 < 3 as false and stops.
     */
    private void ordersListApi() {
        Call<MyOrdersListItemModel> callOrders = APIExecutor.getApiAuthService(context, "authkey").callMyOrdrListApi(pageNo);
        callOrders.enqueue(new Callback<MyOrdersListItemModel>() {
            @Override
            public void onResponse(Call<MyOrdersListItemModel> call, Response<MyOrdersListItemModel> response) {
                // The spinner is hidden first so it goes away for every outcome, including error
                // codes.
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {

                        // A page with no data leaves the list untouched, so rows already loaded
                        // stay on screen.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {

                            // Page 1 is a fresh load, on first open or after a cancel or return,
                            // so the scroll listener is reset and old rows are dropped before the
                            // new ones are added.
                            if (pageNo == 1) {
                                endlessRecyclerOnScrollListener.reset(1, false);
                                myOrdersItemModelArrayList.clear();
                            }
                            // A last_page of zero or less keeps the previous maxPage instead of
                            // overwriting it.
                            if (response.body().getLast_page() > 0) {
                                maxPage = response.body().getLast_page();
                            }
                            myOrdersItemModelArrayList.addAll(response.body().getData());
                            myOrdersListAdapter.notifyDataSetChanged();
                        }

                        // The empty-state text is only switched on for page 1; on a later page
                        // with no rows the current visibility is left as it is.
                        if (myOrdersItemModelArrayList != null && myOrdersItemModelArrayList.size() > 0) {
                            fragmentMyOrdersBinding.llMyOrders.setVisibility(View.VISIBLE);
                            fragmentMyOrdersBinding.tvNoDataFound.setVisibility(View.GONE);
                        } else {
                            if (pageNo == 1) {
                                fragmentMyOrdersBinding.llMyOrders.setVisibility(View.GONE);
                                fragmentMyOrdersBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // A 401 status opens the logout dialog instead of a message; every other
                    // failing status tries to show the server's own message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel message = null;
                        try {
                            // Parse failures of the error body are logged and leave message null,
                            // so nothing is shown to the user.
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
            public void onFailure(Call<MyOrdersListItemModel> call, Throwable t) {
                // A transport failure switches to the empty state whatever page was requested.
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                fragmentMyOrdersBinding.llMyOrders.setVisibility(View.GONE);
                fragmentMyOrdersBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                if (context != null)
                    Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches one order's details; the caller has already shown the spinner, and the detail dialog
     * is only built when the body carries an items list.
     */
    private void ordersDetailApi(String orderId) {
        Call<OrderdetailModel> orderdetailModelCall = APIExecutor.getApiAuthService(context, "authkey").callOrderDetailApi(orderId);
        orderdetailModelCall.enqueue(new Callback<OrderdetailModel>() {
            @Override
            public void onResponse(Call<OrderdetailModel> call, Response<OrderdetailModel> response) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getItems() != null) {
                        orderDetailDialog(response.body());
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel message = null;
                        try {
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
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * onLoadMore ignores the listener's own current_page and uses the fragment's pageNo checked
     * against maxPage, so paging follows the server's last_page.
     */
    private void endlessRecyclerConfig() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Before the first response maxPage is 0, so no scroll can trigger a request.
                if (pageNo < maxPage) {
                    // pageNo is raised before the request so ordersListApi asks for the next page
                    // and takes the append branch, not the page-1 reset.
                    pageNo++;
                    if (CommonUtils.isNetworkConnected(context)) {
                        fragmentMyOrdersBinding.progressList.setVisibility(View.VISIBLE);
                        ordersListApi();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        fragmentMyOrdersBinding.rvMyOrders.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Fetches the list of cancel reasons; the order id is not sent here but carried into the
     * dialog for its submit, and the dialog only opens when at least one reason comes back.
     */
    private void ordersCancelListlApi(String order_id) {
        Call<CancelOrderModel> orderCancelModelCall = APIExecutor.getApiAuthService(context, "authkey").callCancelOrderListApi();
        orderCancelModelCall.enqueue(new Callback<CancelOrderModel>() {
            @Override
            public void onResponse(Call<CancelOrderModel> call, Response<CancelOrderModel> response) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        cancelOrderDialog(response.body().getData(), order_id);

                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel message = null;
                        try {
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
            public void onFailure(Call<CancelOrderModel> call, Throwable t) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }


    private void initializeView() {
        // Header views belong to the host activity's layout, so that layout must contain tvHeader,
        // ivHeaderRight and ivSearch for this to work.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        // context is cast to Activity, so this relies on the context cached in onAttach being the
        // host activity.
        CommonUtils.initializeView((Activity) context, 3);
    }

    private void setView() {
        tvHeader.setText(context.getString(R.string.my_orders));
    }

    /**
     * The adapter wraps the shared list and reports taps back to this fragment. setCancelAdapter
     * later reassigns linearLayoutManager, but the scroll listener keeps the instance it was given
     * here.
     */
    private void initializeOrdersAdapter() {
        myOrdersListAdapter = new MyOrdersListAdapter(context, myOrdersItemModelArrayList, this);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        fragmentMyOrdersBinding.rvMyOrders.setLayoutManager(linearLayoutManager);
        fragmentMyOrdersBinding.rvMyOrders.setAdapter(myOrdersListAdapter);
    }

    private void setClick() {
    }

    @Override
    public void getOrderItemClick(int position, int clickType) {
        if (clickType == 0) {
            // Zeroed so the sums built in orderDetailDialog reflect only the order about to be
            // fetched.
            totalAmount = 0.00;
            billingAmount = 0.00;

            if (CommonUtils.isNetworkConnected(context)) {
                // The request is only made when the tapped row and its id exist; otherwise nothing
                // happens and the spinner is not shown.
                if (myOrdersItemModelArrayList != null && myOrdersItemModelArrayList.get(position) != null && myOrdersItemModelArrayList.get(position).getId() != null) {
                    fragmentMyOrdersBinding.progressList.setVisibility(View.VISIBLE);
                    ordersDetailApi(myOrdersItemModelArrayList.get(position).getId());
                }
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else if (clickType == 1) {
            // The tapped order's id travels through the reason request into cancelOrderDialog and
            // finally to cancelOrderApi.
            if (CommonUtils.isNetworkConnected(context) && myOrdersItemModelArrayList.get(position).getId() != null) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.VISIBLE);
                ordersCancelListlApi(myOrdersItemModelArrayList.get(position).getId());
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else if (clickType == 2) {
            // Each row is replaced by a fresh model so exactly one row ends up selected. With
            // three server reasons plus Other (four rows), tapping position 1 marks row 1, sets
            // checkReasonSelected to 1 and stores row 1's id and text.
            for (int i = 0; i < cancelReasonsLists.size(); i++) {
                CancelReasonModel model = new CancelReasonModel();
                model.setId(cancelReasonsLists.get(i).getId());
                model.setReason(cancelReasonsLists.get(i).getReason());
                if (i == position) {
                    model.setSelected(true);
                    checkReasonSelected = 1;
                    selectedCancelReasonId = cancelReasonsLists.get(i).getId();
                    selectedCancelReasonMessage = cancelReasonsLists.get(i).getReason();
                } else {
                    model.setSelected(false);
                }
                cancelReasonsLists.set(i, model);
            }
            // The last entry is the "Other" reason, which needs free text
            if (cancelReasonsLists.size() - 1 == position) {
                // With four rows, position 3 is Other: the text field appears, the state becomes 2
                // and the id becomes "0". The text read now is whatever the field already holds,
                // so submit reads it again.
                dialogCancelOrderBinding.etOtherReasons.setVisibility(View.VISIBLE);
                checkReasonSelected = 2;
                selectedCancelReasonId = "0";
                selectedCancelReasonMessage = dialogCancelOrderBinding.etOtherReasons.getText().toString();
            } else {
                dialogCancelOrderBinding.etOtherReasons.setVisibility(View.GONE);
            }
            // Rows were replaced rather than edited, so the whole list is redrawn to show the new
            // selection.
            cancelOrderListAdapter.notifyDataSetChanged();
        } else if (clickType == 3) {
            // Opens the return dialog for the tapped order; the request itself only starts from
            // that dialog's submit button.
            showEnterReturnReasonDialog(myOrdersItemModelArrayList.get(position).getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a full-screen translucent dialog from the first item and first shipping address only.
     * With quantity "2", product amount "150", item amount "140" and shipping "40", totalAmount
     * becomes 2*150+40 = 340 and billingAmount 2*140+40 = 320; both are above zero, so the billing
     * row shows getPrice and the total row shows getAmount.
     */
    private void orderDetailDialog(OrderdetailModel orderdetailModel) {
        // Assigned to the field, not a local, so the listeners set up below can dismiss it.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DialogOrderDetailsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(dialog.getContext()), R.layout.dialog_order_details, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setTitle("Order Details");
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its views are filled; the values set afterwards still appear
        // because they write to the same bound views.
        dialog.show();

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Every pipe and circle starts blank so trackOrder only has to colour the stages that were
        // reached.
        setInitialColor(binding);

        if (orderdetailModel.getItems() != null) {

            // The tracking link is shown only when there is a shipment id and the status is not
            // returned, cancelled or failed; with an empty status, lltracking keeps its layout
            // default.
            if (orderdetailModel.getItems().get(0).getShipment_id() != null && !TextUtils.isEmpty(orderdetailModel.getItems().get(0).getShipment_id())) {
                if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getStatus())) {
                    if (!orderdetailModel.getItems().get(0).getStatus().equalsIgnoreCase("returned") && !orderdetailModel.getItems().get(0).getStatus().equalsIgnoreCase("cancelled") && !orderdetailModel.getItems().get(0).getStatus().equalsIgnoreCase("failed")) {
                        binding.lltracking.setVisibility(View.VISIBLE);
                    } else {
                        binding.lltracking.setVisibility(View.GONE);
                    }
                }
                // Wrapped in an underline tag through Html.fromHtml so the shipment id reads as a
                // link; tapping it opens tracking.
                binding.tvOrderId.setText(Html.fromHtml("<u>" + orderdetailModel.getItems().get(0).getShipment_id().toString() + "</u>"));
            } else {
                binding.lltracking.setVisibility(View.GONE);
            }


            // Quantity is parsed as an int and amounts as floats; a malformed number is logged and
            // the sum keeps its previous value, which can leave it at zero and keep the rows below
            // empty.
            if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getQuantity()) && orderdetailModel.getItems().get(0).getProduct() != null && !TextUtils.isEmpty(orderdetailModel.getItems().get(0).getProduct().getAmount())) {
                binding.tvProductCost.setText(orderdetailModel.getItems().get(0).getQuantity() + " X ₹" + orderdetailModel.getItems().get(0).getProduct().getAmount());
                try {
                    totalAmount = totalAmount + (Integer.parseInt(orderdetailModel.getItems().get(0).getQuantity()) * Float.parseFloat(orderdetailModel.getItems().get(0).getProduct().getAmount()));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getAmount())) {
                    try {
                        billingAmount = billingAmount + (Integer.parseInt(orderdetailModel.getItems().get(0).getQuantity()) * Float.parseFloat((orderdetailModel.getItems().get(0).getAmount())));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Shipping is added to both sums, so an order whose item prices failed to parse can
            // still pass the greater-than-zero checks through shipping alone.
            if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getShipping_charge())) {
                binding.tvShippingCost.setText("₹" + orderdetailModel.getItems().get(0).getShipping_charge());
                try {
                    totalAmount = totalAmount + (Float.parseFloat((orderdetailModel.getItems().get(0).getShipping_charge())));
                    billingAmount = billingAmount + (Float.parseFloat((orderdetailModel.getItems().get(0).getShipping_charge())));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }


            // billingAmount only gates the row; the text comes from the order's own price field,
            // not from the sum.
            if (billingAmount > 0) {
                binding.tvBillingAmount.setText("₹" + orderdetailModel.getPrice());
            }

            double totalRedeemedAmount = 0.0D;
            // With a redeemed amount of 50 the redeemed row is shown and 50 is later taken off the
            // paid amount; otherwise the row is hidden and its text cleared.
            if (orderdetailModel != null && orderdetailModel.getRedeemedAmount() > 0) {
                binding.llJallelinCashUsedContainer.setVisibility(View.VISIBLE);
                totalRedeemedAmount = orderdetailModel.getRedeemedAmount();
                binding.tvJallelinMoneyUsedAmount.setText("₹" + orderdetailModel.getRedeemedAmount());
            } else {
                binding.llJallelinCashUsedContainer.setVisibility(View.GONE);
                binding.tvJallelinMoneyUsedAmount.setText("");
            }

            if (totalAmount > 0) {
                binding.tvOrderTotal.setText("₹" + orderdetailModel.getAmount());

                // For an order amount of "340" and 50 redeemed, the paid amount is 290, formatted
                // through the rupees_with_amount string resource.
                double totalAmountPaid = Double.parseDouble(orderdetailModel.getAmount()) - totalRedeemedAmount;
                binding.tvAmountPaid.setText(String.format(getString(R.string.rupees_with_amount), totalAmountPaid));
            }

            if (!TextUtils.isEmpty(orderdetailModel.getItems().get(0).getStatus())) {
                // Only a non-empty status draws the pipeline; otherwise it stays as
                // setInitialColor left it.
                trackOrder(orderdetailModel.getItems().get(0).getStatus(), binding);
            }
            binding.tvOrderId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, TrackOrderActivity.class);
                    // The shipment id shown in the link is passed on as the "order_id" extra, and
                    // the detail dialog closes once tracking starts.
                    i.putExtra("order_id", binding.tvOrderId.getText().toString());
                    startActivity(i);
                    dialog.dismiss();
                }
            });
        }

        // The address is assembled line by line from the first entry. Street wins over colony, and
        // state and pincode share the last line separated by a space, for example
        // "Name\nMobile\nStreet\nCity\nState 123456".
        if (orderdetailModel.getShipping_address() != null) {
            StringBuilder shippingAddress = new StringBuilder();
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getName())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getName() + "" + "\n");
            }

            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getMobile())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getMobile() + "" + "\n");
            }

            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getStreet())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getStreet() + "" + "\n");
            } else if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getColony())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getColony() + "" + "\n");
            }

            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getAddress_line_1())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getAddress_line_1() + "" + "\n");
            }

            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getAddress_line_2())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getAddress_line_2() + "" + "\n");
            }

            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getCity())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getCity() + "" + "\n");
            }

            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getState())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getState() + " ");
            }
            if (!TextUtils.isEmpty(orderdetailModel.getShipping_address().get(0).getPincode())) {
                shippingAddress.append(orderdetailModel.getShipping_address().get(0).getPincode() + "");
            }

            // The address view keeps its layout text unless at least one part was appended.
            if (shippingAddress.toString().length() > 0) {
                binding.tvAddress.setText(shippingAddress);
            }
        }
    }

    /**
     * Every pipe progress goes to 0 and every circle to white with a grey one-pixel stroke, the
     * not-reached look that the stage methods then overwrite.
     */
    private void setInitialColor(DialogOrderDetailsBinding binding) {
        binding.pipeCompleted.setProgress(0);
        binding.pipeDispatched.setProgress(0);
        binding.pipeShipped.setProgress(0);
        binding.pipeDelivered.setProgress(0);

        // gd is a shared scratch reference, reassigned before each use. Each circle's drawable is
        // mutated first, so it takes its own colour and not that of the state the circles share.
        gd = (GradientDrawable) binding.circlePlaced.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorWhite));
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

    /**
     * Maps the status text to a step number from 0 to 9. Matching is exact and case-sensitive; any
     * other string leaves -1, no case below runs, and the pipeline keeps its initial colours and
     * layout labels.
     */
    private void trackOrder(String status, DialogOrderDetailsBinding binding) {
        int status_value = -1;
        binding.llTrackStatus.setVisibility(View.VISIBLE);
        binding.llTrackTitle.setVisibility(View.VISIBLE);

        switch (status) {
            case "cancelled":
                status_value = 0;
                break;
            case "failed":
                status_value = 1;
                break;
            case "placed":
                status_value = 2;
                break;
            case "completed":
                status_value = 3;
                break;
            case "dispatched":
                status_value = 4;
                break;
            case "shipped":
                status_value = 5;
                break;
            case "delivered":
                status_value = 6;
                break;
            case "return approved":

                status_value = 7;
                break;
            case "returned":
                status_value = 8;
                break;
            case "refunded":
                status_value = 9;
                break;
        }

        // Stages are cumulative: each later status repeats the calls of the earlier ones. For
        // "shipped" (5), placed through shipped are coloured, giving four green circles and three
        // full pipes.
        switch (status_value) {
            // Cancelled and failed orders keep the delivery labels but hide both the tracking row
            // and its title, so no progress is drawn.
            case 0:
            case 1:
                setDeliveryFlowDialgram(binding);
                binding.llTrackStatus.setVisibility(View.GONE);
                binding.llTrackTitle.setVisibility(View.GONE);
                break;
            case 2:
                setDeliveryFlowDialgram(binding);
                placed(binding);
                break;
            case 3:
                setDeliveryFlowDialgram(binding);
                placed(binding);
                completed(binding);
                break;
            case 4:
                setDeliveryFlowDialgram(binding);
                placed(binding);
                completed(binding);
                dispatched(binding);
                break;
            case 5:
                setDeliveryFlowDialgram(binding);
                placed(binding);
                completed(binding);
                dispatched(binding);
                shipped(binding);
                break;
            case 6:
                setDeliveryFlowDialgram(binding);
                placed(binding);
                completed(binding);
                dispatched(binding);
                shipped(binding);
                delivered(binding);
                break;

            // Return statuses reuse the first four circles relabelled as Delivered, Return
            // Approved, Returned and Refunded. For "returned" (8), the first three turn green.
            case 7:
                setReurnFlowDialgram(binding);
                placed(binding);
                completed(binding);
                break;
            case 8:
                setReurnFlowDialgram(binding);
                placed(binding);
                completed(binding);
                dispatched(binding);
                break;
            case 9:
                setReurnFlowDialgram(binding);
                placed(binding);
                completed(binding);
                dispatched(binding);
                shipped(binding);
                break;
        }

    }


    /**
     * Relabels the first four stages for the return flow and hides the fifth stage's label, pipe
     * and circle, which have no counterpart in a return.
     */
    private void setReurnFlowDialgram(DialogOrderDetailsBinding binding) {
        binding.tvPlaced.setText("Delivered");
        binding.tvCompleted.setText("Return Approved");
        binding.tvDispatched.setText("Returned");
        binding.tvShipped.setText("Refunded");
        binding.tvDelivered.setVisibility(View.GONE);
        binding.pipeDelivered.setVisibility(View.GONE);
        binding.circleDelivered.setVisibility(View.GONE);
    }

    /**
     * Sets the forward-delivery labels and makes the fifth stage visible.
     */
    private void setDeliveryFlowDialgram(DialogOrderDetailsBinding binding) {
        binding.tvPlaced.setText("Placed");
        binding.tvCompleted.setText("Completed");
        binding.tvDispatched.setText("Dispatched");
        binding.tvShipped.setText("Shipped");
        binding.tvDelivered.setVisibility(View.VISIBLE);
        binding.pipeDelivered.setVisibility(View.VISIBLE);
        binding.circleDelivered.setVisibility(View.VISIBLE);
    }

    /**
     * Each stage method fills its pipe to 100 and turns its circle green, keeping the grey stroke;
     * placed has no pipe because it is the first stage.
     */
    private void delivered(DialogOrderDetailsBinding binding) {
        binding.pipeDelivered.setProgress(100);
        gd = (GradientDrawable) binding.circleDelivered.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void placed(DialogOrderDetailsBinding binding) {
        gd = (GradientDrawable) binding.circlePlaced.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void completed(DialogOrderDetailsBinding binding) {
        binding.pipeCompleted.setProgress(100);
        gd = (GradientDrawable) binding.circleCompleted.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void dispatched(DialogOrderDetailsBinding binding) {
        binding.pipeDispatched.setProgress(100);
        gd = (GradientDrawable) binding.circleDispatched.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    private void shipped(DialogOrderDetailsBinding binding) {
        binding.pipeShipped.setProgress(100);
        gd = (GradientDrawable) binding.circleShipped.getBackground().mutate().getCurrent();
        gd.setColor(CommonUtils.getColor(context, R.color.colorGreen));
        gd.setStroke(1, CommonUtils.getColor(context, R.color.grey), 0, 0);
    }

    /**
     * The local dialog shadows the field of the same name, so the detail dialog's reference is
     * left untouched; both the close and submit buttons dismiss this local one.
     */
    private void cancelOrderDialog(ArrayList<CancelReasonModel> cancelReasonModels, String order_id) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stored in the field because reason taps arrive later through getOrderItemClick and need
        // this dialog's other-reason field.
        dialogCancelOrderBinding = DataBindingUtil.inflate(LayoutInflater.from(dialog.getContext()), R.layout.dialog_cancel_order, null, false);
        dialog.setContentView(dialogCancelOrderBinding.getRoot());
        dialog.setTitle("Cancel Order Dialog");
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Must run after the binding is assigned, because it attaches the adapter to this dialog's
        // RecyclerView.
        setCancelAdapter();

        // Selection is reset on every open. The list is refilled with the server reasons and Other
        // is appended last, which the last-position check in getOrderItemClick depends on.
        checkReasonSelected = 0;
        cancelReasonsLists.clear();
        cancelReasonsLists.addAll(cancelReasonModels);
        CancelReasonModel reasonModel = new CancelReasonModel();
        reasonModel.setId("0");
        reasonModel.setReason("Other");
        reasonModel.setSelected(false);
        cancelReasonsLists.add(reasonModel);
        cancelOrderListAdapter.notifyDataSetChanged();

        dialogCancelOrderBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogCancelOrderBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 blocks submit; state 2 needs non-empty free text; state 1 sends the
                // stored server reason.
                if (checkReasonSelected == 0) {
                    CommonUtils.showError(dialogCancelOrderBinding.tvSubmit, "Please select at least one reason");
                } else if (checkReasonSelected == 2 && TextUtils.isEmpty(dialogCancelOrderBinding.etOtherReasons.getText())) {
                    CommonUtils.showError(dialogCancelOrderBinding.tvSubmit, "Please enter a valid reason");
                } else if (checkReasonSelected == 2) {
                    // Re-read here because the user types after tapping Other, so the value stored
                    // at tap time may be empty or out of date.
                    selectedCancelReasonMessage = dialogCancelOrderBinding.etOtherReasons.getText().toString();
                    dialog.dismiss();
                    if (CommonUtils.isNetworkConnected(getActivity())) {
                        fragmentMyOrdersBinding.progressList.setVisibility(View.VISIBLE);
                        cancelOrderApi(order_id);
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A server reason was chosen: the dialog closes and the cancel request goes
                    // out with the stored id and text.
                    dialog.dismiss();
                    fragmentMyOrdersBinding.progressList.setVisibility(View.VISIBLE);
                    cancelOrderApi(order_id);
                }
            }
        });
    }

    /**
     * Sends the selected reason id and text for the given order. An "ok" status reloads the list
     * from page 1; any other status only shows the server's message, if it has one.
     */
    private void cancelOrderApi(String order_id) {
        CancelRequest requestModel = new CancelRequest();
        requestModel.setReason_id(selectedCancelReasonId);
        requestModel.setReason(selectedCancelReasonMessage);

        Call<CancelOrderResponse> cancelOrderResponseCall = APIExecutor.getApiAuthService(context, "authkey").callCancelOrder(requestModel, order_id);
        // Logs the full request URL at error level before the call is enqueued.
        Log.e("URL", " My Order " + cancelOrderResponseCall.request().url().toString());
        cancelOrderResponseCall.enqueue(new Callback<CancelOrderResponse>() {
            @Override
            public void onResponse(Call<CancelOrderResponse> call, Response<CancelOrderResponse> response) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("ok")) {
                            // Resetting to 1 makes ordersListApi clear the list and the scroll
                            // listener before refilling, so the cancelled order shows its new
                            // state.
                            pageNo = 1;
                            ordersListApi();
                            if (!TextUtils.isEmpty(response.body().getResponseMessage()))
                                Toast.makeText(context, "" + response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (!TextUtils.isEmpty(response.body().getResponseMessage()))
                                Toast.makeText(context, "" + response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel message = null;
                        try {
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
            public void onFailure(Call<CancelOrderResponse> call, Throwable t) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the reason adapter over the shared cancelReasonsLists, so the Other row added
     * afterwards appears after notifyDataSetChanged.
     */
    private void setCancelAdapter() {
        cancelOrderListAdapter = new CancelOrderListAdapter(context, cancelReasonsLists, this);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        dialogCancelOrderBinding.rvReasons.setLayoutManager(linearLayoutManager);
        dialogCancelOrderBinding.rvReasons.setAdapter(cancelOrderListAdapter);
    }

    /**
     * A plain dialog with no title that can be closed with back but not by touching outside;
     * submit requires non-empty trimmed text and leaves the dialog open until the server answers
     * "ok".
     */
    private void showEnterReturnReasonDialog(String orderId) {
        enterReturnReasonDlg = new Dialog(getActivity());
        enterReturnReasonDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        enterReturnReasonDlg.setContentView(R.layout.dialog_request_return);
        enterReturnReasonDlg.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        enterReturnReasonDlg.setCancelable(true);
        enterReturnReasonDlg.setCanceledOnTouchOutside(false);


        EditText etReturnReason = enterReturnReasonDlg.findViewById(R.id.etReturnReason);

        TextView tvCancel = enterReturnReasonDlg.findViewById(R.id.tvCancel);
        TextView tvSubmit = enterReturnReasonDlg.findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterReturnReasonDlg.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etReturnReason.getText().toString().trim())) {
                    CommonUtils.showError(etReturnReason, getString(R.string.write_reason_lable));
                } else {
                    // The trimmed text is sent; the dialog is dismissed only in the success branch
                    // of the response.
                    requestOrderReturnApi(orderId, etReturnReason.getText().toString().trim());
                }
            }
        });
        enterReturnReasonDlg.show();
    }

    /**
     * Sends only the reason text, leaving the request's reason id unset. On an "ok" status the
     * server message is shown against the header, the dialog closes and the list reloads from page
     * 1; any other status shows nothing.
     */
    private void requestOrderReturnApi(String orderId, String returnReason) {
        CancelRequest requestModel = new CancelRequest();
        requestModel.setReason(returnReason);

        Call<CancelOrderResponse> cancelOrderResponseCall = APIExecutor.getApiAuthService(context, "authkey").returnOrder(requestModel, orderId);
        cancelOrderResponseCall.enqueue(new Callback<CancelOrderResponse>() {
            @Override
            public void onResponse(Call<CancelOrderResponse> call, Response<CancelOrderResponse> response) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("ok")) {
                            CommonUtils.showError(tvHeader, response.body().getMessage());
                            enterReturnReasonDlg.dismiss();
                            pageNo = 1;
                            ordersListApi();
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel message = null;
                        try {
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
            public void onFailure(Call<CancelOrderResponse> call, Throwable t) {
                fragmentMyOrdersBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }
}
