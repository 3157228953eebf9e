/*
 * Feeds a ViewPager with one page per tip string, each shown in a text view of an inflated layout.
 * Each page view doubles as its key object: it is added to the container on creation and removed
 * on destruction.
 */
package io.jallelin.seller.referral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import io.jallelin.seller.R;

import java.util.Collections;
import java.util.List;

public class TipsAdapter extends PagerAdapter {

    /**
     * Starts as the shared empty list; the constructor replaces it with the caller's list, which
     * may be null.
     */
    List<String> lstTips = Collections.EMPTY_LIST;
    LayoutInflater inflater = null;
    private Context context;

    public TipsAdapter(Context context, List<String> tips) {
        this.context = context;
        this.lstTips = tips;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return lstTips != null ? lstTips.size() : 0;
    }

    public List<String> getLstTips() {
        return lstTips;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.tips_viewpager_indicator_single_item, container, false);
        TextView txtTips = itemView.findViewById(R.id.txtTips);

        // The tip at this position becomes the page text; position must be below getCount.
        txtTips.setText(lstTips.get(position));
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view that instantiateItem returned, so removing it detaches that
        // page.
        container.removeView((LinearLayout) object);
    }


}
