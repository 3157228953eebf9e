/*
 * Shows a wallet screen: it sets the host activity's header, then starts two asynchronous
 * requests, one for the balance and one for the first page of transactions, which share one
 * progress dialog. Transactions pile up in a list that the adapter reads directly, so each reply
 * adds to that list and then tells the adapter which range changed. pageNo and maxPage are shared.
 * The scroll listener raises pageNo before it asks for the next page, and the reply handler uses
 * pageNo to choose between replacing and appending, and learns maxPage from the reply. The balance
 * is cached in preferences as a float and read back for display.
 */
package io.jallelin.seller.jallelinMoney;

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
import io.jallelin.seller.databinding.FragmentJallelinMoneyBinding;
import io.jallelin.seller.payment.WalletBalanceResponse;
import io.jallelin.seller.utils.AppConstants;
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

public class JallelinMoneyFragment extends Fragment {
    /**
     * Inflated in onCreateView; both reply callbacks write into its views.
     */
    private FragmentJallelinMoneyBinding binding;

    /**
     * Kept from onAttach and used for toasts and for the network check in the callbacks and the
     * scroll listener.
     */
    private Context context;
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    /**
     * One dialog for both requests. Each request shows it only if it is not already showing, and
     * whichever reply arrives first dismisses it, so it can close while the other request is still
     * pending.
     */
    CustomProgressDialog waitDialog;
    /**
     * The same list instance the adapter holds, so adding here and then notifying the adapter is
     * how rows appear; a fresh list replaces it each time the view is built.
     */
    List<TransactionInfo> lstTransactionInfos = null;
    JallelinMoneyTransactionAdapter walletTransactionAdapter = null;
    /**
     * The 1-based page to request; set to 1 in onCreateView and raised in onLoadMore.
     */
    private int pageNo = 1;
    /**
     * Last page number from the server. It stays 0 until a reply carries a positive last_page, so
     * with pageNo 1 the check in onLoadMore fails and no second page is asked for before then.
     */
    private long maxPage = 0;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_jallelin_money, container, false);
        waitDialog = new CustomProgressDialog(getActivity());
        initializeView();
        setView();
        setClick();
        // The balance and transaction requests go out back to back and can answer in either order.
        getWalletBalanceAPI();
        // The list, adapter and scroll listener are set up here, before any reply is delivered,
        // because onResponse uses all three. A rebuilt view starts again from page 1.
        initWalletTransactionsView();
        pageNo = 1;
        getWalletTransactions();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Re-attach the fragment so its view is rebuilt when it becomes visible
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
        // These header views belong to the host activity's layout, not to this fragment's binding,
        // so the activity must contain tvHeader, ivHeaderRight and ivSearch, or the setVisibility
        // calls throw NullPointerException.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);
    }

    private void setView() {
        tvHeader.setText(getString(R.string.jallelin_money));
    }

    private void setClick() {
    }

    private void initWalletTransactionsView() {
        lstTransactionInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        walletTransactionAdapter = new JallelinMoneyTransactionAdapter(getActivity(), lstTransactionInfos);
        binding.rcvWalletTransactions.setLayoutManager(layoutManager);
        binding.rcvWalletTransactions.setAdapter(walletTransactionAdapter);
        binding.rcvWalletTransactions.setNestedScrollingEnabled(false);
        //===========Add load more listener to recycler view==========================
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            /**
             * this method is used for load more
             *
             * @param current_page current page number
             */
            @Override
            public void onLoadMore(int current_page) {
                //we check only when max page is greater then current page then user got more data
                if (pageNo < maxPage) {
                    // Raised before the request so the reply handler sees the new page number.
                    // Example: with maxPage 3, two loads fetch pages 2 and 3, and at pageNo 3 the
                    // check stops further requests.
                    pageNo++;
                    if (CommonUtils.isNetworkConnected(context)) {
                        getWalletTransactions();
                    } else {
                        Toast.makeText(context, "" + context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        binding.rcvWalletTransactions.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private List<TransactionInfo> getDummyTransaction() {
        for (int i = 0; i < 500; i++) {
            transactionInfos.add(new TransactionInfo("" + i, i + 100, "Earned", CommonUtils.getDeviceCurrentTime(), "" + (i + 1451), "Lorem ipsum tesing a quick brown forx jumos over the lazy dog."));
        }
        return transactionInfos;
    }

    List<TransactionInfo> transactionInfos = new ArrayList<>();

    //====================get wallet History====================================
    private void getWalletTransactions() {
        try {
            if (waitDialog != null && !waitDialog.isShowing())
                waitDialog.show();

            // enqueue returns at once. The callbacks run later and read pageNo as it is then, not
            // as it was when the call was queued.
            APIExecutor.getApiAuthService(getActivity(), "authkey").getWalletTransactions(pageNo).enqueue(new Callback<JallelinMoneyTransactionResponseModal>() {
                @Override
                public void onResponse(Call<JallelinMoneyTransactionResponseModal> call, Response<JallelinMoneyTransactionResponseModal> response) {
                    // The empty label is hidden first and shown again only when a successful reply
                    // carries no transactions.
                    binding.tvNoWalletTransactionsLable.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response != null && response.body() != null && response.body().getTransactionInfo() != null && response.body().getTransactionInfo().size() > 0) {
                            // Page 1 replaces the list contents and calls reset on the scroll
                            // listener with page 1, so a reload starts counting again from the
                            // top.
                            if (pageNo == 1) {
                                lstTransactionInfos.clear();
                                endlessRecyclerOnScrollListener.reset(1, false);
                            }
                            // A reply with last_page 0 or below keeps the earlier maxPage.
                            if (response.body().getLast_page() > 0) {
                                maxPage = response.body().getLast_page();
                            }
                            lstTransactionInfos.addAll(response.body().getTransactionInfo());

                            if (pageNo == 1) {
                                walletTransactionAdapter.notifyDataSetChanged();
                            } else {
                                // The adapter count already includes the new rows, so the insert
                                // starts at count minus new rows. Example: 20 rows before and 20
                                // more arrive, the count is 40, and rows 20 to 39 are reported as
                                // inserted.
                                int newCount = response.body().getTransactionInfo().size();
                                int curSize = walletTransactionAdapter.getItemCount() - newCount;
                                walletTransactionAdapter.notifyItemRangeInserted(curSize, newCount);
                            }
                        } else {
                            // Reached when the body or its list is null or empty, on any page
                            // number, so an empty later page also hides the list.
                            binding.tvNoWalletTransactionsLable.setVisibility(View.VISIBLE);
                            binding.rcvWalletTransactions.setVisibility(View.GONE);
                        }
                    } else {
                        // A 401 goes to the logout dialog. Other errors try to read a message from
                        // the error body as JSON.
                        if (response.code() == 401) {
                            DialogUtils.logoutDialog(getActivity());
                        } else {
                            APIErrorModel error = null;
                            try {
                                error = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                            } catch(JsonSyntaxException | IOException e) {
                                // Malformed JSON or a failed read leaves error null, so no toast
                                // is shown.
                                e.printStackTrace();
                            }
                            if (error != null && error.getMessage() != null)
                                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Runs on every response path, including error codes and empty pages.
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<JallelinMoneyTransactionResponseModal> call, Throwable t) {
                    // Any failure to get a usable reply shows only a generic message and closes
                    // the dialog.
                    Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    if (waitDialog != null && waitDialog.isShowing())
                        waitDialog.dismiss();
                }
            });
        } catch (Exception ex) {
            // Covers only exceptions thrown while building or queuing the call; the callbacks run
            // later, outside this try.
            ex.printStackTrace();
        }
    }

    //==========================get wallet balance========================
    private void getWalletBalanceAPI() {
        // Shown only if the transaction request has not already shown it.
        if (waitDialog != null && !waitDialog.isShowing())
            waitDialog.show();
        APIExecutor.getApiAuthService(getActivity(), "authkey").getWalletBalance().enqueue(new Callback<WalletBalanceResponse>() {
            @Override
            public void onResponse(Call<WalletBalanceResponse> call, Response<WalletBalanceResponse> response) {
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        double creditAmount = response.body().getCredit();
                        // The credit is stored as a float through a string round trip before it is
                        // shown. For example, 12.5 becomes 12.5f, and digits beyond float precision
                        // are lost.
                        CommonUtils.savePreferencFloat(getActivity(), AppConstants.REFERRAL_CREDIT, Float.parseFloat(String.valueOf(creditAmount)));
                        // A zero or negative credit shows 0.0 instead of the stored value. Both
                        // branches show an update time that this method reads from preferences but
                        // never writes.
                        if (creditAmount > 0.0d) {
                            // The amount is read back from preferences, so what is shown is the
                            // float just saved, not the double from the reply.
                            binding.tvWalletBalance.setText(String.format(getString(R.string.rupees_with_amount), CommonUtils.getPreferencFloat(getActivity(), AppConstants.REFERRAL_CREDIT)));
                            binding.tvWalletBalanceAsOn.setText(String.format(getString(R.string.till), CommonUtils.getPreferencString(getActivity(), AppConstants.WALLET_UPDATED_AT)));
                        } else {
                            binding.tvWalletBalance.setText(String.format(getString(R.string.rupees_with_amount), 0.0f));
                            binding.tvWalletBalanceAsOn.setText(String.format(getString(R.string.till), CommonUtils.getPreferencString(getActivity(), AppConstants.WALLET_UPDATED_AT)));
                        }
                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(getActivity());
                    } else {
                        APIErrorModel error = null;
                        try {
                            error = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (error != null && error.getMessage() != null)
                            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                if (waitDialog != null && waitDialog.isShowing())
                    waitDialog.dismiss();
            }

            @Override
            public void onFailure(Call<WalletBalanceResponse> call, Throwable t) {
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                if (waitDialog != null && waitDialog.isShowing())
                    waitDialog.dismiss();
            }
        });
    }
}
