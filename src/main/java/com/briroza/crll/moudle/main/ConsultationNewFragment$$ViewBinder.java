/*
 * Binds the fragment's two tab containers and two tab text views from the source view hierarchy
 * into the target's fields, and sends clicks on either container to the target's single onClick
 * method. unbind sets the same four fields back to null so the target keeps no views after
 * teardown.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class ConsultationNewFragment$$ViewBinder<T extends ConsultationNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent, and the description string names
    // the field and method in that message.
    view = finder.findRequiredView(source, R.id.lin_tab1, "field 'lin_tab1' and method 'onClick'");
    target.lin_tab1 = finder.castView(view, R.id.lin_tab1, "field 'lin_tab1'");
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap does not fire
    // two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_tab2, "field 'lin_tab2' and method 'onClick'");
    target.lin_tab2 = finder.castView(view, R.id.lin_tab2, "field 'lin_tab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1'");
    target.tv_tab1 = finder.castView(view, R.id.tv_tab1, "field 'tv_tab1'");
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2'");
    target.tv_tab2 = finder.castView(view, R.id.tv_tab2, "field 'tv_tab2'");
  }

  @Override public void unbind(T target) {
    target.lin_tab1 = null;
    target.lin_tab2 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
  }
}
