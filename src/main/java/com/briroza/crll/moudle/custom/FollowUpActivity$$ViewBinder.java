/*
 * Binds FollowUpActivity's ten view fields from the layout by id and routes taps on back,
 * txt_style, txt_appoint_day and bu_submit to the activity's onClick(View) through debouncing
 * listeners. bind must run once the layout is inflated, because findRequiredView fails on an
 * absent id, and unbind later clears the same ten fields.
 */
package com.briroza.crll.moudle.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.briroza.crll.common.widget.GradientDrawableButton;

public class FollowUpActivity$$ViewBinder<T extends FollowUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error ButterKnife raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a double tap on back cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title, txt_count, et_content and the three read-only text rows get fields only; their taps
    // are not routed to onClick.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    target.txt_count = finder.castView(view, R.id.txt_count, "field 'txt_count'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.txt_style, "field 'txt_style' and method 'onClick'");
    target.txt_style = finder.castView(view, R.id.txt_style, "field 'txt_style'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_appoint_day, "field 'txt_appoint_day' and method 'onClick'");
    target.txt_appoint_day = finder.castView(view, R.id.txt_appoint_day, "field 'txt_appoint_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bu_submit, "field 'bu_submit' and method 'onClick'");
    target.bu_submit = finder.castView(view, R.id.bu_submit, "field 'bu_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.txt_day, "field 'txt_day'");
    target.txt_day = finder.castView(view, R.id.txt_day, "field 'txt_day'");
    view = finder.findRequiredView(source, R.id.txt_person, "field 'txt_person'");
    target.txt_person = finder.castView(view, R.id.txt_person, "field 'txt_person'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the views; nothing here removes
   * the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.txt_count = null;
    target.et_content = null;
    target.txt_style = null;
    target.txt_appoint_day = null;
    target.bu_submit = null;
    target.txt_name = null;
    target.txt_day = null;
    target.txt_person = null;
  }
}
