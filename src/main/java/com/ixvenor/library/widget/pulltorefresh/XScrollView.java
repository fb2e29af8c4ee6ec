package com.ixvenor.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvenor.library.utils.DimUtils;

/**
 * A ScrollView with the same refresh/load-more contract as XListView. Its only child is built
 * here (header, content, footer); the scrolling content is handed in with setView, so a layout
 * must not give it children. With auto-load on, reaching the bottom loads the next page; with it
 * off, a pull up at the bottom or a tap on the footer does.
 */
public class XScrollView extends ScrollView {

    private OnPullToRefreshListener mListener;
    private LinearLayout mLayout;
    private LinearLayout mContentLayout;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mHeaderReadyHeight;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mAutoLoadEnable = true;
    private boolean mPullLoading = false;
    private boolean mLoadEnd = false;

    private float mLastY = -1;
    private float mDownY = -1;

    private final Runnable mCollapseHeader = new Runnable() {
        @Override
        public void run() {
            if (!mPullRefreshing) {
                setHeaderHeight(0);
            }
        }
    };

    public XScrollView(Context context) {
        super(context);
        init(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHeaderReadyHeight = (int) DimUtils.dipToPx(60);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        mHeaderView = XListView.createLabel(context, XListView.HEADER_NORMAL);
        mLayout.addView(mHeaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.addView(mContentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mFooterView = XListView.createLabel(context, XListView.FOOTER_NORMAL);
        int padding = (int) DimUtils.dipToPx(12);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mLayout.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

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
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Turning load-more on also clears a previous setLoadEnd and shows the footer; turning it off
     * hides the footer.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mLoadEnd = false;
        mPullLoading = false;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        mAutoLoadEnable = enable;
    }

    /**
     * The last page has arrived: the footer says so and load-more stays off until
     * setPullLoadEnable(true).
     */
    public void setLoadEnd() {
        mLoadEnd = true;
        mPullLoading = false;
        updateFooter();
    }

    /**
     * The header stays briefly, then collapses.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            postDelayed(mCollapseHeader, XListView.COLLAPSE_DELAY);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            updateFooter();
        }
    }

    private void updateFooter() {
        if (mLoadEnd || !mEnablePullLoad) {
            mFooterView.setText(XListView.FOOTER_END);
        } else if (mPullLoading) {
            mFooterView.setText(XListView.FOOTER_LOADING);
        } else {
            mFooterView.setText(XListView.FOOTER_NORMAL);
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setText(XListView.HEADER_REFRESHING);
        setHeaderHeight(mHeaderReadyHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mLoadEnd || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean atBottom() {
        return getScrollY() + getHeight() >= mLayout.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
            mDownY = mLastY;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDownY = mLastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                if (mEnablePullRefresh && !mPullRefreshing && getScrollY() == 0
                        && (height > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (height + deltaY / XListView.OFFSET_RADIO));
                    mHeaderView.setText(height > mHeaderReadyHeight ? XListView.HEADER_READY : XListView.HEADER_NORMAL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float totalY = ev.getRawY() - mDownY;
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getLayoutParams().height > 0) {
                    if (mEnablePullRefresh && mHeaderView.getLayoutParams().height > mHeaderReadyHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (totalY < 0 && atBottom()) {
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mAutoLoadEnable && t > oldt && atBottom()) {
            startLoadMore();
        }
    }

}
