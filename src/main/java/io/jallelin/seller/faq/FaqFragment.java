/*
 * Screen that loads FAQ entries from the server and shows them in an expandable list. onCreateView
 * inflates the layout and sets the activity's shared header to the FAQ title. When a network is
 * available, it shows a progress bar and starts faqApi. The asynchronous callback hides the
 * progress bar and turns each entry with both a question and an answer into a parent item whose
 * single child holds the answer. It then attaches a FaqDataAdapter over that list. A 401 opens the
 * logout dialog, and other errors show the server's message or a generic text.
 */
package io.jallelin.seller.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.databinding.FragmentFaqBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Document     : FaqFragment.java<br>
 * Description  : This is a Faq Fragment class
 */
public class FaqFragment extends Fragment {
    /**
     * Context for {@link FaqFragment}
     */
    private Context context;
    /**
     * Binding object instance for {@link FragmentFaqBinding}
     */
    private FragmentFaqBinding fragmentFaqBinding;
    /**
     * {@link TextView} variable for header
     */
    private TextView tvHeader;
    /**
     * {@link ImageView} variable for header right icon
     */
    private ImageView ivHeaderRight;

    /**
     * Scratch items reassigned on every loop pass in onResponse; each pass creates new objects, so
     * entries already added to the list are unaffected.
     */
    private DummyParentDataItem dummyParentDataItem;
    private DummyChildDataItem dummyChildDataItem;
    private CartFragment fragment;
    private FaqDataAdapter recyclerDataAdapter;

    /**
     * Kept for the callbacks, which use it for toasts and the logout dialog.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        //Getting binding root view and initializing all views
        fragmentFaqBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_faq, container, false
        );
        // initializeView must run before setView, because setView writes to the tvHeader that
        // initializeView looks up.
        initializeView();
        setView();

        // Without a network no request is made and the progress bar stays hidden, so the list
        // stays empty.
        if (CommonUtils.isNetworkConnected(getActivity())){
            fragmentFaqBinding.progressList.setVisibility(View.VISIBLE);
            faqApi();
        }else {
            Toast.makeText(getActivity() , getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        return fragmentFaqBinding.getRoot();
    }

    private void faqApi(){

        // The call is enqueued, so the result arrives later through the callback instead of
        // blocking view creation.
        Call<FaqResponsemodel> call = APIExecutor.getApiAuthService(getActivity(), "authkey").callFaqApi();
        call.enqueue(new Callback<FaqResponsemodel>() {
            @Override
            public void onResponse(Call<FaqResponsemodel> call, retrofit2.Response<FaqResponsemodel> response) {

                // Progress is hidden first so it disappears for success, error and empty results
                // alike.
                fragmentFaqBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {

                    if (response != null && response.body() != null) {
                        // A null or empty data list leaves the recycler without an adapter and
                        // shows no message.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            ArrayList<DummyParentDataItem> dummyParentDataItemList = new ArrayList<>();

                            for(int i=0; i<response.body().getData().size(); i++) {

                                // Entries missing a question or an answer are skipped; e.g. of
                                // three entries where the second lacks an answer, the list holds
                                // two rows.
                                if (response.body().getData().get(i).getQue() != null && response.body().getData().get(i).getAns() != null){
                                    dummyParentDataItem =  new DummyParentDataItem();

                                    String quetionResponse = response.body().getData().get(i).getQue();
                                    dummyParentDataItem.setParentName(quetionResponse);

                                    ArrayList<DummyChildDataItem> dummyChildDataItems = new ArrayList<>();

                                    // Each question gets exactly one child, its answer, so the
                                    // adapter builds one child TextView per row.
                                    dummyChildDataItem = new DummyChildDataItem();

                                    String ansResponse = response.body().getData().get(i).getAns();
                                    dummyChildDataItem.setChildName(ansResponse);

                                    dummyChildDataItems.add(dummyChildDataItem);
                                    dummyParentDataItem.setChildDataItems(dummyChildDataItems);

                                    dummyParentDataItemList.add(dummyParentDataItem);

                                }

                                // Runs on every loop pass, each time replacing the adapter with a
                                // new one over the same growing list; after the last pass the
                                // recycler shows every kept entry.
                                recyclerDataAdapter =  new FaqDataAdapter(dummyParentDataItemList);
                                fragmentFaqBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                fragmentFaqBinding.recyclerView.setAdapter(recyclerDataAdapter);
                                // Tells the RecyclerView that its own size does not change when
                                // the adapter's content changes.
                                fragmentFaqBinding.recyclerView.setHasFixedSize(true);
                            }
                        }
                    }
                } else if (response.code() == 401) {
                    //Alert dialog for logout
                    DialogUtils.logoutDialog(context);
                } else {
                    // The error body is parsed as APIErrorModel, and a toast appears only when
                    // parsing yields a message; bad JSON or a read failure is printed and shows
                    // nothing.
                    APIErrorModel apiErrorModel = null;
                    try {
                        Gson g = new Gson();
                        apiErrorModel = g.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(context, apiErrorModel.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Called when the request cannot complete, e.g. a network or conversion failure, and
            // shows the generic error text.
            @Override
            public void onFailure(Call<FaqResponsemodel> call, Throwable t) {
                fragmentFaqBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });



    }
    /**
     * This method execute
     * set all views to their layouts, all click listener definations
     * invoke initializeView from common utils
     */
    private void initializeView() {
        //Header view
        tvHeader = Objects.requireNonNull(getActivity()).findViewById(R.id.tvHeader);
        // Header views are looked up in the host activity, not in this fragment's layout, so the
        // activity must contain these ids; the right icon and search icon are hidden for this
        // screen.
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        //Setting visibility of right icon in header

        ivHeaderRight.setVisibility(View.GONE);
        //Search icon visibility
        ImageView imageViewSearch = getActivity().findViewById(R.id.ivSearch);
        imageViewSearch.setVisibility(View.GONE);
        //Initializing view
        CommonUtils.initializeView(getActivity(), 0);
    }

    /**
     * This method execute
     * set responses to their texts and views
     */
    private void setView() {
        //Header text message
        tvHeader.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.faq));

    }

}
