/*
 * Shows the user's profile and lets it be edited, inside a host activity whose toolbar views it
 * changes. On creation it fetches the profile over the network and hands the result to setUI.
 * setUI fills both the read-only text views and the matching edit fields, stores some values in
 * preferences, and picks read or edit mode. Tapping Edit switches to the inputs; tapping Save
 * validates them, sends them as an update, and renders the returned profile through the same
 * setUI. Both calls handle errors the same way: the progress bar is hidden, a 401 opens the logout
 * dialog, and other failures show a server or fixed message.
 */
package io.jallelin.seller.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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
import io.jallelin.seller.contact.IntentServiceResult;
import io.jallelin.seller.databinding.FragmentMyProfileBinding;
import io.jallelin.seller.utils.AppConstants;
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

public class ProfileFragment extends Fragment {

    /**
     * Holds the inflated layout, and every method here reaches its views through it. It is set in
     * onCreateView before any request, click or setUI can run.
     */
    private FragmentMyProfileBinding fragmentMyProfileBinding;
    /**
     * This is the host activity's toolbar title, found by id in initializeView; it is not part of
     * this fragment's own layout.
     */
    private TextView tvHeader;
    // Kept from onAttach: the calls' callbacks may run after the screen is left, when
    // getActivity() is null.
    private Context context;

    /**
     * onAttach runs before onCreateView, so context is already set by the time any request is
     * queued.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToParent false, because the fragment manager attaches
        // the root returned at the end. The header and buttons are set up before the fetch, so
        // they are ready when the response fills the fields.
        fragmentMyProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_profile, container, false);
        initializeView();
        setClick();
        // The profile is requested only when a network is present. Offline, only a toast appears
        // and no request is made, so the fields stay as the layout defines them.
        if (CommonUtils.isNetworkConnected(getActivity())) {

            fragmentMyProfileBinding.progressList.setVisibility(View.VISIBLE);
            myProfileApi();
        } else {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return fragmentMyProfileBinding.getRoot();
    }

    private void setClick() {
        fragmentMyProfileBinding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, before any check, so it closes even when
                // nothing is sent.
                CommonUtils.hideKeyboard(getActivity());
                if (CommonUtils.isNetworkConnected(getActivity())) {
                    // Validation runs only when online. It stops at the first failing field and
                    // shows that field's message. The progress bar appears only once a request is
                    // actually sent, and the callback hides it again.
                    if (checkValidation()) {
                        fragmentMyProfileBinding.progressList.setVisibility(View.VISIBLE);
                        saveProfileApi();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        fragmentMyProfileBinding.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows that setUI hid for empty values are restored first. setEditProfileLayout
                // only switches text views and inputs, not their row containers, so without this
                // step an empty field's input would stay inside a GONE row and could not be
                // filled.
                setparentLayoutVisible();
                setEditProfileLayout();

            }
        });

    }

    private void saveProfileApi() {
        // The request takes the inputs' text as it stands, untrimmed, while checkValidation tested
        // trimmed text. So a name typed as "  Shop " passes and is sent with its spaces.
        UpdateProfileRequestModel updateProfileRequestModel = new UpdateProfileRequestModel();
        updateProfileRequestModel.setName(fragmentMyProfileBinding.etName.getText().toString());
        updateProfileRequestModel.setEmail(fragmentMyProfileBinding.etEmail.getText().toString());
        updateProfileRequestModel.setPhone(fragmentMyProfileBinding.etContactNumber.getText().toString());
        updateProfileRequestModel.setAddress(fragmentMyProfileBinding.etAddress.getText().toString());
        updateProfileRequestModel.setStreet(fragmentMyProfileBinding.etStreet.getText().toString());
        updateProfileRequestModel.setCity(fragmentMyProfileBinding.etCity.getText().toString());
        updateProfileRequestModel.setColony(fragmentMyProfileBinding.etStreet.getText().toString());
        // Country and address type are constants and are not read from any input, so they are sent
        // the same on every save.
        updateProfileRequestModel.setCountry("INDIA");
        updateProfileRequestModel.setLandmark(fragmentMyProfileBinding.etLandMark.getText().toString());
        updateProfileRequestModel.setPincode(fragmentMyProfileBinding.etPin.getText().toString());
        updateProfileRequestModel.setState(fragmentMyProfileBinding.etState.getText().toString());
        updateProfileRequestModel.setType("BILLING");


        // enqueue returns at once. One of the two callbacks below runs later on the main thread,
        // and until then the progress bar shown by the click handler stays up.
        Call<UpdateProfileResponseModel> call = APIExecutor.getApiAuthService(getActivity(), "authkey").callUpdateProfileApi(updateProfileRequestModel);
        call.enqueue(new Callback<UpdateProfileResponseModel>() {
            @Override
            public void onResponse(Call<UpdateProfileResponseModel> call, Response<UpdateProfileResponseModel> response) {
                // The progress bar is hidden before any branch, so it clears on every outcome,
                // including error bodies and the 401 path.
                fragmentMyProfileBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        UpdateProfileResponseModel updateProfileResponseModel = response.body();
                        // Status is matched against "ok" ignoring case. Only then is the returned
                        // data rendered, which may switch the screen back to read mode. Its
                        // message is shown when it has one.
                        if (updateProfileResponseModel.getStatus() != null && updateProfileResponseModel.getStatus().equalsIgnoreCase("ok")) {
                            if (!TextUtils.isEmpty(updateProfileResponseModel.getMessage())) {
                                Toast.makeText(context, "" + updateProfileResponseModel.getMessage().toString(), Toast.LENGTH_LONG).show();
                            }
                            // The saved profile comes back in a form setUI accepts, so it is
                            // rendered exactly like the first fetch. Preferences are stored again
                            // and the mode is chosen again: a profile still missing its name,
                            // email, phone or address stays in edit mode.
                            setUI(updateProfileResponseModel.getData());
                        } else if (!TextUtils.isEmpty(response.body().getMessage())) {

                            Toast.makeText(context, "" + updateProfileResponseModel.getMessage().toString(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "" + "Something Went Wrong! Please try Again.", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        // A successful HTTP status with no body shows the reason phrase from
                        // response.message() instead.
                        Toast.makeText(context, "" + response.message().toString(), Toast.LENGTH_LONG).show();

                    }
                } else {
                    // HTTP 401 (unauthorized) opens DialogUtils' logout dialog instead of showing
                    // a message.
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiError = null;
                        try {

                            Gson gson = new Gson();
                            // The error body is read once as a string and parsed into
                            // APIErrorModel. A read or JSON failure is only logged, so apiError
                            // stays null and the user sees no message at all.
                            apiError = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiError != null && apiError.getMessage() != null) {
                            Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<UpdateProfileResponseModel> call, Throwable t) {
                // onFailure covers calls that produced no usable response, such as network errors
                // or a body that could not be converted. It shows the fixed something_went_wrong
                // string.
                fragmentMyProfileBinding.progressList.setVisibility(View.GONE);

                Toast.makeText(context, "" + context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Checks the inputs in screen order and returns false at the first failure after showing one
     * message. Every message goes through CommonUtils.showError with tvAddress, whichever input
     * failed. Each input is trimmed before its test, so text made only of spaces counts as empty.
     */
    private boolean checkValidation() {
        if (fragmentMyProfileBinding.etName.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter name");
            return false;
        }
        if (fragmentMyProfileBinding.etEmail.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter email addreess");
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(fragmentMyProfileBinding.etEmail.getText().toString().trim()).matches()) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter valid email address");
            return false;
        }
        if (fragmentMyProfileBinding.etContactNumber.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter contact number.");
            return false;
        }
        // This check counts characters of the trimmed text and does not look at which characters
        // they are. "98765 4321" is 10 characters with its space and passes, while "987654321" has
        // 9 and fails. The empty test above runs first, so a blank number gets its own message.
        if (fragmentMyProfileBinding.etContactNumber.getText().toString().trim().length() < 10) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter valid contact number.");
            return false;
        }

        if (fragmentMyProfileBinding.etAddress.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter address.");
            return false;
        }
        if (fragmentMyProfileBinding.etStreet.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter street.");
            return false;
        }
        if (fragmentMyProfileBinding.etCity.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter city.");
            return false;
        }
        if (fragmentMyProfileBinding.etState.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter state.");
            return false;
        }
        if (fragmentMyProfileBinding.etLandMark.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter landmark.");
            return false;
        }
        if (fragmentMyProfileBinding.etPin.getText().toString().trim().length() < 1) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter Pin Code.");
            return false;
        }
        // The pin needs at least six characters after trimming. "56001" fails with the valid-pin
        // message and "560001" passes; a blank pin was already caught by the check above.
        if (fragmentMyProfileBinding.etPin.getText().toString().trim().length() < 6) {
            CommonUtils.showError(fragmentMyProfileBinding.tvAddress, "Please enter valid Pin Code.");
            return false;
        }
        return true;
    }


    private void myProfileApi() {

        // Fetches the stored profile; the call takes no arguments. Its error handling is the same
        // as in saveProfileApi.
        Call<MyProfileResponseModel> call = APIExecutor.getApiAuthService(getActivity(), "authkey").callMyProfileApi();
        call.enqueue(new Callback<MyProfileResponseModel>() {
            @Override
            public void onResponse(Call<MyProfileResponseModel> call, Response<MyProfileResponseModel> response) {
                fragmentMyProfileBinding.progressList.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response != null && response.body() != null) {
                        MyProfileResponseModel myProfileResponseModel = response.body();
                        // Unlike the save path, there is no status check here: any non-null body
                        // is rendered.
                        setUI(myProfileResponseModel);
                    } else {
                        // A successful HTTP status with an empty body shows only the reason
                        // phrase.
                        Toast.makeText(context, "" + response.message().toString(), Toast.LENGTH_LONG).show();

                    }
                } else {
                    if (response.code() == 401) {
                        DialogUtils.logoutDialog(context);
                    } else {
                        APIErrorModel apiError = null;
                        try {

                            Gson gson = new Gson();
                            apiError = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), APIErrorModel.class);
                        } catch (JsonSyntaxException | IOException e) {
                            e.printStackTrace();
                        }
                        if (apiError != null && apiError.getMessage() != null) {
                            Toast.makeText(context, apiError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<MyProfileResponseModel> call, Throwable t) {
                fragmentMyProfileBinding.progressList.setVisibility(View.GONE);

                Toast.makeText(context, "" + context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();

            }
        });
    }


    private void setUI(MyProfileResponseModel myProfileResponseModel) {
        // All rows are made visible first. This brings back rows that an earlier call hid for an
        // empty value, before the current data decides again which rows to hide.
        setparentLayoutVisible();
        if (getActivity() != null && myProfileResponseModel != null) {
            // Edit mode is chosen when the name, email or phone is empty or the address object is
            // missing; otherwise read mode. The mode is set before the fields are filled because
            // setEditProfileLayout disables the phone input. The phone branch below must then run
            // after it to re-enable the input. Example: name and email set, phone empty gives edit
            // mode, and the phone input ends up enabled.
            if (TextUtils.isEmpty(myProfileResponseModel.getName()) ||
                    TextUtils.isEmpty(myProfileResponseModel.getEmail()) ||
                    TextUtils.isEmpty(myProfileResponseModel.getPhone()) ||
                    myProfileResponseModel.getAddress() == null) {
                setEditProfileLayout();
            } else {

                setProfileLayout();
            }

            if (!TextUtils.isEmpty(myProfileResponseModel.getName())) {
                fragmentMyProfileBinding.tvName.setText(myProfileResponseModel.getName().toString());
                fragmentMyProfileBinding.etName.setText(myProfileResponseModel.getName().toString());
                CommonUtils.savePreferencString(getActivity(), "name", myProfileResponseModel.getName().toString());
                // The referral code and wallet values are stored only when the server sent a name.
                // With no name, any values stored earlier are left as they were.
                CommonUtils.savePreferencString(getActivity(), AppConstants.REFERRAL_CODE, myProfileResponseModel.getReferral_code());
                if (myProfileResponseModel.getWallet() != null) {
                    // The wallet credit goes through String.valueOf and then Float.parseFloat so
                    // that it can be stored as a float preference; for example 125.5 becomes
                    // "125.5" and then 125.5f.
                    CommonUtils.savePreferencFloat(getActivity(), AppConstants.REFERRAL_CREDIT, Float.parseFloat(String.valueOf(myProfileResponseModel.getWallet().getCredit())));
                    CommonUtils.savePreferencString(getActivity(), AppConstants.WALLET_UPDATED_AT, myProfileResponseModel.getWallet().getUpdated_at());
                    // The wallet_balance_label format receives updated_at as its first argument
                    // and credit as its second, so its placeholders must accept them in that
                    // order.
                    fragmentMyProfileBinding.tvWalletBalance.setText(String.format(getString(R.string.wallet_balance_label), myProfileResponseModel.getWallet().getUpdated_at(), myProfileResponseModel.getWallet().getCredit()));
                }
            } else if (!TextUtils.isEmpty(CommonUtils.getPreferencString(getActivity(), "name"))) {
                fragmentMyProfileBinding.tvName.setText(CommonUtils.getPreferencString(getActivity(), "name"));
                fragmentMyProfileBinding.etName.setText(CommonUtils.getPreferencString(getActivity(), "name"));
            } else {
                fragmentMyProfileBinding.llName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProfileResponseModel.getEmail())) {
                fragmentMyProfileBinding.tvEmail.setText(myProfileResponseModel.getEmail().toString());
                fragmentMyProfileBinding.etEmail.setText(myProfileResponseModel.getEmail().toString());
                CommonUtils.savePreferencString(getActivity(), "email", myProfileResponseModel.getEmail().toString());
            } else if (!TextUtils.isEmpty(CommonUtils.getPreferencString(getActivity(), "email"))) {
                fragmentMyProfileBinding.tvEmail.setText(CommonUtils.getPreferencString(getActivity(), "email"));
                fragmentMyProfileBinding.etEmail.setText(CommonUtils.getPreferencString(getActivity(), "email"));
            } else {
                fragmentMyProfileBinding.llEmail.setVisibility(View.GONE);
            }
            // An email containing "@facebook.com" is cleared from the input and its row is hidden,
            // even when it came from the server. The empty input then fails the email check in
            // checkValidation until an address is typed.
            if (fragmentMyProfileBinding.etEmail.getText().toString().contains("@facebook.com")) {
                fragmentMyProfileBinding.etEmail.setEnabled(true);
                fragmentMyProfileBinding.etEmail.setText("");
                fragmentMyProfileBinding.llEmail.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProfileResponseModel.getPhone())) {
                fragmentMyProfileBinding.tvContactNumber.setText(myProfileResponseModel.getPhone());
                fragmentMyProfileBinding.etContactNumber.setText(myProfileResponseModel.getPhone());
                // The signed-in number is not editable here, and edit mode keeps it so.
                fragmentMyProfileBinding.etContactNumber.setEnabled(false);
            } else {

                // Without a number the form is in edit mode and the checks require one, so it is
                // typed in here.
                fragmentMyProfileBinding.etContactNumber.setEnabled(true);
                fragmentMyProfileBinding.etContactNumber.setFocusableInTouchMode(true);
            }
        } else {
            // With no model or no attached activity, the name, email and contact rows are hidden.
            // The address rows keep the visibility set at the start of this method.
            fragmentMyProfileBinding.llName.setVisibility(View.GONE);
            fragmentMyProfileBinding.llEmail.setVisibility(View.GONE);
            fragmentMyProfileBinding.llContactNumber.setVisibility(View.GONE);
        }
        // Each address field fills both its read view and its input, or hides its row when empty.
        // A null address skips this block, which leaves every address row visible and the inputs
        // unchanged.
        if (myProfileResponseModel != null && myProfileResponseModel.getAddress() != null) {
            if (!TextUtils.isEmpty(myProfileResponseModel.getAddress().getAddress())) {
                fragmentMyProfileBinding.tvAddress.setText(myProfileResponseModel.getAddress().getAddress());
                fragmentMyProfileBinding.etAddress.setText(myProfileResponseModel.getAddress().getAddress());
            } else {

                fragmentMyProfileBinding.llAddres.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProfileResponseModel.getAddress().getStreet())) {
                fragmentMyProfileBinding.tvStreet.setText(myProfileResponseModel.getAddress().getStreet());
                fragmentMyProfileBinding.etStreet.setText(myProfileResponseModel.getAddress().getStreet());
            } else {

                fragmentMyProfileBinding.llStreet.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProfileResponseModel.getAddress().getCity())) {
                fragmentMyProfileBinding.tvCity.setText(myProfileResponseModel.getAddress().getCity());
                fragmentMyProfileBinding.etCity.setText(myProfileResponseModel.getAddress().getCity());
            } else {

                fragmentMyProfileBinding.llCity.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(myProfileResponseModel.getAddress().getState())) {
                fragmentMyProfileBinding.tvState.setText(myProfileResponseModel.getAddress().getState());
                fragmentMyProfileBinding.etState.setText(myProfileResponseModel.getAddress().getState());
            } else {

                fragmentMyProfileBinding.llState.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(myProfileResponseModel.getAddress().getLandmark())) {
                fragmentMyProfileBinding.tvLandMark.setText(myProfileResponseModel.getAddress().getLandmark());
                fragmentMyProfileBinding.etLandMark.setText(myProfileResponseModel.getAddress().getLandmark());
            } else {

                fragmentMyProfileBinding.llLandMark.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(myProfileResponseModel.getAddress().getPincode())) {
                fragmentMyProfileBinding.tvPin.setText(myProfileResponseModel.getAddress().getPincode());
                fragmentMyProfileBinding.etPin.setText(myProfileResponseModel.getAddress().getPincode());
            } else {

                fragmentMyProfileBinding.llPin.setVisibility(View.GONE);
            }
        }
        // This event is posted on the default EventBus at the end of every setUI call, whether or
        // not any data was present.
        EventBus.getDefault().post(new IntentServiceResult(-1, 200));

    }

    /**
     * Read mode: each field shows its TextView and hides its EditText, and Edit takes the place of
     * Save. The row containers are not touched here, so rows hidden by setUI stay hidden.
     */
    private void setProfileLayout() {
        fragmentMyProfileBinding.tvEdit.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvSave.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvName.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etName.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvName.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etName.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvEmail.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etEmail.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvAddress.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etAddress.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvContactNumber.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etContactNumber.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvStreet.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etStreet.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvCity.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etCity.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvState.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etState.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvLandMark.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etLandMark.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvPin.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.etPin.setVisibility(View.GONE);

    }

    /**
     * Edit mode mirrors setProfileLayout for the same field pairs. Row visibility is not changed
     * here either, so callers first restore the rows with setparentLayoutVisible.
     */
    private void setEditProfileLayout() {
        fragmentMyProfileBinding.tvEdit.setVisibility(View.GONE);
        fragmentMyProfileBinding.tvSave.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvName.setVisibility(View.GONE);
        fragmentMyProfileBinding.etName.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvName.setVisibility(View.GONE);
        fragmentMyProfileBinding.etName.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvEmail.setVisibility(View.GONE);
        fragmentMyProfileBinding.etEmail.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvAddress.setVisibility(View.GONE);
        fragmentMyProfileBinding.etAddress.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvContactNumber.setVisibility(View.GONE);
        fragmentMyProfileBinding.etContactNumber.setVisibility(View.VISIBLE);
        // The phone input is visible in edit mode but neither enabled nor focusable, so the number
        // is display-only; setUI opens it when the profile has none.
        fragmentMyProfileBinding.etContactNumber.setEnabled(false);
        fragmentMyProfileBinding.etContactNumber.setFocusable(false);

        fragmentMyProfileBinding.tvStreet.setVisibility(View.GONE);
        fragmentMyProfileBinding.etStreet.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvCity.setVisibility(View.GONE);
        fragmentMyProfileBinding.etCity.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvState.setVisibility(View.GONE);
        fragmentMyProfileBinding.etState.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvLandMark.setVisibility(View.GONE);
        fragmentMyProfileBinding.etLandMark.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.tvPin.setVisibility(View.GONE);
        fragmentMyProfileBinding.etPin.setVisibility(View.VISIBLE);

    }

    /**
     * Makes every field row visible. setUI and the Edit button call it before any row is hidden
     * again for an empty value.
     */
    private void setparentLayoutVisible() {
        fragmentMyProfileBinding.llName.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llName.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llEmail.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llEmail.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llAddres.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llContactNumber.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llStreet.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llCity.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llState.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llLandMark.setVisibility(View.VISIBLE);
        fragmentMyProfileBinding.llPin.setVisibility(View.VISIBLE);

    }

    /**
     * Works on the host activity's own views by id, so it needs the fragment attached and a host
     * layout that contains tvHeader, ivHeaderRight and ivSearch. If one is missing, findViewById
     * returns null and the next call on it throws.
     */
    private void initializeView() {

        tvHeader = getActivity().findViewById(R.id.tvHeader);
        tvHeader.setText(getActivity().getResources().getString(R.string.profile));
        getActivity().findViewById(R.id.ivHeaderRight).setVisibility(View.GONE);
        getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);
        CommonUtils.initializeView(getActivity(), 0);
    }

}
