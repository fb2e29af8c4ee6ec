/*
 * Wires a ChangePasswordActivity to its layout. bind looks up each required view by id through the
 * Finder, casts it and stores it in the target's matching field. It also gives the back and
 * next-step views debounced click listeners, and both forward to the target's onClick(View).
 * unbind clears the same nine fields to null. bind needs the layout already in place, because
 * findRequiredView fails when an id is missing. The string passed with each lookup names the field
 * in that failure message.
 */
package com.briroza.crll.moudle.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view local is reused for every lookup, so each listener must be attached right
    // after its own lookup and before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double tap on
    // back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.old_password_layout, "field 'oldPasswordLayout'");
    target.oldPasswordLayout = finder.castView(view, R.id.old_password_layout, "field 'oldPasswordLayout'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.com_password, "field 'comPassword'");
    target.comPassword = finder.castView(view, R.id.com_password, "field 'comPassword'");
    // next_step goes through the same onClick as back, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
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
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity stops holding
    // references to its views.
    target.back = null;
    target.title = null;
    target.oldPassword = null;
    target.oldPasswordLayout = null;
    target.password = null;
    target.comPassword = null;
    target.nextStep = null;
    target.passwordStar = null;
    target.newPasswordStar = null;
  }
}
