/*
 * Shows one support query as a chat thread and lets the user reply. The launching intent supplies
 * the query id, title, message and time; the title heads the toolbar and the id addresses both API
 * calls. On creation, if the device is online, the thread is fetched and the list is rebuilt with
 * the original query as its first entry, followed by the server's replies. Sending posts the typed
 * text, clears the input at once, then appends the returned reply tagged as a user entry and
 * scrolls toward it. Both callbacks change repliesItemArrayList, the list handed to
 * ReplyListAdapter in setAdapter.
 */
package io.jallelin.seller.contact;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityQueryChatBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryChatActivity extends AppCompatActivity {

    private ActivityQueryChatBinding binding;
    private Context context;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The list is changed in place and never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<RepliesItem> repliesItemArrayList = new ArrayList<>();
    private ReplyListAdapter replyListAdapter;
    private String queryMessage, queryTitle, queryTime, queryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(QueryChatActivity.this, R.layout.activity_query_chat);
        context = QueryChatActivity.this;

        // Extras are read by these keys, and a missing extra comes back as null. queryId is passed
        // to both callReplyQueryApi and callReplyApi.
        queryId = getIntent().getStringExtra("query_id");
        queryTitle = getIntent().getStringExtra("query_header");
        queryMessage = getIntent().getStringExtra("query_message");
        queryTime = getIntent().getStringExtra("query_time");

        // setAdapter must run before queryReplyApi, because the fetch callback notifies
        // replyListAdapter.
        setInitialization();
        setAdapter();
        setView();
        setClick();

        // Without a connection only a toast is shown, and the list stays empty because
        // queryReplyApi is not called.
        if (CommonUtils.isNetworkConnected(context)){
            binding.progressList.setVisibility(View.VISIBLE);
            queryReplyApi();
        }else {
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void setClick() {

        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.tvEmailComposer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SEND with type text/plain matches any app that accepts shared text, not
                // only mail apps.
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                intent.setType("text/plain");

                // Prefer the Gmail app when it is installed
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches) {
                    // The loop keeps the last match whose package ends in .gm or whose activity
                    // name contains gmail. With no such match, the intent stays implicit and the
                    // system picks the handler.
                    if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")){
                        best = info;
                    }
                }
                if (best != null) {
                    // setClassName makes the intent explicit, so it goes straight to that activity
                    // without a chooser.
                    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                }

                startActivity(intent);
            }
        });

        binding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNetworkConnected(context)){
                    // Empty input is ignored without any message, unlike NewQueryFragment, which
                    // shows an error.
                    if(binding.etMessage.getText().toString().length() > 0){
                        sendReplyApi();
                    }
                }else {
                    Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void sendReplyApi() {
        final ReplyRequestModel replyRequestModel = new ReplyRequestModel();
        replyRequestModel.setMessage(binding.etMessage.getText().toString());
        // The input is cleared before the request is sent, so the typed text survives only inside
        // replyRequestModel.
        binding.etMessage.setText("");

        Call<RepliesItem> call;

        call = APIExecutor.getApiAuthService(QueryChatActivity.this, "authkey").callReplyApi(queryId, replyRequestModel);

        call.enqueue(new Callback<RepliesItem>() {
            @Override
            public void onResponse(Call<RepliesItem> call, Response<RepliesItem> response) {
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        if (response.body() != null){
                            ReplyUser user = new ReplyUser();
                            // The reply is tagged with type user, matching the tag given to the
                            // first entry built in queryReplyApi.
                            user.setType("user");
                            response.body().setUser(user);
                            repliesItemArrayList.add(response.body());
                            replyListAdapter.notifyDataSetChanged();
                            // The target is size(), one past the new item's index. With three
                            // items, the new reply is at index 2 and the target passed is 3.
                            binding.rvQueryChat.smoothScrollToPosition(repliesItemArrayList.size());
                        }
                    }
                }else if(response.code() == 401){
                    // A 401 while sending opens the logout dialog, as in the fetch callback.
                    DialogUtils.logoutDialog(context);
                } else {

                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if(apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RepliesItem> call, Throwable t) {
                // Sending shows no progress bar, so a failure only toasts the generic message.
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void setView() {
        // The title comes from the query_header extra. Search and the right icon are hidden, and
        // the left icon is shown for the back handler set in setClick.
        binding.toolbar.tvHeader.setText(queryTitle);
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
    }

    private void queryReplyApi(){
        Call<QueryItem> call;

        // Retrofit delivers this callback on the main thread, so it can update the list and views
        // directly.
        call = APIExecutor.getApiAuthService(QueryChatActivity.this, "authkey").callReplyQueryApi(queryId);

        call.enqueue(new Callback<QueryItem>() {
            @Override
            public void onResponse(Call<QueryItem> call, Response<QueryItem> response) {
                binding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // Clearing first makes each fetch a full rebuild, so repeated calls do not
                        // duplicate entries.
                        if(repliesItemArrayList.size()>0){
                            repliesItemArrayList.clear();
                        }

                        // The original query is shown as the first message of the chat
                        RepliesItem repliesItemMessage = new RepliesItem();
                        ReplyUser user = new ReplyUser();
                        user.setType("user");
                        repliesItemMessage.setUser(user);
                        repliesItemMessage.setMessage(queryMessage);
                        repliesItemMessage.setUpdated_at(queryTime);
                        repliesItemMessage.setSubject(queryTitle);
                        repliesItemArrayList.add(repliesItemMessage);

                        // Replies are appended after the built first entry, in the order the
                        // server returns them. Two replies give three items with the original
                        // query at index 0; a null or empty list leaves only the original query.
                        if (response.body() != null && response.body().getReplies() != null && response.body().getReplies().size() > 0) {
                            repliesItemArrayList.addAll(response.body().getReplies());
                        }
                        // The adapter is notified once, after the first entry and all replies are
                        // in place.
                        replyListAdapter.notifyDataSetChanged();
                    }
                }else if(response.code() == 401){
                    // A 401 opens the logout dialog instead of parsing the error body.
                    DialogUtils.logoutDialog(context);
                } else {

                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if(apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryItem> call, Throwable t) {
                binding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }

    private void setAdapter() {
        // The adapter is given the list field itself, and later changes are signalled to it with
        // notifyDataSetChanged.
        replyListAdapter = new ReplyListAdapter(context, repliesItemArrayList);
        // Vertical and not reversed, so index 0, the original query, sits at the top and replies
        // follow below it.
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.rvQueryChat.setLayoutManager(linearLayoutManager);
        binding.rvQueryChat.setAdapter(replyListAdapter);
    }

    private void setInitialization() {
    }

}
