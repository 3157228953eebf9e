/*
 * Shows the filter layout inside a host activity that owns the header text view and the
 * flContainer frame. onCreateView inflates the layout, finds the header among the activity's
 * views, sets it to the home string and wires the cross button. Tapping the cross adds a
 * HomeFragment to flContainer with custom animations.
 */
package io.jallelin.seller.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentFilterBinding;
import io.jallelin.seller.dshboard.home.HomeFragment;

public class FilterFragment extends Fragment{

    private GridLayoutManager lLayout;
    private FragmentFilterBinding fragmentFilterBinding;
    private Intent intent;

    private String[] newsTitle = {"Parents meeting organised on 02.08.2017", "Picnic Events planned on next week"};

    private Context context;
    private TextView tvHeader;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentFilterBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
        initializeView();
        // The fragment must be attached, and the activity's layout must contain R.id.tvHeader.
        // Otherwise tvHeader is null and this line throws.
        tvHeader.setText(getActivity().getResources().getString(R.string.home));
        setClick();
        return fragmentFilterBinding.getRoot();
    }

    private void setClick() {
        fragmentFilterBinding.ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeFragment homeFragment = new HomeFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(0, 0, R.anim.enter_from_top, R.anim.exit_from_bottom);
                // add, not replace, so this fragment stays in the container beneath the new
                // HomeFragment.
                transaction.add(R.id.flContainer, homeFragment);
                transaction.commit();
            }
        });
    }

    private void initializeView() {
        // This looks up the view in the host activity's hierarchy, not in this fragment's own
        // layout.
        tvHeader = getActivity().findViewById(R.id.tvHeader);
    }

}
