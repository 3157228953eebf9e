/*
 * Lets the user write and submit a new support query. Tapping the leave-message button hides the
 * keyboard, requires a non-empty subject and then a non-empty message, and checks the network. It
 * then shows a progress bar and posts both fields to the contact-us endpoint. On success it clears
 * the form and posts an IntentServiceResult with value 100 on the default EventBus, which
 * ContactUsFragment uses to switch to the posted tab. A 401 opens the logout dialog, and other
 * errors toast the server's message when it can be parsed.
 */
package io.jallelin.seller.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.databinding.FragmentNewQueryBinding;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.DialogUtils;
import io.jallelin.seller.webservice.APIErrorModel;
import io.jallelin.seller.webservice.APIExecutor;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewQueryFragment extends Fragment {

    private TextView tvHeader;
    private ImageView ivHeaderRight;
    private CartFragment fragment;
    private FragmentNewQueryBinding fragmentNewQueryBinding;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setClick, which attaches the listener to its leave-message
        // view.
        fragmentNewQueryBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_query, container, false);

        setClick();

        return fragmentNewQueryBinding.getRoot();
    }

    private void setClick() {

        fragmentNewQueryBinding.tvLeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(getActivity());
                // Validation runs before the network check, so an empty form reports the missing
                // field even when offline.
                if (checkValidation()){
                    if (CommonUtils.isNetworkConnected(context)){
                        fragmentNewQueryBinding.progressList.setVisibility(View.VISIBLE);
                        contactUsApi();
                    }else {
                        Toast.makeText(context, context.getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private boolean checkValidation(){
        // Only a length of zero is rejected, so a subject of spaces passes. The subject is checked
        // first, so with both fields empty only the subject error appears.
        if (fragmentNewQueryBinding.etSubject.getText().toString().length() == 0){
            CommonUtils.showError(fragmentNewQueryBinding.tvLeaveMessage, "Please enter subject");
            return false;
        }

        else if (fragmentNewQueryBinding.etMessage.getText().toString().length() == 0){
            CommonUtils.showError(fragmentNewQueryBinding.tvLeaveMessage, "Please enter message");
            return false;
        }

        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment becomes visible, detach and attach rebuild its view and re-run
        // onCreateView, which inflates a new binding.
        if (isVisibleToUser) {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    private void contactUsApi(){

        final ContactUsRequestModel contactUsRequestModel = new ContactUsRequestModel();
        contactUsRequestModel.setSubject(fragmentNewQueryBinding.etSubject.getText().toString());
        contactUsRequestModel.setMessage(fragmentNewQueryBinding.etMessage.getText().toString());

        Call<ContactUsResponseModel> call;
        // enqueue sends the request asynchronously. Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so they can update views directly.
        call = APIExecutor.getApiAuthService(context, "authkey").callContactUs(contactUsRequestModel);

        call.enqueue(new Callback<ContactUsResponseModel>() {
            @Override
            public void onResponse(Call<ContactUsResponseModel> call, Response<ContactUsResponseModel> response) {
                // The progress bar is hidden before any branch, so it clears on success, on 401
                // and on other error codes alike.
                fragmentNewQueryBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        fragmentNewQueryBinding.etSubject.setText("");
                        fragmentNewQueryBinding.etMessage.setText("");
                        // The subscriber does not read the first value. 100 is the value
                        // ContactUsFragment checks before moving to the POSTED tab.
                        EventBus.getDefault().post(new IntentServiceResult(-1,100));
                    }
                }else if(response.code() == 401){
                    // A 401 is handled apart from other error codes and opens the logout dialog
                    // instead of a toast.
                    DialogUtils.logoutDialog(context);
                } else {

                    APIErrorModel apiErrorModel = null;
                    try {
                        // The error body is parsed as APIErrorModel. Malformed JSON or a read
                        // failure leaves the model null, and then no toast is shown.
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
            public void onFailure(Call<ContactUsResponseModel> call, Throwable t) {
                // onFailure covers transport or conversion failures. It hides the progress bar and
                // toasts a generic message.
                fragmentNewQueryBinding.progressList.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        });

    }


}
