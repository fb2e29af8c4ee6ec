package com.briroza.crll.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll and the index of the first content child below the top bar,
 * and scrolls a given section to just below that bar.
 */
public class LinkageScrollView extends ScrollView {
    private ScrollListener mscrollListener;
    /**
     * Height of the bar laid over the top of the view; sections scroll to just below it.
     */
    private int topHeight;
    /**
     * True while the scroll comes from the user's finger, false after scrollToChildView.
     */
    private boolean touchScroll;

    public LinkageScrollView(Context context) {
        super(context);
    }

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMscrollListener(ScrollListener mscrollListener) {
        this.mscrollListener = mscrollListener;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public boolean isTouchScroll() {
        return touchScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            touchScroll = true;
        }
        return super.onTouchEvent(ev);
    }

    public void scrollToChildView(View child) {
        touchScroll = false;
        int top = 0;
        View view = child;
        while (view != null && view != this) {
            top += view.getTop();
            view = (View) view.getParent();
        }
        smoothScrollTo(0, top - topHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mscrollListener == null) {
            return;
        }
        mscrollListener.onScrollChanged(this, l, t, oldl, oldt);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).getBottom() > t + topHeight) {
                    mscrollListener.firstVisiPosition(i);
                    break;
                }
            }
        }
    }

    public interface ScrollListener {
        void firstVisiPosition(int position);

        void onScrollChanged(LinkageScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
