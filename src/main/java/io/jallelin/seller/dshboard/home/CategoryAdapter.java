/*
 * Lists categories in a RecyclerView using the row_category layout. Each row shows a name, a
 * circular thumbnail and a selected or unselected style taken from its CategoriesDataModel.
 * Binding runs setData and then setClick; setClick forwards the tapped position to the Selection
 * callback. getItemAtPoistion gives callers direct access to the model behind a position.
 */
package io.jallelin.seller.dshboard.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowCategoryBinding;
import io.jallelin.seller.filter.CategoriesDataModel;
import io.jallelin.seller.filter.Selection;
import io.jallelin.seller.utils.CircleTransform;
import io.jallelin.seller.utils.CommonUtils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private List<CategoriesDataModel> categoriesDataModelList;
    /**
     * Gets each tapped row's position; the owner decides what to do with it.
     */
    private Selection selection;

    public CategoryAdapter(Context context, List<CategoriesDataModel> categoriesDataModelList, Selection selection) {
        this.context = context;
        this.categoriesDataModelList = categoriesDataModelList;
        this.selection = selection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView itself adds the inflated row to its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.row_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setData(holder, position);
        setClick(holder, position);
    }

    private void setData(ViewHolder holder, int position) {
        // Returns early on a null list or null entry, leaving the holder's views as they were from
        // any previous bind.
        if (categoriesDataModelList == null || categoriesDataModelList.get(position) == null)
            return;

        // Only a non-empty name is written, so an empty one leaves the previous text showing.
        if (!TextUtils.isEmpty(categoriesDataModelList.get(position).getName()))
            holder.rowCategoryBinding.tvCategoryName.setText(categoriesDataModelList.get(position).getName());

        // The selected branch gives colorPrimaryDark text with the grey-border background; the
        // other branch gives grey text with a transparent background. Setting both values in each
        // branch keeps recycled rows consistent.
        if (categoriesDataModelList.get(position).isCategorySelected()){
            holder.rowCategoryBinding.tvCategoryName.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
            holder.rowCategoryBinding.llCategory.setBackground(CommonUtils.getDrawable(context, R.drawable.un_selected_border_grey));
        } else {
            holder.rowCategoryBinding.tvCategoryName.setTextColor(CommonUtils.getColor(context, R.color.colorGrey));
            holder.rowCategoryBinding.llCategory.setBackground(CommonUtils.getDrawable(context, R.drawable.unselected_transparent));
        }

        // A non-empty thumb URL is loaded and cropped to a circle, with grey_body shown if the
        // request fails.
        if (categoriesDataModelList.get(position).getMedia() != null && !TextUtils.isEmpty(categoriesDataModelList.get(position).getMedia().getThumb())){
            Glide.with(context).
                    load(categoriesDataModelList.get(position).getMedia().getThumb())
                    .error(R.color.grey_body)
                    .transform(new CircleTransform(context))
                    .into(holder.rowCategoryBinding.ivCategory);
        } else {

            // Without media or with an empty thumb, the grey_body color itself is loaded through
            // the same circle crop.
            Glide.with(context)
                    .load(R.color.grey_body)
                    .transform(new CircleTransform(context))
                    .into(holder.rowCategoryBinding.ivCategory);
        }

    }

    private void setClick(ViewHolder holder, int position){
        // The click listener holds the position from this bind and overwrites any listener left by
        // an earlier bind.
        holder.rowCategoryBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    selection.getCategoriesClick(position);
            }
        });
    }

    /**
     * Returns null for a null or empty list; otherwise List.get is used directly, so an index
     * outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public CategoriesDataModel getItemAtPoistion(int position){
        if (categoriesDataModelList == null || categoriesDataModelList.isEmpty())
            return null;

        return categoriesDataModelList.get(position);
    }

    @Override
    public int getItemCount() {
        return categoriesDataModelList.size();
    }

    /**
     * Binds row_category once when the holder is created and keeps the binding for later binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final RowCategoryBinding rowCategoryBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rowCategoryBinding = DataBindingUtil.bind(itemView);
        }
    }
}
