/*
 * Shows the seller's payment summary. On creation it fills the activity-level header; then, when a
 * network is available, it shows a spinner and fetches payment data asynchronously through the
 * shared API client. The callback hides the spinner in every outcome. On success it fills the
 * amount, date and note views; on a 401 it opens the logout dialog; otherwise it toasts the
 * server's message parsed from the error body. The callbacks use the context saved in onAttach for
 * toasts and dialogs. Tapping the bank-details link adds an account screen into the activity's
 * container above this one.
 */
package io.jallelin.seller.my_payments;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.account.AccountFragment;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.databinding.FragmentMyPaymentsBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPaymentsFragment extends Fragment {
    private FragmentMyPaymentsBinding fragmentMyPaymentsBinding;
    private ImageView ivHeaderRight;
    private TextView tvHeader;
    private Intent intent;
    private CartFragment fragment;
    private LastReceived lastReceived;
    /**
     * Saved in onAttach and used by the network callbacks, which run after onCreateView has
     * returned.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentMyPaymentsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_payments, container, false);
        // initializeView must run before setView, because it assigns tvHeader from the activity's
        // layout.
        initializeView();
        setView();

        // Without a connection no request is made and the spinner stays hidden, so the payment
        // views keep their layout defaults.
        if (CommonUtils.isNetworkConnected(getActivity())) {
            fragmentMyPaymentsBinding.progressList.setVisibility(View.VISIBLE);
            getPaymentDetails();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        fragmentMyPaymentsBinding.tvBankDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountFragment fragment = new AccountFragment();
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add leaves this fragment in the container underneath, and the transaction
                // records no back-stack entry.
                fragmentTransaction.add(R.id.flContainer, fragment);
                fragmentTransaction.commit();
            }
        });
        return fragmentMyPaymentsBinding.getRoot();
    }

    private void getPaymentDetails() {
        // enqueue returns at once, and Retrofit delivers onResponse or onFailure on the Android
        // main thread, so the views can be changed directly there.
        APIExecutor.getApiAuthService(getActivity(), "authkey").call_payment_api().enqueue(new Callback<MyPaymentsResponsemodel>() {
            @Override
            public void onResponse(Call<MyPaymentsResponsemodel> call, Response<MyPaymentsResponsemodel> response) {
                fragmentMyPaymentsBinding.progressList.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {

                        // The add-bank prompt is hidden first and shown again only when hasBank is
                        // false, so a response that omits hasBank, leaving the boolean false, also
                        // shows it.
                        fragmentMyPaymentsBinding.llAddBankDetails.setVisibility(View.GONE);
                        if (!response.body().getHasBank()) {
                            fragmentMyPaymentsBinding.llAddBankDetails.setVisibility(View.VISIBLE);
                        }

                        LastReceived lastReceived = response.body().getLastReceived();

                        if (response.body().getLastReceived() != null) {
                            // The "last payment received" label becomes visible only with a
                            // non-null amount, while the amount and date texts are written
                            // whenever a last-received object exists.
                            if (lastReceived.getAmount() != null) {
                                fragmentMyPaymentsBinding.tvlastPaymentReceived.setVisibility(View.VISIBLE);
                            }
                            fragmentMyPaymentsBinding.lastPaymentReceviedAmount.setText("\u20b9 " + lastReceived.getAmount());
                            fragmentMyPaymentsBinding.lastPaymentReceivedDate.setText(CommonUtils.paymentDateFormat(lastReceived.getCreatedAt()));
                        }

                        fragmentMyPaymentsBinding.tvnextPaymentRelease.setText("Next Payment Release date is " + CommonUtils.paymentDateFormat(response.body().getNextPaymentDate()));
                        fragmentMyPaymentsBinding.lastPaidTillDate.setText("\u20b9 " + response.body().getTotalReceived());
                        fragmentMyPaymentsBinding.totalPendingPaymentAmount.setText("\u20b9 " + response.body().getPending());
                        // Notes are joined with a comma and a space, so ["Weekly cycle", "TDS
                        // applied"] becomes "Weekly cycle, TDS applied"; an empty list gives an
                        // empty string.
                        fragmentMyPaymentsBinding.paymentNotes.setText(TextUtils.join(", ", response.body().getNotes()));

                    }
                } else if (response.code() == 401) {
                    DialogUtils.logoutDialog(context);
                } else{
                    // Stays null when the error body is not valid JSON or cannot be read, and in
                    // that case no message is shown.
                    APIErrorModel errorResponse = null;

                    try {
                        errorResponse = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    } catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (errorResponse != null && errorResponse.getMessage() != null) {
                        Toast.makeText(context, errorResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyPaymentsResponsemodel> call, Throwable error) {
                // Covers transport failures such as no connection or a timeout, where no HTTP
                // response exists; a generic message is shown instead.
                fragmentMyPaymentsBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initializeView() {
        // These views belong to the host activity's shared header, not to this fragment's layout,
        // so these lookups depend on the activity containing them.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        CommonUtils.initializeView(getActivity(), 0);
    }

    private void setView() {
        tvHeader.setText(getActivity().getResources().getString(R.string.my_payments));
    }
}
