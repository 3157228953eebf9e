/*
 * Shows one tutorial page: a title, an illustration and a description chosen by a page index.
 * getInstance stores the index in the arguments under "pos", and onCreate reads it back. After the
 * layout is inflated, onViewCreated fills the bound views by looking up that index in three
 * parallel arrays. Because the index lives in the arguments, the page shows the same content when
 * the system recreates the fragment.
 */
package io.jallelin.seller.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentTutorialBinding;

public class TutorialFragment extends Fragment {
    /**
     * The three arrays are parallel and have four entries each, so valid positions are 0 to 3 and
     * the adapter must not report more than four pages.
     */
    private int[] arrTitle = new int[]{R.string.title_1, R.string.title_2, R.string.title_3, R.string.title_4};
    private int[] arrDesc = new int[]{R.string.desc_1, R.string.desc_2, R.string.desc_3, R.string.desc_4};
    private int[] arrIllustration = new int[]{R.mipmap.welcome_to_jallelin, R.mipmap.find_share_sell_earn, R.mipmap.you_sell_we_deliver,R.mipmap.work_from_anywhere};

    private FragmentTutorialBinding binding;
    private int position;

    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        Fragment fragment = new TutorialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = this.getArguments().getInt("pos");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);
        return this.binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setPagerItems();
    }

    private void setPagerItems() {
        // For example, position 2 shows title_3, desc_3 and the you_sell_we_deliver image.
        this.binding.tvTitle.setText("" + this.getActivity().getResources().getString(this.arrTitle[this.position]));
        this.binding.ivAppIllustartion.setImageResource(this.arrIllustration[this.position]);
        this.binding.tvDescription.setText("" + this.getActivity().getResources().getString(this.arrDesc[this.position]));
    }
}
