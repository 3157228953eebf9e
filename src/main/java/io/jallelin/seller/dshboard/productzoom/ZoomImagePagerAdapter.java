/*
 * Feeds the zoom pager one ImageZoomFragment per media entry, all sharing the same response.
 */
package io.jallelin.seller.dshboard.productzoom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

public class ZoomImagePagerAdapter extends FragmentPagerAdapter {

    private int size = 0;
    private ProductDetailResponse productDetail;

    public ZoomImagePagerAdapter(FragmentManager fm, ProductDetailResponse productDetail) {
        super(fm);
        this.size = size;
        this.productDetail = productDetail;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so a
        // new one is made each time.
        return ImageZoomFragment.getInstance(position, productDetail);
    }

    @Override
    public int getCount() {
        // Returns 0 when the response or its media list is null or empty, so no page is ever
        // requested.
        if (productDetail!=null && productDetail.getMedia()!=null && productDetail.getMedia().size()>0){
            return productDetail.getMedia().size();
        }else {
            return 0;
        }
    }
}
