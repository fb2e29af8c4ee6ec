/*
 * Binds SearchCustomActivity's search box, cancel button, result list and empty-result view from
 * the layout by id. A tap on cancel is sent through a debouncing listener to the activity's
 * no-argument onClick, and unbind clears all four fields.
 */
package com.briroza.crll.moudle.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchCustomActivity$$ViewBinder<T extends SearchCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The cancel field's description also names onClick, since this view both fills a field and
    // carries the click binding.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick is called here because the activity's handler takes no View.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The layout id no_search is bound to the field noSearch; the description string records that
    // mapping for the error message.
    view = finder.findRequiredView(source, R.id.no_search, "field 'noSearch'");
    target.noSearch = finder.castView(view, R.id.no_search, "field 'noSearch'");
  }

  @Override public void unbind(T target) {
    target.search = null;
    target.cancel = null;
    target.list = null;
    target.noSearch = null;
  }
}
