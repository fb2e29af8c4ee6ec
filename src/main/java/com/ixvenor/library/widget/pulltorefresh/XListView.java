package com.ixvenor.library.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvenor.library.utils.DimUtils;

/**
 * A ListView with a pull-down refresh header and a load-more footer. The footer loads the next
 * page when the list comes to rest at the bottom, when the user pulls up at the bottom, or when
 * it is tapped.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    static final String HEADER_NORMAL = "下拉刷新";
    static final String HEADER_READY = "松开刷新";
    static final String HEADER_REFRESHING = "正在刷新...";
    static final String HEADER_SUCCESS = "刷新成功";
    static final String HEADER_FAIL = "刷新失败";
    static final String FOOTER_NORMAL = "查看更多";
    static final String FOOTER_LOADING = "正在加载...";
    static final String FOOTER_END = "没有更多了";
    /**
     * The finger moves this many times farther than the header grows.
     */
    static final float OFFSET_RADIO = 1.8f;
    static final int COLLAPSE_DELAY = 400;

    private OnPullToRefreshListener mListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private int mHeaderReadyHeight;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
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

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHeaderReadyHeight = (int) DimUtils.dipToPx(60);

        // The label sits in a wrapper so that a 0 px label really collapses the header row.
        LinearLayout header = new LinearLayout(context);
        mHeaderView = createLabel(context, HEADER_NORMAL);
        mHeaderView.setGravity(Gravity.CENTER);
        header.addView(mHeaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterView = createLabel(context, FOOTER_NORMAL);
        int padding = (int) DimUtils.dipToPx(12);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    static TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(14);
        label.setTextColor(Color.GRAY);
        label.setGravity(Gravity.CENTER);
        return label;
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

    /**
     * The last page has arrived: the footer says so and load-more stays off until
     * setPullLoadEnable(true).
     */
    public void setLoadEnd() {
        mLoadEnd = true;
        mPullLoading = false;
        updateFooter();
    }

    public void setLoadNormalOrEnd(boolean loadEnd) {
        if (loadEnd) {
            setLoadEnd();
        } else {
            mLoadEnd = false;
            updateFooter();
        }
    }

    public void showFootView() {
        mFooterView.setVisibility(VISIBLE);
    }

    public void hideFootView() {
        mFooterView.setVisibility(GONE);
    }

    /**
     * The header shows the result until stopRefresh collapses it.
     */
    public void setRefreshSuccess() {
        mHeaderView.setText(HEADER_SUCCESS);
    }

    public void setRefreshFail() {
        mHeaderView.setText(HEADER_FAIL);
    }

    /**
     * The header stays briefly so a success or failure text can be read, then collapses.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            postDelayed(mCollapseHeader, COLLAPSE_DELAY);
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
            mFooterView.setText(FOOTER_END);
        } else if (mPullLoading) {
            mFooterView.setText(FOOTER_LOADING);
        } else {
            mFooterView.setText(FOOTER_NORMAL);
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setText(HEADER_REFRESHING);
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
        return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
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
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (height + deltaY / OFFSET_RADIO));
                    mHeaderView.setText(height > mHeaderReadyHeight ? HEADER_READY : HEADER_NORMAL);
                    setSelection(0);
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && atBottom()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
