/*
 * Binds the search screen's views to the activity by id: the cancel text, the result list, the
 * search input and the empty-result layout, each stored in its field. A tap on cancel goes to
 * onClick through a listener that ignores rapid repeat taps. unbind sets all four fields back to
 * null, which is why callbacks in the activity check list for null.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchActivity$$ViewBinder<T extends com.briroza.crll.moudle.main.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.no_search, "field 'noSearch'");
    target.noSearch = finder.castView(view, R.id.no_search, "field 'noSearch'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.list = null;
    target.search = null;
    target.noSearch = null;
  }
}
