/*
 * Binds CustomDetailActivity's view fields through ButterKnife: bind finds each required view by
 * id in the source, casts it into the matching field of the target and gives the back view a click
 * listener that calls the activity's onClick. unbind nulls the same four fields.
 */
package com.briroza.crll.moudle.custom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class CustomDetailActivity$$ViewBinder<T extends com.briroza.crll.moudle.custom.CustomDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this description, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener suppresses rapid repeat taps on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circle_indicator, "field 'circleIndicator'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.viewpager = null;
    target.circleIndicator = null;
  }
}
