/*
 * Displays one product image, picked by position from the response's media list and loaded from
 * its large URL with Picasso. getInstance packs the position and response into the arguments, and
 * onCreate reads them back. onViewCreated loads the image once the binding exists.
 */
package io.jallelin.seller.dshboard.productzoom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentImageZoomBinding;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

public class ImageZoomFragment extends Fragment {

    private int[]                    illustrations = {R.mipmap.welcome_to_jallelin, R.mipmap.find_share_sell_earn, R.mipmap.you_sell_we_deliver, R.mipmap.work_from_anywhere};
    private FragmentImageZoomBinding binding;
    private int                      position;
    private int                      size;
    private ProductDetailResponse    productDetail;

    /**
     * Passing data through arguments instead of a constructor lets the fragment manager rebuild
     * the page with the same values after recreation.
     */
    public static Fragment getInstance(int position, ProductDetailResponse productDetail) {
        Bundle   bundle   = new Bundle();
        bundle.putInt("pos",position);
        bundle.putSerializable("media_Array",productDetail);
        Fragment fragment = new ImageZoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when "pos" is missing, so such a page shows the first image.
        position = getArguments().getInt("pos");
        productDetail = (ProductDetailResponse) getArguments().getSerializable("media_Array");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_zoom, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPagerItems();
    }

    private void setPagerItems() {
        if (productDetail!=null && productDetail.getMedia()!=null && productDetail.getMedia().size()>0){
            // position must be below the media count. The pager only asks for positions under
            // getCount, which equals that count, for example 0 to 2 for three images. A null or
            // empty large URL leaves imgZoom without an image.
            if(productDetail.getMedia().get(position)!=null && productDetail.getMedia().get(position).getLarge()!=null && productDetail.getMedia().get(position).getLarge().length()>0){
                Picasso.get().load(productDetail.getMedia().get(position).getLarge()).into(binding.imgZoom);
            }
        }
    }
}
