/*
 * Shows the seller's notifications in a vertical list and opens the order screen when an order
 * notification is tapped. onCreateView inflates the layout, hides host header items, attaches
 * NotificationsListAdapter to a list the fragment owns, and then requests notifications if the
 * network is connected. The Retrofit callback refills that same list in place and notifies the
 * adapter, switching between the list and a no-data text; a 401 opens the logout dialog and other
 * HTTP errors show the server's message. Taps come back through NotificationSelection with the row
 * position, which indexes into the same list.
 */
package io.jallelin.seller.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentNotificationsListBinding;
import io.jallelin.seller.orders.MyOrdersActivity;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends Fragment implements NotificationSelection {
    private Context context;
    private FragmentNotificationsListBinding fragmentNotificationsListBinding;
    private LinearLayoutManager linearLayoutManager;
    private NotificationsListAdapter notificationsListAdapter;
    private Intent intent;
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    private int checkReasonSelected = 0;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList<NotificationItemModel> notificationListModelArrayList = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from onAttach because inflation, toasts and the network call all use it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentNotificationsListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_list, container, false);
        // Order matters: initializeView finds tvHeader before setView writes it, and the adapter
        // must exist before the request because the callback calls notifyDataSetChanged on it.
        initializeView();
        setView();
        initializeAdapter();
        setClick();
        if (CommonUtils.isNetworkConnected(context)) {
            // The progress indicator is hidden again in both onResponse and onFailure.
            fragmentNotificationsListBinding.progressList.setVisibility(View.VISIBLE);
            notificationsListApi();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        return fragmentNotificationsListBinding.getRoot();
    }

    private void notificationsListApi() {
        // enqueue runs the request asynchronously and delivers the result to the callback below.
        APIExecutor.getApiAuthService(context, "authkey").callNotificationsListApi().enqueue(new Callback<NotificationListResponseModel>() {
            @Override
            public void onResponse(Call<NotificationListResponseModel> call, Response<NotificationListResponseModel> response) {
                fragmentNotificationsListBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // A null or empty notifications list keeps whatever the list already
                        // holds; on a fresh fragment it is empty, so the no-data text appears.
                        if (response.body().getNotifications() != null && response.body().getNotifications().size() > 0) {
                            notificationListModelArrayList.clear();
                            notificationListModelArrayList.addAll(response.body().getNotifications());
                            notificationsListAdapter.notifyDataSetChanged();
                        }
                        if (notificationListModelArrayList.size() > 0) {
                            fragmentNotificationsListBinding.llNotification.setVisibility(View.VISIBLE);
                            fragmentNotificationsListBinding.tvNoDataFound.setVisibility(View.GONE);
                        } else {
                            fragmentNotificationsListBinding.llNotification.setVisibility(View.GONE);
                            fragmentNotificationsListBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.code() == 401) {
                    // A 401 status opens the logout dialog instead of showing a message.
                    DialogUtils.logoutDialog(context);
                } else {
                    APIErrorModel apiErrorModel = null;
                    try {
                        // The error body is parsed as APIErrorModel; malformed JSON or a read
                        // failure is logged, leaves the model null and shows no toast.
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponseModel> call, Throwable t) {
                fragmentNotificationsListBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initializeView() {
        // Header, right icon and search icon belong to the host activity's layout, not this
        // fragment's, so they are found through getActivity.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);

        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        // context must be an Activity here for the cast to succeed.
        CommonUtils.initializeView((Activity) context, 5);
    }

    private void setView() {
        tvHeader.setText(context.getString(R.string.notifications));
    }

    private void initializeAdapter() {
        notificationsListAdapter = new NotificationsListAdapter(context, notificationListModelArrayList, this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        fragmentNotificationsListBinding.rvNotifications.setLayoutManager(linearLayoutManager);
        fragmentNotificationsListBinding.rvNotifications.setAdapter(notificationsListAdapter);
    }

    private void setClick() {
    }

    @Override
    public void onNotificationClick(int position) {
        // A notification opens the order screen only if its message type equals "Orders", ignoring
        // case, and its message id is non-empty; any other tap is ignored.
        if (notificationListModelArrayList != null && notificationListModelArrayList.get(position) != null &&
                notificationListModelArrayList.get(position).getMessage() != null &&
                !TextUtils.isEmpty(notificationListModelArrayList.get(position).getMessage().getType()) &&
                notificationListModelArrayList.get(position).getMessage().getType().equalsIgnoreCase("Orders") &&
                !TextUtils.isEmpty(notificationListModelArrayList.get(position).getMessage().getId())) {

            intent = new Intent(context, MyOrdersActivity.class);
            // The message id travels to MyOrdersActivity as the "order_id" extra.
            intent.putExtra("order_id", notificationListModelArrayList.get(position).getMessage().getId());
            startActivity(intent);
        }
    }
}
