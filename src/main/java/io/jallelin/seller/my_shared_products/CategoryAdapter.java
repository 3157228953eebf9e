/*
 * Binds a list of category models into circular-image rows for a RecyclerView. Each bind writes
 * the name, picks the text colour and background from the model's selected flag, loads the
 * thumbnail as a circle with Glide, and wires a click that reports the row's position through the
 * Selection callback. The adapter never changes the selected flag itself; the callback's owner
 * must update the models and refresh the list for the highlight to move.
 */
package io.jallelin.seller.my_shared_products;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
    private Selection selection;

    public CategoryAdapter(Context context, List<CategoriesDataModel> categoriesDataModelList, Selection selection) {
        this.context = context;
        this.categoriesDataModelList = categoriesDataModelList;
        this.selection = selection;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_category, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
        setData(holder, position);
        setClick(holder, position);

    }

    private void setData(ViewHolder holder, int position) {
        // A null entry leaves the row as last bound, since none of the views below are touched.
        if (categoriesDataModelList != null && categoriesDataModelList.get(position) != null) {

            if (!TextUtils.isEmpty(categoriesDataModelList.get(position).getName())) {
                holder.rowCategoryBinding.tvCategoryName.setText(categoriesDataModelList.get(position).getName());
            }
            // Selected rows get primary-dark text and the grey border; every other row gets grey
            // text on a transparent background.
            if (categoriesDataModelList.get(position).isCategorySelected()){
                holder.rowCategoryBinding.tvCategoryName.setTextColor(CommonUtils.getColor(context,R.color.colorPrimaryDark));
                holder.rowCategoryBinding.llCategory.setBackground(CommonUtils.getDrawable(context,R.drawable.un_selected_border_grey));
            } else {
                holder.rowCategoryBinding.tvCategoryName.setTextColor(CommonUtils.getColor(context,R.color.colorGrey));
                holder.rowCategoryBinding.llCategory.setBackground(CommonUtils.getDrawable(context,R.drawable.unselected_transparent));
            }

            // With a thumbnail URL the grey colour serves as the error image; without one the grey
            // colour resource itself is loaded, so the row still shows a grey circle.
            if (categoriesDataModelList.get(position).getMedia()!=null && !TextUtils.isEmpty(categoriesDataModelList.get(position).getMedia().getThumb())) {


                Glide.with(context)
                        .load(categoriesDataModelList.get(position).getMedia().getThumb())
                        .error(R.color.grey_body)
                        .transform(new CircleTransform(context))
                        .into(holder.rowCategoryBinding.ivCategory);


            } else {
                Glide.with(context)
                        .load(R.color.grey_body).transform(new CircleTransform(context))
                        .into(holder.rowCategoryBinding.ivCategory);
            }

        }
    }

    private void setClick(CategoryAdapter.ViewHolder holder, int position) {
        holder.rowCategoryBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The position is captured when the row is bound and sent unchanged.
                selection.getCategoriesClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoriesDataModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowCategoryBinding rowCategoryBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind attaches the binding generated for row_category to the view inflated in
            // onCreateViewHolder.
            rowCategoryBinding = DataBindingUtil.bind(itemView);

        }
    }
}
