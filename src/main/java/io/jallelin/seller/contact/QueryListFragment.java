/*
 * Lists the seller's support queries and opens a chat screen for the chosen one. onCreateView
 * inflates the layout and connects an adapter to the fragment's own list. If the network is up, it
 * shows a progress bar and requests the list through Retrofit. A successful response refills that
 * same list in place and notifies the adapter. Taps come back through selectQuery, which shows a
 * dialog for closed queries or starts QueryChatActivity with the query's id and details as extras.
 * Becoming visible detaches and reattaches the fragment, which runs onCreateView again and
 * reloads.
 */
package io.jallelin.seller.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentQueryListBinding;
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

public class QueryListFragment extends Fragment implements SelectQuery {

    private FragmentQueryListBinding fragmentQueryListBinding;
    private Context context;
    private QueryListAdapter queryListAdapter;
    /**
     * Created once and never reassigned. The adapter holds this instance, so updates must change
     * its contents rather than replace it.
     */
    private ArrayList<QueryItem> queryItemArrayList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from attach on for inflating, toasts, string lookups and building the API service.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentQueryListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_query_list, container, false);
        // The adapter is created before the request starts, so the response always has an adapter
        // to notify.
        setAdapter();
        if (CommonUtils.isNetworkConnected(context)) {
            fragmentQueryListBinding.progressList.setVisibility(View.VISIBLE);
            queryListApi();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return fragmentQueryListBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detach then attach rebuilds the view, which reruns onCreateView and fetches the list
            // again on each visit.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    private void setAdapter() {
        queryListAdapter = new QueryListAdapter(context, queryItemArrayList, QueryListFragment.this);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        fragmentQueryListBinding.rvQuery.setLayoutManager(linearLayoutManager);
        fragmentQueryListBinding.rvQuery.setAdapter(queryListAdapter);
    }

    private void queryListApi() {
        // Retrofit calls back on the main thread on Android, so the callbacks below can touch
        // views and show toasts.
        APIExecutor.getApiAuthService(context, "authkey").callQueryListApi().enqueue(new Callback<QueryItemList>() {
            @Override
            public void onResponse(Call<QueryItemList> call, Response<QueryItemList> response) {
                // The progress bar is hidden first, whatever the outcome.
                fragmentQueryListBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Missing or empty data leaves the current list alone, so an earlier result
                    // stays on screen.
                    if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
                        queryItemArrayList.clear();
                        queryItemArrayList.addAll(response.body().getData());
                        queryListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // HTTP 401 leads to the logout dialog instead of an error message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiErrorModel = null;
                        try {
                            // The error body is parsed as an APIErrorModel. A read or JSON failure
                            // leaves it null, so no toast is shown.
                            apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                            Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryItemList> call, Throwable t) {
                // Transport failures such as no connection or a timeout only hide the progress bar
                // and show a generic message.
                fragmentQueryListBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void selectQuery(int position) {
        if (queryItemArrayList != null && queryItemArrayList.size() > 0 && queryItemArrayList.get(position) != null) {
            // A status of "close" in any letter case, for example "CLOSE", shows a dialog and
            // opens no chat.
            if (getActivity() != null && !TextUtils.isEmpty(queryItemArrayList.get(position).getStatus())
                    && queryItemArrayList.get(position).getStatus().equalsIgnoreCase("close")) {
                DialogUtils.messageDialog(getActivity(), getActivity().getResources().getString(R.string.query_has_been_closded_please_create_a_new_query));
            } else {
                // Without an id there is nothing to open, so the tap does nothing.
                if (!TextUtils.isEmpty(queryItemArrayList.get(position).getId())) {
                    Intent intent = new Intent(context, QueryChatActivity.class);
                    intent.putExtra("query_id", queryItemArrayList.get(position).getId());

                    if (!TextUtils.isEmpty(queryItemArrayList.get(position).getSubject())) {
                        intent.putExtra("query_header", queryItemArrayList.get(position).getSubject().toString());
                    }

                    if (!TextUtils.isEmpty(queryItemArrayList.get(position).getMessage())) {
                        intent.putExtra("query_message", queryItemArrayList.get(position).getMessage().toString());
                    }

                    // The chat screen gets updated_at, while the row itself shows created_at.
                    if (!TextUtils.isEmpty(queryItemArrayList.get(position).getUpdated_at())) {
                        intent.putExtra("query_time", queryItemArrayList.get(position).getUpdated_at().toString());
                    }

                    startActivity(intent);
                }
            }
        }
    }
}
