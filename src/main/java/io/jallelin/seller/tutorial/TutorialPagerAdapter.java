/*
 * Builds a new TutorialFragment for each pager position and passes it the position as its index.
 */
package io.jallelin.seller.tutorial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TutorialPagerAdapter extends FragmentPagerAdapter {



    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TutorialFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        // Fixed at four, which matches the length of the fragment's three parallel arrays.
        return 4;
    }

}
