/*
 * Shows the product's description as formatted text, reading the ProductDetailResponse from the
 * fragment arguments each time the view is created.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.FragmentProductDescriptionBinding;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

/**
 * The product screen's "Other Information" tab: the description of the product passed in the
 * arguments under "media_Array".
 */
public class ProductDescriptionFragment extends Fragment {
    /**
     * Holds the inflated view hierarchy's binding; it is assigned again on every onCreateView, so
     * it always points at the latest view.
     */
    private FragmentProductDescriptionBinding binding;

    public ProductDescriptionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_description, container, false);
        // Precondition: the arguments must be set before the view is built, or this line throws; a
        // null product only leaves the text unset, thanks to the check below.
        ProductDetailResponse productDetail = (ProductDetailResponse) getArguments().getSerializable("media_Array");
        // A null product or an empty or null description skips setText, so tvDescription keeps
        // whatever text the layout gives it.
        if (productDetail != null && !TextUtils.isEmpty(productDetail.getDescription())) {
            // The description may carry HTML markup.
            binding.tvDescription.setText(Html.fromHtml(productDetail.getDescription()));
        }
        return binding.getRoot();
    }
}
