/*
 * Shows a bank account's details (account number, holder name, bank name, IFSC) and lets them be
 * edited, switching each row between a read-only label and an edit field. onCreateView inflates
 * the binding, sets up the activity header and click handlers, and if online shows the spinner and
 * fetches the saved details with myAccountApi. setUI chooses the mode: when all four values are
 * non-empty the read-only layout is shown, otherwise the fields are prefilled and the edit layout
 * is shown. Save validates the fields, posts them with saveAccountApi, and passes the returned
 * details back into setUI. Both calls hide progressList in every callback, show the logout dialog
 * on 401, and otherwise show a toast with the server's error message when one can be parsed.
 */
package io.jallelin.seller.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentAccountBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;
import io.jallelin.seller.webservice.BankDetailResponseModel;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountFragment extends Fragment
{
    /**
     * Assigned in onCreateView before setClick or either call runs; every layout method and
     * network callback reaches the views through it.
     */
    private FragmentAccountBinding fragmentAccountBinding;
    /**
     * Header view in the hosting activity's layout, found and titled in initializeView.
     */
    private TextView tvHeader;
    // Kept from onAttach: the calls' callbacks may run after the screen is left, when
    // getActivity() is null.
    private Context context;
    
    /**
     * Fetches the saved details asynchronously; the caller shows progressList first and the
     * callbacks hide it. A 2xx response whose body has a non-null account number goes to setUI,
     * while a missing body or a null account number opens the edit layout with whatever the fields
     * already hold.
     */
    private void myAccountApi() {
        final Call<BankResponseModel> call = APIExecutor.getApiAuthService(this.getActivity(), "authkey").callBankDetailsApi();
        call.enqueue(new Callback<BankResponseModel>() {
            @Override
            public void onFailure(final Call<BankResponseModel> call, final Throwable t) {
                // The spinner is hidden in both callbacks before any branching, so no outcome
                // leaves it running.
                AccountFragment.this.fragmentAccountBinding.progressList.setVisibility(View.GONE);
                // onFailure covers cases where no HTTP response was processed, such as a network
                // error, so only a generic message can be shown.
                Toast.makeText(AccountFragment.this.context, AccountFragment.this.context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
            
            @Override
            public void onResponse(final Call<BankResponseModel> call, final Response<BankResponseModel> response) {
                AccountFragment.this.fragmentAccountBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        // Only null is tested here: an account number of "" still reaches setUI,
                        // which fails its all-non-empty test and ends in the edit layout with the
                        // other values prefilled.
                        if (response.body() != null && response.body().getAccount_number() != null) {
                            AccountFragment.this.setUI(response.body());
                        }
                        else {
                            AccountFragment.this.setEditAccountLayout();
                        }
                    }
                    else {
                        AccountFragment.this.setEditAccountLayout();
                    }
                }
                else if (response.code() == 401) {
                    // HTTP 401 means the request's authorization was rejected, so the logout
                    // dialog is shown instead of an error toast.
                    DialogUtils.logoutDialog(AccountFragment.this.context);
                }
                else {
                    // For any other non-2xx code the error body is parsed as APIErrorModel;
                    // malformed JSON or a read failure is caught and logged, which leaves the
                    // model null, so a toast appears only when a message could be read.
                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    }
                    catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(AccountFragment.this.context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    
    /**
     * Builds the request from the account number, holder name, bank name and IFSC edit fields as
     * currently typed, then posts it; the caller has already validated them and shown the spinner.
     */
    private void saveAccountApi() {
        final BankAccountRequestModel bankAccountRequestModel = new BankAccountRequestModel();
        bankAccountRequestModel.setAccount_number(this.fragmentAccountBinding.etAccountNumber.getText().toString());
        bankAccountRequestModel.setName(this.fragmentAccountBinding.etAccountHolderName.getText().toString());
        bankAccountRequestModel.setBank_name(this.fragmentAccountBinding.etBankName.getText().toString());
        bankAccountRequestModel.setIfsc(this.fragmentAccountBinding.etIfsc.getText().toString());
        final Call<BankDetailResponseModel> callAddBankAccountApi = APIExecutor.getApiAuthService(this.getActivity(), "authkey").callAddBankAccountApi(bankAccountRequestModel);
        callAddBankAccountApi.enqueue(new Callback<BankDetailResponseModel>() {
            @Override
            public void onFailure(final Call<BankDetailResponseModel> call, final Throwable t) {
                AccountFragment.this.fragmentAccountBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(AccountFragment.this.context, AccountFragment.this.context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
            
            @Override
            public void onResponse(final Call<BankDetailResponseModel> call, final Response<BankDetailResponseModel> response) {
                AccountFragment.this.fragmentAccountBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A 2xx status alone is not enough: the body must carry data and a status
                    // equal to "ok" ignoring case, so "OK" passes. Any other body leaves the edit
                    // layout as it was, with no message.
                    if (response != null && response.body() != null && response.body().getData() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("ok")) {
                        // The message is shown when the body has one.
                        if (!TextUtils.isEmpty(response.body().getMessage())) {
                            Toast.makeText(AccountFragment.this.context, response.body().getMessage().toString(), Toast.LENGTH_LONG).show();
                        }
                        // The returned details decide the next mode: if all four are non-empty the
                        // screen becomes read-only, otherwise it stays editable with the returned
                        // values prefilled.
                        AccountFragment.this.setUI(response.body().getData());
                    }
                }
                else if (response.code() == 401) {
                    DialogUtils.logoutDialog(AccountFragment.this.context);
                }
                else {
                    APIErrorModel apiErrorModel = null;
                    try {
                        apiErrorModel = new Gson().fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                    }
                    catch (JsonSyntaxException | IOException e) {
                        e.printStackTrace();
                    }
                    if (apiErrorModel != null && apiErrorModel.getMessage() != null) {
                        Toast.makeText(AccountFragment.this.context, apiErrorModel.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    
    /**
     * Configures views owned by the hosting activity, not by this layout: sets the header title to
     * the bank account string and hides the right header icon and the search icon. It needs
     * getActivity() to be non-null, which holds while onCreateView runs.
     */
    private void initializeView() {
        (this.tvHeader = this.getActivity().findViewById(R.id.tvHeader)).setText(this.getString(R.string.bank_account));
        this.getActivity().findViewById(R.id.ivHeaderRight).setVisibility(View.GONE);
        this.getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);
        CommonUtils.initializeView(this.getActivity(), 0);
    }
    
    /**
     * Read-only counterpart of setEditAccountLayout: the labels are shown and the edit
     * fields hidden.
     */
    private void setAccountLayout() {
        this.fragmentAccountBinding.tvEdit.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.tvSave.setVisibility(View.GONE);
        this.fragmentAccountBinding.tvAccountNumber.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.etAccountNumber.setVisibility(View.GONE);
        this.fragmentAccountBinding.tvAccountHolderName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.etAccountHolderName.setVisibility(View.GONE);
        this.fragmentAccountBinding.tvBankName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.etBankName.setVisibility(View.GONE);
        this.fragmentAccountBinding.tvBranchName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.etBranchName.setVisibility(View.GONE);
        this.fragmentAccountBinding.tvIfsc.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.etIfsc.setVisibility(View.GONE);
    }
    
    /**
     * Attaches the two handlers: Save checks connectivity, validates, then sends; Edit only
     * switches the layout.
     */
    private void setClick() {
        this.fragmentAccountBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CommonUtils.hideKeyboard(AccountFragment.this.getActivity());
                // Connectivity is checked before validation, so offline the user sees only the
                // no-internet toast.
                if (CommonUtils.isNetworkConnected(AccountFragment.this.getActivity())) {
                    if (AccountFragment.this.checkValidation()) {
                        // Shown before the request is sent; each callback of saveAccountApi hides
                        // it again.
                        AccountFragment.this.fragmentAccountBinding.progressList.setVisibility(View.VISIBLE);
                        AccountFragment.this.saveAccountApi();
                    }
                }
                else {
                    Toast.makeText(AccountFragment.this.getActivity(), AccountFragment.this.getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // No fetch is needed here, because setUI copied each saved value into the edit fields as
        // well as the labels, so editing starts from the saved values.
        this.fragmentAccountBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AccountFragment.this.setEditAccountLayout();
            }
        });
    }
    
    /**
     * Mirrors setAccountLayout with every visibility reversed, and shows all four rows first,
     * because setUI can set a row to GONE and an edit field inside a hidden row could not be
     * reached.
     */
    private void setEditAccountLayout() {
        this.setparentLayoutVisible();
        // setUI disabled Save and the saved fields; editing enables them again.
        this.fragmentAccountBinding.tvSave.setEnabled(true);
        this.fragmentAccountBinding.etAccountNumber.setEnabled(true);
        this.fragmentAccountBinding.etAccountHolderName.setEnabled(true);
        this.fragmentAccountBinding.etBankName.setEnabled(true);
        this.fragmentAccountBinding.etIfsc.setEnabled(true);
        this.fragmentAccountBinding.tvEdit.setVisibility(View.GONE);
        this.fragmentAccountBinding.tvSave.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.tvAccountNumber.setVisibility(View.GONE);
        this.fragmentAccountBinding.etAccountNumber.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.tvAccountHolderName.setVisibility(View.GONE);
        this.fragmentAccountBinding.etAccountHolderName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.tvBankName.setVisibility(View.GONE);
        this.fragmentAccountBinding.etBankName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.tvBranchName.setVisibility(View.GONE);
        this.fragmentAccountBinding.etBranchName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.tvIfsc.setVisibility(View.GONE);
        this.fragmentAccountBinding.etIfsc.setVisibility(View.VISIBLE);
    }
    
    /**
     * Chooses the mode from all four values. If every one is non-empty, Save is disabled, the
     * read-only layout is shown, and each value is written to both its label and its edit field,
     * which is then disabled. If any value is empty or null, for example a bank name of "", the
     * other three are prefilled and the edit layout is shown.
     */
    private void setUI(final BankResponseModel bankResponseModel) {
        if (!TextUtils.isEmpty(bankResponseModel.getAccount_number()) && !TextUtils.isEmpty(bankResponseModel.getAccount_holder_name()) && !TextUtils.isEmpty(bankResponseModel.getBank_name()) && !TextUtils.isEmpty(bankResponseModel.getIFSC_code())) {
            this.fragmentAccountBinding.tvSave.setEnabled(false);
            this.setAccountLayout();
            if (!TextUtils.isEmpty(bankResponseModel.getAccount_number())) {
                this.fragmentAccountBinding.llAccountNumber.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.tvAccountNumber.setText(bankResponseModel.getAccount_number().toString());
                // The edit field gets the same text as the label so that Edit later starts from
                // the saved value.
                this.fragmentAccountBinding.etAccountNumber.setText(bankResponseModel.getAccount_number().toString());
                this.fragmentAccountBinding.tvAccountNumber.setVisibility(View.VISIBLE);
                // Disabled while read-only; setEditAccountLayout enables it again.
                this.fragmentAccountBinding.etAccountNumber.setEnabled(false);
            }
            else {
                this.fragmentAccountBinding.llAccountNumber.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bankResponseModel.getAccount_holder_name())) {
                this.fragmentAccountBinding.llAccountHolderName.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.tvAccountHolderName.setText(bankResponseModel.getAccount_holder_name().toString());
                this.fragmentAccountBinding.etAccountHolderName.setText(bankResponseModel.getAccount_holder_name().toString());
                this.fragmentAccountBinding.tvAccountHolderName.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.etAccountHolderName.setEnabled(false);
            }
            else {
                this.fragmentAccountBinding.llAccountHolderName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bankResponseModel.getBank_name())) {
                this.fragmentAccountBinding.llBankName.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.tvBankName.setText(bankResponseModel.getBank_name());
                this.fragmentAccountBinding.etBankName.setText(bankResponseModel.getBank_name());
                this.fragmentAccountBinding.tvBankName.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.etBankName.setEnabled(false);
            }
            else {
                this.fragmentAccountBinding.llBankName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bankResponseModel.getIFSC_code())) {
                this.fragmentAccountBinding.llIfsc.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.tvIfsc.setText(bankResponseModel.getIFSC_code());
                this.fragmentAccountBinding.etIfsc.setText(bankResponseModel.getIFSC_code());
                this.fragmentAccountBinding.tvIfsc.setVisibility(View.VISIBLE);
                this.fragmentAccountBinding.etIfsc.setEnabled(false);
            }
            else {
                this.fragmentAccountBinding.llIfsc.setVisibility(View.GONE);
            }
        }
        else {
            // Some details are missing (possibly null): prefill what exists and let the user edit
            this.fragmentAccountBinding.tvSave.setEnabled(true);
            this.fragmentAccountBinding.etAccountNumber.setText(bankResponseModel.getAccount_number());
            this.fragmentAccountBinding.etAccountHolderName.setText(bankResponseModel.getAccount_holder_name());
            this.fragmentAccountBinding.etBankName.setText(bankResponseModel.getBank_name());
            this.fragmentAccountBinding.etIfsc.setText(bankResponseModel.getIFSC_code());
            this.setEditAccountLayout();
        }
    }
    
    /**
     * Makes the four row containers visible; only setEditAccountLayout calls it, before it swaps
     * labels for edit fields.
     */
    private void setparentLayoutVisible() {
        this.fragmentAccountBinding.llAccountHolderName.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.llAccountNumber.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.llIfsc.setVisibility(View.VISIBLE);
        this.fragmentAccountBinding.llBankName.setVisibility(View.VISIBLE);
    }
    
    /**
     * Checks the fields in the order account number, holder name, IFSC, bank name and returns at
     * the first empty one, so only one error is shown at a time. Text is trimmed first, so "   "
     * counts as empty.
     */
    private boolean checkValidation() {
        if (this.fragmentAccountBinding.etAccountNumber.getText().toString().trim().length() < 1) {
            CommonUtils.showError(this.fragmentAccountBinding.tvEdit, "Please enter account number");
            return false;
        }
        if (this.fragmentAccountBinding.etAccountHolderName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(this.fragmentAccountBinding.tvEdit, "Please enter account holder's name.");
            return false;
        }
        if (this.fragmentAccountBinding.etIfsc.getText().toString().trim().length() < 1) {
            CommonUtils.showError(this.fragmentAccountBinding.tvEdit, "Please enter IFSC Code.");
            return false;
        }
        if (this.fragmentAccountBinding.etBankName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(this.fragmentAccountBinding.tvEdit, "Please enter bank name.");
            return false;
        }
        return true;
    }
    
    /**
     * Runs before onCreateView in the fragment lifecycle, so context is set before any request is
     * enqueued.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The binding must exist before initializeView, setClick and myAccountApi run, because
        // each of them, or its callbacks, reads views through it.
        this.fragmentAccountBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_account, viewGroup, false);
        this.initializeView();
        this.setClick();
        // When offline, no fetch is made: only a toast is shown, and the views keep the state from
        // the layout file until Save or Edit is tapped.
        if (CommonUtils.isNetworkConnected(this.getActivity())) {
            this.fragmentAccountBinding.progressList.setVisibility(View.VISIBLE);
            this.myAccountApi();
        }
        else {
            Toast.makeText(this.getActivity(), this.getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return this.fragmentAccountBinding.getRoot();
    }
}
