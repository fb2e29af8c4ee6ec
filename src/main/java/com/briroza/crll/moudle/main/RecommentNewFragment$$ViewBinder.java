/*
 * Binds the recommendation form's layout views into RecommentNewFragment's fields, wires their
 * clicks, and nulls those fields again on unbind. For each id, bind looks the view up in source,
 * casts it to the field's type, and, for clickable ids, attaches a debouncing listener that
 * forwards to the fragment's single onClick, which branches on the view id. The 22 fields set in
 * bind are the same 22 cleared in unbind. Every id that gets a listener here has a case in
 * onClick; an id without one would be silently ignored.
 */
package com.briroza.crll.moudle.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class RecommentNewFragment$$ViewBinder<T extends com.briroza.crll.moudle.main.RecommentNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Takes the target as final so the anonymous listeners below can capture it; each view then
   * keeps the fragment reachable through its listener for as long as the view exists.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description string when the id is
    // absent from source, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.custom_name, "field 'customName'");
    // castView converts the found View to the field's declared type, here EditText; a mismatched
    // type is reported using the same description.
    target.customName = finder.castView(view, R.id.custom_name, "field 'customName'");
    // The description mentions both the field and onClick because this view is bound as a field
    // and also as a click source.
    view = finder.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClick'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    // DebouncingOnClickListener filters out rapid repeat clicks and passes the rest to the
    // fragment's shared onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling get only the lookup and the cast, with no listener.
    view = finder.findRequiredView(source, R.id.custom_phone, "field 'customPhone'");
    target.customPhone = finder.castView(view, R.id.custom_phone, "field 'customPhone'");
    view = finder.findRequiredView(source, R.id.custom_phone1, "field 'custom_phone1'");
    target.custom_phone1 = finder.castView(view, R.id.custom_phone1, "field 'custom_phone1'");
    view = finder.findRequiredView(source, R.id.custom_phone2, "field 'custom_phone2'");
    target.custom_phone2 = finder.castView(view, R.id.custom_phone2, "field 'custom_phone2'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityName' and method 'onClick'");
    target.cityName = finder.castView(view, R.id.city_name, "field 'cityName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.internal_broker, "field 'internal_broker' and method 'onClick'");
    target.internal_broker = finder.castView(view, R.id.internal_broker, "field 'internal_broker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_name_layout, "field 'cityNameLayout' and method 'onClick'");
    target.cityNameLayout = finder.castView(view, R.id.city_name_layout, "field 'cityNameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are declared as plain View, so the lookup result is stored without a cast.
    target.view_phone1 = finder.findRequiredView(source, R.id.view_phone1, "field 'view_phone1'");
    target.view_phone2 = finder.findRequiredView(source, R.id.view_phone2, "field 'view_phone2'");
    view = finder.findRequiredView(source, R.id.rel_phone2, "field 'rel_phone2'");
    target.rel_phone2 = finder.castView(view, R.id.rel_phone2, "field 'rel_phone2'");
    view = finder.findRequiredView(source, R.id.rel_phone1, "field 'rel_phone1'");
    target.rel_phone1 = finder.castView(view, R.id.rel_phone1, "field 'rel_phone1'");
    view = finder.findRequiredView(source, R.id.del_phone1, "field 'del_phone1' and method 'onClick'");
    target.del_phone1 = finder.castView(view, R.id.del_phone1, "field 'del_phone1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_phone2, "field 'del_phone2' and method 'onClick'");
    target.del_phone2 = finder.castView(view, R.id.del_phone2, "field 'del_phone2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name add_Phone differs in case from the id add_phone; the binding goes by the id,
    // so the two names are independent.
    view = finder.findRequiredView(source, R.id.add_phone, "field 'add_Phone' and method 'onClick'");
    target.add_Phone = finder.castView(view, R.id.add_phone, "field 'add_Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intention_name, "field 'intentionName' and method 'onClick'");
    target.intentionName = finder.castView(view, R.id.intention_name, "field 'intentionName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'et_idcard'");
    target.et_idcard = finder.castView(view, R.id.et_idcard, "field 'et_idcard'");
    view = finder.findRequiredView(source, R.id.see_date_layout, "field 'seeDateLayout' and method 'onClick'");
    target.seeDateLayout = finder.castView(view, R.id.see_date_layout, "field 'seeDateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_date, "field 'seeDate' and method 'onClick'");
    target.seeDate = finder.castView(view, R.id.see_date, "field 'seeDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intention_name_layout, "field 'intentionNameLayout' and method 'onClick'");
    target.intentionNameLayout = finder.castView(view, R.id.intention_name_layout, "field 'intentionNameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = finder.castView(view, R.id.mark, "field 'mark'");
    view = finder.findRequiredView(source, R.id.recomment_button, "field 'recommentButton' and method 'onClick'");
    // recommentButton is declared as a plain View, so no castView is needed; the fragment toggles
    // its enabled state and background as the form changes.
    target.recommentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_instruction has no field; only its click listener is bound, which is why it does not
    // appear in unbind.
    view = finder.findRequiredView(source, R.id.btn_instruction, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.customName = null;
    target.contact = null;
    target.customPhone = null;
    target.custom_phone1 = null;
    target.custom_phone2 = null;
    target.cityName = null;
    target.internal_broker = null;
    target.cityNameLayout = null;
    target.view_phone1 = null;
    target.view_phone2 = null;
    target.rel_phone2 = null;
    target.rel_phone1 = null;
    target.del_phone1 = null;
    target.del_phone2 = null;
    target.add_Phone = null;
    target.intentionName = null;
    target.et_idcard = null;
    target.seeDateLayout = null;
    target.seeDate = null;
    target.intentionNameLayout = null;
    target.mark = null;
    target.recommentButton = null;
  }
}
