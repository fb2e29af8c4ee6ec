package com.ixvenor.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView with a pull-down refresh header and a load-more footer. The footer loads the next
 * page when the list comes to rest at the bottom, when the user pulls up at the bottom, or when
 * it is tapped.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private final PullToRefresh mPull = new PullToRefresh(this) {
        @Override
        boolean atTop() {
            return getFirstVisiblePosition() == 0;
        }

        @Override
        boolean atBottom() {
            return getAdapter() != null && getLastVisiblePosition() >= getAdapter().getCount() - 1;
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label sits in a wrapper so that a 0 px label really collapses the header row.
        LinearLayout header = new LinearLayout(context);
        header.addView(mPull.mHeaderView);
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footer.addView(mPull.mFooterView);
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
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

    public void setLoadEnd() {
        mPull.setLoadEnd(true);
    }

    public void setLoadNormalOrEnd(boolean loadEnd) {
        mPull.setLoadEnd(loadEnd);
    }

    public void showFootView() {
        mPull.mFooterView.setVisibility(VISIBLE);
    }

    public void hideFootView() {
        mPull.mFooterView.setVisibility(GONE);
    }

    /**
     * The header shows the result until stopRefresh collapses it.
     */
    public void setRefreshSuccess() {
        mPull.mHeaderView.setText(PullToRefresh.HEADER_SUCCESS);
    }

    public void setRefreshFail() {
        mPull.mHeaderView.setText(PullToRefresh.HEADER_FAIL);
    }

    public void stopRefresh() {
        mPull.stopRefresh();
    }

    public void stopLoadMore() {
        mPull.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPull.onTouchEvent(ev)) {
            setSelection(0);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mPull.atBottom()) {
            mPull.startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
