/*
 * Binds transaction records to rows of a list. It reads from the list passed to its constructor,
 * so its owner changes the rows by changing that list and then notifying the adapter. Each row is
 * inflated from one layout, and its data binding object is kept in the holder, so binding a row
 * only sets texts on it.
 */
package io.jallelin.seller.jallelinMoney;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.LayoutWalletTransactionsRowBinding;

import java.util.List;

public class JallelinMoneyTransactionAdapter extends RecyclerView.Adapter<JallelinMoneyTransactionAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, held by reference; getItemCount and onBindViewHolder read it live.
     */
    private List<TransactionInfo> transactionInfoList;

    public JallelinMoneyTransactionAdapter(Context context, List<TransactionInfo> transactionInfoList) {
        this.context = context;
        this.transactionInfoList = transactionInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_wallet_transactions_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransactionInfo transactionInfo = transactionInfoList.get(position);

        // An exception from any setter skips the remaining fields. The row then keeps the fields
        // already set here, plus whatever a recycled holder was showing before.
        try {
            if (!TextUtils.isEmpty(transactionInfo.getTransactionType())) {
                holder.rowBinding.tvTransactionType.setText(transactionInfo.getTransactionType());
            } else {
                // A null or empty type shows the fixed word Spend.
                holder.rowBinding.tvTransactionType.setText("Spend");
            }

            // The amount, transaction id and order id are each put into a format string resource.
            holder.rowBinding.tvAmount.setText(String.format(context.getString(R.string.rupees_with_amount), Double.valueOf(transactionInfo.getAmount())));
            holder.rowBinding.tvTransactionID.setText(String.format(context.getString(R.string.transaction_id), transactionInfo.getId()));
            holder.rowBinding.tvItemDetails.setText(transactionInfo.getItem());
            holder.rowBinding.tvOrderId.setText(String.format(context.getString(R.string.order_id), transactionInfo.getOrder_id()));
            holder.rowBinding.tvTransactionTime.setText(transactionInfo.getCreated_at());
        } catch (Exception ex) {
            // a row that fails to bind is left as it is
        }
    }

    @Override
    public int getItemCount() {
        return transactionInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LayoutWalletTransactionsRowBinding rowBinding;

        public ViewHolder(View view) {
            super(view);
            // bind attaches a binding to the view that is already inflated; keeping it lets
            // onBindViewHolder reach each field without looking it up.
            rowBinding = DataBindingUtil.bind(view);
        }
    }
}
