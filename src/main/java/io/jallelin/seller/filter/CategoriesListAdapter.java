package io.jallelin.seller.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowCategoriesListBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.List;

/**
 * Document     : CategoriesListAdapter.java
 * Description  : <br>
 *                {@link RecyclerView.Adapter} <br>
 *Class that loads and init categories recyclerview
 */
public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.ViewHolder> {

    /**
     * Context for {@link CategoriesListAdapter}
     */
    private Context context;

    /**
     * {@link List} of {@link CategoriesDataModel} to hold list of {@link CategoriesDataModel}
     */
    private List<CategoriesDataModel> categoriesDataModelList;

    /**
     * Reference implementation type of interface callback for click of categories
     */
    private Selection selection;

    /**
     * Constructor calling for categories adapter to pass required elements into the adapter
     * @param context to get module context
     * @param categoriesDataModelList {@link List} of {@link CategoriesDataModel} to hold list of {@link CategoriesDataModel}
     * @param selection Reference implementation type of interface callback for click of categories
     */
    public CategoriesListAdapter(Context context, List<CategoriesDataModel> categoriesDataModelList, Selection selection) {
        // Click handling is delegated to selection. The adapter itself never changes the selected
        // state.
        this.context = context;
        this.categoriesDataModelList = categoriesDataModelList;
        this.selection = selection;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_categories_list, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Data is bound before the click listeners. The listeners are attached again on every
        // bind, so each one carries the current position.
        setData(holder, position);
        setClick(holder, position);
    }

    /**
     * This method will set data to their resource id
     */
    private void setData(ViewHolder holder, int position) {
        // A null list or a null entry skips all binding for this row.
        if (categoriesDataModelList != null && categoriesDataModelList.get(position) != null) {
            holder.rowCategoriesListBinding.tvCategoryName.
                    setText(categoriesDataModelList.get(position).getName());

            // Both branches set the checkbox and the text color, so a recycled row never keeps the
            // previous row's state. Selected rows use colorPrimaryDark and the others use
            // colorGrey.
            if (categoriesDataModelList.get(position).isCategorySelected()) {
                holder.rowCategoriesListBinding.ivCategoryCheck.setChecked(true);
                holder.rowCategoriesListBinding.
                        tvCategoryName.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
            } else {
                holder.rowCategoriesListBinding.ivCategoryCheck.setChecked(false);
                holder.rowCategoriesListBinding.
                        tvCategoryName.setTextColor(CommonUtils.getColor(context, R.color.colorGrey));
            }
        }
    }

    /**
     * This method will set click listeners
     */
    private void setClick(ViewHolder holder, final int position) {
        // The position is captured at bind time. If the list changes without a rebind, the
        // callback receives that older index.
        holder.rowCategoriesListBinding.llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection.getCategoriesClick(position);
            }
        });

        // A tap on the checkbox reports the same click as a tap on the row. The checked state
        // shown changes only when the model changes and the row is rebound.
        holder.rowCategoriesListBinding.ivCategoryCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection.getCategoriesClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, even though setData checks for null.
        return categoriesDataModelList.size();
    }

    /**
     * Inner class that binds the row layout after inflation
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding class instance for {@link RowCategoriesListBinding}
         */
        private final RowCategoriesListBinding rowCategoriesListBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout inflated in onCreateViewHolder must be a data-binding layout for bind
            // to return the binding.
            rowCategoriesListBinding = DataBindingUtil.bind(itemView);
        }
    }
}
