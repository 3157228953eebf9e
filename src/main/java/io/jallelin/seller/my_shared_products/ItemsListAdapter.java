/*
 * Lays out a list of product cards in a RecyclerView and routes taps to a Positionable host.
 * getItemViewType reports the item type for every position, so each row is an ItemViewHolder that
 * setListView fills with stock state, name, brand or organisation, price and computed discount,
 * thumbnail, wishlist heart and redeemable text. The adapter's own card taps go straight to the
 * host's getViewClick, getShareClick and getWishClick. It also implements Positionable itself, so
 * a nested horizontal RandomProductAdapter can report into it, and it forwards those taps as the
 * host's getRandomView events. The static selection field is shared by all instances and is the
 * scroll target when a header row binds.
 */
package io.jallelin.seller.my_shared_products;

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
import io.jallelin.seller.filter.Selection;
import io.jallelin.seller.utils.AnimUtil;

import java.util.ArrayList;

public class ItemsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selection , Positionable{
    /**
     * onCreateViewHolder matches against these three codes, and any other value makes it throw.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;
    private CategoryAdapter categoryAdapter;
    /**
     * Taken from the constructor's Activity and used for Glide, string resources and the nested
     * adapter.
     */
    private Context context;
    private ArrayList<HomeProductDataItem> productDataItemArrayList;
    private int pos;
    private RandomProductAdapter randomProductAdapter;
    private int selectedPosition = 1;
    /**
     * Static, so one value is shared across every adapter instance and outlives any single
     * adapter.
     */
    public static int selection = 0;
    private LinearLayoutManager randomLLManager;
    private RandomViewHolder randomViewHolder;
    private HeaderViewHolder headerHolder;
    private LinearLayoutManager linearLayoutManager;
    private LayoutInflater inflater;
    /**
     * Passed to the nested RandomProductAdapter when a footer row binds.
     */
    private ArrayList<HomeProductDataItem> topSellingProductsList;
    private int categorySelected = 0;
    /**
     * The host that receives every click; the adapter also passes itself as a Positionable to the
     * nested adapter.
     */
    private Positionable positionable;

    public ItemsListAdapter(Activity activity, ArrayList<HomeProductDataItem> homeProductDataItemArrayList, Positionable positionable) {
        this.context = activity;
        this.productDataItemArrayList = homeProductDataItemArrayList;
        this.positionable = positionable;
        this.selectedPosition = selectedPosition;
    }      // constructor

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {     // Inflating the resource file with the layout
        // Each type code inflates its own layout and wraps it in the matching holder class.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category_item, parent, false);
            return new ItemViewHolder(view);     // return the object of the Holder class
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_product_list, parent, false);
            return new HeaderViewHolder(view);     // return the object of the Holder class
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radom_product_list, parent, false);
            return new RandomViewHolder(view);     // return the object of the Holder class
        }

        // Reached only for a view type other than the three constants.
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            setHeaderData(viewHolder, position);
            // The last bound header and footer holders are kept in fields, each replacing the one
            // before.
            this.headerHolder = viewHolder;
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            setListView(viewHolder, position);
        } else if (holder instanceof RandomViewHolder) {
            RandomViewHolder viewHolder = (RandomViewHolder) holder;
            setRandomData(viewHolder, position);
            this.randomViewHolder = viewHolder;
        }

    }

    private void setHeaderData(HeaderViewHolder holder, int position) {

        linearLayoutManager.scrollToPosition(selection);
    }

    /**
     * Every bind of this row builds a new nested adapter and horizontal layout manager, replacing
     * the ones held in the fields.
     */
    private void setRandomData(RandomViewHolder holder, int position) {
        randomProductAdapter = new RandomProductAdapter(context, topSellingProductsList, this);
        randomLLManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.radomProductListBinding.rvRandomProduct.setLayoutManager(randomLLManager);
        holder.radomProductListBinding.rvRandomProduct.setAdapter(randomProductAdapter);
    }


    @Override
    public int getItemCount() {
        // Each list entry is one row, and no extra positions are added for a header or footer.
        return productDataItemArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to TYPE_ITEM, so onCreateViewHolder always builds an ItemViewHolder.
        return TYPE_ITEM;
    }


    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        return false;
    }


    /**
     * Holder for a product card; setListView fills the card views through its binding.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public RowCategoryItemBinding rowCategoryItemBinding;
        public ItemViewHolder(View itemView) {
            super(itemView);
            rowCategoryItemBinding = DataBindingUtil.bind(itemView);
        }
    }


    private void setListView(ItemViewHolder holder, int pos) {
        // Guards against a null list, an empty list, an out-of-range position and a null entry; in
        // any of these cases only the click listeners below are set.
        if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && pos < productDataItemArrayList.size() && productDataItemArrayList.get(pos) != null) {
            // A card in stock shows its body and hides the out-of-stock label; otherwise the label
            // is shown.
            if (productDataItemArrayList.get(pos).getQuantity() > 0){
                holder.rowCategoryItemBinding.llCategory.setVisibility(View.VISIBLE);
                holder.rowCategoryItemBinding.tvOutOfStock.setVisibility(View.GONE);
            } else{
                holder.rowCategoryItemBinding.tvOutOfStock.setVisibility(View.VISIBLE);
            }

            // A null or empty name blanks the text, so a recycled row does not keep the previous
            // product's name.
            if (productDataItemArrayList.get(pos).getName() != null && !productDataItemArrayList.get(pos).getName().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvName.setText(productDataItemArrayList.get(pos).getName());
            } else {
                holder.rowCategoryItemBinding.tvName.setText("");
            }
            // The second line prefers brand_name, falls back to the organisation's name, and is
            // blanked when neither is a non-empty string.
            if (productDataItemArrayList.get(pos).getBrand_name() != null && !productDataItemArrayList.get(pos).getBrand_name().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(pos).getBrand_name());
            } else if (productDataItemArrayList.get(pos).getOrganization() != null && productDataItemArrayList.get(pos).getOrganization().getName() != null && !productDataItemArrayList.get(pos).getOrganization().getName().equalsIgnoreCase("")) {
                holder.rowCategoryItemBinding.tvOrganisationName.setText(productDataItemArrayList.get(pos).getOrganization().getName());
            } else {
                holder.rowCategoryItemBinding.tvOrganisationName.setText("");
            }

            // Without an amount only the price text is cleared; with an amount but no max_price
            // the discount text is cleared.
            if (productDataItemArrayList.get(pos).getAmount() != null && !productDataItemArrayList.get(pos).getAmount().equalsIgnoreCase("")) {
                if (productDataItemArrayList.get(pos).getMax_price() != null && !productDataItemArrayList.get(pos).getMax_price().equalsIgnoreCase("")) {
                    double actualPrice = Double.parseDouble(productDataItemArrayList.get(pos).getMax_price());
                    double discountedPrice = Double.parseDouble(productDataItemArrayList.get(pos).getAmount());
                    // The discount is the share cut from max_price, truncated toward zero. For
                    // example, max_price "200" and amount "150" give 100 - 15000/200 = 25, shown
                    // as "25%", while amount "133" gives 100 - 66.5 = 33.5, shown as "33%".
                    int percentage = (int) (100 - ((discountedPrice * 100) / actualPrice));
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText(percentage + "%");
                } else {
                    holder.rowCategoryItemBinding.tvDiscountPercentage.setText("");
                }
                // The selling price string is shown as received after the rupee sign, with no
                // formatting.
                holder.rowCategoryItemBinding.tvDiscountedPrice.setText("\u20B9" + productDataItemArrayList.get(pos).getAmount());
            } else {
                holder.rowCategoryItemBinding.tvDiscountedPrice.setText("");
            }

            // With no thumbnail, the image view is cleared and any earlier load cancelled. A
            // failed load shows the img mipmap.
            if (productDataItemArrayList.get(pos).getMedia() != null && productDataItemArrayList.get(pos).getMedia().getThumb() != null && !productDataItemArrayList.get(pos).getMedia().getThumb().equalsIgnoreCase("")) {
                Glide.with(context).
                        load(productDataItemArrayList.
                                get(pos).
                                getMedia().getThumb()).
                        error(R.mipmap.img).
                        into(holder.rowCategoryItemBinding.ivCategoryImage);
            } else {
                Glide.with(context).clear(holder.rowCategoryItemBinding.ivCategoryImage);
            }

            // The heart image follows the wishlist flag, and AnimUtil animates it on every bind in
            // both states.
            if (productDataItemArrayList.get(pos).isWishlist()) {
                holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart_red);
                AnimUtil.animateView(context,holder.rowCategoryItemBinding.ivWish);
            } else {
                holder.rowCategoryItemBinding.ivWish.setImageResource(R.mipmap.heart);
                AnimUtil.animateView(context,holder.rowCategoryItemBinding.ivWish);

            }
            try {
                // The redeemable count is formatted into the redeemable string resource, and any
                // exception raised in this block is caught and dropped.
                if (productDataItemArrayList.get(pos).getRedeemable() > 0) {
                    holder.rowCategoryItemBinding.txtRedeemable.setVisibility(View.VISIBLE);
                    holder.rowCategoryItemBinding.txtRedeemable.setText(String.format(context.getString(R.string.redeemable), productDataItemArrayList.get(pos).getRedeemable()));
                } else {
                    holder.rowCategoryItemBinding.txtRedeemable.setVisibility(View.GONE);
                }
            } catch (Exception e){}
        }
        // These listeners are set on every bind and capture pos, the adapter position at bind
        // time.
        holder.rowCategoryItemBinding.tvViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    // Details open only for an entry with quantity above zero, so out-of-stock
                    // cards ignore the tap. An index no longer in the list throws inside the try
                    // and is only logged.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(pos) != null && productDataItemArrayList.get(pos).getQuantity() > 0){
                        positionable.getViewClick(pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.rowCategoryItemBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Tapping the card body reuses the details listener, so the same stock check
                // applies.
                holder.rowCategoryItemBinding.tvViewDetails.performClick();
            }
        });
        holder.rowCategoryItemBinding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    // Share follows the same in-stock rule as details.
                    if (productDataItemArrayList != null && productDataItemArrayList.size() > 0 && productDataItemArrayList.get(pos) != null && productDataItemArrayList.get(pos).getQuantity() > 0){
                        positionable.getShareClick(pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.rowCategoryItemBinding.ivWish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    // Unlike details and share, the wishlist tap is forwarded without a stock or
                    // range check.
                    positionable.getWishClick(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The Selection callbacks are accepted and ignored.
     */
    @Override
    public void getSupplierClick(int position) {

    }

    @Override
    public void getCategoriesClick(int position) {

    }

    @Override
    public void getCategoryClick(int categoryPosition, int position) {

    }

    @Override
    public void getRandomViewClick(int position) {

    }

    @Override
    public void getRandomViewShareClick(int position) {

    }

    @Override
    public void getRandomViewWishClick(int position) {

    }

    /**
     * Reached from the nested random-product list; the tap becomes the host's random-view event
     * with the same position.
     */
    @Override
    public void getViewClick(int position) {
        positionable.getRandomViewClick(position);
    }

    @Override
    public void getShareClick(int position) {
        positionable.getRandomViewShareClick(position);
    }

    @Override
    public void getWishClick(int position) {
        positionable.getRandomViewWishClick(position);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderProductListBinding headerProductListBinding;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerProductListBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Holder for the footer layout that hosts the horizontal random-product list.
     */
    public class RandomViewHolder extends RecyclerView.ViewHolder {
        public RadomProductListBinding radomProductListBinding;

        public RandomViewHolder(View itemView) {
            super(itemView);
            radomProductListBinding = DataBindingUtil.bind(itemView);
        }
    }
}
