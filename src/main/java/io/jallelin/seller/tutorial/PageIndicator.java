/*
 * Page-change listener that binds to a ViewPager, optionally at a starting page, can jump to an
 * item, and redraws after data changes.
 */
package io.jallelin.seller.tutorial;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
