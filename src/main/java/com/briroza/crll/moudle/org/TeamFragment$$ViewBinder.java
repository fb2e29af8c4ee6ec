/*
 * Binds TeamFragment's views. Four required views go into target fields, and the dropdown view's
 * debounced click calls target.onClick. The add-members layout's click calls target.add. That
 * layout has no field, so unbind clears only the four fields.
 */
package com.briroza.crll.moudle.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class TeamFragment$$ViewBinder<T extends TeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dropdown_menu, "field 'dropdownMenu' and method 'onClick'");
    target.dropdownMenu = finder.castView(view, R.id.dropdown_menu, "field 'dropdownMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.custom_num, "field 'customNum'");
    target.customNum = finder.castView(view, R.id.custom_num, "field 'customNum'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // Only a listener is attached here and the view is not stored. findRequiredView still fails if
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.add_team_members_layout, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dropdownMenu = null;
    target.viewpager = null;
    target.customNum = null;
    target.tabLayout = null;
  }
}
