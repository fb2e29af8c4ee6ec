/*
 * Connects a LoginActivity's layout to its fields and its click handler. bind looks up each
 * required view in source by resource id, casts it to the field's type and stores it on the
 * target. It also gives eleven views a debouncing listener that passes the tapped view to
 * target.onClick. unbind later sets the 23 view fields back to null; it leaves the click listeners
 * on the views.
 */
package com.briroza.crll.moudle.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

/**
 * The bound on T lets this code assign LoginActivity's package-private fields directly, on that
 * class or any subclass passed as the target.
 */
public class LoginActivity$$ViewBinder<T extends com.briroza.crll.moudle.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView overwrites it. A listener
    // must therefore be attached right after its own lookup, before the next assignment replaces
    // the view.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout. castView fails the same way when the view is not of the field's declared type. A
    // layout edit that drops or retypes one of these views therefore breaks at bind time.
    view = finder.findRequiredView(source, R.id.iv_tab_login, "field 'loginTabIv'");
    target.loginTabIv = finder.castView(view, R.id.iv_tab_login, "field 'loginTabIv'");
    view = finder.findRequiredView(source, R.id.iv_tab_register, "field 'registerTabIv'");
    target.registerTabIv = finder.castView(view, R.id.iv_tab_register, "field 'registerTabIv'");
    view = finder.findRequiredView(source, R.id.layout_login, "field 'loginView'");
    // The container fields are declared as plain View on the activity, so no cast is needed;
    // registerView and registerIdView are handled the same way.
    target.loginView = view;
    view = finder.findRequiredView(source, R.id.rb_agency, "field 'rbAgency'");
    target.rbAgency = finder.castView(view, R.id.rb_agency, "field 'rbAgency'");
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal'");
    target.rbPersonal = finder.castView(view, R.id.rb_personal, "field 'rbPersonal'");
    view = finder.findRequiredView(source, R.id.rg_personal_agency, "field 'rgPersonalAgency'");
    target.rgPersonalAgency = finder.castView(view, R.id.rg_personal_agency, "field 'rgPersonalAgency'");
    // This view is both kept in a field and clickable, so its description names both roles. The
    // listener below is set on the same local before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.password_forget, "field 'passwordForget' and method 'onClick'");
    target.passwordForget = finder.castView(view, R.id.password_forget, "field 'passwordForget'");
    // The debouncing listener filters repeated clicks that arrive in quick succession and passes
    // the view on, so onClick can switch on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_account, "field 'loginAccount'");
    target.loginAccount = finder.castView(view, R.id.login_account, "field 'loginAccount'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.layout_register, "field 'registerView'");
    target.registerView = view;
    view = finder.findRequiredView(source, R.id.register_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.register_phone, "field 'phone'");
    // The code button is kept as a field because LoginActivity's countdown changes its text and
    // whether it can be clicked.
    view = finder.findRequiredView(source, R.id.get_auto_code_button, "field 'getAutoCodeButton' and method 'onClick'");
    target.getAutoCodeButton = finder.castView(view, R.id.get_auto_code_button, "field 'getAutoCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'password'");
    target.password = finder.castView(view, R.id.register_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.register_repeat_password, "field 'compassword'");
    target.compassword = finder.castView(view, R.id.register_repeat_password, "field 'compassword'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.choose_city, "field 'chooseCity'");
    target.chooseCity = finder.castView(view, R.id.choose_city, "field 'chooseCity'");
    view = finder.findRequiredView(source, R.id.broker_tag, "field 'brokerTag'");
    target.brokerTag = finder.castView(view, R.id.broker_tag, "field 'brokerTag'");
    view = finder.findRequiredView(source, R.id.broker_Type, "field 'brokerType'");
    target.brokerType = finder.castView(view, R.id.broker_Type, "field 'brokerType'");
    view = finder.findRequiredView(source, R.id.view_register_id, "field 'registerIdView'");
    target.registerIdView = view;
    view = finder.findRequiredView(source, R.id.register_id, "field 'registerIdEt'");
    target.registerIdEt = finder.castView(view, R.id.register_id, "field 'registerIdEt'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.choose_broker_type_layout, "field 'TypeLayout'");
    target.TypeLayout = finder.castView(view, R.id.choose_broker_type_layout, "field 'TypeLayout'");
    // From here on the ids only receive a listener and are not stored on the activity. Each is
    // still required, so removing any of them from the layout makes bind fail.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_provision, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_service_provision, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_city_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_broker_tag_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginTabIv = null;
    target.registerTabIv = null;
    target.loginView = null;
    target.rbAgency = null;
    target.rbPersonal = null;
    target.rgPersonalAgency = null;
    target.passwordForget = null;
    target.loginAccount = null;
    target.loginPassword = null;
    target.registerView = null;
    target.phone = null;
    target.getAutoCodeButton = null;
    target.nickname = null;
    target.password = null;
    target.compassword = null;
    target.code = null;
    target.chooseCity = null;
    target.brokerTag = null;
    target.brokerType = null;
    target.registerIdView = null;
    target.registerIdEt = null;
    target.cbCheck = null;
    target.TypeLayout = null;
  }
}
