/*
 * Binds the title, the name label and the list of a BookRecordActivity using ButterKnife, and
 * wires the back button to the target's onClick through a debounced listener. A missing id makes
 * bind throw, naming the field in the message. unbind nulls the three view fields.
 */
package com.briroza.crll.moudle.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class BookRecordActivity$$ViewBinder<T extends com.briroza.crll.moudle.book.BookRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.nameTv = null;
    // Only the stored views are cleared; the back button is never stored, so there is nothing to
    // clear for it.
    target.listView = null;
  }
}
