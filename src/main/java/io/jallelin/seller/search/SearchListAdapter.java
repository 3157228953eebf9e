/*
 * RecyclerView adapter that shows search results as product cards, one per HomeProductDataItem, in
 * the row_category_item layout. A bind fills stock state, name, brand or organisation, price and
 * discount, image, wishlist heart and redeemable text from the item at that position. Taps on
 * details, the card body, share and the heart are passed to the Positionable callback with that
 * position; details and share pass only for items in stock. The list and callback are held as
 * given, and nothing in the adapter changes the list.
 */
package io.jallelin.seller.search;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowCategoryItemBinding;
import io.jallelin.seller.dshboard.home.Positionable;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.utils.AnimUtil;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list, used directly; its size drives getItemCount and each row reads its item
     * by position.
     */
    private ArrayList<HomeProductDataItem> productDataItemArrayList;
    /**
     * Receives the row positions of detail, share and wishlist taps.
     */
    private Positionable positionable;

    public SearchListAdapter(Activity context, ArrayList<HomeProductDataItem> productDataItemArrayList, Positionable positionable) {
        this.context = context;
        this.productDataItemArrayList = productDataItemArrayList;
        this.positionable = positionable;
    }

    @Override
    public SearchListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching to the parent, since RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_category_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchListAdapter.MyViewHolder holder, final int position) {

        // A null or empty list skips all data binding, though the listeners below are still set.
        if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {

            // Quantity above zero shows the card and hides the out-of-stock label; zero or less
            // shows the label.
            if (productDataItemArrayList.get(position).getQuantity() > 0) {
                holder.rowCategoryItemBinding.llCategory.setVisibility(View.VISIBLE);
                holder.rowCategoryItemBinding.tvOutOfStock.setVisibility(View.GONE);
            } else {
                holder.rowCategoryItemBinding.tvOutOfStock.setVisibility(View.VISIBLE);
            }
            // A null or empty name blanks the field, so a recycled row keeps no earlier name.
            if (productDataItemArrayList.get(position).getName() != null && !productDataItemArrayList.get(position).getName().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvName.setText(productDataItemArrayList.get(position).getName());
            } else {
                holder.rowCategoryItemBinding.tvName.setText("");
            }

            // The brand name comes first. The organisation name is used only when the brand is
            // null or empty, and with neither the field is blank.
            if (productDataItemArrayList.get(position).getBrand_name() != null && !productDataItemArrayList.get(position).getBrand_name().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(position).getBrand_name());
            } else if(productDataItemArrayList.get(position).getOrganization() != null && productDataItemArrayList.get(position).getOrganization().getName() != null && !productDataItemArrayList.get(position).getOrganization().getName().equalsIgnoreCase("")){
                holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(position).getOrganization().getName());
            } else {
                holder.rowCategoryItemBinding.tvOrganisationName.setText("");
            }


            // The price appears only for a non-empty amount. The discount also needs a non-empty
            // max price. What is not shown is blanked, so a recycled row keeps no earlier value.
            if (productDataItemArrayList.get(position).getAmount() != null && !productDataItemArrayList.get(position).getAmount().equalsIgnoreCase("")) {
                if (productDataItemArrayList.get(position).getMax_price() != null && !productDataItemArrayList.get(position).getMax_price().equalsIgnoreCase("")) {
                    // Both strings must hold decimal numbers, since parseDouble throws
                    // NumberFormatException on other text.
                    double maxPrice = Double.parseDouble(productDataItemArrayList.get(position).getMax_price());
                    double salePrice = Double.parseDouble(productDataItemArrayList.get(position).getAmount());
                    // The discount is the share of the max price saved: max 200 and amount 150
                    // give 100 - 75 = 25.
                    double discountDiff = 100 - ((100 * salePrice) / maxPrice);
                    // The cast truncates toward zero, so 33.33 becomes 33 and the label reads
                    // "33%".
                    int disPer = (int) discountDiff;
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText(disPer + "%");
                } else {
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                }
                // The raw amount string follows the rupee sign unformatted, so "150" shows as
                // "₹150".
                holder.rowCategoryItemBinding.tvDiscountedPrice.setText("\u20B9" + productDataItemArrayList.get(position).getAmount());
            } else {
                holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                holder.rowCategoryItemBinding.tvDiscountedPrice.setText("");
            }

            // The image loads only for a non-empty large media URL. If the load fails, Glide shows
            // R.mipmap.img. Without a URL the view is cleared and any earlier load cancelled.
            if (productDataItemArrayList.get(position).getMedia() != null && productDataItemArrayList.get(position).getMedia().getLarge() != null && !productDataItemArrayList.get(position).getMedia().getLarge().equalsIgnoreCase("")) {
                Glide.with(context).load(productDataItemArrayList.get(position).getMedia().getLarge()).error(R.mipmap.img).into(holder.rowCategoryItemBinding.ivCategoryImage);
            } else {
                Glide.with(context).clear(holder.rowCategoryItemBinding.ivCategoryImage);
            }
            // Wishlisted items show the red heart and others the plain one; the heart is animated
            // in both cases.
            if (productDataItemArrayList.get(position).isWishlist()) {
                holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart_red);
                AnimUtil.animateView(context, holder.rowCategoryItemBinding.ivWish);
            } else {
                holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart);
                AnimUtil.animateView(context, holder.rowCategoryItemBinding.ivWish);
            }

            // Any exception while reading or formatting the redeemable value is caught and
            // dropped, leaving the label as it was.
            try {
                if (productDataItemArrayList.get(position).getRedeemable() > 0) {
                    holder.rowCategoryItemBinding.txtRedeemable.setVisibility(View.VISIBLE);
                    // The redeemable value fills the format placeholder in R.string.redeemable.
                    holder.rowCategoryItemBinding.txtRedeemable.setText(String.format(context.getString(R.string.redeemable), productDataItemArrayList.get(position).getRedeemable()));
                } else {
                    holder.rowCategoryItemBinding.txtRedeemable.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }

        // Each listener captures the position passed to this bind and reports that index when
        // tapped.
        holder.rowCategoryItemBinding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The null and size checks run again at tap time, and any exception is only
                    // printed.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(position) != null) {
                        if (productDataItemArrayList.get(position).getQuantity() > 0) {
                            // Out-of-stock items ignore detail taps.
                            positionable.getViewClick(position);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.rowCategoryItemBinding.llCategory.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A tap on the card body replays the details tap, so the same stock check applies.
                holder.rowCategoryItemBinding.tvViewDetails.performClick();
            }
        });

        holder.rowCategoryItemBinding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(position) != null) {
                        if (productDataItemArrayList.get(position).getQuantity() > 0) {
                            // Share taps are also dropped for out-of-stock items.
                            positionable.getShareClick(position);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.rowCategoryItemBinding.ivWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Wishlist taps pass through whatever the stock, with no list checks.
                    positionable.getWishClick(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list size.
        return productDataItemArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RowCategoryItemBinding rowCategoryItemBinding;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binds the row layout once so every later bind reuses the same binding.
            rowCategoryItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
