/*
 * Feeds a ViewPager with one page per banner, each an image that Glide loads from the banner's
 * path. Each inflated page is added to the container and returned as its own key object, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package io.jallelin.seller.referral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.jallelin.seller.R;
import io.jallelin.seller.modal.BannerInfo;

import java.util.Collections;
import java.util.List;

public class BannersAdapter extends PagerAdapter {

    /**
     * Starts as the shared empty list; the constructor replaces it with the caller's list, which
     * may be null.
     */
    List<BannerInfo> lstBanners = Collections.EMPTY_LIST;
    LayoutInflater inflater = null;
    private Context context;

    public BannersAdapter(Context context, List<BannerInfo> banners) {
        this.context = context;
        this.lstBanners = banners;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return lstBanners != null ? lstBanners.size() : 0;
    }

    public List<BannerInfo> getLstBanners() {
        return lstBanners;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.viewpager_indicator_single_item, container, false);
        ImageView imgPagerItem = itemView.findViewById(R.id.imgPagerItem);
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a
        // revisited banner can load from cache.
        Glide.with(context).load(lstBanners.get(position).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgPagerItem);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
