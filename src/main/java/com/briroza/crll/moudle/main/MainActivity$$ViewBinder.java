/*
 * Binds the bottom navigation view found in the given source to the activity's bottomNavigationBar
 * field, and sets that field back to null on unbind, so the field is only usable between the two
 * calls.
 */
package com.briroza.crll.moudle.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.briroza.crll.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
    target.bottomNavigationBar = finder.castView(view, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
  }

  @Override public void unbind(T target) {
    target.bottomNavigationBar = null;
  }
}
