/*
 * Shows a list of cancel reasons as rows, each with a text and a check icon, one row per
 * CancelReasonModel in the list passed in. Each item's selected flag picks the icon, and a tap on
 * a row is reported to the OrderClickInterface. The adapter only reads the flag and never changes
 * it, so the caller must update the model and refresh the adapter before the icon changes.
 */
package io.jallelin.seller.orders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowCancelReasonBinding;

import java.util.ArrayList;

public class CancelOrderListAdapter extends RecyclerView.Adapter<CancelOrderListAdapter.ViewHolder> {
    private ArrayList<CancelReasonModel> cancelReasonsListArrayList;
    private Context context;
    private OrderClickInterface orderClickInterface;

    public CancelOrderListAdapter(Context context, ArrayList<CancelReasonModel> cancelReasonsListArrayList,OrderClickInterface orderClickInterface) {
        this.context = context;
        this.cancelReasonsListArrayList = cancelReasonsListArrayList;
        this.orderClickInterface=orderClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.row_cancel_reason, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // A null or missing item skips the text and icon, but the row still gets the click
        // listener below.
        if (cancelReasonsListArrayList != null &&
                cancelReasonsListArrayList.size() > 0 && cancelReasonsListArrayList.get(position) != null) {
            if (!TextUtils.isEmpty(cancelReasonsListArrayList.get(position).getReason())) {
                viewHolder.rowCancelReasonBinding.tvCancelReason.setText(cancelReasonsListArrayList.get(position).getReason());
            }
            if (cancelReasonsListArrayList.get(position).isSelected()) {
                viewHolder.rowCancelReasonBinding.ivCheck.setImageResource(R.mipmap.select_gradient);
            } else {
                viewHolder.rowCancelReasonBinding.ivCheck.setImageResource(R.mipmap.select_grey);
            }
        }
        viewHolder.rowCancelReasonBinding.llReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time together with the fixed value 2; the
                // listener decides what to do with them.
                orderClickInterface.getOrderItemClick(position,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cancelReasonsListArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final RowCancelReasonBinding rowCancelReasonBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is taken from the already inflated row, so row_cancel_reason has to be a
            // data binding layout.
            rowCancelReasonBinding = DataBindingUtil.bind(itemView);
        }
    }
}
