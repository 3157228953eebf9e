/*
 * Builds the refer-and-earn screen: it shows the user's saved referral code and a store link, lets
 * the user copy or share a prepared invite message, submit another person's referral code and open
 * the referral terms, and shows paged referral history beside two carousels of tips and banners
 * that advance on their own. onCreateView wires the views and then starts four independent
 * asynchronous requests through the same authenticated service, and each callback shows or hides
 * only its own section. History pages are merged into one list that the adapter also holds,
 * steered by pageNo, maxPage and the scroll listener. Each carousel loops through a runnable that
 * re-posts itself on its own handler, removed in onPause and posted again in onResume.
 */
package io.jallelin.seller.referral;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentReferralEarnBinding;
import io.jallelin.seller.modal.BannerInfo;
import io.jallelin.seller.modal.Banners;
import io.jallelin.seller.modal.Status;
import io.jallelin.seller.tutorial.CirclePageIndicator;
import io.jallelin.seller.utils.AppConstants;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.CustomProgressDialog;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.utils.EndlessRecyclerOnScrollListener;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralEarnFragment extends Fragment {
    /**
     * The banner carousel moves every 5 * 1000 = 5000 ms, and the tip carousel every SCREEN_DELAY
     * = 3000 ms.
     */
    private static final long BANNERS_SCREEN_DELAY = 5 * 1000;
    private static final long SCREEN_DELAY = 3 * 1000;
    /**
     * Inflated in onCreateView; every click listener and network callback reaches its views
     * through this binding, so they all rely on onCreateView having run first.
     */
    private FragmentReferralEarnBinding fragmentReferralEarnBinding;
    /**
     * These header views belong to the host activity's layout, not this fragment's, and are looked
     * up in initializeView.
     */
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    /**
     * Set in onAttach and used by the scroll listener's connectivity check and by the failure
     * toasts.
     */
    private Context context;
    //Referral History Bindings
    List<ReferralInfo> lstRefferalInfo = null;
    /**
     * Built over lstRefferalInfo itself, so adding rows to that list changes the adapter's count
     * directly, and only the notify calls are needed to redraw.
     */
    ReferralDashboardAdapter referralDashboardAdapter = null;
    /**
     * Its onLoadMore drives paging; it is reset to page 1 whenever a non-empty first page arrives,
     * so its own counting restarts along with the list.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * pageNo starts at 1, again with each new view, and otherwise only grows while it is below
     * maxPage. maxPage stays 0 until a response reports last_page > 0, so no further page is
     * requested before that.
     */
    private int pageNo = 1;
    /**
     * Example: with last_page 3, scrolling requests pages 2 and 3, then pageNo 3 is not below 3
     * and no further page is asked for.
     */
    private long maxPage = 0;

    //Loader
    CustomProgressDialog progressDialog;


    //Pager Start
    private Handler mHandler;
    /**
     * Read by both slideshow runnables; while it is true each runnable skips the page change but
     * still re-posts itself.
     */
    private boolean mPageScolling = false;
    /**
     * The tip pager, indicator and adapter stay null until initReferralTips fills them from a
     * non-empty tips response; the previous and next buttons use them.
     */
    ViewPager referralTipViewPager = null;
    CirclePageIndicator referralTipIndicator = null;
    TipsAdapter tipsAdapter = null;
    //Pager End

    //Banner Start
    Handler bannerHandler = null;
    private boolean isBannerScrolling = false;
    /**
     * Filled by initReferralBanners from the homeBanner views of this layout once banners arrive.
     */
    ViewPager bannerViewPager = null;
    CirclePageIndicator bannerInidicator = null;
    BannersAdapter bannersAdapter = null;
    //Banner End

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that toasts and the network check have a context to use.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentReferralEarnBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_referral_earn, container, false);
        // initializeView must run before setView, because setView writes the title into the
        // tvHeader that initializeView looks up.
        initializeView();
        setView();
        setClick();

        //Referral History, from page 1 again when the view is rebuilt
        initReferralHistoryView();
        // Resetting here makes a rebuilt view ask for page 1, which the callback treats as
        // replacing the whole list.
        pageNo = 1;
        getReferralHistory();

        //getting Tips and Banners
        getReferralTips();
        getReferralBanner();
        // getReferralHistory shows the loader only when this field is non-null, so on the very
        // first build the first page loads before the dialog object exists.
        progressDialog = new CustomProgressDialog(getActivity());
        return fragmentReferralEarnBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, detaching and reattaching it destroys and recreates
        // its view, so onCreateView runs again and history, tips and banners are all fetched
        // afresh.
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // mHandler is only created once tips have loaded, and bannerHandler once banners have, so
        // before that there is no slideshow of that kind to stop.
        // Removing the pending callback stops the self-reposting loop while the screen is not in
        // front.
        if (mHandler != null)
            pauseSlideShow();

        if (bannerHandler != null)
            pauseBannerSlideShow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each existing loop is posted again with its full delay, since onPause removed its
        // pending runnable.
        if (mHandler != null)
            resumeSlideShow();

        if (bannerHandler != null)
            resumeBannerSlideShow();
    }

    private void initializeView() {
        // Both header views are looked up in the host activity; for this screen the right-hand
        // icon and the search icon are hidden.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);
        CommonUtils.initializeView((Activity) context, 0);

        // The store link is built from the running app's package name, so it matches whichever
        // build is installed; getShareMessage builds the same link.
        fragmentReferralEarnBinding.tvLink.setText("https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=en");

        CommonUtils.getPreferencString(getActivity(), AppConstants.REFERRAL_CODE);
        // The saved code is shown only when non-empty; otherwise tvReferralCode keeps its layout
        // text, and that text is what getShareMessage embeds.
        if (!TextUtils.isEmpty(CommonUtils.getPreferencString(getActivity(), AppConstants.REFERRAL_CODE))) {
            fragmentReferralEarnBinding.tvReferralCode.setText(CommonUtils.getPreferencString(getActivity(), AppConstants.REFERRAL_CODE));
        }
    }

    private void setClick() {
        // Copies the whole invite message, not just the link on screen; any exception from the
        // clipboard service or setting the clip is caught and only printed.
        fragmentReferralEarnBinding.tvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Resello Share Details", getShareMessage()));
                    CommonUtils.showError(tvHeader, getString(R.string.content_copied));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Logs a share event carrying the displayed code and the channel name, then lets the user
        // pick any app that accepts plain text.
        fragmentReferralEarnBinding.ivShareOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                FBAppEventTracking.logContentShareEvent("Referral Code Share initiated: " + fragmentReferralEarnBinding.tvReferralCode.getText(), "OtherChannels");
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage());
                startActivity(Intent.createChooser(shareIntent, "Refer using"));
            }
        });
        // Same message and event, but the intent is limited to one package, so the chooser offers
        // only that app's targets.
        fragmentReferralEarnBinding.ivShareOnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBAppEventTracking.logContentShareEvent("Referral Code Share initiated: " + fragmentReferralEarnBinding.tvReferralCode.getText(), "WhatsApp");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMessage());
                shareIntent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(shareIntent, "Refer App"));
            }
        });

        // Steps back one tip; at the first tip prev is -1, so the pager is set to 0 without
        // animation and does not wrap to the last tip.
        fragmentReferralEarnBinding.ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referralTipViewPager.getCurrentItem();
                int prev = referralTipViewPager.getCurrentItem() - 1;
                if (prev < 0) {
                    referralTipViewPager.setCurrentItem(0);
                } else {
                    referralTipViewPager.setCurrentItem(prev, true);
                }
            }
        });

        // With 4 tips on item 3, next is 4 >= 4, so the pager jumps to item 0 without animation;
        // otherwise it animates forward one tip.
        fragmentReferralEarnBinding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referralTipViewPager.getCurrentItem();
                int next = referralTipViewPager.getCurrentItem() + 1;

                if (next >= tipsAdapter.getCount()) {
                    referralTipViewPager.setCurrentItem(0);
                } else {
                    referralTipViewPager.setCurrentItem(next, true);
                }
            }
        });


        fragmentReferralEarnBinding.txtReferralTnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the referral terms page in a custom tab coloured with the app theme.
                redirectUsingCustomTab("https://app.seller-site.example/referral/terms");
            }
        });

        // Input that is empty or only whitespace shows an error on the field and sends nothing;
        // the text is sent as typed, without trimming.
        fragmentReferralEarnBinding.tvSubmitReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(fragmentReferralEarnBinding.etReferralCode.getText().toString().trim())) {
                    CommonUtils.showError(fragmentReferralEarnBinding.etReferralCode, getString(R.string.enter_referral_code));
                    return;
                }
                applyReferralCodePostLogin(fragmentReferralEarnBinding.etReferralCode.getText().toString());
            }
        });

    }


    private void setView() {
        // Sets the shared activity header to this screen's title.
        tvHeader.setText(getString(R.string.refer_n_earn));
    }


    /**
     * Builds the invite from fixed wording, the currency symbol resource, the store link for this
     * package and the code currently shown in tvReferralCode; the copy button and both share
     * buttons use it.
     */
    private String getShareMessage() {
        StringBuilder sbShareMessage = new StringBuilder();
        sbShareMessage
                .append("I use Resello app to earn extra income and loved it!\n\n" +
                        "They are giving " + getString(R.string.rupees_symbol) + "500.00 as reward for new sign ups");
        sbShareMessage.append("\n\n Get app from below link");
        sbShareMessage
                .append("\n\nhttps://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=en");
        // The displayed code is wrapped in asterisks on each side inside the message.
        sbShareMessage.append("\n\nUse my referral code ")
                .append("*")
                .append(fragmentReferralEarnBinding.tvReferralCode.getText())
                .append("*").append(" while signing up with app.");
        sbShareMessage.append("\n\nLet me know after you sign up, I can explain you how online reselling works.");

        return sbShareMessage.toString();
    }


    /**
     * A fresh list and adapter are made on each view build, so rows from an earlier view are
     * dropped and refilled from page 1.
     */
    private void initReferralHistoryView() {
        lstRefferalInfo = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        referralDashboardAdapter = new ReferralDashboardAdapter(getActivity(), lstRefferalInfo);
        fragmentReferralEarnBinding.rcvReferrals.setLayoutManager(linearLayoutManager);
        fragmentReferralEarnBinding.rcvReferrals.setAdapter(referralDashboardAdapter);
        fragmentReferralEarnBinding.rcvReferrals.setNestedScrollingEnabled(false);

        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (pageNo < maxPage) {
                    pageNo = pageNo + 1;
                    if (CommonUtils.isNetworkConnected(context)) {
                        getReferralHistory();
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        fragmentReferralEarnBinding.rcvReferrals.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Requests page pageNo of the user's referrals and merges it into the shared list; the loader
     * is shown before the call and dismissed in each callback path.
     */
    private void getReferralHistory() {
        try {
            if (null != progressDialog && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // The call is enqueued and answered later; pageNo is read again inside the callback,
            // so the first-page or later-page branch follows its value at response time.
            APIExecutor.getApiAuthService(getActivity(), "authkey").getRefers(pageNo).enqueue(new Callback<ReferralDashboardResponseModal>() {
                @Override
                public void onResponse(Call<ReferralDashboardResponseModal> call, Response<ReferralDashboardResponseModal> response) {
                    // The empty label is hidden first and shown again only when the body or its
                    // list is missing or the page has no rows.
                    fragmentReferralEarnBinding.tvNoReferralLable.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        if (null != response && null != response.body() && null != response.body().getReferralInfo()) {
                            // An empty page, on any pageNo, shows the no-referral label and leaves
                            // the rows already held in place.
                            if (response.body().getReferralInfo().size() > 0) {
                                // A first page replaces all rows and resets the scroll listener,
                                // so earlier pages are not kept twice.
                                if (pageNo == 1) {
                                    lstRefferalInfo.clear();
                                    endlessRecyclerOnScrollListener.reset(1, false);
                                }

                                // maxPage is raised only from a positive last_page; 0 or less
                                // keeps the previous limit.
                                if (response.body().getLast_page() > 0) {
                                    maxPage = response.body().getLast_page();
                                }

                                lstRefferalInfo.addAll(response.body().getReferralInfo());

                                if (pageNo == 1) {
                                    referralDashboardAdapter.notifyDataSetChanged();
                                } else {
                                    // The adapter holds the same list, so its count already
                                    // includes the new rows; those are announced as inserted.
                                    int curSize = referralDashboardAdapter.getItemCount() - response.body().getReferralInfo().size();
                                    referralDashboardAdapter.notifyItemRangeInserted(curSize, response.body().getReferralInfo().size());
                                }
                            } else {
                                fragmentReferralEarnBinding.tvNoReferralLable.setVisibility(View.VISIBLE);
                            }
                        } else {
                            fragmentReferralEarnBinding.tvNoReferralLable.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A 401 opens the logout dialog; any other error code has its body parsed
                        // into APIErrorModel and its message toasted if present, while parse
                        // errors are only printed.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(getActivity());
                        } else {
                            APIErrorModel errorModal = null;
                            try {
                                errorModal = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (null != errorModal && null != errorModal.getMessage()) {
                                Toast.makeText(getContext(), errorModal.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Reached after both the success and error branches, so the loader closes
                    // whichever way the response went.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ReferralDashboardResponseModal> call, Throwable t) {
                    // Called when no response could be read, for example a network failure; only a
                    // generic message is shown and the list is left unchanged.
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This catch covers only exceptions thrown while building or enqueueing the request,
            // not those inside the callbacks, which run later.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Loads referral tips; both tip views start hidden and are shown only after a non-empty list
     * has been bound to the pager.
     */
    private void getReferralTips() {
        try {
            APIExecutor.getApiAuthService(getActivity(), "authkey").getReferralTips().enqueue(new Callback<ReferralTipsResponseModal>() {
                @Override
                public void onResponse(Call<ReferralTipsResponseModal> call, Response<ReferralTipsResponseModal> response) {
                    fragmentReferralEarnBinding.rlReferralTipsContainer.setVisibility(View.GONE);
                    fragmentReferralEarnBinding.tvReferralTipsLable.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        if (null != response && null != response.body() && null != response.body().getTipsList()) {
                            if (response.body().getTipsList().size() > 0) {
                                // The pager is bound and its loop started before the container is
                                // made visible.
                                initReferralTips(response.body().getTipsList());
                                fragmentReferralEarnBinding.rlReferralTipsContainer.setVisibility(View.VISIBLE);
                                fragmentReferralEarnBinding.tvReferralTipsLable.setVisibility(View.VISIBLE);
                            } else {
                                fragmentReferralEarnBinding.tvReferralTipsLable.setVisibility(View.GONE);
                                fragmentReferralEarnBinding.rlReferralTipsContainer.setVisibility(View.GONE);
                            }
                        } else {
                            fragmentReferralEarnBinding.tvReferralTipsLable.setVisibility(View.GONE);
                            fragmentReferralEarnBinding.rlReferralTipsContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // Error handling matches the history call: logout dialog on 401, otherwise
                        // the server's message if it parses.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(getActivity());
                        } else {
                            APIErrorModel errorModal = null;
                            try {
                                errorModal = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (null != errorModal && null != errorModal.getMessage()) {
                                Toast.makeText(getContext(), errorModal.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReferralTipsResponseModal> call, Throwable t) {
                    // On failure only the toast is shown; the tip views keep whatever visibility
                    // they already have.
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new handler and adapter for each tips response, binds the indicator to the pager and
     * starts the loop; a non-null mHandler is what lets onPause and onResume stop and restart it.
     */
    private void initReferralTips(List<String> tipsList) {
        mHandler = new Handler();

        referralTipViewPager = fragmentReferralEarnBinding.getRoot().findViewById(R.id.referralTipViewPager);
        referralTipIndicator = fragmentReferralEarnBinding.getRoot().findViewById(R.id.referralTipIndicator);
        tipsAdapter = new TipsAdapter(getActivity(), tipsList);
        referralTipViewPager.setAdapter(tipsAdapter);
        referralTipViewPager.setCurrentItem(0);
        referralTipIndicator.setViewPager(referralTipViewPager);
        // The first automatic move happens SCREEN_DELAY after the tips are bound.
        resumeSlideShow();
    }

    private void resumeSlideShow() {
        mHandler.postDelayed(runnSlideShow, SCREEN_DELAY);
    }

    private void pauseSlideShow() {
        // Removes only pending runnSlideShow posts on this handler, which stops the loop because
        // the runnable re-posts itself only when it runs.
        mHandler.removeCallbacks(runnSlideShow);
    }

    /**
     * Example: 3 tips on item 2 gives next 3 >= 3, reset to 0, so the carousel wraps to the first
     * tip; each run re-posts itself, so one post keeps it looping until removed.
     */
    private Runnable runnSlideShow = new Runnable() {
        @Override
        public void run() {
            if (!mPageScolling) {
                int next = referralTipViewPager.getCurrentItem() + 1;

                if (next >= referralTipViewPager.getAdapter().getCount()) {
                    next = 0;
                }

                referralTipViewPager.setCurrentItem(next, true);
            }
            mHandler.postDelayed(runnSlideShow, SCREEN_DELAY);
        }
    };


    /**
     * Loads referral banners; an unsuccessful or empty response hides the container, while a
     * failed call or a thrown exception leaves it visible.
     */
    private void getReferralBanner() {
        try {
            APIExecutor.getApiAuthService(getActivity(), "authkey").getReferralBanner().enqueue(new Callback<Banners>() {
                @Override
                public void onResponse(Call<Banners> call, Response<Banners> response) {
                    fragmentReferralEarnBinding.referralBannersContainer.setVisibility(View.GONE);
                    if (response.isSuccessful()) {

                        if (null != response && null != response.body() && null != response.body() && null != response.body().getBannerInfoList()) {
                            if (response.body().getBannerInfoList().size() > 0) {
                                // The banner pager is bound and its loop started before the
                                // container is shown.
                                initReferralBanners(response.body().getBannerInfoList());
                                fragmentReferralEarnBinding.referralBannersContainer.setVisibility(View.VISIBLE);
                            } else {
                                fragmentReferralEarnBinding.referralBannersContainer.setVisibility(View.GONE);
                            }
                        } else {
                            fragmentReferralEarnBinding.referralBannersContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // Same error handling as the other calls: logout dialog on 401, otherwise
                        // the parsed server message if any.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(getActivity());
                        } else {
                            APIErrorModel errorModal = null;
                            try {
                                errorModal = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (null != errorModal && null != errorModal.getMessage()) {
                                Toast.makeText(getContext(), errorModal.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Banners> call, Throwable t) {
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    // The container is made visible here without binding any banners from this
                    // response.
                    fragmentReferralEarnBinding.referralBannersContainer.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            fragmentReferralEarnBinding.referralBannersContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors initReferralTips for banners, using its own handler and the homeBanner pager and
     * indicator found under this layout's root.
     */
    private void initReferralBanners(List<BannerInfo> bannersList) {
        bannerHandler = new Handler();

        bannerViewPager = fragmentReferralEarnBinding.getRoot().findViewById(R.id.homeBannerViewPager);
        bannerInidicator = fragmentReferralEarnBinding.getRoot().findViewById(R.id.homeBannerIndicator);
        bannersAdapter = new BannersAdapter(getActivity(), bannersList);
        bannerViewPager.setAdapter(bannersAdapter);
        bannerViewPager.setCurrentItem(0);
        bannerInidicator.setViewPager(bannerViewPager);
        // The first banner move happens BANNERS_SCREEN_DELAY, 5000 ms, after binding.
        resumeBannerSlideShow();
    }

    private void resumeBannerSlideShow() {
        bannerHandler.postDelayed(runBannerSlideShow, BANNERS_SCREEN_DELAY);
    }

    private void pauseBannerSlideShow() {
        // Removes only pending runBannerSlideShow posts, leaving the tip loop running.
        bannerHandler.removeCallbacks(runBannerSlideShow);
    }

    private Runnable runBannerSlideShow = new Runnable() {
        @Override
        public void run() {
            // Shares mPageScolling with the tip loop, so that one flag holds back both carousels.
            if (!mPageScolling) {

                int next = bannerViewPager.getCurrentItem() + 1;

                // Example: 4 banners on item 3 gives next 4 >= 4, reset to 0, so it wraps to the
                // first banner.
                if (next >= bannerViewPager.getAdapter().getCount()) {
                    next = 0;
                }

                bannerViewPager.setCurrentItem(next, true);
            }
            bannerHandler.postDelayed(runBannerSlideShow, BANNERS_SCREEN_DELAY);
        }
    };


    /**
     * Opens the given address in a custom tab whose toolbars use the app theme colour; any
     * exception while building or launching is swallowed, so nothing is shown on failure.
     */
    private void redirectUsingCustomTab(String url) {
        try {
            Uri uri = Uri.parse(url);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorAppTheme));
            builder.setSecondaryToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorAppTheme));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(getActivity(), uri);
        } catch (Exception e) {
        }
    }


    private void applyReferralCodePostLogin(String referralCode) {
        try {
            // The submit button is disabled while the request is pending, so repeated taps send
            // nothing more; it is enabled again at the start of onResponse, in onFailure and in
            // the outer catch.
            fragmentReferralEarnBinding.tvSubmitReferralCode.setEnabled(false);
            if (null != progressDialog && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            ReferralRequestModal referralRequestModal = new ReferralRequestModal();
            referralRequestModal.setReferral_code(referralCode);

            APIExecutor.getApiAuthService(getActivity(), "authkey").applyReferral(referralRequestModal).enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    fragmentReferralEarnBinding.tvSubmitReferralCode.setEnabled(true);
                    if (response.isSuccessful()) {
                        // On success the server's message is shown in an untitled dialog whose OK
                        // button only closes it; a missing body falls back to the generic error
                        // text.
                        String displayMessage = null != response && null != response.body() ? response.body().getMessage() : getString(R.string.something_went_wrong);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(null);
                        builder.setMessage(displayMessage);
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        builder.show();

                    } else {
                        // Error handling matches the other calls: logout dialog on 401, otherwise
                        // the parsed server message when present.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(getActivity());
                        } else {
                            APIErrorModel errorModal = null;
                            try {
                                errorModal = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (null != errorModal && null != errorModal.getMessage()) {
                                Toast.makeText(getContext(), errorModal.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // The loader is dismissed after either branch, once the button has already
                    // been enabled again.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    // A failed call shows the generic message, closes the loader and enables the
                    // button so the user can retry.
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    fragmentReferralEarnBinding.tvSubmitReferralCode.setEnabled(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            fragmentReferralEarnBinding.tvSubmitReferralCode.setEnabled(true);
        }
    }
}
