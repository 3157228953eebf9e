/*
 * Builds one vertical list that mixes up to three row kinds: an optional category strip at
 * position 0, product rows, and a horizontal top-selling strip placed at position 7, or 6 when
 * there is no header. getItemViewType and getItemCount place the strips from the sizes of the
 * three lists, and onBindViewHolder dispatches by holder class. Strip rows get new nested adapters
 * on every bind, and product rows are filled in setListView. Product rows and their click
 * listeners turn the adapter position back into a product index in the shared pos field. Category
 * taps (getCategoriesClick) rebuild the selection flags and are reported to the outer
 * positionable, and strip taps reaching this adapter are forwarded as getRandomView callbacks.
 */
package io.jallelin.seller.dshboard.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.HeaderProductListBinding;
import io.jallelin.seller.databinding.RadomProductListBinding;
import io.jallelin.seller.databinding.RowCategoryItemBinding;
import io.jallelin.seller.dshboard.responsemodel.HomeProductDataItem;
import io.jallelin.seller.filter.CategoriesDataModel;
import io.jallelin.seller.filter.Selection;
import io.jallelin.seller.utils.AnimUtil;

import java.util.ArrayList;

/**
 * Implements Selection and Positionable so it can be passed as the callback to the nested category
 * and top-selling adapters it creates.
 */
public class ItemsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selection, Positionable {
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    private static final int TYPE_ITEM = 1;    // IF the view under inflation and population is header or Item
    /**
     * Marks the top-selling strip, which sits inside the list at position 7, or 6 with no category
     * header, not at its end.
     */
    private static final int TYPE_FOOTER = 2;
    private Context context;
    /**
     * Products shown in the horizontal strip; this list being non-empty is one condition for the
     * strip row to exist.
     */
    private ArrayList<HomeProductDataItem> topSellingProductsList;
    private ArrayList<HomeProductDataItem> productDataItemArrayList;
    private Positionable positionable;
    private LayoutInflater inflater;
    /**
     * Scratch product index shared by setListView and every row's click listeners; each writer
     * recomputes it from a bind position before reading it.
     */
    private int pos;
    private ArrayList<CategoriesDataModel> categoriesList;
    /**
     * categorySelected is 1 after a tap selected a category and 0 after a tap cleared one;
     * selectedPosition keeps the last tapped category index.
     */
    private int categorySelected = 0, selectedPosition = 0;
    private CategoryAdapter categoryAdapter;
    /**
     * Static, so one value is shared by every instance of this adapter; setHeaderData scrolls the
     * category strip to this index.
     */
    public static int selection = 0;
    private RandomProductAdapter randomProductAdapter;
    private LinearLayoutManager linearLayoutManager, randomLLManager;
    /**
     * Most recently bound strip holders, replaced on each bind of that row type.
     */
    private HeaderViewHolder headerHolder;
    private RandomViewHolder randomViewHolder;

    public ItemsListAdapter(Activity context, ArrayList<HomeProductDataItem> productDataItemArrayList, Positionable positionable, ArrayList<CategoriesDataModel> categoriesList, ArrayList<HomeProductDataItem> topSellingProductsList) {
        this.context = context;
        this.productDataItemArrayList = productDataItemArrayList;
        this.topSellingProductsList = topSellingProductsList;
        this.positionable = positionable;
        this.categoriesList = categoriesList;
        this.selectedPosition = selectedPosition;

    }

    /**
     * Inflates the layout for the type from getItemViewType. That method only returns the three
     * constants, so the throw is reached only for a type with no case here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_category_item, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_product_list, parent, false);
            return new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radom_product_list, parent, false);
            return new RandomViewHolder(itemView);
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }


    /**
     * Dispatches on the holder's class rather than the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeaderViewHolder) {

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            setHeaderData(headerViewHolder, position);
            headerHolder = headerViewHolder;
        } else if (holder instanceof ItemViewHolder) {
            setListView((ItemViewHolder) holder, position);
        } else if (holder instanceof RandomViewHolder) {
            RandomViewHolder topSellingHolder = (RandomViewHolder) holder;
            setRandomData(topSellingHolder, position);
            randomViewHolder = topSellingHolder;
        }
    }

    /**
     * Each bind builds a new CategoryAdapter over the shared categoriesList, with this adapter as
     * its callback, and replaces categoryAdapter, so getCategoriesClick notifies the adapter now
     * on screen. The position argument is not used.
     */
    private void setHeaderData(HeaderViewHolder headerViewHolder, int position) {
        categoryAdapter = new CategoryAdapter(context, categoriesList, this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        headerViewHolder.headerProductListBinding.rvCategory.setLayoutManager(linearLayoutManager);
        headerViewHolder.headerProductListBinding.rvCategory.setAdapter(categoryAdapter);
        // With selection 4, for example, the fifth category is brought into view on every rebind
        // of the header.
        linearLayoutManager.scrollToPosition(selection);
    }

    /**
     * Same pattern for the strip: a new RandomProductAdapter over topSellingProductsList on each
     * bind, reporting its clicks back to this adapter.
     */
    private void setRandomData(RandomViewHolder topSellingHolder, int position) {
        randomProductAdapter = new RandomProductAdapter(context, topSellingProductsList, this);
        randomLLManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topSellingHolder.radomProductListBinding.rvRandomProduct.setLayoutManager(randomLLManager);
        topSellingHolder.radomProductListBinding.rvRandomProduct.setAdapter(randomProductAdapter);
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Maps the adapter position to a product index in the shared pos field. It subtracts one for
     * the header and one more past the strip. With both lists non-empty, position 6 gives product
     * 5 and position 8 gives product 6, because position 7 is the strip. With no header the strip
     * is at 6, so position 7 gives product 6.
     */
    private void setListView(ItemViewHolder holder, final int position) {
        pos = position;
        // Removes the header offset. When categories exist, position 0 is the header itself, so
        // product rows here have position of at least 1.
        if (categoriesList.size() > 0 && position > 0) {
            pos = position - 1;
        }
        // Removes the strip offset for rows below it, using the same 7 or 6 threshold as
        // isPositionFooter.
        if (topSellingProductsList.size() > 0 && position > (categoriesList.size() > 0 ? 7 : 6)) {
            pos = pos - 1;
        }
        // pos must fall inside the product list. Past its end the row's views keep what an earlier
        // bind set, but the click listeners below are still attached.
        if (productDataItemArrayList != null && productDataItemArrayList.size() > 0) {
            if (pos < productDataItemArrayList.size() && productDataItemArrayList.get(pos) != null) {
                // In stock shows the card body and hides the label; out of stock only turns the
                // label on.
                if (productDataItemArrayList.get(pos).getQuantity() > 0) {
                    holder.rowCategoryItemBinding.llCategory.setVisibility(View.VISIBLE);
                    holder.rowCategoryItemBinding.tvOutOfStock.setVisibility(View.GONE);
                } else {
                    holder.rowCategoryItemBinding.tvOutOfStock.setVisibility(View.VISIBLE);
                }
                // Each text field is written on every bind, with an empty string as fallback,
                // because recycled rows would otherwise keep the previous product's values.
                if (productDataItemArrayList.get(pos).getName() != null && !productDataItemArrayList.get(pos).getName().equalsIgnoreCase("")) {
                    holder.rowCategoryItemBinding.tvName.setText(productDataItemArrayList.get(pos).getName());
                } else {
                    holder.rowCategoryItemBinding.tvName.setText("");
                }
                // Brand name first, then the organization's name, then empty.
                if (productDataItemArrayList.get(pos).getBrand_name() != null && !productDataItemArrayList.get(pos).getBrand_name().equalsIgnoreCase("")) {
                    holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(pos).getBrand_name());

                } else if (productDataItemArrayList.get(pos).getOrganization() != null && productDataItemArrayList.get(pos).getOrganization().getName() != null && !productDataItemArrayList.get(pos).getOrganization().getName().equalsIgnoreCase("")) {
                    holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(pos).getOrganization().getName());
                } else {
                    holder.rowCategoryItemBinding.tvOrganisationName.setText("");
                }
                // Discount is the share of the max price saved, truncated toward zero: max 500 and
                // amount 400 give 400*100/500 = 80, so 20%; amount 333 gives 66.6, so 33.4 and
                // 33%. Without a max price only the price is shown.
                if (productDataItemArrayList.get(pos).getAmount() != null && !productDataItemArrayList.get(pos).getAmount().equalsIgnoreCase("")) {
                    if (productDataItemArrayList.get(pos).getMax_price() != null && !productDataItemArrayList.get(pos).getMax_price().equalsIgnoreCase("")) {
                        double originalPrice = Double.parseDouble(productDataItemArrayList.get(pos).getMax_price());
                        double discountedPrice = Double.parseDouble(productDataItemArrayList.get(pos).getAmount());
                        double finalPercentage = discountedPrice * 100 / originalPrice;
                        int discountPer = (int) (100 - finalPercentage);
                        holder.rowCategoryItemBinding.tvDiscountPercentage.setText(discountPer + "%");
                    } else {
                        holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                    }
                    // The amount string is shown as received with the rupee sign in front; it is
                    // not reformatted.
                    holder.rowCategoryItemBinding.tvDiscountedPrice.setText("₹" + productDataItemArrayList.get(pos).getAmount());
                } else {
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                    holder.rowCategoryItemBinding.tvDiscountedPrice.setText("");
                }
                // If loading fails, the error drawable replaces the thumbnail. With no thumb URL,
                // a recycled row's image (or its load still under way) is cleared.
                if (productDataItemArrayList.get(pos).getMedia() != null && productDataItemArrayList.get(pos).getMedia().getThumb() != null && !productDataItemArrayList.get(pos).getMedia().getThumb().equalsIgnoreCase("")) {
                    Glide
                            .with(context)
                            .load(productDataItemArrayList.get(pos).getMedia().getThumb())
                            .error(R.mipmap.img)
                            .into(holder.rowCategoryItemBinding.ivCategoryImage);
                } else {
                    Glide.with(context).clear(holder.rowCategoryItemBinding.ivCategoryImage);
                }

                // Both states run the same animation; only the heart drawable differs.
                if (productDataItemArrayList.get(pos).isWishlist()) {
                    holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart_red);
                    AnimUtil.animateView(context, holder.rowCategoryItemBinding.ivWish);
                } else {
                    holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart);
                    AnimUtil.animateView(context, holder.rowCategoryItemBinding.ivWish);
                }

                // Any exception from this block is caught and ignored, leaving the label as an
                // earlier bind left it.
                try {
                    if (productDataItemArrayList.get(pos).getRedeemable() > 0) {
                        holder.rowCategoryItemBinding.txtRedeemable.setVisibility(View.VISIBLE);
                        holder.rowCategoryItemBinding.txtRedeemable.setText(String.format(context.getString(R.string.redeemable), productDataItemArrayList.get(pos).getRedeemable()));
                    } else {
                        holder.rowCategoryItemBinding.txtRedeemable.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            }
        }
        // The listeners recompute the index from the captured bind position instead of reading
        // pos, since later binds overwrite that shared field. Out-of-stock products ignore the
        // tap. Exceptions such as an out-of-range index are printed and dropped.
        holder.rowCategoryItemBinding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pos = position;
                    if (categoriesList != null && categoriesList.size() > 0 && position > 0) {
                        pos = position - 1;
                    }
                    if (topSellingProductsList != null && topSellingProductsList.size() > 0 && position > (categoriesList.size() > 0 ? 7 : 6)) {
                        pos = pos - 1;
                    }
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(pos) != null) {
                        if (productDataItemArrayList.get(pos).getQuantity() > 0) {
                            positionable.getViewClick(pos);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // A tap anywhere on the card goes through the details listener, so it gets the same index
        // mapping and stock check.
        holder.rowCategoryItemBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rowCategoryItemBinding.tvViewDetails.performClick();
            }
        });
        // Share follows the same mapping and stock rule as view details.
        holder.rowCategoryItemBinding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pos = position;
                    if (categoriesList != null && categoriesList.size() > 0 && position > 0) {
                        pos = position - 1;
                    }
                    if (topSellingProductsList != null && topSellingProductsList.size() > 0 && position > (categoriesList.size() > 0 ? 7 : 6)) {
                        pos = pos - 1;
                    }
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(pos) != null) {
                        if (productDataItemArrayList.get(pos).getQuantity() > 0) {
                            positionable.getShareClick(pos);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Unlike view and share, wishlist taps are forwarded without the list or stock checks, so
        // out-of-stock products are still reported.
        holder.rowCategoryItemBinding.ivWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pos = position;
                    if (categoriesList != null && categoriesList.size() > 0 && position > 0) {
                        pos = position - 1;
                    }
                    if (topSellingProductsList != null && topSellingProductsList.size() > 0 && position > (categoriesList.size() > 0 ? 7 : 6)) {
                        pos = pos - 1;
                    }
                    positionable.getWishClick(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Header only when categories exist. Strip only when top-selling products exist, the position
     * matches isPositionFooter and there are more than seven products, so a short list never
     * reaches the strip slot. Every other position is a product row.
     */
    @Override
    public int getItemViewType(int position) {
        if (categoriesList != null && categoriesList.size() > 0) {
            if (isPositionHeader(position))
                return TYPE_HEADER;
        }
        if (topSellingProductsList != null && topSellingProductsList.size() > 0) {
            if (isPositionFooter(position) && productDataItemArrayList.size() > 7) {
                return TYPE_FOOTER;
            }
        }

        return TYPE_ITEM;
    }

    /**
     * The strip is at 7 when there are categories and at 6 when categoriesList is empty; the
     * result is false when there are no top-selling products.
     */
    private boolean isPositionFooter(int position) {
        if (categoriesList.size() > 0 && topSellingProductsList.size() > 0 && topSellingProductsList.size() > 0) {
            if (position == 7)
                return true;
            else
                return false;
        } else if (categoriesList != null && categoriesList.size() == 0 && topSellingProductsList != null && topSellingProductsList.size() > 0) {
            if (position == 6)
                return true;
            else
                return false;
        }

        return false;
    }

    /**
     * Adds one row per strip present. For example, 10 products, 3 categories and 5 top-selling
     * give 12 rows, with the header at 0 and the strip at 7. The middle branch counts the header
     * alone, or the strip alone when there are more than seven products, since && binds tighter
     * than ||.
     */
    @Override
    public int getItemCount() {
        if (categoriesList != null && categoriesList.size() > 0 && topSellingProductsList != null && topSellingProductsList.size() > 0 && productDataItemArrayList.size() > 7) {
            return productDataItemArrayList.size() + 2;
        } else if (categoriesList != null && categoriesList.size() > 0 || topSellingProductsList != null && topSellingProductsList.size() > 0 && productDataItemArrayList.size() > 7) {
            return productDataItemArrayList.size() + 1;
        } else {
            return productDataItemArrayList.size();
        }

    }

    /**
     * Empty bodies, so these calls on this adapter have no effect.
     */
    @Override
    public void getCategoryClick(int position, int selected) {

    }

    @Override
    public void getSupplierClick(int pos) {
    }

    /**
     * Rebuilds every category as a new object carrying only id, name and media, with at most the
     * tapped index selected. The tapped item's old flag is read before index pos is replaced, so
     * tapping a selected category clears all and reports 0, and tapping another selects it and
     * reports 1. categoryAdapter must exist, meaning the header has been bound, before this runs.
     */
    @Override
    public void getCategoriesClick(int pos) {
        categorySelected = 0;
        selectedPosition = pos;
        for (int i = 0; i < categoriesList.size(); i++) {
            CategoriesDataModel categoriesDataModel = new CategoriesDataModel();
            categoriesDataModel.setId(categoriesList.get(i).getId());
            categoriesDataModel.setName(categoriesList.get(i).getName());
            categoriesDataModel.setMedia(categoriesList.get(i).getMedia());
            if (i == pos && !categoriesList.get(pos).isCategorySelected()) {
                categorySelected = 1;
                categoriesDataModel.setCategorySelected(true);
            } else {
                categoriesDataModel.setCategorySelected(false);
            }
            // Setting elements in place keeps the list object the CategoryAdapter was built with,
            // so notifyDataSetChanged shows the new flags.
            categoriesList.set(i, categoriesDataModel);
        }
        categoryAdapter.notifyDataSetChanged();
        positionable.getCategoryClick(pos, categorySelected);
    }

    /**
     * Reached from the strip's adapter, which got this adapter as its callback. The getRandomView
     * names let the outer listener tell strip taps from product-row taps, which call positionable
     * directly.
     */
    @Override
    public void getViewClick(int pos) {
        positionable.getRandomViewClick(pos);
    }

    @Override
    public void getShareClick(int pos) {
        positionable.getRandomViewShareClick(pos);
    }

    @Override
    public void getWishClick(int pos) {
        positionable.getRandomViewWishClick(pos);
    }

    /**
     * Empty bodies, so these calls on this adapter have no effect.
     */
    @Override
    public void getRandomViewClick(int pos) {

    }

    @Override
    public void getRandomViewShareClick(int pos) {

    }

    @Override
    public void getRandomViewWishClick(int pos) {

    }

    /**
     * Null until the header row has been bound once; replaced on every header bind.
     */
    public CategoryAdapter getCategoryAdapter() {
        return categoryAdapter;
    }

    /**
     * Holds the binding for row_category_item, the layout inflated for TYPE_ITEM.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RowCategoryItemBinding rowCategoryItemBinding;

        public ItemViewHolder(View view) {
            super(view);
            rowCategoryItemBinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * Holds the binding for header_product_list, the TYPE_HEADER layout with the category
     * RecyclerView.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderProductListBinding headerProductListBinding;

        public HeaderViewHolder(View view) {
            super(view);
            headerProductListBinding = DataBindingUtil.bind(view);
        }
    }


    /**
     * Holds the binding for radom_product_list, the TYPE_FOOTER layout with the top-selling
     * RecyclerView.
     */
    public class RandomViewHolder extends RecyclerView.ViewHolder {
        public RadomProductListBinding radomProductListBinding;

        public RandomViewHolder(View view) {
            super(view);
            radomProductListBinding = DataBindingUtil.bind(view);
        }
    }

}
