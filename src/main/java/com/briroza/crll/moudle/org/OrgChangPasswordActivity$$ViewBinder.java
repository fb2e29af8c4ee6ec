/*
 * Binds OrgChangPasswordActivity's views. bind looks up seven required views by id, stores them in
 * target fields, and attaches debounced click listeners to the ok and back views, both calling
 * target.onClick. The back view is wired only for its click and has no field. So unbind, which
 * clears the seven fields, has nothing to reset for it.
 */
package com.briroza.crll.moudle.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class OrgChangPasswordActivity$$ViewBinder<T extends OrgChangPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    // The layout id login_password fills the field named password, which the activity reads as the
    // new password.
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.com_password, "field 'comPassword'");
    target.comPassword = finder.castView(view, R.id.com_password, "field 'comPassword'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    // DebouncingOnClickListener drops a click that arrives right after one it has already
    // accepted. This guards ok against a fast double tap sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_star, "field 'passwordStar'");
    target.passwordStar = finder.castView(view, R.id.password_star, "field 'passwordStar'");
    view = finder.findRequiredView(source, R.id.new_password_star, "field 'newPasswordStar'");
    target.newPasswordStar = finder.castView(view, R.id.new_password_star, "field 'newPasswordStar'");
    // Any missing id still makes findRequiredView fail, even though no field is stored for this
    // view.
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
    target.title = null;
    target.oldPassword = null;
    target.password = null;
    target.comPassword = null;
    target.ok = null;
    target.passwordStar = null;
    target.newPasswordStar = null;
  }
}
