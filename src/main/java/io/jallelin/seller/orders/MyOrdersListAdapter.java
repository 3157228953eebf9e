/*
 * Binds a list of seller order items into RecyclerView rows from the row_order_item layout. Each
 * row shows product name, customer name, date, price, payment mode, size, status and image, all
 * taken from a MyOrderItemModel. The adapter keeps the list reference it is given, so the owner
 * changes rows by changing that list and notifying the adapter. Status text colour and the cancel
 * and return buttons follow the item's returnable and cancelable flags and its status string.
 * Clicks go to the OrderClickInterface as the position at bind time plus a type code: 0 for the
 * row, 1 for cancel and 3 for return.
 */
package io.jallelin.seller.orders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowOrderItemBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.ArrayList;

public class MyOrdersListAdapter extends RecyclerView.Adapter<MyOrdersListAdapter.ViewHolder> {

    /**
     * Used to inflate rows, load images with Glide, and resolve colours and strings.
     */
    private Context context;
    private ArrayList<MyOrderItemModel> myOrdersListItemModelArrayList;
    private OrderClickInterface orderClickInterface;
    /**
     * These are fields, not locals; each bind sets them to zero before it parses its own price
     * and shipping charge.
     */
    private double amount,shippingCharge, codCharge;
    /**
     * Price plus shipping charge for the row bound most recently, rounded to two decimals; it is
     * only read within that same bind.
     */
    private double grossTotalAmount;

    public MyOrdersListAdapter(Context context,
                               ArrayList<MyOrderItemModel> myOrdersListItemModelArrayList,
                               OrderClickInterface orderClickInterface) {
        this.context = context;
        this.myOrdersListItemModelArrayList = myOrdersListItemModelArrayList;
        this.orderClickInterface = orderClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot false leaves
        // attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_order_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // When the list is empty or the item is null, the only change is hiding the image; the
        // click listeners below are still set.
        if (myOrdersListItemModelArrayList != null && myOrdersListItemModelArrayList.size() > 0
                && myOrdersListItemModelArrayList.get(position) != null) {

            // The order item's own name comes first; the item's name further down replaces it when
            // present.
            if (!TextUtils.isEmpty(myOrdersListItemModelArrayList.get(position).getName())) {
                holder.rowOrderItemBinding.tvProductName.setVisibility(View.VISIBLE);
                holder.rowOrderItemBinding.tvProductName.setText("" + myOrdersListItemModelArrayList.get(position).getName());
            } else {
                holder.rowOrderItemBinding.tvProductName.setVisibility(View.GONE);
            }

            // The customer name comes from the first address of the order; a null at any step, or
            // an empty name, hides the line.
            if ( myOrdersListItemModelArrayList.get(position).getOrder() != null &&
                    myOrdersListItemModelArrayList.get(position).getOrder().getAddresses()!=null &&
                    myOrdersListItemModelArrayList.get(position).getOrder().getAddresses().size() > 0 &&
                    myOrdersListItemModelArrayList.get(position).getOrder().getAddresses().get(0)!=null &&
                    !TextUtils.isEmpty(myOrdersListItemModelArrayList.get(position).getOrder().getAddresses().get(0).getName())) {
                holder.rowOrderItemBinding.tvCustomerName.setVisibility(View.VISIBLE);
                holder.rowOrderItemBinding.tvCustomerName.setText("Name: " + myOrdersListItemModelArrayList.get(position).getOrder().getAddresses().get(0).getName());
            } else {
                holder.rowOrderItemBinding.tvCustomerName.setVisibility(View.GONE);
            }

            if (myOrdersListItemModelArrayList.get(position).getUpdated_at() != null &&
                    !TextUtils.isEmpty(myOrdersListItemModelArrayList.get(position).getUpdated_at())) {
                holder.rowOrderItemBinding.tvTime.setVisibility(View.VISIBLE);
                // The text shown is whatever CommonUtils.dateChangeFormat returns for the raw
                // updated_at string.
                holder.rowOrderItemBinding.tvTime.setText("" + CommonUtils.dateChangeFormat(myOrdersListItemModelArrayList.get(position).getUpdated_at()));
            } else {
                holder.rowOrderItemBinding.tvTime.setVisibility(View.GONE);
            }


            // Both parses share one try, so a bad price string also skips parsing the shipping
            // charge. A value missing or not parsed counts as zero.
            amount = 0;
            shippingCharge = 0;
            try {
                if (myOrdersListItemModelArrayList.get(position).getPrice() != null) {
                    amount = Double.parseDouble(myOrdersListItemModelArrayList.
                            get(position).getPrice());
                }
                if (!TextUtils.isEmpty(myOrdersListItemModelArrayList.
                        get(position).getShipping_charge())) {
                    shippingCharge = Double.parseDouble(myOrdersListItemModelArrayList.get(position).getShipping_charge());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The sum is rounded to paise. Price "499" and shipping "40" give 539.0, shown as
            // "₹539.0"; "100.02" and "40" give "₹140.02".
            grossTotalAmount = Math.round((amount + shippingCharge) * 100) / 100.0;
            // The item name is checked only for null, so an empty item name still makes the line
            // visible, but blank.
            if (myOrdersListItemModelArrayList.get(position).getItem() != null) {
                if (myOrdersListItemModelArrayList.get(position).getItem().getName() != null) {
                    holder.rowOrderItemBinding.tvProductName.setVisibility(View.VISIBLE);
                    holder.rowOrderItemBinding.tvProductName.setText(myOrdersListItemModelArrayList.get(position)
                            .getItem().getName());
                }
                // The thumbnail falls back to the grey colour on a load error; when the item is
                // null, no image is loaded at this point.
                if (myOrdersListItemModelArrayList.get(position).getItem().getPhoto() != null &&
                        myOrdersListItemModelArrayList.get(position).getItem().getPhoto().getThumb() != null) {
                    Glide.with(context).load(myOrdersListItemModelArrayList.get(position).getItem().getPhoto().getThumb()).error(R.color.grey_body).into(holder.rowOrderItemBinding.ivProductImage);
                } else {
                    Glide.with(context).load(R.color.grey_body).into(holder.rowOrderItemBinding.ivProductImage);
                }
            }

            // The price is shown even when nothing parsed, as "₹0.0".
            holder.rowOrderItemBinding.tvPrice.setText("\u20b9"
                    + grossTotalAmount);
            holder.rowOrderItemBinding.tvPrice.setVisibility(View.VISIBLE);
            holder.rowOrderItemBinding.viewPrice.setVisibility(View.VISIBLE);

            // Formatted through the payment_mode string resource; when the method is empty the
            // text view keeps whatever it held before.
            if (!TextUtils.isEmpty(myOrdersListItemModelArrayList.get(position).getPayment_method())) {
                holder.rowOrderItemBinding.tvPaymentMode.setText(String.format(context.getString(R.string.payment_mode), myOrdersListItemModelArrayList.get(position).getPayment_method()));
            }
            if (myOrdersListItemModelArrayList.get(position).getSize() != null && !TextUtils.isEmpty(myOrdersListItemModelArrayList.get(position).getSize())) {
                holder.rowOrderItemBinding.tvSize.setVisibility(View.VISIBLE);
                holder.rowOrderItemBinding.viewSize.setVisibility(View.VISIBLE);
                // The label and the value are joined with two spaces, so size "M" shows as "Size:
                // M".
                holder.rowOrderItemBinding.tvSize.setText("Size: " + " " + myOrdersListItemModelArrayList.get(position).getSize());
            } else {
                holder.rowOrderItemBinding.tvSize.setVisibility(View.GONE);
                holder.rowOrderItemBinding.viewSize.setVisibility(View.GONE);
            }

            // Colour and cancel/return buttons are only updated when a status is present; without
            // one the row shows no status and no buttons, as a fresh row does.
            if (!TextUtils.isEmpty(myOrdersListItemModelArrayList.get(position).getStatus())) {
                holder.rowOrderItemBinding.tvOrderStatus.setText(myOrdersListItemModelArrayList.get(position).getStatus());
                orderStatusColor(myOrdersListItemModelArrayList.get(position), holder);
                setCancelButtonConfig(myOrdersListItemModelArrayList.get(position), holder);
            } else {
                holder.rowOrderItemBinding.tvOrderStatus.setText("");
                // A null model makes setCancelButtonConfig hide every button.
                setCancelButtonConfig(null, holder);
            }



            // The first media's large URL loads after the thumbnail, so it replaces it, with
            // R.mipmap.img on error. Within this branch, this is the only place the image is made
            // visible again after the else below hid it.
            if (myOrdersListItemModelArrayList.get(position).getProduct() != null &&
                    myOrdersListItemModelArrayList.get(position).getProduct().getMedia() != null
                    && myOrdersListItemModelArrayList.get(position).getProduct().getMedia().size() > 0 &&
                    myOrdersListItemModelArrayList.get(position).getProduct().getMedia().get(0) != null &&
                    myOrdersListItemModelArrayList.get(position).getProduct().getMedia().get(0).getLarge() != null &&
                    !myOrdersListItemModelArrayList.get(position).getProduct().getMedia().get(0).getLarge().equalsIgnoreCase("")) {
                holder.rowOrderItemBinding.ivProductImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(myOrdersListItemModelArrayList.get(position).getProduct().getMedia().get(0).getLarge()).error(R.mipmap.img).into(holder.rowOrderItemBinding.ivProductImage);
            }

        }else {
            // Reached for an empty list or a null item.
            holder.rowOrderItemBinding.ivProductImage.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind; each one captures the position from this bind, not
        // the holder's current adapter position.
        holder.rowOrderItemBinding.llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0: a tap anywhere on the order row.
                orderClickInterface.getOrderItemClick(position, 0);
            }
        });
        holder.rowOrderItemBinding.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1: the cancel button.
                orderClickInterface.getOrderItemClick(position, 1);
            }
        });

        holder.rowOrderItemBinding.tvReturnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3: the return button.
                orderClickInterface.getOrderItemClick(position, 3);
            }
        });


    }

    /**
     * Hides the cancel, return and discount views first, so a recycled row never keeps buttons
     * from the item it showed before. Each flag then shows its own button, so both can appear
     * together. The discount message is never shown here, and a null model leaves everything
     * hidden.
     */
    private void setCancelButtonConfig(MyOrderItemModel orderItemModel, ViewHolder holder) {
        holder.rowOrderItemBinding.tvCancelOrder.setVisibility(View.GONE);
        holder.rowOrderItemBinding.tvReturnOrder.setVisibility(View.GONE);
        holder.rowOrderItemBinding.tvDiscountMsg.setVisibility(View.GONE);

        if (orderItemModel != null) {


            if (orderItemModel.isReturnable()) {
                holder.rowOrderItemBinding.tvReturnOrder.setVisibility(View.VISIBLE);
            }
            if (orderItemModel.isCancelable()) {
                holder.rowOrderItemBinding.tvCancelOrder.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The returnable and cancelable flags come before the status: if either is set, the text is
     * red whatever the status says. Otherwise the status must match a case exactly, and the match
     * is case-sensitive. "Delivered", for example, matches nothing, and the text keeps the colour
     * it had from an earlier bind. A null model or a null status changes nothing.
     */
    private void orderStatusColor(MyOrderItemModel orderItemModel, ViewHolder holder) {

        if (orderItemModel != null) {
            if (orderItemModel.isReturnable() || orderItemModel.isCancelable()) {
                holder.rowOrderItemBinding.tvOrderStatus.setTextColor(CommonUtils.getColor(context, R.color.colorRed));
            } else {
                if (orderItemModel.getStatus() != null) {
                    switch (orderItemModel.getStatus()) {
                        case "dispatched":
                        case "shipped":
                        case "placed":
                        case "completed":
                            holder.rowOrderItemBinding.tvOrderStatus.setTextColor(CommonUtils.getColor(context, R.color.colorDarkOrange));
                            break;
                        case "failed":
                        case "cancelled":
                            holder.rowOrderItemBinding.tvOrderStatus.setTextColor(CommonUtils.getColor(context, R.color.colorRed));
                            break;
                        case "delivered":
                        case "returned":
                        case "return approved":
                            holder.rowOrderItemBinding.tvOrderStatus.setTextColor(CommonUtils.getColor(context, R.color.colorGreen));
                            break;
                    }
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        // One row per list entry, null entries included.
        return myOrdersListItemModelArrayList.size();
    }

    /**
     * Holds the data binding for one row so that binds reach its views without lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RowOrderItemBinding rowOrderItemBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is inflated by LayoutInflater, so it is attached to its binding here;
            // row_order_item must be a data binding layout for this to work.
            rowOrderItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
