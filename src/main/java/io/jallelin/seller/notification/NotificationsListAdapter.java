/*
 * Binds notification items into rows showing the update time, subject and HTML message body. It
 * keeps the list reference it is given, so the fragment's in-place refill followed by
 * notifyDataSetChanged is what updates the rows. Row taps pass the bound position to
 * NotificationSelection, which reads the same list.
 */
package io.jallelin.seller.notification;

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
import io.jallelin.seller.databinding.RowNotificationItemBinding;
import io.jallelin.seller.utils.CommonUtils;

import java.util.ArrayList;

public class NotificationsListAdapter extends RecyclerView.Adapter<NotificationsListAdapter.ViewHolder> {

    private Context context;
    private NotificationSelection notificationSelection;
    /**
     * The same list object the fragment fills, not a copy.
     */
    private ArrayList<NotificationItemModel> notificationListModelArrayList;

    public NotificationsListAdapter(Context context, ArrayList<NotificationItemModel> notificationListModelArrayList, NotificationSelection notificationSelection) {
        this.context = context;
        this.notificationListModelArrayList = notificationListModelArrayList;
        this.notificationSelection = notificationSelection;
    }

    @Override
    public NotificationsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewItem = inflater.inflate(R.layout.row_notification_item, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationsListAdapter.ViewHolder holder, final int position) {
        // A recycled row still holds another notification's texts, so they are cleared first; null or
        // empty fields then leave them empty.
        holder.rowNotificationItemBinding.tvTime.setText("");
        holder.rowNotificationItemBinding.tvNotificationTitle.setText("");
        holder.rowNotificationItemBinding.tvNotificationDesc.setText("");
        // A null item leaves the row blank; the click listener below is still set.
        if (notificationListModelArrayList != null && notificationListModelArrayList.size() > 0 && notificationListModelArrayList.get(position) != null) {
            if (!TextUtils.isEmpty(notificationListModelArrayList.get(position).getUpdated_at())) {
                // updated_at is reformatted by CommonUtils.dateChangeFormat before display.
                holder.rowNotificationItemBinding.tvTime.setText(CommonUtils.dateChangeFormat(notificationListModelArrayList.get(position).getUpdated_at()));
            }
            if (notificationListModelArrayList.get(position).getMessage() != null) {
                if (!TextUtils.isEmpty(notificationListModelArrayList.get(position).getMessage().getSubject())) {
                    holder.rowNotificationItemBinding.tvNotificationTitle.setText(notificationListModelArrayList.get(position).getMessage().getSubject());
                }
                if (!TextUtils.isEmpty(notificationListModelArrayList.get(position).getMessage().getMessage())) {
                    // The message body is read as HTML, so its tags become styled text instead of
                    // showing literally.
                    holder.rowNotificationItemBinding.tvNotificationDesc.setText(Html.fromHtml(notificationListModelArrayList.get(position).getMessage().getMessage()));
                }
            }
        }

        // The listener is replaced on every bind and captures this bind's position, which the
        // fragment uses to index its list.
        holder.rowNotificationItemBinding.llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationSelection.onNotificationClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count tracks the shared list's current size, so it changes once the fragment refills
        // the list and notifies.
        return notificationListModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final RowNotificationItemBinding rowNotificationItemBinding;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            // bind returns the generated binding for row_notification_item attached to the
            // inflated row view.
            rowNotificationItemBinding = DataBindingUtil.bind(itemView);
        }
    }
}
