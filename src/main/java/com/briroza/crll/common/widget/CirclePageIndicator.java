/*
 * Draws one dot per page of a ViewPager and fills the current page's dot in the primary colour.
 * The view registers itself as the pager's page-change listener and updates currentPage in
 * onPageSelected. Every pager event is also passed to an optional outer listener. The page count
 * is read in each onDraw, so invalidating is enough to pick up a new count.
 */
package com.briroza.crll.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.briroza.crll.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled in the primary
 * colour.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4dp in pixels; at density 2 it is 8px.
        radius = 4 * getResources().getDisplayMetrics().density;
        paintNormal.setColor(getResources().getColor(R.color.gray));
        paintSelected.setColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dots are 4 radii apart, centred as a group.
        float spacing = radius * 4;
        // For example, with 3 pages and an 8px radius the spacing is 32. On a 200px-wide view,
        // left = (200 - 64) / 2 = 68, so the dots sit at x = 68, 100 and 132.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? paintSelected : paintNormal);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Setting the same pager again does nothing, so the indicator is not registered twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Unhooking from the old pager stops its page changes from moving these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        // view must be non-null, since it is used without a check.
        viewPager.addOnPageChangeListener(this);
        // Copies the pager's current page, so the right dot is filled before any page changes.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // setViewPager must have been called first, or viewPager is null here.
        viewPager.setCurrentItem(item);
        // currentPage is set directly as well, which covers selecting the page that is already
        // current.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // This is what moves the filled dot when the user swipes.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
