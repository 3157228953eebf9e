/*
 * Shows CartListItemModel entries as cart rows inflated from row_cart_item and reached through
 * that layout's generated data binding. onBindViewHolder reads each entry and its nested product
 * to fill the stock label, quantity, selection border, payment mode, image, name, rating, supplier
 * or brand line, prices with a discount percentage, size and redeemable text, hiding views whose
 * data is missing. The product stock is written to the shared productStock field during a bind and
 * copied to a local that gates the click listeners. Taps, increases and decreases therefore do
 * nothing for out-of-stock rows, while removal still reaches the CartClickInterface.
 */
package io.jallelin.seller.cart;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowCartItemBinding;

import java.util.ArrayList;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<CartListItemModel> cartArrayList;
    private CartClickInterface cartClickInterface;
    /**
     * Overwritten on every bind with a non-empty list, so it holds the stock of the row bound most
     * recently; with a null or empty list it keeps its earlier value.
     */
    private int productStock = 0;

    public CartListAdapter(Context context, ArrayList<CartListItemModel> cartArrayList, CartClickInterface cartClickInterface) {
        this.context = context;
        this.cartArrayList = cartArrayList;
        this.cartClickInterface = cartClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.row_cart_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Binding created once in the ViewHolder and reused each time the holder is rebound.
        RowCartItemBinding b = holder.rowCartItemBinding;

        if (cartArrayList != null && cartArrayList.size() > 0) {
            // Product stock decides the out-of-stock label here and, further down, whether the
            // row's clicks do anything. An item without its product counts as out of stock.
            productStock = cartArrayList.get(position).getProduct() != null ? cartArrayList.get(position).getProduct().getQuantity() : 0;
            if (productStock > 0) {
                b.tvOutOfStock.setVisibility(View.GONE);
            } else {

                b.tvOutOfStock.setVisibility(View.VISIBLE);
            }
            // A null quantity hides the view; otherwise the value is shown by string
            // concatenation.
            if (cartArrayList.get(position).getQuantity() != null) {
                b.tvItemQuantity.setVisibility(View.VISIBLE);
                b.tvItemQuantity.setText("" + cartArrayList.get(position).getQuantity());
            } else {
                b.tvItemQuantity.setVisibility(View.GONE);
            }

            // Both branches set a background, so a recycled row never keeps another row's
            // selection border.
            if (cartArrayList.get(position).isSetSelectFlag()) {
                b.llCart.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_border_grey));
            } else {
                b.llCart.setBackground(ContextCompat.getDrawable(context, R.drawable.unselected_transparent));
            }

            // TextUtils.isEmpty treats null and an empty string alike, so either hides the payment
            // mode row.
            if (!TextUtils.isEmpty(cartArrayList.get(position).getPayment_mode())) {
                b.llPaymentMode.setVisibility(View.VISIBLE);
                b.tvPaymentMode.setText(cartArrayList.get(position).getPayment_mode());
            } else {
                b.llPaymentMode.setVisibility(View.GONE);
            }

            // The product's large media image wins, with R.mipmap.img shown if loading fails;
            // otherwise the first entry of the item's own media list is loaded without an error
            // image; with neither, the image view is hidden.
            if (cartArrayList.get(position).getProduct() != null && cartArrayList.get(position).getProduct().getMedia() != null
                    && !TextUtils.isEmpty(cartArrayList.get(position).getProduct().getMedia().getLarge())) {
                b.ivProductImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(cartArrayList.get(position).getProduct().getMedia().getLarge()).error(R.mipmap.img).into(b.ivProductImage);
            } else if (cartArrayList.get(position).getMedia() != null && cartArrayList.get(position).getMedia().size() > 0 && cartArrayList.get(position).getMedia().get(0) != null
                    && !TextUtils.isEmpty(cartArrayList.get(position).getMedia().get(0).getLarge())) {
                b.ivProductImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(cartArrayList.get(position).getMedia().get(0).getLarge()).into(b.ivProductImage);
            } else {
                b.ivProductImage.setVisibility(View.GONE);
            }

            // An empty product name hides the name view; without a product the view keeps what the
            // recycled row last set.
            if (cartArrayList.get(position).getProduct() != null) {
                if (!TextUtils.isEmpty(cartArrayList.get(position).getProduct().getName())) {
                    b.tvProductName.setVisibility(View.VISIBLE);
                    b.tvProductName.setText(cartArrayList.get(position).getProduct().getName());
                } else {
                    b.tvProductName.setVisibility(View.GONE);
                }
            }

            if (cartArrayList.get(position).getProduct() != null) {
                // The rating text is parsed as a float; a missing rating or a
                // NumberFormatException both fall back to 5.0.
                if (cartArrayList.get(position).getProduct().getRating() != null && !TextUtils.isEmpty(cartArrayList.get(position).getProduct().getRating().getRating())) {
                    try {

                        b.supplierRating.setRating(Float.parseFloat(cartArrayList.get(position).getProduct().getRating().getRating()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        b.supplierRating.setRating(5.0f);
                    }
                } else {
                    b.supplierRating.setRating(5.0f);
                }

                // The organization name takes precedence over the brand name, and each is shown
                // with its own prefix.
                if (cartArrayList.get(position).getProduct().getOrganization() != null && !TextUtils.isEmpty(cartArrayList.get(position).getProduct().getOrganization().getName())) {
                    b.tvBarndName.setVisibility(View.VISIBLE);
                    b.tvBarndName.setText("Supplier: " + cartArrayList.get(position).getProduct().getOrganization().getName());
                } else if (cartArrayList.get(position).getProduct().getBrand() != null && !TextUtils.isEmpty(cartArrayList.get(position).getProduct().getBrand().getName())) {
                    b.tvBarndName.setVisibility(View.VISIBLE);
                    b.tvBarndName.setText("Brand: " + cartArrayList.get(position).getProduct().getBrand().getName());
                } else {
                    b.tvBarndName.setVisibility(View.GONE);
                }
                // Price views appear only when the product amount is non-empty, and are hidden
                // otherwise. The gross price and percentage text are set only when a max price is
                // present as well, and emptied otherwise.
                if (cartArrayList.get(position).getProduct() != null && cartArrayList.get(position).getProduct().getAmount() != null && !cartArrayList.get(position).getProduct().getAmount().equalsIgnoreCase("")) {
                    if (cartArrayList.get(position).getProduct().getMax_price() != null && !cartArrayList.get(position).getProduct().getMax_price().equalsIgnoreCase("")) {
                        b.tvGrossPrice.setText("₹" + cartArrayList.get(position).getProduct().getMax_price());
                        // The percentage is truncated toward zero by the int cast: max 500 and
                        // amount 420 give 420*100/500 = 84.0, then 100 - 84.0 = 16, shown as
                        // "16%"; max 333 and amount 250 give 24.92, shown as "24%".
                        double max_price = Double.parseDouble(cartArrayList.get(position).getProduct().getMax_price());
                        double discountPrice = Double.parseDouble(cartArrayList.get(position).getProduct().getAmount());
                        int discountPercentage = (int) (100 - (discountPrice * 100 / max_price));
                        b.tvDiscountPercentage.setText(discountPercentage + "%");
                    } else {
                        b.tvGrossPrice.setText("");
                        b.tvDiscountPercentage.setText("");
                    }
                    b.tvGrossPrice.setVisibility(View.VISIBLE);
                    b.tvDiscountPercentage.setVisibility(View.VISIBLE);
                    b.tvDiscountedPrice.setVisibility(View.VISIBLE);
                    b.tvDiscountedPrice.setText("₹" + cartArrayList.get(position).getProduct().getAmount());
                    // The strike-through flag is OR-ed into the discounted price view's paint
                    // flags and the result is applied to the gross price view.
                    b.tvGrossPrice.setPaintFlags(b.tvDiscountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    b.tvGrossPrice.setVisibility(View.GONE);
                    b.tvDiscountPercentage.setVisibility(View.GONE);
                    b.tvDiscountedPrice.setVisibility(View.GONE);
                }

                // Size comes from the cart item, not the product, but is only shown or hidden when
                // a product is present.
                if (!TextUtils.isEmpty(cartArrayList.get(position).getSize())) {
                    b.tvSize.setVisibility(View.VISIBLE);
                    b.tvSize.setText("Size: " + cartArrayList.get(position).getSize());
                } else {
                    b.tvSize.setVisibility(View.GONE);
                }

            }

            // The redeemable count is formatted into the redeemable string resource; zero, a
            // negative value or a missing product hides the view.
            if (cartArrayList.get(position).getProduct() != null && cartArrayList.get(position).getProduct().getRedeemable() > 0) {
                b.txtRedeemable.setVisibility(View.VISIBLE);
                b.txtRedeemable.setText(String.format(context.getString(R.string.redeemable), cartArrayList.get(position).getProduct().getRedeemable()));
            } else {
                b.txtRedeemable.setVisibility(View.GONE);
            }

        }

        // stock of this row, so clicks don't depend on the row bound last
        final int rowStock = productStock;

        // Every listener reports the position given to this bind call and reads rowStock, not
        // productStock, so a later bind of another row cannot change its outcome.
        b.llProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowStock > 0) {
                    cartClickInterface.getCartItemClick(position);
                }
            }
        });

        b.ivProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowStock > 0) {
                    cartClickInterface.getCartItemClick(position);
                }
            }
        });

        b.tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowStock > 0) {
                    cartClickInterface.setIncrease(position);
                }
            }
        });

        // Removal is not gated by stock, so an out-of-stock item can still be taken out of the
        // cart.
        b.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartClickInterface.removeItem(position);
            }
        });

        b.tvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowStock > 0) {
                    cartClickInterface.setDecrease(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final RowCartItemBinding rowCartItemBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the view inflated in
            // onCreateViewHolder instead of inflating a new one.
            rowCartItemBinding = DataBindingUtil.bind(itemView);
        }
    }

}
