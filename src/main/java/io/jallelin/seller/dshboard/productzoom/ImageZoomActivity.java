/*
 * Full-screen, swipeable view of a product's images. onCreate reads the ProductDetailResponse from
 * the intent's "bundle" extra, then builds a ZoomImagePagerAdapter over it, giving one
 * ImageZoomFragment page per media entry. It also ties the page indicator to the pager. The close
 * icon finishes the activity.
 */
package io.jallelin.seller.dshboard.productzoom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityImageZoomBinding;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

public class ImageZoomActivity extends AppCompatActivity {

    private ActivityImageZoomBinding binding;
    private Context                  context;
    private ProductDetailResponse    productDetail;
    private Intent                   intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_zoom);
        // Must run before setUpZoomImagePager, which passes productDetail to the adapter; a null
        // value gives a pager with zero pages.
        getIntentData();
        initializedControl();
        setClick();
        setUpZoomImagePager();
    }

    private void getIntentData() {
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        productDetail = (ProductDetailResponse) bundle.getSerializable("media_Array");
    }

    private void setUpZoomImagePager() {
        // Uses the activity's fragment manager because the pages are fragments hosted by this
        // activity.
        ZoomImagePagerAdapter imagePagerAdapter = new ZoomImagePagerAdapter(getSupportFragmentManager(),productDetail);
        binding.zoomImagesPager.setAdapter(imagePagerAdapter);
        binding.indicator.setViewPager(binding.zoomImagesPager);
    }

    private void setClick() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initializedControl() {
        context = this;
    }
}
