/*
 * Fills the view fields of a HouseAdvertisementOldActivity. Each id is looked up in the source and
 * cast into the target field of the same name, including the building name, status, price, sale
 * date and tag layout. The back and share views forward clicks to the target's onClick through
 * debouncing listeners. unbind later sets all ten fields back to null.
 */
package com.briroza.crll.moudle.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroza.crll.R;

public class HouseAdvertisementOldActivity$$ViewBinder<T extends HouseAdvertisementOldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing back id reports both uses
    // in the failure message.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup below fails with its description if the id is absent, so the layout this
    // activity inflates must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.agentName, "field 'agentName'");
    target.agentName = finder.castView(view, R.id.agentName, "field 'agentName'");
    view = finder.findRequiredView(source, R.id.house_name, "field 'house_name'");
    target.house_name = finder.castView(view, R.id.house_name, "field 'house_name'");
    view = finder.findRequiredView(source, R.id.house_status, "field 'house_status'");
    target.house_status = finder.castView(view, R.id.house_status, "field 'house_status'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_open_date, "field 'tv_open_date'");
    target.tv_open_date = finder.castView(view, R.id.tv_open_date, "field 'tv_open_date'");
    // castView checks the view against the field's declared type, TagFlowLayout. A different view
    // class at this id makes the binding fail here rather than later.
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    // share_layout is only wired for clicks, so it has no field and nothing to null in unbind.
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners stay on the views, and they still call onClick on
   * the same target.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.img = null;
    target.header = null;
    target.agentName = null;
    target.house_name = null;
    target.house_status = null;
    target.price = null;
    target.tv_open_date = null;
    target.flowlayout = null;
  }
}
