// Stand-in for the crystalrangeseekbar widget library, which no registry serves: a small working
// two-thumb range bar over the steps 0..100. Dragging moves the nearer thumb; on release the
// listener gets the chosen steps.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {
    /**
     * The range is fixed at 0..100 here, while the library's range bar takes its minimum, maximum
     * and steps from setters and XML attributes.
     */
    private static final int MAX_STEP = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private int minStep = 0;
    private int maxStep = MAX_STEP;
    private boolean draggingMin;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * None of the library's own XML attributes, such as colours and start values, are read here;
     * attrs only reaches View.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        thumbPaint.setColor(Color.rgb(0x0D, 0x47, 0xA1));
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float xOf(int step) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        return left + width * step / MAX_STEP;
    }

    private int stepAt(float x) {
        float left = getPaddingLeft() + radius();
        float width = getWidth() - getPaddingRight() - radius() - left;
        if (width <= 0) {
            return 0;
        }
        int step = Math.round((x - left) * MAX_STEP / width);
        return Math.max(0, Math.min(MAX_STEP, step));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawRect(xOf(0), cy - r / 4, xOf(MAX_STEP), cy + r / 4, trackPaint);
        canvas.drawRect(xOf(minStep), cy - r / 4, xOf(maxStep), cy + r / 4, rangePaint);
        canvas.drawCircle(xOf(minStep), cy, r, thumbPaint);
        canvas.drawCircle(xOf(maxStep), cy, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int step = stepAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(step - minStep) < Math.abs(step - maxStep)
                        || (step == minStep && step < maxStep) || step < minStep;
                move(step);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(step);
                return true;
            case MotionEvent.ACTION_UP:
                move(step);
                if (finalValueListener != null) {
                    finalValueListener.finalValue(minStep, maxStep);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(int step) {
        if (draggingMin) {
            minStep = Math.min(step, maxStep);
        } else {
            maxStep = Math.max(step, minStep);
        }
        invalidate();
    }
}
