/*
 * Connects PrivateMessageActivity's five view fields to its layout with ButterKnife and sends
 * clicks on back to the activity's onClick. bind finds each required id in the source, casts it
 * and assigns it, throwing if the layout lacks any of them; unbind resets the same five fields to
 * null.
 */
package com.briroza.crll.moudle.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PrivateMessageActivity$$ViewBinder<T extends PrivateMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Debounced: further clicks are ignored until the main thread re-enables the listener, so a
    // double tap on back finishes the activity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt_info_title, "field 'txtInfoTitle'");
    target.txtInfoTitle = finder.castView(view, R.id.txt_info_title, "field 'txtInfoTitle'");
    view = finder.findRequiredView(source, R.id.txt_info_time, "field 'txtInfoTime'");
    target.txtInfoTime = finder.castView(view, R.id.txt_info_time, "field 'txtInfoTime'");
    view = finder.findRequiredView(source, R.id.txt_info_message, "field 'txtInfoMessage'");
    target.txtInfoMessage = finder.castView(view, R.id.txt_info_message, "field 'txtInfoMessage'");
  }

  @Override
  public void unbind(T target) {
    // The listener on back stays attached after unbind; only the field references are cleared.
    target.back = null;
    target.title = null;
    target.txtInfoTitle = null;
    target.txtInfoTime = null;
    target.txtInfoMessage = null;
  }
}
