/*
 * Binds and clears the three text views of an ItemOrgCommissionLayoutHolder. bind finds each
 * required id and casts it to TextView, and it fails on the first missing or mismatched view.
 * unbind sets all three fields to null.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ItemOrgCommissionLayoutHolder$$ViewBinder<T extends ItemOrgCommissionLayoutHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.staute_time, "field 'stauteTime'");
    target.stauteTime = finder.castView(view, R.id.staute_time, "field 'stauteTime'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
  }

  /**
   * After this, getName, getStauteTime and getMoney return null.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.stauteTime = null;
    target.money = null;
  }
}
