/*
 * Binds supplier rows from a list held by reference, the same list the activity appends to and
 * edits. Each bind sets the name, checkbox and text colour from the item's check flag and attaches
 * a click that passes the row position to Selection. The activity then swaps the item and calls
 * notifyItemChanged, which binds the row again.
 */
package io.jallelin.seller.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowSupplierListBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.List;

public class SupplierListAdapter extends RecyclerView.Adapter<SupplierListAdapter.ViewHolder> {
    private Context context;
    private Selection selection;
    private List<SupplierDataModel> supplierDataModelList;

    public SupplierListAdapter(Context context, List<SupplierDataModel> supplierDataModelList, Selection selection) {
        this.context = context;
        this.supplierDataModelList = supplierDataModelList;
        this.selection = selection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_supplier_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
    setData(holder, position);
    setClick(holder, position);
    }

    /**
     * Both branches set the checkbox and the colour because rows are recycled, so a row last bound
     * to a checked item must be reset.
     */
    private void setData(ViewHolder holder, int position) {
        if (supplierDataModelList != null && supplierDataModelList.get(position)!=null){
            holder.rowSupplierListBinding.tvSupplierName.setText(supplierDataModelList.get(position).getName());
            if (supplierDataModelList.get(position).isSupplierCheck()){
                holder.rowSupplierListBinding.ivSupplierCheck.setChecked(true);
                holder.rowSupplierListBinding.tvSupplierName.setTextColor(CommonUtils.getColor(context, R.color.colorPrimaryDark));
            } else {
                holder.rowSupplierListBinding.ivSupplierCheck.setChecked(false);
                holder.rowSupplierListBinding.tvSupplierName.setTextColor(CommonUtils.getColor(context, R.color.colorGrey));
            }
        }
    }

    private void setClick(ViewHolder holder, final int position) {
        // The listener keeps the position from bind time, so it reports the row as it was last
        // bound.
        holder.rowSupplierListBinding.llSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selection.getSupplierClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list. Items the activity adds appear only after it notifies the
        // adapter.
        return supplierDataModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowSupplierListBinding rowSupplierListBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind attaches the generated binding to the inflated row_supplier_list view.
            rowSupplierListBinding= DataBindingUtil.bind(itemView);
        }
    }
}
