/*
 * Holds the pull-to-refresh and load-more state that two scrolling widgets share. The widget
 * forwards its touch events to onTouchEvent, which grows the header label with the finger while
 * the content is at the top and, on release, starts a refresh or collapses the header, or starts
 * load-more after an upward drag at the bottom. Refresh and load-more each set a busy flag and
 * call the listener; the caller must then call stopRefresh or stopLoadMore, or that action cannot
 * start again.
 */
package com.ixvenor.library.widget.pulltorefresh;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.library.utils.DimUtils;

/**
 * The header, footer and pull handling that XListView and XScrollView share. The widget places
 * the two labels and says when its content is at the top and at the bottom.
 */
abstract class PullToRefresh {

    static final String HEADER_NORMAL = "下拉刷新";
    static final String HEADER_READY = "松开刷新";
    static final String HEADER_REFRESHING = "正在刷新...";
    static final String HEADER_SUCCESS = "刷新成功";
    static final String HEADER_FAIL = "刷新失败";
    static final String FOOTER_NORMAL = "查看更多";
    static final String FOOTER_LOADING = "正在加载...";
    /**
     * Also shown while load-more is off, see updateFooter.
     */
    static final String FOOTER_END = "没有更多了";
    /**
     * The finger moves this many times farther than the header grows.
     */
    static final float OFFSET_RADIO = 1.8f;
    /**
     * Milliseconds between stopRefresh and the header collapsing.
     */
    static final int COLLAPSE_DELAY = 400;

    /**
     * Package-private so the widgets can place these labels in their own layouts and set their
     * texts.
     */
    final TextView mHeaderView;
    final TextView mFooterView;
    OnPullToRefreshListener mListener;
    private final View mOwner;
    /**
     * Header height past which a release refreshes, and the height held during a refresh;
     * converted once with the system display metrics.
     */
    private final int mHeaderReadyHeight = (int) DimUtils.dipToPx(60);

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    /**
     * Set once the last page has arrived; blocks startLoadMore until setPullLoadEnable clears it.
     */
    private boolean mLoadEnd = false;

    /**
     * -1 marks no gesture in progress; reset on up and cancel so the next gesture starts afresh.
     */
    private float mLastY = -1;
    private float mDownY = -1;

    private final Runnable mCollapseHeader = new Runnable() {
        @Override
        public void run() {
            // A refresh started again during the delay keeps its header open.
            if (!mPullRefreshing) {
                setHeaderHeight(0);
            }
        }
    };

    PullToRefresh(View owner) {
        mOwner = owner;
        mHeaderView = createLabel(HEADER_NORMAL);
        // The header starts 0 px tall, so it is hidden until pulled; setHeaderHeight casts these
        // params to LinearLayout.LayoutParams, so the label must sit in a LinearLayout.
        mHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        mFooterView = createLabel(FOOTER_NORMAL);
        int padding = (int) DimUtils.dipToPx(12);
        mFooterView.setPadding(0, padding, 0, padding);
        // Hidden until setPullLoadEnable(true).
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap goes through the same guards as a pull.
                startLoadMore();
            }
        });
        mFooterView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    abstract boolean atTop();

    abstract boolean atBottom();

    private TextView createLabel(String text) {
        TextView label = new TextView(mOwner.getContext());
        label.setText(text);
        label.setTextSize(14);
        label.setTextColor(Color.GRAY);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Only collapses the header; a refresh already running keeps its flag set.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Turning load-more on also clears a previous setLoadEnd and shows the footer; turning it off
     * hides the footer.
     */
    void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mLoadEnd = false;
        mPullLoading = false;
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
        updateFooter();
    }

    /**
     * With true the last page has arrived: the footer says so and load-more stays off until
     * setPullLoadEnable(true).
     */
    void setLoadEnd(boolean loadEnd) {
        mLoadEnd = loadEnd;
        if (loadEnd) {
            // Ends a load in progress so the footer shows the end text instead of the loading one.
            mPullLoading = false;
        }
        updateFooter();
    }

    /**
     * The header stays briefly, so a success or failure text can be read, then collapses.
     */
    void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // Posted on the owner view, so the collapse runs on the UI thread after the delay, and
            // mCollapseHeader checks the flag again then.
            mOwner.postDelayed(mCollapseHeader, COLLAPSE_DELAY);
        }
    }

    void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            updateFooter();
        }
    }

    private void updateFooter() {
        // The end text covers both the last page and load-more being off.
        if (mLoadEnd || !mEnablePullLoad) {
            mFooterView.setText(FOOTER_END);
        } else if (mPullLoading) {
            mFooterView.setText(FOOTER_LOADING);
        } else {
            mFooterView.setText(FOOTER_NORMAL);
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        // Negative heights from an upward drag are clamped, e.g. height 10 and a move of -36 px
        // give 10 - 20 = -10, stored as 0.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setText(HEADER_REFRESHING);
        // The header is held at the ready height while the listener works.
        setHeaderHeight(mHeaderReadyHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    void startLoadMore() {
        // Each guard stops an extra request: load-more off, last page reached, already loading, or
        // refreshing.
        if (!mEnablePullLoad || mLoadEnd || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /**
     * Returns true when the move pulled the header; the widget then takes the event as handled.
     */
    boolean onTouchEvent(MotionEvent ev) {
        // If no down event set the start points, the first event of the gesture does.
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
                // Raw screen coordinates are used, so the header growing or the content scrolling
                // does not shift the reference point.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderView.getLayoutParams().height;
                // The header follows the finger only at the top, and also on the way back up while
                // it is still open; at 0 px an upward move falls through to the widget.
                if (mEnablePullRefresh && !mPullRefreshing && atTop() && (height > 0 || deltaY > 0)) {
                    // Growth is the finger distance divided by 1.8, so a 90 px move adds 50 px.
                    setHeaderHeight((int) (height + deltaY / OFFSET_RADIO));
                    // The label is chosen from the height before this move, so it switches one
                    // move after the threshold is crossed.
                    mHeaderView.setText(height > mHeaderReadyHeight ? HEADER_READY : HEADER_NORMAL);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Net movement since the down event; negative means the finger ended higher.
                float totalY = ev.getRawY() - mDownY;
                mLastY = -1;
                if (!mPullRefreshing && mHeaderView.getLayoutParams().height > 0) {
                    // Released past the ready height: refresh; otherwise the header snaps shut.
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
        // False lets the widget's own scrolling handle the event.
        return false;
    }

}
