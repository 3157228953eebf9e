/*
 * Loads a shipment's tracking events once when the screen opens, and lists them. onCreate wires
 * the header, the back button and the list, then calls trackOrder only when the device is online
 * and an id was passed. The callback refills the shared events list, redraws the adapter and
 * toggles the empty message. A 401 opens the log-out dialog, and other errors show the server's
 * message. The inner adapter reads the same list the callback writes.
 */
package io.jallelin.seller.trackorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityTrackOrderBinding;
import io.jallelin.seller.databinding.RowTrackOrderItemBinding;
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

/**
 * Shows the tracking events of the shipment passed as the "order_id" extra, one row per event.
 */
public class TrackOrderActivity extends AppCompatActivity {
    private ActivityTrackOrderBinding binding;
    private Context context;
    /**
     * Shared by the callback, which replaces its contents, and by the adapter, which reads it; it
     * is final, so the adapter never holds a stale reference.
     */
    private final ArrayList<TrackOrderModel.TrackEvent> events = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_track_order);
        // Set before the layout manager and adapter are built, since both use context.
        context = this;
        binding.tool.tvHeader.setText("Track Order");
        binding.tool.ivHeaderLeft.setVisibility(View.VISIBLE);
        binding.tool.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.rvTrackOrder.setLayoutManager(new LinearLayoutManager(context));
        binding.rvTrackOrder.setAdapter(new TrackEventAdapter());

        String orderId = getIntent().getStringExtra("order_id");
        // A missing id and no network both end in the no-internet toast: no request is sent, the
        // progress bar never shows, and the empty message is not made visible here.
        if (CommonUtils.isNetworkConnected(context) && !TextUtils.isEmpty(orderId)) {
            trackOrder(orderId);
        } else {
            Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void trackOrder(String orderId) {
        // Shown here and hidden first thing in both onResponse and onFailure, so every outcome
        // clears it.
        binding.progressList.setVisibility(View.VISIBLE);
        APIExecutor.getApiAuthService(context, "authkey").callTrackOrderApi(orderId).enqueue(new Callback<TrackOrderModel>() {
            @Override
            public void onResponse(Call<TrackOrderModel> call, Response<TrackOrderModel> response) {
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Cleared even when the body or its events are null, so such a reply leaves an
                    // empty list and the empty message shows.
                    events.clear();
                    if (response.body() != null && response.body().getEvents() != null) {
                        events.addAll(response.body().getEvents());
                    }
                    binding.rvTrackOrder.getAdapter().notifyDataSetChanged();
                    binding.tvNoDataFound.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.code() == 401) {
                    // A rejected session opens the log-out dialog and leaves the list and the
                    // empty message as they were.
                    DialogUtils.logoutDialog(context);
                } else {
                    APIErrorModel message = null;
                    try {
                        // Parses the error body as JSON into the shared error model; a body that
                        // can't be read or isn't JSON is caught and leaves message null, so no
                        // toast shows.
                        message = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (message != null && message.getMessage() != null) {
                        Toast.makeText(context, message.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    // Shown whether or not a message was parsed, since the list was not filled.
                    binding.tvNoDataFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TrackOrderModel> call, Throwable t) {
                // Network and conversion failures land here; only the toast shows, and the empty
                // message stays as it was.
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private class TrackEventAdapter extends RecyclerView.Adapter<TrackEventAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_track_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A null field from the reply reaches setText as null, which a TextView shows as empty
            // text.
            TrackOrderModel.TrackEvent event = events.get(position);
            holder.binding.tvStatus.setText(event.getStatus());
            holder.binding.tvLocation.setText(event.getLocation());
            holder.binding.tvDate.setText(event.getDate());
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final RowTrackOrderItemBinding binding;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
