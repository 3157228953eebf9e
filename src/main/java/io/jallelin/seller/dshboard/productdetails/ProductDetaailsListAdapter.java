/*
 * Binds row_product_detail_item views, setting the title from each entry's name and the value from
 * its value. It has no click handling and no view types, so every row uses the same layout.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowProductDetailItemBinding;
import io.jallelin.seller.dshboard.home.Positionable;

import java.util.ArrayList;

/**
 * Name/value rows of the product details tab. The list is kept by reference, so a changed value
 * shows after the caller's notify call.
 */
public class ProductDetaailsListAdapter extends RecyclerView.Adapter<ProductDetaailsListAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Its size drives getItemCount, so entries added by the caller appear only after a notify
     * call, and a null list throws on the first count.
     */
    private ArrayList<ProductDetails> productDetailsList;
    private Positionable positionable;

    public ProductDetaailsListAdapter(Activity activity, ArrayList<ProductDetails> productDetailsList, Positionable positionable) {
        this.activity = activity;
        this.productDetailsList = productDetailsList;
        this.positionable = positionable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_product_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps an earlier entry's title
        // or value.
        holder.binding.tvTitle.setText(productDetailsList.get(position).getName());
        holder.binding.tvValue.setText(productDetailsList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return productDetailsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowProductDetailItemBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Attaches the generated binding to the inflated row, so tvTitle and tvValue are
            // reached without findViewById.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
