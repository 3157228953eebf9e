/*
 * Feeds a ViewPager with fragments registered through addFragment, keeping each fragment and its
 * title in two parallel lists that share one index.
 */
package io.jallelin.seller.contact;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pager over the fragments added to it, each page titled with the title it was added with.
 */
public class ContactUsAdapter extends FragmentPagerAdapter {
    /**
     * Index i of this list and of titles describe the same page; this holds because addFragment is
     * the only place either list grows, and it appends to both.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ContactUsAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Sends no change notice itself, so pages are added before the pager is attached.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the number of added fragments throws IndexOutOfBoundsException
        // from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
