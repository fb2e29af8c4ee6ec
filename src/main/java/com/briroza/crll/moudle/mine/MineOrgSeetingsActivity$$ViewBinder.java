/*
 * Binds the organization settings screen's views into the fields of MineOrgSeetingsActivity by
 * resource id. It also attaches debounced click listeners to the back and logout views, and both
 * listeners call the activity's single onClick(View). bind looks up each required view in the
 * source, casts it to the field's declared type and stores it. unbind sets the same fourteen
 * fields back to null so the activity stops holding the view hierarchy.
 */
package com.briroza.crll.moudle.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.SuperTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MineOrgSeetingsActivity$$ViewBinder<T extends MineOrgSeetingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error. A layout missing any of these ids therefore stops
    // binding at that point.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's debouncing listener drops a click that arrives before its reset from the
    // previous click has run, so a quick double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch on getId can tell back from
        // logout.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = finder.castView(view, R.id.logout, "field 'logout'");
    // The same debounced routing is used for logout, so a double tap opens the confirmation dialog
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_org_code, "field 'mineOrgCode'");
    target.mineOrgCode = finder.castView(view, R.id.mine_org_code, "field 'mineOrgCode'");
    view = finder.findRequiredView(source, R.id.mine_org_license, "field 'mineOrgLicense'");
    target.mineOrgLicense = finder.castView(view, R.id.mine_org_license, "field 'mineOrgLicense'");
    view = finder.findRequiredView(source, R.id.mine_org_bank, "field 'mineOrgBank'");
    target.mineOrgBank = finder.castView(view, R.id.mine_org_bank, "field 'mineOrgBank'");
    view = finder.findRequiredView(source, R.id.mine_commission, "field 'mine_commission'");
    target.mine_commission = finder.castView(view, R.id.mine_commission, "field 'mine_commission'");
    view = finder.findRequiredView(source, R.id.mine_org_bank_account, "field 'mineOrgBankAccount'");
    target.mineOrgBankAccount = finder.castView(view, R.id.mine_org_bank_account, "field 'mineOrgBankAccount'");
    view = finder.findRequiredView(source, R.id.mine_legal_person, "field 'mineLegalPerson'");
    target.mineLegalPerson = finder.castView(view, R.id.mine_legal_person, "field 'mineLegalPerson'");
    view = finder.findRequiredView(source, R.id.mine_legal_phone, "field 'mine_legal_phone'");
    target.mine_legal_phone = finder.castView(view, R.id.mine_legal_phone, "field 'mine_legal_phone'");
    view = finder.findRequiredView(source, R.id.mine_agent, "field 'mineAgent'");
    target.mineAgent = finder.castView(view, R.id.mine_agent, "field 'mineAgent'");
    view = finder.findRequiredView(source, R.id.org_header, "field 'orgHeader'");
    target.orgHeader = finder.castView(view, R.id.org_header, "field 'orgHeader'");
    view = finder.findRequiredView(source, R.id.org_name, "field 'orgName'");
    target.orgName = finder.castView(view, R.id.org_name, "field 'orgName'");
    view = finder.findRequiredView(source, R.id.right_arrow, "field 'rightArrow'");
    target.rightArrow = finder.castView(view, R.id.right_arrow, "field 'rightArrow'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to bind must also be cleared
    // here or the activity keeps a reference to its view.
    target.back = null;
    target.title = null;
    target.logout = null;
    target.mineOrgCode = null;
    target.mineOrgLicense = null;
    target.mineOrgBank = null;
    target.mine_commission = null;
    target.mineOrgBankAccount = null;
    target.mineLegalPerson = null;
    target.mine_legal_phone = null;
    target.mineAgent = null;
    target.orgHeader = null;
    target.orgName = null;
    target.rightArrow = null;
  }
}
