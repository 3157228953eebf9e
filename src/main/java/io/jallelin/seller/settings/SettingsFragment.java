/*
 * Builds the settings screen by inflating its layout through data binding, then reconfiguring the
 * host activity's shared header. It sets the header title to the settings label and hides the
 * right-hand and search icons. The notification switch is turned on each time the view is created,
 * before its change listener is attached.
 */
package io.jallelin.seller.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentSettingslBinding;
import io.jallelin.seller.utils.CommonUtils;

public class SettingsFragment extends Fragment {
    private FragmentSettingslBinding fragmentSettingslBinding;
    private TextView tvHeader;
    private ImageView ivHeaderRight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentSettingslBinding  = DataBindingUtil.inflate(inflater, R.layout.fragment_settingsl, container, false);
        initializeView();
        // This listener is registered after initializeView, so the setChecked(true) call made
        // there does not reach it.
        fragmentSettingslBinding.switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        return fragmentSettingslBinding.getRoot();
    }

    private void initializeView() {
        // The header views belong to the host activity's layout, not this fragment's, so they are
        // looked up through getActivity(). The host must contain these ids, or the setVisibility
        // and setText calls below fail.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        tvHeader.setText(getActivity().getResources().getString(R.string.action_settings));
        fragmentSettingslBinding.switchNotification.setChecked(true);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);
        CommonUtils.initializeView(getActivity(),0);
    }
}
