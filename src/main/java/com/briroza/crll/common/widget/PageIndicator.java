/*
 * Contract for a widget that follows a ViewPager: it listens for page changes, attaches to a
 * pager, optionally at a start position, and refreshes on data change.
 */
package com.briroza.crll.common.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);//选中

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();
}
