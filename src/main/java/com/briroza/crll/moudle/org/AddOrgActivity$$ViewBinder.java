/*
 * Connects AddOrgActivity's annotated view fields to the views in its layout, and sends clicks on
 * the header image, the back area and the add button to the activity's single onClick method. bind
 * looks up each id in source, casts the view to the field's type and assigns it. unbind sets the
 * same twelve fields back to null, so the fields can only be read between bind and unbind.
 */
package com.briroza.crll.moudle.org;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class AddOrgActivity$$ViewBinder<T extends com.briroza.crll.moudle.org.AddOrgActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.header, "field 'header' and method 'onClick'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, then hands the tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_org_no, "field 'et_org_no'");
    target.et_org_no = finder.castView(view, R.id.et_org_no, "field 'et_org_no'");
    view = finder.findRequiredView(source, R.id.et_license, "field 'et_license'");
    target.et_license = finder.castView(view, R.id.et_license, "field 'et_license'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
    target.et_bank_account = finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
    view = finder.findRequiredView(source, R.id.et_comission, "field 'et_comission'");
    target.et_comission = finder.castView(view, R.id.et_comission, "field 'et_comission'");
    view = finder.findRequiredView(source, R.id.et_legal_person, "field 'et_legal_person'");
    target.et_legal_person = finder.castView(view, R.id.et_legal_person, "field 'et_legal_person'");
    view = finder.findRequiredView(source, R.id.et_agent, "field 'et_agent'");
    target.et_agent = finder.castView(view, R.id.et_agent, "field 'et_agent'");
    // bu_add also forwards to onClick, where its id selects commit, so the same debouncing applies
    // to submission.
    view = finder.findRequiredView(source, R.id.bu_add, "field 'bu_add' and method 'onClick'");
    target.bu_add = finder.castView(view, R.id.bu_add, "field 'bu_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every field bound above drops the activity's view references; the click listeners
    // set in bind stay attached to the views themselves.
    target.header = null;
    target.et_name = null;
    target.back = null;
    target.title = null;
    target.et_org_no = null;
    target.et_license = null;
    target.et_bank = null;
    target.et_bank_account = null;
    target.et_comission = null;
    target.et_legal_person = null;
    target.et_agent = null;
    target.bu_add = null;
  }
}
