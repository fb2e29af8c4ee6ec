/*
 * Binds the 28 annotated view fields of a CommissionActivity to views found in the given source,
 * and wires seven clickable views to the activity's single onClick(View) handler. bind() looks up
 * each id in turn and casts the view to the field's declared type. For each clickable id it also
 * attaches a DebouncingOnClickListener that forwards the click to the activity. unbind() clears
 * the same 28 fields but leaves the listeners attached, and bind() must run before the activity
 * reads any of these fields.
 */
package com.briroza.crll.moudle.commission;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

/**
 * The generic bound lets this binder serve CommissionActivity or any subclass. It writes the
 * target's fields directly, so those fields must be visible from this package.
 */
public class CommissionActivity$$ViewBinder<T extends com.briroza.crll.moudle.commission.CommissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup. Each listener is set right after its
    // find-and-assign pair, so it always lands on the view just found.
    View view;
    // findRequiredView throws, with the description string in the message, when the id is not in
    // the source. A layout missing any of these ids therefore stops binding at that point. The
    // description also records that clicks on this view go to onClick.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing listener drops a click that arrives before its own re-enable step
    // has run. Every listener here forwards the clicked view to the same target.onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.commisson_bottom_layout, "field 'commissonBottomLayout'");
    target.commissonBottomLayout = finder.castView(view, R.id.commisson_bottom_layout, "field 'commissonBottomLayout'");
    view = finder.findRequiredView(source, R.id.total_commission_layout, "field 'totalCommissionLayout'");
    target.totalCommissionLayout = finder.castView(view, R.id.total_commission_layout, "field 'totalCommissionLayout'");
    view = finder.findRequiredView(source, R.id.wait_commission_layout, "field 'waitCommissionLayout'");
    target.waitCommissionLayout = finder.castView(view, R.id.wait_commission_layout, "field 'waitCommissionLayout'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.grant_commission_layout, "field 'grantCommissionLayout'");
    target.grantCommissionLayout = finder.castView(view, R.id.grant_commission_layout, "field 'grantCommissionLayout'");
    view = finder.findRequiredView(source, R.id.ok_commission_layout, "field 'okCommissionLayout'");
    target.okCommissionLayout = finder.castView(view, R.id.ok_commission_layout, "field 'okCommissionLayout'");
    view = finder.findRequiredView(source, R.id.title1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.index1, "field 'index1'");
    // The index fields are declared as plain View, so the found view is stored without a castView
    // check.
    target.index1 = view;
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.index2, "field 'index2'");
    target.index2 = view;
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title3, "field 'title3'");
    target.title3 = finder.castView(view, R.id.title3, "field 'title3'");
    view = finder.findRequiredView(source, R.id.index3, "field 'index3'");
    target.index3 = view;
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onClick'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView checks the found view against the field's type, ViewPager here. A layout view of
    // another class fails here, with the description in the error.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.total_commission, "field 'totalCommission'");
    target.totalCommission = finder.castView(view, R.id.total_commission, "field 'totalCommission'");
    view = finder.findRequiredView(source, R.id.wait_commission, "field 'waitCommission'");
    target.waitCommission = finder.castView(view, R.id.wait_commission, "field 'waitCommission'");
    view = finder.findRequiredView(source, R.id.grant_commission, "field 'grantCommission'");
    target.grantCommission = finder.castView(view, R.id.grant_commission, "field 'grantCommission'");
    view = finder.findRequiredView(source, R.id.ok_commission, "field 'okCommission'");
    target.okCommission = finder.castView(view, R.id.ok_commission, "field 'okCommission'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_commission, "field 'activityCommission'");
    target.activityCommission = finder.castView(view, R.id.activity_commission, "field 'activityCommission'");
    // btn_all has no field, only a listener, so nothing is assigned for it here and nothing is
    // cleared for it in unbind().
    view = finder.findRequiredView(source, R.id.btn_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 28 fields in the same order bind() set them. The anonymous listeners stay on their
   * views and keep a reference to target, so a click after unbind still reaches onClick.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightLayout = null;
    target.cbCheck = null;
    target.commissonBottomLayout = null;
    target.totalCommissionLayout = null;
    target.waitCommissionLayout = null;
    target.textView = null;
    target.grantCommissionLayout = null;
    target.okCommissionLayout = null;
    target.title1 = null;
    target.index1 = null;
    target.tab1 = null;
    target.title2 = null;
    target.index2 = null;
    target.tab2 = null;
    target.title3 = null;
    target.index3 = null;
    target.tab3 = null;
    target.viewpager = null;
    target.totalCommission = null;
    target.waitCommission = null;
    target.grantCommission = null;
    target.okCommission = null;
    target.money = null;
    target.apply = null;
    target.activityCommission = null;
  }
}
