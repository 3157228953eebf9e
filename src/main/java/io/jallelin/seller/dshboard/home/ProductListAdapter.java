/*
 * Shows a flat list of ProductDataItem rows in the same row_category_item layout that
 * ItemsListAdapter uses for product rows, with no header or strip, so adapter position equals list
 * index. Each bind fills in the name, the brand or organization, the price and discount, the first
 * media entry's large image and the wishlist heart. Taps on details, the card, share and wishlist
 * go straight to the Positionable with that position, with no stock check.
 */
package io.jallelin.seller.dshboard.home;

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
import io.jallelin.seller.dshboard.responsemodel.ProductDataItem;
import io.jallelin.seller.utils.AnimUtil;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<ProductDataItem> productDataItemArrayList;
    private Positionable positionable;
    private LayoutInflater inflater;

    public ProductListAdapter(Activity context, ArrayList<ProductDataItem> productDataItemArrayList, Positionable positionable) {
        this.context = context;
        this.productDataItemArrayList = productDataItemArrayList;
        this.positionable = positionable;
    }

    /**
     * Single view type: every row inflates row_category_item, using the stored context rather than
     * the parent's.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.row_category_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Every field is written on each bind, with an empty-string or cleared-image fallback, so a
     * recycled row never keeps the previous product's text or image.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
            if (productDataItemArrayList.get(position).getName() != null && !productDataItemArrayList.get(position).getName().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvName.setText(productDataItemArrayList.get(position).getName());
            } else {
                holder.rowCategoryItemBinding.tvName.setText("");
            }
            // Brand name first, then the organization's name, then empty.
            if (productDataItemArrayList.get(position).getBrand_name() != null && !productDataItemArrayList.get(position).getBrand_name().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(position).getBrand_name());

            } else if (productDataItemArrayList.get(position).getOrganization() != null && productDataItemArrayList.get(position).getOrganization().getName() != null && !productDataItemArrayList.get(position).getOrganization().getName().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(position).getOrganization().getName());
            } else {
                holder.rowCategoryItemBinding.tvOrganisationName.setText("");
            }
            // Discount is the share of the max price saved, truncated: max 200 and amount 150 give
            // 150*100/200 = 75, so 25%; amount 199 on 300 gives 66.33, so 33.67 and 33%. Without a
            // max price only the price is shown.
            if (productDataItemArrayList.get(position).getAmount() != null && !productDataItemArrayList.get(position).getAmount().equalsIgnoreCase("")) {
                if (productDataItemArrayList.get(position).getMax_price() != null && !productDataItemArrayList.get(position).getMax_price().equalsIgnoreCase("")) {
                    double originalPrice = Double.parseDouble(productDataItemArrayList.get(position).getMax_price());
                    double discountedPrice = Double.parseDouble(productDataItemArrayList.get(position).getAmount());
                    double finalPercentage = discountedPrice * 100 / originalPrice;
                    int discountPer = (int) (100 - finalPercentage);
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText(discountPer + "%");
                } else {
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                }
                // The amount string is shown as received with the rupee sign in front.
                holder.rowCategoryItemBinding.tvDiscountedPrice.setText("₹" + productDataItemArrayList.get(position).getAmount());
            } else {
                holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                holder.rowCategoryItemBinding.tvDiscountedPrice.setText("");
            }

            // Only the first media entry's large image is shown, and the error drawable replaces
            // it if loading fails. Without one, a recycled row's image is cleared.
            if (productDataItemArrayList.get(position).getMedia() != null && productDataItemArrayList.get(position).getMedia().size() > 0 && productDataItemArrayList.get(position).getMedia().get(0) != null && productDataItemArrayList.get(position).getMedia().get(0).getLarge() != null && !productDataItemArrayList.get(position).getMedia().get(0).getLarge().equalsIgnoreCase("")) {
                Glide
                        .with(context)
                        .load(productDataItemArrayList.get(position).getMedia().get(0).getLarge())
                        .error(R.mipmap.img)
                        .into(holder.rowCategoryItemBinding.ivCategoryImage);
            } else {
                Glide.with(context).clear(holder.rowCategoryItemBinding.ivCategoryImage);
            }
            // Both states run the same animation; only the heart drawable differs.
            if (productDataItemArrayList.get(position).isWishlist()) {
                holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart_red);
                AnimUtil.animateView(context, holder.rowCategoryItemBinding.ivWish);
            } else {
                holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart);
                AnimUtil.animateView(context, holder.rowCategoryItemBinding.ivWish);
            }
        }
        // Listeners pass the position captured at bind time, which equals the list index here.
        // There is no quantity check, so every row reports its taps.
        holder.rowCategoryItemBinding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionable.getViewClick(position);
            }
        });
        // A tap anywhere on the card is routed through the details listener.
        holder.rowCategoryItemBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rowCategoryItemBinding.tvViewDetails.performClick();
            }
        });
        holder.rowCategoryItemBinding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionable.getShareClick(position);
            }
        });
        holder.rowCategoryItemBinding.ivWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionable.getWishClick(position);
            }
        });

    }

    /**
     * One row per product with no extra rows, so positions and indexes match.
     */
    @Override
    public int getItemCount() {
        return productDataItemArrayList.size();
    }

    /**
     * Holds the row's data binding; the field is private, but the outer adapter can read it
     * because the class is nested.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RowCategoryItemBinding rowCategoryItemBinding;

        public MyViewHolder(View view) {
            super(view);
            rowCategoryItemBinding = DataBindingUtil.bind(view);
        }
    }

}
