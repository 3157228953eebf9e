/*
 * Plays a one-off bouncing scale-up on a view. The animation is built fresh on each call and
 * started on the view at once.
 */
package io.jallelin.seller.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * A short bounce that draws the eye to a view, e.g. the wish-list heart after a toggle.
 */
public class AnimUtil {

    private static final long DURATION_MS = 600;

    private AnimUtil() {
    }

    /**
     * Grows the view from 70% to full size about its centre with a bounce.
     */
    public static void animateView(Context context, View view) {
        // With the pivot at 0.5 of the view's own size on both axes, the view grows evenly outward
        // from its centre. Scaling both axes from 0.7 to 1 keeps its shape.
        ScaleAnimation animation = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION_MS);
        animation.setInterpolator(new BounceInterpolator());
        // A view animation changes only how the view is drawn; its layout bounds stay full size
        // throughout.
        view.startAnimation(animation);
    }
}
