/*
 * Binds a list of product items into RecyclerView rows, showing name, brand or organization, sale
 * price with a discount percentage, image, stock state and wishlist heart. The adapter keeps the
 * caller's list reference and the Positionable callback, so the caller changes the list and
 * notifies the adapter itself. Each bind reads the item at the row's position and wires click
 * handlers that report that position back through Positionable, but only while the item's quantity
 * is above zero.
 */
package io.jallelin.seller.my_shared_products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowRandomProductBinding;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.utils.AnimUtil;

import java.util.ArrayList;

public class RandomProductAdapter extends RecyclerView.Adapter<RandomProductAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller rather than copied; positions passed to Positionable index into this
     * same list.
     */
    private ArrayList<HomeProductDataItem> topSellingProductsList;
    /**
     * Receives view-details, share and wishlist taps as item positions.
     */
    private Positionable positionable;

    public RandomProductAdapter(Context context, ArrayList<HomeProductDataItem> topSellingProductsList, Positionable positionable) {
        this.context = context;
        this.topSellingProductsList = topSellingProductsList;
        this.positionable = positionable;
    }

    @Override
    public RandomProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View viewItem = inflater.inflate(R.layout.row_random_product, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final RandomProductAdapter.ViewHolder holder, final int position) {
        setData(holder, position);
    }

    /**
     * Branches set each text and image view they touch, so a recycled holder does not keep an
     * earlier item's values; finalPos is also captured by the click handlers below.
     */
    private void setData(final ViewHolder holder, final int finalPos) {
        if (topSellingProductsList != null && topSellingProductsList.get(finalPos) != null) {
            if (topSellingProductsList != null && topSellingProductsList.size() > 0 && topSellingProductsList.get(finalPos) != null) {
                // Quantity decides stock state: above zero shows the category block and hides the
                // out-of-stock label, zero or less shows the label.
                if (topSellingProductsList.get(finalPos).getQuantity() > 0) {
                    holder.rowRandomProductBinding.llCategory.setVisibility(View.VISIBLE);
                    holder.rowRandomProductBinding.tvOutOfStock.setVisibility(View.GONE);
                } else {
                    holder.rowRandomProductBinding.tvOutOfStock.setVisibility(View.VISIBLE);
                }

                // A missing text blanks its view, so a recycled row keeps no earlier text.
                if (topSellingProductsList.get(finalPos).getName() != null && !topSellingProductsList.get(finalPos).getName().equalsIgnoreCase("")) {
                    holder.rowRandomProductBinding.tvName.setText(topSellingProductsList.get(finalPos).getName());
                } else {
                    holder.rowRandomProductBinding.tvName.setText("");
                }

                // Brand name wins; if it is empty the organization's name is used, and if that is
                // missing too the view is blanked.
                if (topSellingProductsList.get(finalPos).getBrand_name() != null && !topSellingProductsList.get(finalPos).getBrand_name().equalsIgnoreCase("")) {
                    holder.rowRandomProductBinding.tvOrganisationName.setText(topSellingProductsList.get(finalPos).getBrand_name());
                } else if (topSellingProductsList.get(finalPos).getOrganization() != null && topSellingProductsList.get(finalPos).getOrganization().getName() != null && !topSellingProductsList.get(finalPos).getOrganization().getName().equalsIgnoreCase("")) {
                    holder.rowRandomProductBinding.tvOrganisationName.setText(topSellingProductsList.get(finalPos).getOrganization().getName());
                } else {
                    holder.rowRandomProductBinding.tvOrganisationName.setText("");
                }


                if (topSellingProductsList.get(finalPos).getAmount() != null && !topSellingProductsList.get(finalPos).getAmount().equalsIgnoreCase("")) {

                    if (topSellingProductsList.get(finalPos).getMax_price() != null && !topSellingProductsList.get(finalPos).getMax_price().equalsIgnoreCase("")) {
                        // Both strings must parse as numbers, or Double.parseDouble throws
                        // NumberFormatException.
                        double maxPrice = Double.parseDouble(topSellingProductsList.get(finalPos).getMax_price());
                        double salePrice = Double.parseDouble(topSellingProductsList.get(finalPos).getAmount());

                        // Discount is the share of max price not charged, truncated by the int
                        // cast: max 200 and amount 150 give 100 - 75 = 25, shown as "25%"; max 300
                        // and amount 200 give 100 - 66.67 = 33.33, shown as "33%".
                        int discountPercentage = (int) (100 - ((salePrice * 100) / maxPrice));

                        holder.rowRandomProductBinding.tvDiscountPercentage.setText(discountPercentage + "%");
                    } else {
                        holder.rowRandomProductBinding.tvDiscountPercentage.setText("");
                    }

                    // The rupee price is shown whenever amount is non-empty, even if max_price is
                    // missing and the discount is blank.
                    holder.rowRandomProductBinding.tvDiscountedPrice.setText("₹" + topSellingProductsList.get(finalPos).getAmount());
                } else {
                    holder.rowRandomProductBinding.tvDiscountPercentage.setText("");
                    holder.rowRandomProductBinding.tvDiscountedPrice.setText("");
                }

                if (topSellingProductsList.get(finalPos).getMedia() != null) {
                    if (topSellingProductsList.get(finalPos).getMedia() != null &&
                            topSellingProductsList.get(finalPos).getMedia().getLarge() != null &&
                            !topSellingProductsList.get(finalPos).getMedia().getLarge().equalsIgnoreCase("")) {
                        // Glide loads the large image URL asynchronously into the row and falls
                        // back to R.mipmap.img if the load fails.
                        Glide.with(context).load(topSellingProductsList.get(finalPos).getMedia().getLarge()).error(R.mipmap.img).into(holder.rowRandomProductBinding.ivCategoryImage);
                    } else {
                        Glide.with(context).clear(holder.rowRandomProductBinding.ivCategoryImage);
                    }
                } else {
                    // Without an image the view is cleared and any earlier load cancelled.
                    Glide.with(context).clear(holder.rowRandomProductBinding.ivCategoryImage);
                }

                // The heart icon follows the item's wishlist flag and is animated on every bind in
                // either state.
                if (topSellingProductsList.get(finalPos).isWishlist()) {
                    holder.rowRandomProductBinding.ivWish.setImageResource(R.mipmap.heart_red);
                    AnimUtil.animateView(context, holder.rowRandomProductBinding.ivWish);
                } else {
                    holder.rowRandomProductBinding.ivWish.setImageResource(R.mipmap.heart);
                    AnimUtil.animateView(context, holder.rowRandomProductBinding.ivWish);
                }
            }

            // Listeners are set on each bind, replacing those of the holder's previous item;
            // finalPos is the position at bind time.
            holder.rowRandomProductBinding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on items with zero or less quantity are ignored, here and in the share
                    // and wishlist handlers.
                    if (topSellingProductsList.get(finalPos).getQuantity() > 0) {
                        positionable.getViewClick(finalPos);
                    }
                }
            });

            holder.rowRandomProductBinding.llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding through performClick keeps a single path, so a row tap goes
                    // through the same quantity check as view details.
                    holder.rowRandomProductBinding.tvViewDetails.performClick();
                }
            });

            holder.rowRandomProductBinding.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topSellingProductsList.get(finalPos).getQuantity() > 0) {
                        positionable.getShareClick(finalPos);
                    }
                }
            });

            holder.rowRandomProductBinding.ivWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topSellingProductsList.get(finalPos).getQuantity() > 0) {
                        positionable.getWishClick(finalPos);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The list must be non-null here, as this method applies no guard.
        return topSellingProductsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowRandomProductBinding rowRandomProductBinding;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            // bind attaches the generated binding for row_random_product to the inflated view,
            // giving typed access to its child views.
            rowRandomProductBinding = DataBindingUtil.bind(itemView);
        }
    }
}
