/*
 * Builds the contact screen. It takes over the host activity's header: the title becomes the
 * contact-us string, and the right icon and search icon are hidden. It then fills a view pager
 * with three child tabs (new query, posted queries, call us) and links the pager to a tab layout.
 * While resumed it listens on the default EventBus, and a result value of 100, which
 * NewQueryFragment posts after a successful submit, moves the pager to the posted tab. The header
 * views are looked up in the host activity, so its layout must contain them before onCreateView
 * runs.
 */
package io.jallelin.seller.contact;

import android.app.Activity;
import android.content.Context;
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
import io.jallelin.seller.databinding.FragmentContactUsBinding;
import io.jallelin.seller.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactUsFragment extends Fragment {

    private Activity activity;
    private TextView tvHeader;
    private ImageView ivHeaderRight;
    private CartFragment fragment;
    private FragmentContactUsBinding fragmentContactUsBinding;
    private Context context;

    private ContactUsAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupComplainViewPager reads the viewpager and tablayout from this binding, so it must
        // be inflated first. attachToRoot stays false because the fragment manager adds the
        // returned root itself.
        fragmentContactUsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_us, container, false);
        initializeView();
        setView();
        setupComplainViewPager();
        return fragmentContactUsBinding.getRoot();
    }

    private void setupComplainViewPager() {
        try {
            // The child fragment manager makes the tab fragments belong to this fragment. The
            // order of addFragment calls fixes the pager indices: NEW is 0, POSTED is 1, CALL US
            // is 2. An exception here is only printed, and the pager is left without its tabs.
            adapter = new ContactUsAdapter(getChildFragmentManager());
            adapter.addFragment(new NewQueryFragment(), "NEW");
            adapter.addFragment(new QueryListFragment(), "POSTED");
            adapter.addFragment(new CustomerSupportFragment(), "CALL US");
            fragmentContactUsBinding.viewpager.setAdapter(adapter);
            fragmentContactUsBinding.tablayout.setupWithViewPager(fragmentContactUsBinding.viewpager);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Index 1 is the POSTED tab given by the order in setupComplainViewPager. Notifying the
     * adapter lets the pager refresh after a query has just been submitted.
     */
    public void changePager(){
        fragmentContactUsBinding.viewpager.setCurrentItem(1);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Detaching and reattaching itself makes the fragment manager rebuild the view, so
        // onCreateView runs again each time this fragment becomes visible.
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
        // This is paired with unregister in onPause, so events reach this fragment only while it
        // is resumed.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentServiceResult(IntentServiceResult event) {
        // Only the value 100 is acted on; any other result value is ignored.
        if (event.getResultValue() == 100) {
            changePager();
        }
    }

    private void initializeView() {
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        getActivity().findViewById(R.id.ivSearch).setVisibility(View.GONE);

        // The context stored in onAttach is cast to Activity, so this fragment must be attached to
        // an activity.
        CommonUtils.initializeView((Activity)context, 0);
    }

    private void setView(){
        tvHeader.setText(context.getString(R.string.contact_us));
    }

}
