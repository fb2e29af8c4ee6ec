/*
 * Binds the views of LoginOldActivity's layout to the activity's fields and sends clicks on four
 * of them to its single onClick method. bind looks up each view by resource id, casts it to the
 * field's type and assigns it. It attaches a click listener to each view that is also named as an
 * onClick source. unbind clears every field that bind assigned, which releases the activity's
 * references to those views.
 */
package com.briroza.crll.moudle.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class LoginOldActivity$$ViewBinder<T extends com.briroza.crll.moudle.login.LoginOldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and this description names the
    // field and method in the error. The same view then gets a debouncing listener, which
    // suppresses rapid repeated taps so onClick is not entered twice for one quick double tap.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons and their group only get fields here; the activity's initEvent adds the
    // check listener on rbPersonal itself.
    view = finder.findRequiredView(source, R.id.rb_agency, "field 'rbAgency'");
    target.rbAgency = finder.castView(view, R.id.rb_agency, "field 'rbAgency'");
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal'");
    target.rbPersonal = finder.castView(view, R.id.rb_personal, "field 'rbPersonal'");
    view = finder.findRequiredView(source, R.id.rg_personal_agency, "field 'rgPersonalAgency'");
    target.rgPersonalAgency = finder.castView(view, R.id.rg_personal_agency, "field 'rgPersonalAgency'");
    view = finder.findRequiredView(source, R.id.rl_login_btn, "field 'rlLoginBtn' and method 'onClick'");
    target.rlLoginBtn = finder.castView(view, R.id.rl_login_btn, "field 'rlLoginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_login_register, "field 'rbLoginRegister' and method 'onClick'");
    target.rbLoginRegister = finder.castView(view, R.id.rb_login_register, "field 'rbLoginRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_forget, "field 'passwordForget' and method 'onClick'");
    target.passwordForget = finder.castView(view, R.id.password_forget, "field 'passwordForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text inputs and the version label are read or written directly by the activity, so
    // no listener is attached to them.
    view = finder.findRequiredView(source, R.id.login_account, "field 'account'");
    target.account = finder.castView(view, R.id.login_account, "field 'account'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.txt_version, "field 'txt_version'");
    target.txt_version = finder.castView(view, R.id.txt_version, "field 'txt_version'");
  }

  /**
   * Nulls the ten fields that bind set. Listeners attached during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.rbAgency = null;
    target.rbPersonal = null;
    target.rgPersonalAgency = null;
    target.rlLoginBtn = null;
    target.rbLoginRegister = null;
    target.passwordForget = null;
    target.account = null;
    target.password = null;
    target.txt_version = null;
  }
}
