/*
 * Binds the views and click handlers of a BookCustomerActivity2 using ButterKnife. bind finds each
 * required view by id, casts it into the target's field, and attaches debounced listeners that all
 * call the target's onClick. This binder has a tv_date field instead of phone and building fields,
 * and no instruction button. unbind nulls the stored fields.
 */
package com.briroza.crll.moudle.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class BookCustomerActivity2$$ViewBinder<T extends com.briroza.crll.moudle.book.BookCustomerActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    // tv_date is required like the other ids, so the layout this activity inflates must contain it
    // or bind throws.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.tv_date, "field 'dateTv'");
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
    // btn_book, like back and see_date_layout, is wired for clicks only and is not stored in a
    // field.
    view = finder.findRequiredView(source, R.id.btn_book, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the view references only; the listeners set in bind are left on the views.
    target.titleTv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.dateEt = null;
    target.markEt = null;
  }
}
