/*
 * Shows support queries as RecyclerView rows. Each row_query_item row gets the subject, the
 * message rendered from HTML, the reformatted creation time and the status. A tap on a row passes
 * its adapter position to the SelectQuery callback given at construction, so the owner decides
 * what selection means. The list is kept by reference, so the owner can refill it in place and
 * call notifyDataSetChanged to redraw.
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
import io.jallelin.seller.databinding.RowQueryItemBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.ArrayList;

public class QueryListAdapter extends RecyclerView.Adapter<QueryListAdapter.ViewHolder> {

    /**
     * Shared with the owner and read directly by getItemCount, so it must not be null.
     */
    private ArrayList<QueryItem> queryItemArrayList;
    private Context context;
    private SelectQuery selectQuery;

    public QueryListAdapter(Context context, ArrayList<QueryItem> queryItemArrayList, SelectQuery selectQuery) {
        this.context = context;
        this.queryItemArrayList = queryItemArrayList;
        this.selectQuery = selectQuery;
    }

    @NonNull
    @Override
    public QueryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_query_item, parent, false);
        QueryListAdapter.ViewHolder viewHolder = new QueryListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QueryListAdapter.ViewHolder holder, final int position) {
        // Each field below is set only when non-empty; a null item still gets the click listener.
        // A recycled row still holds another query's texts, so they are cleared first.
        holder.rowQueryItemBinding.tvQueryTitle.setText("");
        holder.rowQueryItemBinding.tvQueryDesc.setText("");
        holder.rowQueryItemBinding.tvTime.setText("");
        holder.rowQueryItemBinding.tvStatus.setText("");
        // Positions come from RecyclerView within getItemCount, so this check only stops null
        // entries and an empty list.
        if (queryItemArrayList != null && queryItemArrayList.size() > 0 && queryItemArrayList.get(position) != null) {

            if (!TextUtils.isEmpty(queryItemArrayList.get(position).getSubject())) {
                holder.rowQueryItemBinding.tvQueryTitle.setText(queryItemArrayList.get(position).getSubject().toString());
            }

            if (!TextUtils.isEmpty(queryItemArrayList.get(position).getMessage())) {
                // The message may contain HTML tags, which Html.fromHtml turns into styled text
                // instead of showing them raw.
                holder.rowQueryItemBinding.tvQueryDesc.setText(Html.fromHtml(queryItemArrayList.get(position).getMessage().toString()));
            }

            if (!TextUtils.isEmpty(queryItemArrayList.get(position).getCreated_at())) {
                // The raw created_at string goes through CommonUtils.dateChangeFormat before
                // display.
                holder.rowQueryItemBinding.tvTime.setText(CommonUtils.dateChangeFormat(queryItemArrayList.get(position).getCreated_at()));
            }

            if (!TextUtils.isEmpty(queryItemArrayList.get(position).getStatus())) {
                holder.rowQueryItemBinding.tvStatus.setText(queryItemArrayList.get(position).getStatus());
            }
        }

        holder.rowQueryItemBinding.llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the bound position is passed; the owner looks the item up in its own list.
                selectQuery.selectQuery(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return queryItemArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowQueryItemBinding rowQueryItemBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the generated row binding to the inflated view, whose text fields
            // onBindViewHolder fills.
            rowQueryItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
