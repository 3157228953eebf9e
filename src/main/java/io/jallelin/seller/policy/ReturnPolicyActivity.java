/*
 * Shows a fixed return and refund policy as styled text under a shared toolbar whose back arrow
 * closes the screen. onCreate binds the layout first, then sets up the toolbar title and icons and
 * the policy text, then wires the back click. After that the screen holds no changing state.
 */
package io.jallelin.seller.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jallelin.seller.R;
import io.jallelin.seller.databinding.ActivityReturnPolicyBinding;

public class ReturnPolicyActivity extends AppCompatActivity{
    private static final String TAG = ReturnPolicyActivity.class.getSimpleName();
    private ActivityReturnPolicyBinding binding;
    private Context context;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout, sets it as the content view and returns the
        // binding. It has to run before the other steps, because each of them reaches its views
        // through binding and would throw a NullPointerException if binding were still null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_return_policy);
        initialization();
        setView();
        setClick();
    }

    private void setClick() {
        // The back arrow goes through onBackPressed, which here only calls super, so a tap behaves
        // the same as the system back key.
        binding.toolbar.ivHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
           }
        });
    }

    private void initialization() {
        context = ReturnPolicyActivity.this;
    }

    private void setView() {
        // The toolbar is a shared include. Here its title is set, the right and search icons are
        // hidden, and the left arrow is forced visible, so back is the only toolbar action left on
        // this screen.
        binding.toolbar.tvHeader.setText("Return Policy");
        binding.toolbar.ivHeaderRight.setVisibility(View.GONE);
        binding.toolbar.ivSearch.setVisibility(View.GONE);
        binding.toolbar.ivHeaderRight.setImageResource(R.mipmap.heart_red);
        binding.toolbar.ivHeaderLeft.setVisibility(View.VISIBLE);
        // setContent runs last, after the toolbar is set up, and replaces the text view's whole
        // content with the parsed HTML.
        setContent();
    }

    private void setContent() {
        // Html.fromHtml supports only a limited tag set, and inline font-size and padding styles
        // are not rendered. Visible spacing comes from the &nbsp; entities and the paragraph and
        // list breaks.
        binding.tvReturnPolicy.setText(Html.fromHtml(" <div class=\"container\">\n" +
                "       <p><span style=\"font-size: x-large; padding: 5px;\"><strong>Return and Refund</strong></span> - <span style=\"font-size: medium;\">Jallelin Suppliers Accepts returns within <strong>7 days</strong> of delivery.</p></span>\n" +
                "<p align=\"left\" style=\"font-size: medium; padding: 5px;\">All items must be returned in their original condition for Full Refund.</p>\n" +
                "<p><strong><span style=\"font-size: large;\">In general, an item may be eligible for return within the applicable return window if it fulfils one or more of the following conditions: </span></strong></p>\n" +
                "<ol>\n" +
                "    <span style=\"font-size: medium; padding: 5px;\">\n" +
                "<li style=\"padding: 5px;\">&nbsp;&nbsp;Was delivered in a physically damaged condition</li>\n" +
                "<li style=\"padding: 5px;\">&nbsp;&nbsp;Has missing parts or accessories</li>\n" +
                "<li style=\"padding: 5px;\">&nbsp;&nbsp;Is different from what was ordered</li>\n" +
                "<li style=\"padding: 5px;\">&nbsp;&nbsp;Is no longer needed (not all items may be eligible)&nbsp;&nbsp;</li>\n" +
                "</span>\n" +
                "</ol>\n" +
                "<p><span style=\"font-size: large;\"><strong>Note</strong></span> : <span style=\"font-size: medium;\">Products marked as \"non-returnable\" on the product detail page cannot be returned.</p></span>\n" +
                "    </div>"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
