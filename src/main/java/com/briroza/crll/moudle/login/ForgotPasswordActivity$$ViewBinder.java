/*
 * Connects ForgotPasswordActivity's annotated fields to the views of its inflated layout, and
 * sends four clickable views to its single onClick handler. bind looks up each id in the source
 * through the finder, casts the view to the field's type and stores it on the target. unbind later
 * clears the same fields. bind must run after the layout is inflated, because every lookup is
 * required and the finder fails on an absent id. The voice-code button gets a listener but no
 * field, so unbind has nothing of it to clear.
 */
package com.briroza.crll.moudle.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

/**
 * Generic over T so the binder also serves subclasses of the activity; it keeps no state of its
 * own between bind and unbind.
 */
public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view; ButterKnife puts it
    // in the error raised when the id is missing from the layout, which points straight at the
    // mismatch.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Every listener forwards to the same onClick, which tells the buttons apart by view id; the
    // debouncing base ignores rapid repeat clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout'");
    target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.get_auto_code_button, "field 'getAutoCodeButton' and method 'onClick'");
    target.getAutoCodeButton = finder.castView(view, R.id.get_auto_code_button, "field 'getAutoCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.new_password_layout, "field 'newPasswordLayout'");
    target.newPasswordLayout = finder.castView(view, R.id.new_password_layout, "field 'newPasswordLayout'");
    view = finder.findRequiredView(source, R.id.com_password, "field 'comPassword'");
    target.comPassword = finder.castView(view, R.id.com_password, "field 'comPassword'");
    view = finder.findRequiredView(source, R.id.com_new_password_layout, "field 'comNewPasswordLayout'");
    target.comNewPasswordLayout = finder.castView(view, R.id.com_new_password_layout, "field 'comNewPasswordLayout'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_forgot_password, "field 'activityForgotPassword'");
    target.activityForgotPassword = finder.castView(view, R.id.activity_forgot_password, "field 'activityForgotPassword'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.new_password_star, "field 'newPasswordStar'");
    target.newPasswordStar = finder.castView(view, R.id.new_password_star, "field 'newPasswordStar'");
    view = finder.findRequiredView(source, R.id.txt_allert, "field 'txt_allert'");
    target.txt_allert = finder.castView(view, R.id.txt_allert, "field 'txt_allert'");
    // This lookup is only for the listener: the activity has no field for this button, so no cast
    // or assignment follows.
    view = finder.findRequiredView(source, R.id.get_voice_code_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen fields that bind assigned so the activity stops referencing the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.phoneLayout = null;
    target.getAutoCodeButton = null;
    target.codeLayout = null;
    target.password = null;
    target.newPasswordLayout = null;
    target.comPassword = null;
    target.comNewPasswordLayout = null;
    target.nextStep = null;
    target.activityForgotPassword = null;
    target.phone = null;
    target.code = null;
    target.newPasswordStar = null;
    target.txt_allert = null;
  }
}
