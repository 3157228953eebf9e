/*
 * Supplies one ImageFragment per page and hands each one the page index and the whole
 * ProductDetailResponse through its arguments. The page count is not overridden here, so it comes
 * from ZoomImagePagerAdapter, which is given the same product. Each fragment loads the large image
 * of media entry pos with Glide. On a tap it passes the whole product to ImageZoomActivity inside
 * a Bundle nested under "bundle".
 */
package io.jallelin.seller.dshboard.productdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentImageViewBinding;
import io.jallelin.seller.dshboard.productzoom.ImageZoomActivity;
import io.jallelin.seller.dshboard.productzoom.ZoomImagePagerAdapter;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

/**
 * The product screen's image pager: one page per media item, as the zoom pager has; a tap on an
 * image opens ImageZoomActivity with the product under "media_Array".
 */
public class ImageListPagerAdapter extends ZoomImagePagerAdapter {
    /**
     * Kept here as well as passed to the parent, because getItem puts it into every page's
     * arguments.
     */
    private final ProductDetailResponse productDetail;

    public ImageListPagerAdapter(FragmentManager fm, ProductDetailResponse productDetail) {
        super(fm, productDetail);
        this.productDetail = productDetail;
    }

    @Override
    public Fragment getItem(int position) {
        // Putting the data in arguments rather than in a constructor lets the system rebuild the
        // fragment after a configuration change or process death.
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putSerializable("media_Array", productDetail);
        Fragment fragment = new ImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** One product image, loaded from its large picture. */
    public static class ImageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FragmentImageViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_view, container, false);
            // getArguments() is non-null only because getItem always sets it; an ImageFragment
            // created any other way throws a NullPointerException here.
            final ProductDetailResponse productDetail = (ProductDetailResponse) getArguments().getSerializable("media_Array");
            int position = getArguments().getInt("pos");
            // pos must be below the media list's size. For example, page 2 of a three-image
            // product loads getMedia().get(2).getLarge(), and a failed load shows the img mipmap
            // instead.
            Glide.with(this).load(productDetail.getMedia().get(position).getLarge()).error(R.mipmap.img).into(binding.ivImage);
            binding.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("media_Array", productDetail);
                    Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                    // The product sits in a Bundle nested under "bundle", so the receiver unwraps
                    // that extra first and then reads "media_Array" from it.
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
            });
            return binding.getRoot();
        }
    }
}
