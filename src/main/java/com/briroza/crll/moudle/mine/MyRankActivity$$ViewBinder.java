/*
 * Looks up MyRankActivity's back button, title, rank label and list views by id and stores them in
 * its fields, then routes clicks on back to the activity's onClick; unbind sets those four fields
 * back to null.
 */
package com.briroza.crll.moudle.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyRankActivity$$ViewBinder<T extends MyRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the layout has no view
    // with this id, so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.<AutoRelativeLayout>castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.<TextView>castView(view, R.id.rank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.<XListView>castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.rank = null;
    target.list = null;
  }
}
