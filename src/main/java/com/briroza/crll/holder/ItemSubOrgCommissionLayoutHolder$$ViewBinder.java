/*
 * Connects nine views of a sub-org commission row to an ItemSubOrgCommissionLayoutHolder and later
 * drops them. bind finds each required id in order and casts it to CheckBox or TextView to match
 * the field. It stores orgLayout without a cast because that field is a plain View. unbind nulls
 * all nine. A missing id or wrong widget type raises an error naming the field and leaves the
 * remaining fields unset.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ItemSubOrgCommissionLayoutHolder$$ViewBinder<T extends ItemSubOrgCommissionLayoutHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    view = (View) finder.findRequiredView(source, R.id.custom_name, "field 'customName'");
    target.customName = finder.castView(view, R.id.custom_name, "field 'customName'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = (View) finder.findRequiredView(source, R.id.org_layout, "field 'orgLayout'");
    target.orgLayout = view;
    view = (View) finder.findRequiredView(source, R.id.broker_name, "field 'brokerName'");
    target.brokerName = finder.castView(view, R.id.broker_name, "field 'brokerName'");
    view = (View) finder.findRequiredView(source, R.id.time_1, "field 'time1'");
    // The ids time_1, time_2 and time_3 map to the fields time1, time2 and time3. The holder's
    // @Bind annotations use the same ids.
    target.time1 = finder.castView(view, R.id.time_1, "field 'time1'");
    view = (View) finder.findRequiredView(source, R.id.time_2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time_2, "field 'time2'");
    view = (View) finder.findRequiredView(source, R.id.time_3, "field 'time3'");
    target.time3 = finder.castView(view, R.id.time_3, "field 'time3'");
    view = (View) finder.findRequiredView(source, R.id.affirm_gathering, "field 'affirmGathering'");
    target.affirmGathering = finder.castView(view, R.id.affirm_gathering, "field 'affirmGathering'");
  }

  /**
   * Once these are cleared, the holder's getters return null.
   */
  @Override public void unbind(T target) {
    target.cbCheck = null;
    target.customName = null;
    target.money = null;
    target.orgLayout = null;
    target.brokerName = null;
    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.affirmGathering = null;
  }
}
