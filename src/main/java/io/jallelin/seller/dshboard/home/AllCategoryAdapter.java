/*
 * Shows categories in a RecyclerView, one row per CategoriesDataModel, with the category name, a
 * circular thumbnail and a style that depends on whether the category is selected.
 * onBindViewHolder fills a row through setData and then attaches its tap handler through setClick.
 * The tap handler passes the row position to the Selection callback given to the constructor. The
 * list is stored as passed in, so changes made to its models show up the next time a row is bound.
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
import io.jallelin.seller.databinding.LayoutCategoryRowBinding;
import io.jallelin.seller.filter.CategoriesDataModel;
import io.jallelin.seller.filter.Selection;
import io.jallelin.seller.utils.CircleTransform;
import io.jallelin.seller.utils.CommonUtils;

import java.util.List;

public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.ViewHolder> {

    private Context context;
    private List<CategoriesDataModel> categoriesDataModelList;
    /**
     * Receives the adapter position of each tapped row; what a tap does is up to the implementer.
     */
    private Selection selection;

    public AllCategoryAdapter(Context context, List<CategoriesDataModel> categoriesDataModelList, Selection selection) {
        this.context = context;
        this.categoriesDataModelList = categoriesDataModelList;
        this.selection = selection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_category_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        setData(holder, position);
        setClick(holder, position);
    }

    private void setData(ViewHolder holder, int position) {
        // A null list or a null entry returns before any view is touched, so the row keeps
        // whatever it showed from an earlier bind.
        if (categoriesDataModelList == null || categoriesDataModelList.get(position) == null)
            return;

        // A null or empty name skips setText, leaving the text view's current content in place.
        if (!TextUtils.isEmpty(categoriesDataModelList.get(position).getName()))
            holder.rowCategoryBinding.tvCategoryName.setText(categoriesDataModelList.get(position).getName());

        // Both branches set both the text color and the background, so a recycled row never keeps
        // the other state's styling.
        if (categoriesDataModelList.get(position).isCategorySelected()){
            holder.rowCategoryBinding.tvCategoryName.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
            holder.rowCategoryBinding.llCategory.setBackground(CommonUtils.getDrawable(context, R.drawable.un_selected_border_grey));
        } else {
            holder.rowCategoryBinding.tvCategoryName.setTextColor(CommonUtils.getColor(context, R.color.colorGrey));
            holder.rowCategoryBinding.llCategory.setBackground(CommonUtils.getDrawable(context, R.drawable.unselected_transparent));
        }

        // A thumb URL is loaded and cropped to a circle by CircleTransform; if the load fails,
        // Glide draws the grey_body color instead.
        if (categoriesDataModelList.get(position).getMedia() != null && !TextUtils.isEmpty(categoriesDataModelList.get(position).getMedia().getThumb())){
            Glide.with(context).
                    load(categoriesDataModelList.get(position).getMedia().getThumb())
                    .error(R.color.grey_body)
                    .transform(new CircleTransform(context))
                    .into(holder.rowCategoryBinding.ivCategory);
        } else {
            // With no media or an empty thumb, the grey_body color is drawn as a circle, so the
            // image slot always shows something round.
            Glide.with(context)
                    .load(R.color.grey_body)
                    .transform(new CircleTransform(context))
                    .into(holder.rowCategoryBinding.ivCategory);
        }
    }

    private void setClick(ViewHolder holder, int position){
        // The listener captures the position passed to this bind and replaces any listener set on
        // this holder by an earlier bind.
        holder.rowCategoryBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    selection.getCategoriesClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoriesDataModelList.size();
    }

    /**
     * Binds the row layout once per holder so setData can reach the row's views without looking
     * them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LayoutCategoryRowBinding rowCategoryBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rowCategoryBinding = DataBindingUtil.bind(itemView);
        }
    }
}
