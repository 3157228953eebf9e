/*
 * Builds a title-less dialog whose only content is a progress spinner on a transparent background.
 * It cannot be closed by Back or by a touch outside, so the caller must dismiss it when the
 * request ends.
 */
package io.jallelin.seller.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner over a dimmed screen while a request runs; it cannot be dismissed by the user.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        // The title must be removed before setContentView, since window features cannot change
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // The transparent window background leaves only the spinner visible over the dim.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
