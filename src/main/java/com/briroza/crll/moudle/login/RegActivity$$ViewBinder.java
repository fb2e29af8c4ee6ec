/*
 * Looks up each view of the registration screen by id inside the given source and stores it in the
 * matching field of the target activity. Taps on seven of those views go to the activity's single
 * onClick(View), which switches on the view id. Every lookup is required, so bind must run after
 * the layout holding all these ids is in place. unbind clears the sixteen fields but leaves the
 * click listeners attached to the views.
 */
package com.briroza.crll.moudle.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast and listener in a block acts on the view
    // found just above it.
    View view;
    // The description string names the field and method that need this id, and the finder reports
    // it if the view is missing. A layout that drops an id therefore fails here at bind time
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not start two
    // code requests or two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity_reg, "field 'activityReg'");
    target.activityReg = finder.castView(view, R.id.activity_reg, "field 'activityReg'");
    view = finder.findRequiredView(source, R.id.choose_city_layout, "field 'chooseCityLayout' and method 'onClick'");
    target.chooseCityLayout = finder.castView(view, R.id.choose_city_layout, "field 'chooseCityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.get_auto_code_button, "field 'getAutoCodeButton' and method 'onClick'");
    target.getAutoCodeButton = finder.castView(view, R.id.get_auto_code_button, "field 'getAutoCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_voice_code_button, "field 'getVoiceCodeButton' and method 'onClick'");
    target.getVoiceCodeButton = finder.castView(view, R.id.get_voice_code_button, "field 'getVoiceCodeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    // The field named password is bound to the login_password id, not to an id named password, so
    // renaming either side means changing this line too.
    view = finder.findRequiredView(source, R.id.login_password, "field 'password'");
    target.password = finder.castView(view, R.id.login_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.compassword, "field 'compassword'");
    target.compassword = finder.castView(view, R.id.compassword, "field 'compassword'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.service_provision, "field 'serviceProvision' and method 'onClick'");
    target.serviceProvision = finder.castView(view, R.id.service_provision, "field 'serviceProvision'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_login_password_forget, "field 'rbLoginPasswordForget' and method 'onClick'");
    target.rbLoginPasswordForget = finder.castView(view, R.id.rb_login_password_forget, "field 'rbLoginPasswordForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.choose_city, "field 'chooseCity'");
    target.chooseCity = finder.castView(view, R.id.choose_city, "field 'chooseCity'");
    view = finder.findRequiredView(source, R.id.broker_tag, "field 'brokerTag'");
    target.brokerTag = finder.castView(view, R.id.broker_tag, "field 'brokerTag'");
    // This layout only gets a click listener and no field, so nothing is stored on the target for
    // it and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.choose_broker_tag_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here. The listeners set in bind captured the final target, so any
    // view kept beyond this call still forwards taps to it.
    target.back = null;
    target.title = null;
    target.activityReg = null;
    target.chooseCityLayout = null;
    target.phone = null;
    target.getAutoCodeButton = null;
    target.getVoiceCodeButton = null;
    target.nickname = null;
    target.password = null;
    target.compassword = null;
    target.cbCheck = null;
    target.serviceProvision = null;
    target.rbLoginPasswordForget = null;
    target.code = null;
    target.chooseCity = null;
    target.brokerTag = null;
  }
}
