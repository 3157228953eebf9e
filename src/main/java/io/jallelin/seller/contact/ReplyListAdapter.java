/*
 * Shows the replies of a query in RecyclerView rows. Each row_reply_item row holds an admin layout
 * and a customer layout. Both get the same HTML-rendered message and formatted update time, and
 * the reply's user type decides which one is visible. Rows have no click handling.
 */
package io.jallelin.seller.contact;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.RowReplyItemBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.ArrayList;

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ViewHolder> {

    private ArrayList<RepliesItem> repliesItemArrayList;
    private Context context;
    private SelectQuery selectQuery;

    public ReplyListAdapter(Context context, ArrayList<RepliesItem> repliesItemArrayList) {
        this.context = context;
        this.repliesItemArrayList = repliesItemArrayList;
        this.selectQuery = selectQuery;
    }

    @NonNull
    @Override
    public ReplyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_reply_item, parent, false);
        ReplyListAdapter.ViewHolder viewHolder = new ReplyListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyListAdapter.ViewHolder holder, final int position) {
        // Positions come from RecyclerView within getItemCount, so this only skips null entries
        // and an empty list.
        if (repliesItemArrayList != null && repliesItemArrayList.size() > 0 && repliesItemArrayList.get(position) != null) {

            if (!TextUtils.isEmpty(repliesItemArrayList.get(position).getMessage())) {
                // Both sides get the same text, so whichever layout ends up visible shows the
                // message.
                holder.rowReplyItemBinding.tvAdmin.setText(Html.fromHtml(repliesItemArrayList.get(position).getMessage()));
                holder.rowReplyItemBinding.tvCustomer.setText(Html.fromHtml(repliesItemArrayList.get(position).getMessage()));
            }

            if (!TextUtils.isEmpty(repliesItemArrayList.get(position).getUpdated_at())) {
                holder.rowReplyItemBinding.tvAdminTime.setText(CommonUtils.dateChangeFormat(repliesItemArrayList.get(position).getUpdated_at()));
                holder.rowReplyItemBinding.tvCustomerTime.setText(CommonUtils.dateChangeFormat(repliesItemArrayList.get(position).getUpdated_at()));
            }

            // If the user or its type is missing, visibility is not changed here.
            if (repliesItemArrayList.get(position).getUser() != null && !TextUtils.isEmpty(repliesItemArrayList.get(position).getUser().getType())) {
                // "admin" or "super_user" in any case, for example "Super_User", shows the admin
                // side; any other type, such as "seller", shows the customer side.
                if (repliesItemArrayList.get(position).getUser().getType().equalsIgnoreCase("admin") || repliesItemArrayList.get(position).getUser().getType().equalsIgnoreCase("super_user")) {
                    holder.rowReplyItemBinding.llAdmin.setVisibility(View.VISIBLE);
                    holder.rowReplyItemBinding.llCustomer.setVisibility(View.GONE);
                } else {
                    holder.rowReplyItemBinding.llAdmin.setVisibility(View.GONE);
                    holder.rowReplyItemBinding.llCustomer.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Read directly, so the list passed to the constructor must not be null.
        return repliesItemArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowReplyItemBinding rowReplyItemBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the generated row binding to the inflated view so both layouts can be reached.
            rowReplyItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
