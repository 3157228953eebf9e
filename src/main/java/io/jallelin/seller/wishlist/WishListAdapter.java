/*
 * Binds each wish-list item to a grid row showing name, brand or organisation, price, discount and
 * image. It reads the list it is given in place, so the owning fragment's additions and removals
 * appear after a notify. Taps go back to the owner through Positionable. Viewing and sharing need
 * stock above zero, while deleting is always offered.
 */
package io.jallelin.seller.wishlist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowWishItemBinding;
import io.jallelin.seller.dshboard.home.Positionable;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;

import java.util.ArrayList;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, not a copy. getItemCount and every bind read it as it stands at that
     * moment.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList;
    private Positionable positionable;

    public WishListAdapter(Activity activity, ArrayList<HomeProductDataItem> productDataItemArrayList, Positionable positionable) {
        context = activity;
        this.productDataItemArrayList = productDataItemArrayList;
        this.positionable = positionable;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_wish_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {

            // In stock, the details area shows and the out-of-stock label hides. Out of stock,
            // only the label is changed.
            if (productDataItemArrayList.get(position).getQuantity() > 0) {
                holder.rowWishItemBinding.llCategory.setVisibility(View.VISIBLE);
                holder.rowWishItemBinding.tvOutOfStock.setVisibility(View.GONE);
            } else {
                holder.rowWishItemBinding.tvOutOfStock.setVisibility(View.VISIBLE);
            }

            // Missing or empty text fields blank the view, so a recycled row keeps no earlier text.
            if (productDataItemArrayList.get(position).getName() != null && !productDataItemArrayList.get(position).getName().equalsIgnoreCase("")) {
                holder.rowWishItemBinding.tvName.setText(productDataItemArrayList.get(position).getName());
            } else {
                holder.rowWishItemBinding.tvName.setText("");
            }
            // The brand name takes priority. The organisation name is used only when the brand
            // name is missing or empty.
            if (productDataItemArrayList.get(position).getBrand_name() != null && !productDataItemArrayList.get(position).getBrand_name().equalsIgnoreCase("")) {
                holder.rowWishItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(position).getBrand_name());
            } else if (productDataItemArrayList.get(position).getOrganization() != null && productDataItemArrayList.get(position).getOrganization().getName() != null && !productDataItemArrayList.get(position).getOrganization().getName().equalsIgnoreCase("")) {
                holder.rowWishItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(position).getOrganization().getName());
            } else {
                holder.rowWishItemBinding.tvOrganisationName.setText("");
            }
            // Without an amount, both price texts are blanked. The discount needs a max price as
            // well.
            if (productDataItemArrayList.get(position).getAmount() != null && !productDataItemArrayList.get(position).getAmount().equalsIgnoreCase("")) {
                if (productDataItemArrayList.get(position).getMax_price() != null && !productDataItemArrayList.get(position).getMax_price().equalsIgnoreCase("")) {
                    double actual_price = Double.parseDouble(productDataItemArrayList.get(position).getMax_price());
                    double discount_price = Double.parseDouble(productDataItemArrayList.get(position).getAmount());
                    // The discount is worked out from max price and amount, and the cast drops the
                    // fraction. Example: max 300 and amount 200 give 100 − 66.67 = 33.33, shown as
                    // "33%". Max 500 and amount 400 give "20%".
                    int percent = (int) (100 - (discount_price * 100) / actual_price);
                    holder.rowWishItemBinding.tvDiscountPercentage.setText(percent + "%");
                } else {
                    holder.rowWishItemBinding.tvDiscountPercentage.setText("");
                }
                // The amount string is shown as it came, with the Indian rupee sign in front.
                holder.rowWishItemBinding.tvDiscountedPrice.setText("\u20b9" + productDataItemArrayList.get(position).getAmount());
            } else {
                holder.rowWishItemBinding.tvDiscountPercentage.setText("");
                holder.rowWishItemBinding.tvDiscountedPrice.setText("");
            }
            if (productDataItemArrayList.get(position).getMedia() != null && productDataItemArrayList.get(position).getMedia().getLarge() != null && !productDataItemArrayList.get(position).getMedia().getLarge().equalsIgnoreCase("")) {
                // If the large image fails to load, the bundled img mipmap is shown instead.
                Glide.with(context).load(productDataItemArrayList.get(position).getMedia().getLarge()).error(R.mipmap.img).into(holder.rowWishItemBinding.ivCategoryImage);
            } else {
                // Without a URL the view is cleared and any earlier load cancelled.
                Glide.with(context).clear(holder.rowWishItemBinding.ivCategoryImage);
            }
        }
        holder.rowWishItemBinding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail opens only for in-stock items, so out-of-stock rows ignore the tap.
                if (productDataItemArrayList.get(position).getQuantity() > 0) {
                    positionable.getViewClick(position);
                }
            }
        });

        holder.rowWishItemBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the details area goes through the View Details button, so it gets the
                // same stock check.
                holder.rowWishItemBinding.tvViewDetails.performClick();
            }
        });

        holder.rowWishItemBinding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing has the same stock rule as viewing.
                if (productDataItemArrayList.get(position).getQuantity() > 0) {
                    positionable.getShareClick(position);
                }
            }
        });

        holder.rowWishItemBinding.ivWishDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete has no stock check. The fragment asks for confirmation before anything is
                // removed.
                positionable.getWishClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return productDataItemArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RowWishItemBinding rowWishItemBinding;

        public MyViewHolder(View view) {
            super(view);
            // The binding is created once per holder and reused for each row it later shows.
            rowWishItemBinding = DataBindingUtil.bind(view);
        }
    }
}
