/*
 * Shows the call-us tab with three ways to reach support: dialing the toll-free number shown in
 * the layout, opening a WhatsApp chat with a prefilled message, and writing an email. Each click
 * first logs a contact event tagged with the current user's id and then builds an intent. When no
 * app can take the intent, an error naming the missing app is passed to CommonUtils.showError with
 * the header view. Like its parent, it rewrites the shared header when created, rebuilds itself
 * whenever it becomes visible, and is registered on the EventBus only while resumed.
 */
package io.jallelin.seller.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jallelin.seller.R;
import io.jallelin.seller.cart.CartFragment;
import io.jallelin.seller.databinding.FragmentCustomerSupportBinding;
import io.jallelin.seller.utils.JallelinApplication;
import io.jallelin.seller.utils.CommonUtils;
import io.jallelin.seller.utils.analytics.FBAppEventTracking;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerSupportFragment extends Fragment {

    private Activity activity;
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    private CartFragment fragment;
    private FragmentCustomerSupportBinding fragmentCustomerSupportBinding;
    private Context context;

    private ContactUsAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setClick attaches listeners to views in this binding, so it must be inflated before
        // setClick runs.
        fragmentCustomerSupportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_support, container, false);
        initializeView();
        setView();
        setClick();
        return fragmentCustomerSupportBinding.getRoot();
    }

    private void setClick() {
        fragmentCustomerSupportBinding.tvCallTollFreeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The user id becomes a string by concatenation with an empty string, so a
                    // numeric id such as 42 is logged as "42".
                    FBAppEventTracking.logContactEvent(JallelinApplication.user.getId()+"","ON_TollFreeNumber");
                    // The tel: URI is built from the number text exactly as it is shown in the
                    // layout. ACTION_DIAL only opens the dialer with the number filled in and does
                    // not place the call. If no activity handles the intent, startActivity throws
                    // and the catch shows the no-dialer message.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+fragmentCustomerSupportBinding.tvTollfreeNumber.getText()));
                    startActivity(intent);
                    FBAppEventTracking.logContactEvent(JallelinApplication.user.getId()+"","ON_TollFreeNumber");
                } catch (Exception e) {
                    CommonUtils.showError(tvHeader, getString(R.string.dont_have_dialer_installed));
                }
            }
        });

        fragmentCustomerSupportBinding.tvSendWhatsAppMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FBAppEventTracking.logContactEvent(JallelinApplication.user.getId()+"","ON_WhatsApp");
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    // The number string from resources is followed by &text= and the prompt,
                    // URL-encoded as UTF-8. The prompt then becomes a second query parameter after
                    // phone=, with a prompt "Hi there" sent as Hi+there.
                    String numberAndText = getString(R.string.whats_app_number) + "&text=" + URLEncoder.encode(getString(R.string.write_your_query_here), "UTF-8");
                    // The package is fixed to WhatsApp. If it is not installed, resolveActivity
                    // returns null and the install message is shown.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + numberAndText));
                    // context.startActivity is used here, while the dialer handler uses the
                    // fragment's own startActivity. Both need the fragment to be attached.
                    if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(sendIntent);
                    } else {
                        CommonUtils.showError(tvHeader, getString(R.string.install_whatsapp));
                    }
                } catch (Exception e) {
                    // Any exception, including the checked UnsupportedEncodingException that
                    // URLEncoder.encode declares, also ends in the install-WhatsApp message.
                    e.printStackTrace();
                    CommonUtils.showError(tvHeader, getString(R.string.install_whatsapp));
                }
            }
        });

        fragmentCustomerSupportBinding.tvWriteEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBAppEventTracking.logContactEvent(JallelinApplication.user.getId()+"","ON_EMAIL");
                // ACTION_SENDTO with a bare mailto: URI limits the match to email apps. The
                // recipient and subject go in as extras, and EXTRA_EMAIL takes the recipient as an
                // array.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.write_your_subject_here));
                // Unlike the dialer handler, this checks for a handler before starting the
                // activity, so it needs no try/catch.
                if (email.resolveActivity(getActivity().getPackageManager()) != null){
                    startActivity(email);
                }else
                    CommonUtils.showError(tvHeader, getString(R.string.you_dont_have_mail_app_installed));
            }
        });
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Rebuilds this fragment through detach and attach whenever it becomes visible, which
        // re-runs onCreateView and rewrites the header.
        if (isVisibleToUser) {
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is paired with unregister in onPause, so the subscriber receives events only while
        // the fragment is resumed.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentServiceResult(IntentServiceResult event) {
        event.getResultValue();
    }

    private void initializeView() {
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);

        // The stored context is cast to Activity, which requires the fragment to be attached to an
        // activity.
        CommonUtils.initializeView((Activity)context, 0);
    }

    private void setView(){
        tvHeader.setText(context.getString(R.string.contact_us));
    }

}
