/*
 * Fills the view fields of an ItemCommissionLayoutHolder from a row's view tree, and clears them
 * again. bind looks up each of nine ids with the finder, casts the match to the field's declared
 * type and stores it. unbind sets the same nine fields back to null. The holder's constructor
 * reaches bind through ButterKnife.bind, so these fields are filled before any getter can be used.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ItemCommissionLayoutHolder$$ViewBinder<T extends ItemCommissionLayoutHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names appear only in the error the finder raises when an id is missing or its
   * view has the wrong type. Such a failure stops binding at that line and leaves the later fields
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.staute_time, "field 'stauteTime'");
    target.stauteTime = finder.castView(view, R.id.staute_time, "field 'stauteTime'");
    view = (View) finder.findRequiredView(source, R.id.apply_time, "field 'applyTime'");
    target.applyTime = finder.castView(view, R.id.apply_time, "field 'applyTime'");
    view = (View) finder.findRequiredView(source, R.id.finace_time, "field 'finaceTime'");
    target.finaceTime = finder.castView(view, R.id.finace_time, "field 'finaceTime'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = (View) finder.findRequiredView(source, R.id.affirm_gathering, "field 'affirmGathering'");
    target.affirmGathering = finder.castView(view, R.id.affirm_gathering, "field 'affirmGathering'");
    view = (View) finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = (View) finder.findRequiredView(source, R.id.has_pick, "field 'hasPick'");
    target.hasPick = finder.castView(view, R.id.has_pick, "field 'hasPick'");
  }

  /**
   * Once this runs, every getter on the holder returns null, and the holder no longer refers to
   * the row views.
   */
  @Override public void unbind(T target) {
    target.cbCheck = null;
    target.name = null;
    target.stauteTime = null;
    target.applyTime = null;
    target.finaceTime = null;
    target.money = null;
    target.affirmGathering = null;
    target.total = null;
    target.hasPick = null;
  }
}
