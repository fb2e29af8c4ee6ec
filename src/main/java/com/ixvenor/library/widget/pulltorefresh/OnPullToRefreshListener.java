package com.ixvenor.library.widget.pulltorefresh;

/**
 * Called by XListView and XScrollView when the user pulls down past the header (onRefresh) or
 * reaches the end of the list (onLoadMore).
 */
public interface OnPullToRefreshListener {

    void onRefresh();

    void onLoadMore();

}
