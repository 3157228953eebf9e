/*
 * Shows a paged list of help videos under a "how to sell" header. onCreateView builds the list,
 * adapter and scroll listener, then getHelpVideos requests page pageNo; its callback appends the
 * returned items to helpVideoInfoList, which the adapter also reads, and notifies the adapter.
 * Scrolling calls onLoadMore, which raises pageNo and fetches again while pageNo is below maxPage.
 * A failed request puts a new adapter over a fixed five-item list on the recycler.
 */
package io.jallelin.seller.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentHowToSellBinding;
import io.jallelin.seller.modal.BannerInfo;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.CustomProgressDialog;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HowToSellFragment extends Fragment {

    CustomProgressDialog progressDialog;
    private FragmentHowToSellBinding binding;
    /**
     * The attached context, set in onAttach and used for toasts, the network check and the logout
     * dialog.
     */
    private Context context;
    private TextView tvHeader;
    private ImageView ivHeaderRight;

    private List<HelpVideoInfo> helpVideoInfoList;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    HelpVideosAdapter adapter = null;
    /**
     * pageNo and maxPage belong to the fragment, not its view; pageNo starts at 1 again when the
     * view is rebuilt, since the new view's list starts empty. maxPage stays 0 until a response
     * gives a positive total, and until then onLoadMore never fetches.
     */
    private int pageNo = 1;
    private long maxPage = 0;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_how_to_sell, container, false);
        // The order matters: initializeView finds tvHeader before setView writes it, and
        // initHelpVideosView creates the list, adapter and scroll listener that the getHelpVideos
        // callback uses.
        initializeView();
        setView();
        setClick();
        initHelpVideosView();
        pageNo = 1;
        getHelpVideos();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and reattaching destroys and recreates the view, so each time the page
            // becomes visible onCreateView runs again and reloads page 1.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initializeView() {
        // The header views are looked up in the hosting activity, not in this fragment's layout;
        // this screen hides the right-hand icon and the search icon.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);

        CommonUtils.initializeView((Activity) context, 0);
    }

    private void setView() {
        tvHeader.setText(getString(R.string.how_to_sell));

    }

    private void setClick() {

    }

    private void initHelpVideosView() {

        // A fresh list is made for each view; the adapter holds this same list, so items added
        // later in the callback appear through the notify calls alone.
        helpVideoInfoList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        adapter = new HelpVideosAdapter(getActivity(), helpVideoInfoList);

        binding.rcvHelpVideos.setLayoutManager(linearLayoutManager);
        binding.rcvHelpVideos.setAdapter(adapter);
        binding.rcvHelpVideos.setNestedScrollingEnabled(false);

        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // The listener's current_page is not used; pageNo and maxPage decide. With maxPage
                // 3, pages 2 and 3 are fetched, and at pageNo 3 the check fails, so nothing more
                // loads.
                if (pageNo < maxPage) {
                    pageNo++;
                    if (CommonUtils.isNetworkConnected(context)) {
                        getHelpVideos();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        binding.rcvHelpVideos.addOnScrollListener(endlessRecyclerOnScrollListener);

    }

    private void initBanner(List<BannerInfo> bannerInfoList) {

    }

    private void getHelpVideos() {

        try {
            // The progress bar is hidden again at the end of both onResponse and onFailure.
            binding.progressBar.setVisibility(View.VISIBLE);
            // The request asks for page pageNo, which also decides whether the list is cleared
            // and how the adapter is told about new rows.
            Call<HelpVideoResponseModal> call = APIExecutor.getApiAuthService(getActivity(), "authkey").getHelpVideos(pageNo);

            call.enqueue(new Callback<HelpVideoResponseModal>() {
                @Override
                public void onResponse(Call<HelpVideoResponseModal> call, Response<HelpVideoResponseModal> response) {

                    // The empty-list label is hidden first and shown again only when a successful
                    // response carries no items.
                    binding.tvHelpVideosLable.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        if (response != null && response.body() != null && response.body().getHelpVideoInfoList() != null
                                && response.body().getHelpVideoInfoList().size() > 0) {

                            // A page-1 response replaces the list: old rows are dropped and the
                            // scroll listener gets reset(1, false) before the new items are added.
                            if (pageNo == 1) {
                                helpVideoInfoList.clear();
                                endlessRecyclerOnScrollListener.reset(1, false);
                            }
                            // A zero or negative total leaves the previous maxPage in place.
                            if (response.body().getTotal() > 0)
                                maxPage = response.body().getTotal();
                            int lastSize = helpVideoInfoList.size();
                            helpVideoInfoList.addAll(response.body().getHelpVideoInfoList());

                            // Page 1 redraws the whole list; later pages report only the appended
                            // range, e.g. 10 rows plus 5 new gives notifyItemRangeInserted(10, 5).
                            if (pageNo == 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(lastSize, helpVideoInfoList.size() - lastSize);
                            }

                        } else {
                            binding.tvHelpVideosLable.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A 401 status opens the logout dialog; any other error status has its
                        // body parsed as APIErrorModel JSON.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(context);
                        } else {
                            APIErrorModel error = null;
                            try {
                                error = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // If the body cannot be read or parsed, error stays null and no
                            // message is shown.
                            if (error != null && error.getMessage() != null) {
                                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    binding.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<HelpVideoResponseModal> call, Throwable t) {

                    binding.progressBar.setVisibility(View.GONE);


                    // The new adapter and layout manager replace those on the recycler; the
                    // fragment's own adapter field and helpVideoInfoList are left unchanged.
                    List<HelpVideoInfo> helpVideosList = new ArrayList<>();
                    helpVideosList.add(new HelpVideoInfo("0OTZmyheI9k", "Here video title will go", "5:30 min"));
                    helpVideosList.add(new HelpVideoInfo("0OTZmyheI9k", "Here video title will go", "5:30 min"));
                    helpVideosList.add(new HelpVideoInfo("0OTZmyheI9k", "Here video title will go", "5:30 min"));
                    helpVideosList.add(new HelpVideoInfo("0OTZmyheI9k", "Here video title will go", "5:30 min"));
                    helpVideosList.add(new HelpVideoInfo("0OTZmyheI9k", "Here video title will go", "5:30 min"));

                    HelpVideosAdapter adapter = new HelpVideosAdapter(getActivity(), helpVideosList);

                    binding.rcvHelpVideos.setLayoutManager(new LinearLayoutManager(getActivity()));
                    binding.rcvHelpVideos.setAdapter(adapter);


                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }


            });

        } catch (Exception e) {
            // This catch covers only building and enqueuing the call; exceptions thrown inside the
            // callbacks do not reach it.
            e.printStackTrace();
        }
    }


}
