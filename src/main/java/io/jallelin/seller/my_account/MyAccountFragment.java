/*
 * Shows the account menu under a "my account" header and opens one of five screens when a row is
 * tapped. onCreateView inflates the layout, then runs initializeView, setView and setClick in that
 * order on the new view. Each time the page becomes visible, the fragment is detached and
 * reattached, which rebuilds the view and runs that sequence again.
 */
package io.jallelin.seller.my_account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jallelin.seller.R;
import io.jallelin.seller.account.AccountFragment;
import io.jallelin.seller.jallelinMoney.JallelinMoneyFragment;
import io.jallelin.seller.databinding.FragmentMyAccountBinding;
import io.jallelin.seller.my_payments.MyPaymentsFragment;
import io.jallelin.seller.my_shared_products.SharedProductsFragment;
import io.jallelin.seller.profile.ProfileFragment;
import io.jallelin.seller.utils.CommonUtils;

public class MyAccountFragment extends Fragment {

    private FragmentMyAccountBinding binding;
    private Context context;
    private TextView tvHeader;
    private ImageView ivHeaderRight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false);
        // initializeView must run before setView, which writes to the tvHeader it finds.
        initializeView();
        setView();
        setClick();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detach then attach destroys and recreates the view, so onCreateView runs again and
            // the header text and click listeners are set anew.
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
        // The header views belong to the hosting activity; this screen hides the right-hand icon
        // and the search icon.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
        ivHeaderRight = getActivity().findViewById(R.id.ivHeaderRight);
        ivHeaderRight.setVisibility(View.GONE);
        ImageView ivSearch = getActivity().findViewById(R.id.ivSearch);
        ivSearch.setVisibility(View.GONE);

    }

    private void setClick() {
        // Each row builds a new fragment instance on every tap and passes it to
        // CommonUtils.setFragment with the same flContainer container and false, so only the
        // fragment differs between rows.
        binding.cvMyPayments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setFragment(new MyPaymentsFragment(), false, getActivity(), R.id.flContainer);
            }
        });

        binding.containerMySharedProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setFragment(new SharedProductsFragment(), false, getActivity(), R.id.flContainer);
            }
        });

        binding.containerBankAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setFragment(new AccountFragment(), false, getActivity(), R.id.flContainer);
            }
        });

        binding.containerJallelinMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setFragment(new JallelinMoneyFragment(), false, getActivity(), R.id.flContainer);
            }
        });
        binding.containerProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.setFragment(new ProfileFragment(), false, getActivity(), R.id.flContainer);
            }
        });
    }

    private void setView() {
        // Sets the activity header title for this screen.
        tvHeader.setText(getString(R.string.my_account));

    }
}
