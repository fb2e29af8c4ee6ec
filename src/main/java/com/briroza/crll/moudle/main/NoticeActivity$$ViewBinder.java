/*
 * Binds the notice screen's views to the activity. It looks up the back button, title text and
 * list by id and stores each in its field, and it routes back taps to onClick through a listener
 * that drops rapid repeat taps. unbind sets all three fields back to null, which is why the
 * activity's network callbacks check list before touching it.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class NoticeActivity$$ViewBinder<T extends com.briroza.crll.moudle.main.NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.list = null;
  }
}
