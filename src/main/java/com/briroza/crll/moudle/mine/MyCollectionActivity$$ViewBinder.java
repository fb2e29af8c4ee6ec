/*
 * Looks up MyCollectionActivity's back button, title and list views by id and stores them in its
 * fields, then wires clicks on back to the activity's onClick; unbind clears the same three fields
 * so the activity no longer holds the views.
 */
package com.briroza.crll.moudle.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.<AutoRelativeLayout>castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // onClick, and thus finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.<XListView>castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.list = null;
  }
}
