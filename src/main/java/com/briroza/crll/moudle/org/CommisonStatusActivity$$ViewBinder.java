/*
 * Connects the commission status screen's views to the activity. bind finds each required id in
 * source and casts it into the target's field, and gives back and dropdownMenu debouncing click
 * listeners that forward to target.onClick. unbind nulls the five fields afterwards.
 */
package com.briroza.crll.moudle.org;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class CommisonStatusActivity$$ViewBinder<T extends CommisonStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with the quoted description, so the layout must declare all five
    // ids.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.dropdown_menu, "field 'dropdownMenu' and method 'onClick'");
    target.dropdownMenu = finder.castView(view, R.id.dropdown_menu, "field 'dropdownMenu'");
    // The dropdown shares onClick with back, and the activity separates them by view id; the menu
    // it toggles must already exist when this fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  /**
   * After this the view fields are null and must not be used by later handlers.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.dropdownMenu = null;
    target.list = null;
    target.titleBar = null;
  }
}
