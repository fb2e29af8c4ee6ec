/*
 * Wires the views of the add-organization layout to AddOrgNewActivity's fields and sends their
 * clicks to its single onClick method. bind runs against an inflated view tree. For each id it
 * fetches the view through the Finder, casts it to the field's type and stores it on the target.
 * For clickable ids it also attaches a listener that forwards the click. unbind later clears only
 * the view fields, so it follows bind on the same target and leaves the listeners in place. The
 * ids and field names here must stay in step with the activity's @Bind and @OnClick annotations
 * and with the layout.
 */
package com.briroza.crll.moudle.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

/**
 * Writes the activity's package-private fields directly, so the binder has to live in the same
 * package as AddOrgNewActivity; the type bound lets it serve any subclass as well.
 */
public class AddOrgNewActivity$$ViewBinder<T extends AddOrgNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment replaces the previous view before the
    // next field or listener is set, so a listener always attaches to the view found just above
    // it.
    View view;
    // findRequiredView throws, quoting this description, if the layout has no view with the id. A
    // removed or renamed id therefore fails at bind time rather than leaving a null field to crash
    // later.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView casts to the declared field type; a view of another class in the layout makes it
    // throw with the field description.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click, then calls doClick. Every listener in this method
    // hands the view to the same target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener; the header's submit click is bound to
    // right_layout further down, not to the right TextView.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    // The text fields of the form get no listeners; the activity reads them in commit and fills
    // them in setOrgUserInfo.
    view = finder.findRequiredView(source, R.id.et_org_name, "field 'et_org_name'");
    target.et_org_name = finder.castView(view, R.id.et_org_name, "field 'et_org_name'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txt_city'");
    target.txt_city = finder.castView(view, R.id.txt_city, "field 'txt_city'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.et_licence, "field 'et_licence'");
    target.et_licence = finder.castView(view, R.id.et_licence, "field 'et_licence'");
    view = finder.findRequiredView(source, R.id.et_bank, "field 'et_bank'");
    target.et_bank = finder.castView(view, R.id.et_bank, "field 'et_bank'");
    view = finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
    target.et_bank_account = finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
    view = finder.findRequiredView(source, R.id.et_comission, "field 'et_comission'");
    target.et_comission = finder.castView(view, R.id.et_comission, "field 'et_comission'");
    // Each picture slot has an add_ view and an img_ view, and both receive a listener; onClick
    // maps either one to the same IMAGE_PICKER code, so tapping the shown image picks a
    // replacement.
    view = finder.findRequiredView(source, R.id.add_logo, "field 'add_logo' and method 'onClick'");
    // Fields declared as plain View need no castView, so the found view is stored as it is.
    target.add_logo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo' and method 'onClick'");
    target.img_logo = finder.castView(view, R.id.img_logo, "field 'img_logo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The legal photo slot follows the same add/img pairing and maps to IMAGE_PICKER_2 in onClick.
    view = finder.findRequiredView(source, R.id.add_pic_legal, "field 'add_pic_legal' and method 'onClick'");
    target.add_pic_legal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pic_legal, "field 'img_pic_legal' and method 'onClick'");
    target.img_pic_legal = finder.castView(view, R.id.img_pic_legal, "field 'img_pic_legal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sex and birth are TextViews filled by pickers, not typed by the user, while the nickname,
    // phone and id card fields are editable.
    view = finder.findRequiredView(source, R.id.et_legal_nickname, "field 'et_legal_nickname'");
    target.et_legal_nickname = finder.castView(view, R.id.et_legal_nickname, "field 'et_legal_nickname'");
    view = finder.findRequiredView(source, R.id.txt_legal_sex, "field 'txt_legal_sex'");
    target.txt_legal_sex = finder.castView(view, R.id.txt_legal_sex, "field 'txt_legal_sex'");
    view = finder.findRequiredView(source, R.id.txt_legal_birth, "field 'txt_legal_birth'");
    target.txt_legal_birth = finder.castView(view, R.id.txt_legal_birth, "field 'txt_legal_birth'");
    view = finder.findRequiredView(source, R.id.et_legal_phone, "field 'et_legal_phone'");
    target.et_legal_phone = finder.castView(view, R.id.et_legal_phone, "field 'et_legal_phone'");
    view = finder.findRequiredView(source, R.id.et_legal_idcard, "field 'et_legal_idcard'");
    target.et_legal_idcard = finder.castView(view, R.id.et_legal_idcard, "field 'et_legal_idcard'");
    // Front and back card slots of the legal person map to IMAGE_PICKER_3 and IMAGE_PICKER_4.
    view = finder.findRequiredView(source, R.id.add_legal_front_pic, "field 'add_legal_front_pic' and method 'onClick'");
    target.add_legal_front_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_legal_front_pic, "field 'img_legal_front_pic' and method 'onClick'");
    target.img_legal_front_pic = finder.castView(view, R.id.img_legal_front_pic, "field 'img_legal_front_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_legal_back_pic, "field 'add_legal_back_pic' and method 'onClick'");
    target.add_legal_back_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_legal_back_pic, "field 'img_legal_back_pic' and method 'onClick'");
    target.img_legal_back_pic = finder.castView(view, R.id.img_legal_back_pic, "field 'img_legal_back_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agent section mirrors the legal section field for field; commit sends these values only
    // when they are filled in.
    view = finder.findRequiredView(source, R.id.et_agent_nickname, "field 'et_agent_nickname'");
    target.et_agent_nickname = finder.castView(view, R.id.et_agent_nickname, "field 'et_agent_nickname'");
    view = finder.findRequiredView(source, R.id.txt_agent_sex, "field 'txt_agent_sex'");
    target.txt_agent_sex = finder.castView(view, R.id.txt_agent_sex, "field 'txt_agent_sex'");
    view = finder.findRequiredView(source, R.id.txt_agent_birth, "field 'txt_agent_birth'");
    target.txt_agent_birth = finder.castView(view, R.id.txt_agent_birth, "field 'txt_agent_birth'");
    view = finder.findRequiredView(source, R.id.et_agent_phone, "field 'et_agent_phone'");
    target.et_agent_phone = finder.castView(view, R.id.et_agent_phone, "field 'et_agent_phone'");
    view = finder.findRequiredView(source, R.id.et_agent_idcard, "field 'et_agent_idcard'");
    target.et_agent_idcard = finder.castView(view, R.id.et_agent_idcard, "field 'et_agent_idcard'");
    // Agent card slots map to IMAGE_PICKER_5 and IMAGE_PICKER_6.
    view = finder.findRequiredView(source, R.id.add_agent_front_pic, "field 'add_agent_front_pic' and method 'onClick'");
    target.add_agent_front_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_agent_front_pic, "field 'img_agent_front_pic' and method 'onClick'");
    target.img_agent_front_pic = finder.castView(view, R.id.img_agent_front_pic, "field 'img_agent_front_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_agent_back_pic, "field 'add_agent_back_pic' and method 'onClick'");
    target.add_agent_back_pic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_agent_back_pic, "field 'img_agent_back_pic' and method 'onClick'");
    target.img_agent_back_pic = finder.castView(view, R.id.img_agent_back_pic, "field 'img_agent_back_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row containers are looked up only to attach clicks and keep no field; the description names
    // just the method, which is what the exception reports if the id is missing. These rows open
    // the city, sex and date pickers.
    view = finder.findRequiredView(source, R.id.layout_city, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_legal_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_legal_birth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_agent_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_agent_birth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit: right_layout forwards to onClick, which calls commit.
    view = finder.findRequiredView(source, R.id.right_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned so the activity stops holding the views. Listeners stay
   * attached to the views, and the row containers, which never had fields, are untouched.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.et_org_name = null;
    target.txt_city = null;
    target.et_user_name = null;
    target.et_licence = null;
    target.et_bank = null;
    target.et_bank_account = null;
    target.et_comission = null;
    target.add_logo = null;
    target.img_logo = null;
    target.add_pic_legal = null;
    target.img_pic_legal = null;
    target.et_legal_nickname = null;
    target.txt_legal_sex = null;
    target.txt_legal_birth = null;
    target.et_legal_phone = null;
    target.et_legal_idcard = null;
    target.add_legal_front_pic = null;
    target.img_legal_front_pic = null;
    target.add_legal_back_pic = null;
    target.img_legal_back_pic = null;
    target.et_agent_nickname = null;
    target.txt_agent_sex = null;
    target.txt_agent_birth = null;
    target.et_agent_phone = null;
    target.et_agent_idcard = null;
    target.add_agent_front_pic = null;
    target.img_agent_front_pic = null;
    target.add_agent_back_pic = null;
    target.img_agent_back_pic = null;
  }
}
