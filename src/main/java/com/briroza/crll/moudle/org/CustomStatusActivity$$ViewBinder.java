/*
 * Connects CustomStatusActivity to its layout. bind looks up five required views by id and stores
 * each in the matching target field. It gives the back button and the dropdown menu debounced
 * click listeners that both call target.onClick, which tells them apart by view id. unbind clears
 * the same five fields.
 */
package com.briroza.crll.moudle.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class CustomStatusActivity$$ViewBinder<T extends CustomStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the layout must contain every id used here.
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
    view = finder.findRequiredView(source, R.id.dropdown_menu, "field 'dropdownMenu' and method 'onClick'");
    target.dropdownMenu = finder.castView(view, R.id.dropdown_menu, "field 'dropdownMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.dropdownMenu = null;
    target.list = null;
    target.titleBar = null;
  }
}
