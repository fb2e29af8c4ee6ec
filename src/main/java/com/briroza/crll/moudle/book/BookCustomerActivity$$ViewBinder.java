/*
 * Binds the views and click handlers of a BookCustomerActivity using ButterKnife. bind looks up
 * each view in the source by id, casts it into the matching field of the target, and attaches
 * debounced click listeners. Every click listener forwards to the target's single onClick method,
 * which tells the views apart by id. unbind clears the view fields again.
 */
package com.briroza.crll.moudle.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class BookCustomerActivity$$ViewBinder<T extends com.briroza.crll.moudle.book.BookCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // that error, so a layout missing any of these ids fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.tv_phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.tv_building, "field 'buildingTv'");
    target.buildingTv = finder.castView(view, R.id.tv_building, "field 'buildingTv'");
    // see_date is both a bound field and a click target, so one lookup feeds the cast and also
    // receives the listener.
    view = finder.findRequiredView(source, R.id.see_date, "field 'dateEt' and method 'onClick'");
    target.dateEt = finder.castView(view, R.id.see_date, "field 'dateEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark, "field 'markEt'");
    target.markEt = finder.castView(view, R.id.mark, "field 'markEt'");
    // back, see_date_layout, btn_book and btn_instruction are only click targets with no field, so
    // their views are looked up but never stored.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_date_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_book, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_instruction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.titleTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.buildingTv = null;
    target.dateEt = null;
    target.markEt = null;
  }
}
