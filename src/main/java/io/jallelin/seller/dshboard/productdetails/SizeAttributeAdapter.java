/*
 * Binds a list of SizeData entries to size chips in a RecyclerView. Each row shows the size name
 * and paints its shape background with the app-theme colour when selectSize is true, or white
 * otherwise, always with a 2px grey stroke. A tap only reports the bound position to the
 * AttributeClickInterface. The adapter never changes selectSize itself, so a new selection appears
 * only after the list's owner updates the entries and notifies the adapter.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowSizeItemBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.ArrayList;

public class SizeAttributeAdapter extends RecyclerView.Adapter<SizeAttributeAdapter.MyViewHolder> {
    private LayoutInflater      inflater;
    private Context             context;
    private ArrayList<SizeData> sizeArrayList;
    private AttributeClickInterface attributeClickInterface;

    /**
     * The list is kept by reference, not copied, so the owner's edits show after a notify call.
     */
    public SizeAttributeAdapter(Activity activity, ArrayList<SizeData> sizeArrayList,AttributeClickInterface attributeClickInterface) {
        context = activity;
        this.sizeArrayList = sizeArrayList;
        this.attributeClickInterface=attributeClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_size_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (sizeArrayList != null && sizeArrayList.size() > 0) {
            // A null or empty name leaves tvSize's text as it was, which for a recycled row is the
            // text it last showed.
            if (!TextUtils.isEmpty(sizeArrayList.get(position).getSizeName())) {
                holder.rowSizeItemBinding.tvSize.setText(sizeArrayList.get(position).getSizeName());
            }

            if (sizeArrayList.get(position).isSelectSize()) {
                // The background's current state drawable is cast to GradientDrawable, so tvSize
                // needs a shape background. Both branches set the fill and stroke, so a recycled
                // row never keeps the previous row's colour. mutate() keeps the colour to this
                // chip, not in the state every drawable of that resource shares.
                GradientDrawable drawable = (GradientDrawable) holder.rowSizeItemBinding.tvSize.getBackground().getCurrent().mutate();
                drawable.setColor(CommonUtils.getColor(context, R.color.colorAppTheme));
                drawable.setStroke(2, CommonUtils.getColor(context, R.color.grey), 0, 0);
            } else {
                GradientDrawable drawable = (GradientDrawable) holder.rowSizeItemBinding.tvSize.getBackground().getCurrent().mutate();
                drawable.setColor(CommonUtils.getColor(context, R.color.white));
                drawable.setStroke(2, CommonUtils.getColor(context, R.color.grey), 0, 0);
            }
        }

        // A new listener is set on every bind so it carries the current row's position; the second
        // argument is always 1.
        holder.rowSizeItemBinding.llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attributeClickInterface.getAttributeClick(position,1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sizeArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RowSizeItemBinding rowSizeItemBinding;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Requires row_size_item to be a data-binding layout, so a generated binding exists
            // for it.
            rowSizeItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
