package com.ixvenor.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView with the same refresh/load-more contract as XListView. Its only child is built
 * here (header, content, footer); the scrolling content is handed in with setView, so a layout
 * must not give it children. With auto-load on, reaching the bottom loads the next page; with it
 * off, a pull up at the bottom or a tap on the footer does.
 */
public class XScrollView extends ScrollView {

    private final PullToRefresh mPull = new PullToRefresh(this) {
        @Override
        boolean atTop() {
            return getScrollY() == 0;
        }

        @Override
        boolean atBottom() {
            return getScrollY() + getHeight() >= mLayout.getHeight();
        }
    };
    private LinearLayout mLayout;
    private LinearLayout mContentLayout;
    private boolean mAutoLoadEnable = true;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mPull.mHeaderView);

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mLayout.addView(mPull.mFooterView);
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the scrolling content.
     */
    public void setView(View content) {
        mContentLayout.removeAllViews();
        mContentLayout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        mPull.mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPull.setPullLoadEnable(enable);
    }

    public void setAutoLoadEnable(boolean enable) {
        mAutoLoadEnable = enable;
    }

    public void setLoadEnd() {
        mPull.setLoadEnd(true);
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPull.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mAutoLoadEnable && t > oldt && mPull.atBottom()) {
            mPull.startLoadMore();
        }
    }

}
