/*
 * Wires BuildingFragment's views after its layout is inflated. bind looks up each id in source and
 * stores city_name, message_layout, notice and scrollView in the matching fields. It gives
 * message_layout, choose_city_layout and search_layout debounced click listeners that all call
 * target.click(view), which switches on the view id. Each findRequiredView call carries a
 * description string naming the field or method the view is wanted for.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XScrollView;

public class BuildingFragment$$ViewBinder<T extends BuildingFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.city_name, "field 'cityName'");
		target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
		view = finder.findRequiredView(source, R.id.message_layout, "field 'messageView' and method 'click'");
		target.messageView = view;
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.findRequiredView(source, R.id.notice, "field 'noticeView'");
		target.noticeView = finder.castView(view, R.id.notice, "field 'noticeView'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
		target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
		view = finder.findRequiredView(source, R.id.choose_city_layout, "method 'click'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.click(view);
			}
		});
		view = finder.findRequiredView(source, R.id.search_layout, "method 'click'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.click(view);
			}
		});
	}

	/**
	 * Only the four stored fields are cleared here; the click listeners set in bind stay attached
	 * to their views.
	 */
	@Override public void unbind(T target) {
		target.cityName = null;
		target.messageView = null;
		target.noticeView = null;
		target.mScrollView = null;
	}
}
