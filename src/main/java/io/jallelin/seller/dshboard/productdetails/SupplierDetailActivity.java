/*
 * Shows the product's category names, one per line, under a "Supplier Details" toolbar title, with
 * a back arrow that acts as the back button. onCreate sets the layout, context, toolbar and click
 * handler, then reads the ProductDetailResponse from the intent and writes the text. The read must
 * come before setData, or the text stays empty.
 */
package io.jallelin.seller.dshboard.productdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivitySupplierDetailBinding;
import io.jallelin.seller.dshboard.responsemodel.ProductDetailResponse;

public class SupplierDetailActivity extends AppCompatActivity {
    private ActivitySupplierDetailBinding binding;
    private Context context;
    private Intent intent;
    private ProductDetailResponse productDetailResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_supplier_detail);
        initialization();
        setView();
        setClick();
        getIntentData();
        setData();
    }

    private void initialization() {
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void setData() {
        StringBuilder builder = new StringBuilder();
        // Any missing link in this chain leaves the builder empty, so the text view is set to an
        // empty string. Example: categories Shoes and Bags give "Shoes\nBags\n", with a trailing
        // newline.
        if (productDetailResponse!=null && productDetailResponse.getProduct()!=null && productDetailResponse.getProduct().getCategories()!=null && productDetailResponse.getProduct().getCategories().size()>0){
            for (int i=0; i<productDetailResponse.getProduct().getCategories().size(); i++){
                builder.append(productDetailResponse.getProduct().getCategories().get(i).getName() + "\n");
            }
        }
        binding.tvSupplierDeals.setText(builder);

    }

    private void getIntentData() {
        intent = getIntent();
        // The launching intent must carry a "bundle" extra holding "media_Array"; a missing bundle
        // throws here.
        Bundle bundle = intent.getBundleExtra("bundle");
        productDetailResponse = (ProductDetailResponse) bundle.getSerializable("media_Array");
    }

    private void setClick() {
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setView() {
        binding.toolbar.tvHeader.setText("Supplier Details");
        // The right icon is hidden, so the heart image set next is not shown.
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
    }
}
