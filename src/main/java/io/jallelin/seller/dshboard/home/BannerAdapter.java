/*
 * Supplies a ViewPager with banner pages, one inflated card per BannerInfo, each showing the image
 * at the item's path. instantiateItem adds each page to the container and returns the page view
 * itself as the page key. isViewFromObject then matches pages by identity, and destroyItem removes
 * that same view. Each page and its image carry their BannerInfo as tags, so a click can be traced
 * back to its item.
 */
package io.jallelin.seller.dshboard.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.jallelin.seller.R;
import io.jallelin.seller.modal.BannerInfo;

import java.util.Collections;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Replaced by the constructor argument; getCount treats a null list as zero pages.
     */
    List<BannerInfo> lstBanners = Collections.EMPTY_LIST;
    LayoutInflater inflater = null;
    private Context context;

    public BannerAdapter(Context context, List<BannerInfo> lstBanners) {
        this.context = context;
        this.lstBanners = lstBanners;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lstBanners != null ? lstBanners.size() : 0;
    }

    public List<BannerInfo> getLstBanners() {
        return lstBanners;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == ((CardView) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerInfo currentDisplayItem = lstBanners.get(position);
        View pagerItemView = inflater.inflate(R.layout.viewpager_indicator_single_item, container, false);
        // The tag lets the click handler recover the BannerInfo from the clicked view alone,
        // without keeping the position.
        pagerItemView.setTag(currentDisplayItem);
        pagerItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerInfo pagerItemData = (BannerInfo) v.getTag();
                Toast.makeText(context, "Not implemented", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView imagePager = pagerItemView.findViewById(R.id.imgPagerItem);
        // Stored with the view's own id as the key, separate from the plain tag set on the page
        // view.
        imagePager.setTag(imagePager.getId(), currentDisplayItem);
        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk, so a
        // page shown again can load without downloading.
        Glide.with(context).load(currentDisplayItem.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imagePager);
        container.addView(pagerItemView);
        return pagerItemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((CardView) object);
    }
}
