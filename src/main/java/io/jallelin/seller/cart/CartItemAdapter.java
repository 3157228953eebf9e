/*
 * Shows a cart as a RecyclerView list in which each CartListModel entry becomes either a supplier
 * header row or a product row. getItemViewType asks isHeader whether the entry at a position
 * carries a non-empty supplier name, onCreateViewHolder inflates the header or item layout for
 * that type, and onBindViewHolder fills the matching views. Product rows pass taps on the detail
 * area, image, increase, decrease and remove controls to the CartClickInterface with the row's
 * position.
 */
package io.jallelin.seller.cart;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;

import java.util.List;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than ITEM_VIEW_TYPE_HEADER gets the item layout.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 0;
    public static final int ITEM_VIEW_TYPE_ITEM = 1;

    private final View header;
    private Context context;
    private List<CartListModel> cartItemModelList;
    private CartClickInterface clickInterface;

    /**
     * A null header view is rejected with IllegalArgumentException after the other fields are
     * assigned; the list reference is kept as passed in.
     */
    public CartItemAdapter(Context context, List<CartListModel> cartItemModelList, CartClickInterface
            clickInterface, View header) {
        this.context = context;
        this.cartItemModelList = cartItemModelList;
        this.clickInterface = clickInterface;
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_header, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cart_item, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (cartItemModelList != null && cartItemModelList.size() > 0) {
            // Header rows get only the supplier name and return early, so no click listeners are
            // attached to them.
            if (isHeader(position)) {
                if (cartItemModelList.get(position).getSupplierName() != null && !cartItemModelList.get(position).getSupplierName().equalsIgnoreCase(""))
                    holder.tvSupplierName.setText(cartItemModelList.get(position).getSupplierName());
                return;
            }

            // The quantity is shown by string concatenation; a null quantity leaves whatever text
            // the recycled view last held.
            if (cartItemModelList.get(position).getQuantity() != null) {
                holder.tvItemQuantity.setText("" + cartItemModelList.get(position).getQuantity());
            }

            // Both branches set a background, so a recycled view never keeps the previous row's
            // selection look.
            if (cartItemModelList.get(position).isFlagSelect()) {
                holder.ll_Cart.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_grey));
            } else {
                holder.ll_Cart.setBackground(ContextCompat.getDrawable(context, R.drawable.un_selected_border_grey));
            }

            // The price texts are fixed strings, not read from the entry; the gross price is
            // struck through by OR-ing STRIKE_THRU_TEXT_FLAG into its own current paint flags.
            holder.tvDiscountedPrice.setText("₹420");
            holder.tvGrossPrice.setText("₹500");
            holder.tvGrossPrice.setPaintFlags(holder.tvGrossPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Each listener captures the position given to this bind call; the detail area and the
        // image both report it as a product tap.
        holder.ll_product_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.getCartItemClick(position);
            }
        });

        holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.getCartItemClick(position);
            }
        });

        holder.tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.setIncrease(position);
            }
        });

        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.removeItem(position);
            }
        });

        holder.tvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.setDecrease(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A header entry maps to ITEM_VIEW_TYPE_HEADER and any other entry to ITEM_VIEW_TYPE_ITEM.
        return !isHeader(position) ? ITEM_VIEW_TYPE_ITEM : ITEM_VIEW_TYPE_HEADER;
    }


    @Override
    public int getItemCount() {
        // Counts every entry, headers included, so header and product rows share one position
        // range.
        return cartItemModelList.size();
    }

    /**
     * True only when the list is non-null and the entry's supplier name is non-null and not equal,
     * ignoring case, to the empty string; a position outside the list throws
     * IndexOutOfBoundsException from get.
     */
    public boolean isHeader(int position) {
        if (cartItemModelList != null && cartItemModelList.get(position).getSupplierName() != null && !cartItemModelList.get(position).getSupplierName().equalsIgnoreCase(""))
            return true;
        else return false;
    }

    /**
     * One holder type serves both layouts; findViewById returns null for ids the inflated layout
     * lacks, so header holders use tvSupplierName and item holders use the rest.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSupplierName;
        public TextView tvDiscountedPrice;
        public TextView tvGrossPrice;
        public TextView tvDecrease, tvIncrease;
        public ImageView ivProductImage;
        public LinearLayout ll_Cart, ll_product_detail;
        public TextView tvItemQuantity;
        public ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSupplierName = itemView.findViewById(R.id.tv_header);
            tvDiscountedPrice = itemView.findViewById(R.id.tvDiscountedPrice);
            tvGrossPrice = itemView.findViewById(R.id.tvGrossPrice);
            tvItemQuantity = itemView.findViewById(R.id.tvItemQuantity);
            ll_Cart = itemView.findViewById(R.id.ll_Cart);
            ll_product_detail = itemView.findViewById(R.id.ll_product_detail);
            tvIncrease = itemView.findViewById(R.id.tvIncrease);
            tvDecrease = itemView.findViewById(R.id.tvDecrease);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            ivRemove = itemView.findViewById(R.id.ivRemove);

        }
    }

}
