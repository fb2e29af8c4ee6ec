/*
 * Frame layout that caps its measured height at LIMIT_HEIGHT pixels (380 by default) while isLimit
 * is on, and tells a listener when its content starts or stops being taller than that cap.
 * setLimit and toggleLimit request a new layout, so the cap applies or lifts at once.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;

public class LimitView extends AutoFrameLayout {

    public boolean canLimit;
    private int LIMIT_HEIGHT = 380;
    private boolean isLimit = true;
    private static final String TAG = "LimitWebView";
    private boolean mTempCanLimit = false;

    public LimitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LimitView(Context context) {
        this(context, null);
    }

    public LimitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No relayout is requested here; the new cap takes effect on the next measure.
     */
    public void setLimitHeight(int limitHeight) {
        LIMIT_HEIGHT = limitHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int wantHeight = getMeasuredHeight();

        // Computed from the uncapped height, so canLimit stays true while the cap is in force.
        canLimit = wantHeight > LIMIT_HEIGHT;

        if (isLimit && canLimit) {
            setMeasuredDimension(
                    getMeasuredWidth(),
                    LIMIT_HEIGHT);
        }

        // Fires only on a change; mTempCanLimit starts false, so nothing is reported until content
        // first exceeds the cap, and changes made while no listener is set are recorded without
        // being replayed.
        if (mTempCanLimit != canLimit) {
            if (onCanLimitListen != null) {
                onCanLimitListen.onCanLimit(canLimit);
            }

            mTempCanLimit = canLimit;
        }

    }

    public void setLimit(boolean is) {
        this.isLimit = is;
        requestLayout();
    }

    public boolean isLimit() {
        return isLimit;
    }

    public boolean canLimit() {
        return canLimit;
    }

    public void toggleLimit() {
        this.isLimit = !isLimit;
        requestLayout();
    }

    public interface onCanLimitListen {
        void onCanLimit(boolean canLimit);
    }

    private onCanLimitListen onCanLimitListen;

    public void setOnCanLimitListen(onCanLimitListen onCanLimitListen) {
        this.onCanLimitListen = onCanLimitListen;
    }
}
