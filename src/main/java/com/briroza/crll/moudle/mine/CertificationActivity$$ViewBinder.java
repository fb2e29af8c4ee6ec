/*
 * Connects CertificationActivity's view fields and click handling to the views of its inflated
 * layout, and is reached when the activity calls ButterKnife.bind(this). bind looks up each view
 * by resource id and casts it into the matching activity field. For clickable views it also
 * installs a debouncing listener that forwards to target.onClick, which then dispatches on the
 * view id. unbind clears the same view fields so the activity no longer references those views.
 */
package com.briroza.crll.moudle.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

/**
 * The bound T lets this binder serve CertificationActivity and any subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class CertificationActivity$$ViewBinder<T extends CertificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup against source through finder, in the order the fields are declared. The
   * quoted strings only describe the member when a lookup or cast fails. Every id here is
   * required, so a layout missing any of them fails the whole bind rather than leaving a field
   * null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused: each step assigns it, stores it into the field and attaches the
    // listener to that same view before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops any click on a view using it until the main thread has run
    // the re-enable step posted by the previous click. A quick double tap therefore reaches
    // onClick once, so it cannot, for example, open the image picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display values get a field and no listener.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // The right_layout listener is the submit path: onClick sends this id to doCertification.
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // card_type is bound as a display field only; its text is set from approval info and is never
    // read back when submitting.
    view = finder.findRequiredView(source, R.id.true_name, "field 'trueName'");
    target.trueName = finder.castView(view, R.id.true_name, "field 'trueName'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'card_type'");
    target.card_type = finder.castView(view, R.id.card_type, "field 'card_type'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = finder.castView(view, R.id.sex_layout, "field 'sexLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.broker_tag, "field 'brokerTag'");
    target.brokerTag = finder.castView(view, R.id.broker_tag, "field 'brokerTag'");
    view = finder.findRequiredView(source, R.id.broker_tag_layout, "field 'brokerTagLayout' and method 'onClick'");
    target.brokerTagLayout = finder.castView(view, R.id.broker_tag_layout, "field 'brokerTagLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qq, weichat and email are the optional contact inputs; blank ones are submitted as null.
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.weichat, "field 'weichat'");
    target.weichat = finder.castView(view, R.id.weichat, "field 'weichat'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.bank_accout_name, "field 'bankAccoutName'");
    target.bankAccoutName = finder.castView(view, R.id.bank_accout_name, "field 'bankAccoutName'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.bank_accout, "field 'bankAccout'");
    target.bankAccout = finder.castView(view, R.id.bank_accout, "field 'bankAccout'");
    // Each photo slot has two clickable views, the add layout and the image itself, and both
    // forward here so onClick can map either one to the same picker request.
    view = finder.findRequiredView(source, R.id.add_bank_card_front, "field 'addBankCardFront' and method 'onClick'");
    target.addBankCardFront = finder.castView(view, R.id.add_bank_card_front, "field 'addBankCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_front, "field 'bankCardFront' and method 'onClick'");
    target.bankCardFront = finder.castView(view, R.id.bank_card_front, "field 'bankCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_bank_card_reverse, "field 'addBankCardReverse' and method 'onClick'");
    target.addBankCardReverse = finder.castView(view, R.id.add_bank_card_reverse, "field 'addBankCardReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_reverse, "field 'bankCardReverse' and method 'onClick'");
    target.bankCardReverse = finder.castView(view, R.id.bank_card_reverse, "field 'bankCardReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card, "field 'identityCard'");
    target.identityCard = finder.castView(view, R.id.identity_card, "field 'identityCard'");
    view = finder.findRequiredView(source, R.id.add_identity_card_front, "field 'addIdentityCardFront' and method 'onClick'");
    target.addIdentityCardFront = finder.castView(view, R.id.add_identity_card_front, "field 'addIdentityCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card_front, "field 'identityCardFront' and method 'onClick'");
    target.identityCardFront = finder.castView(view, R.id.identity_card_front, "field 'identityCardFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_identity_card_reverse, "field 'addIdentityCardReverse' and method 'onClick'");
    target.addIdentityCardReverse = finder.castView(view, R.id.add_identity_card_reverse, "field 'addIdentityCardReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_card_reverse, "field 'identityCardReverse' and method 'onClick'");
    target.identityCardReverse = finder.castView(view, R.id.identity_card_reverse, "field 'identityCardReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The birthday and profession layouts get a click listener but no field, so the activity
    // reaches these views only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.brithday_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profession_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 25 bound fields to null; the click listeners stay attached to their views and
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightLayout = null;
    target.trueName = null;
    target.card_type = null;
    target.sex = null;
    target.sexLayout = null;
    target.brokerTag = null;
    target.brokerTagLayout = null;
    target.qq = null;
    target.weichat = null;
    target.email = null;
    target.bankAccoutName = null;
    target.bankName = null;
    target.bankAccout = null;
    target.addBankCardFront = null;
    target.bankCardFront = null;
    target.addBankCardReverse = null;
    target.bankCardReverse = null;
    target.identityCard = null;
    target.addIdentityCardFront = null;
    target.identityCardFront = null;
    target.addIdentityCardReverse = null;
    target.identityCardReverse = null;
  }
}
