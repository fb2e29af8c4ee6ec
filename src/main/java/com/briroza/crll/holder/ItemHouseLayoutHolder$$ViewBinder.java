/*
 * Binds fourteen views of a house row onto an ItemHouseLayoutHolder and releases them. Each step
 * finds a required view by id. It then either casts the view to the field's type, such as
 * AutoFrameLayout, AutoLinearLayout, TagFlowLayout, ImageView or TextView, or stores it as it is
 * when the field is a plain View. unbind nulls the same fourteen fields in the same order.
 */
package com.briroza.crll.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ItemHouseLayoutHolder$$ViewBinder<T extends ItemHouseLayoutHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run from top to bottom, and the first missing id or wrong view type stops the rest. The
   * quoted field name in the error is what points to the failing field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.drive, "field 'drive'");
    // drive is declared as View, so no cast is needed. The same holds for recommentView and
    // recommentNow below.
    target.drive = view;
    view = (View) finder.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    // castView checks the found view against the field type. If the widget with R.id.image_layout
    // in the row layout is not an AutoFrameLayout, binding fails on this line.
    target.imageLayout = finder.castView(view, R.id.image_layout, "field 'imageLayout'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.info_layout, "field 'infoLayout'");
    view = (View) finder.findRequiredView(source, R.id.house_name, "field 'houseName'");
    target.houseName = finder.castView(view, R.id.house_name, "field 'houseName'");
    view = (View) finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = (View) finder.findRequiredView(source, R.id.yong_layout, "field 'yongLayout'");
    target.yongLayout = finder.castView(view, R.id.yong_layout, "field 'yongLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_tmp, "field 'ivTmp'");
    target.ivTmp = finder.castView(view, R.id.iv_tmp, "field 'ivTmp'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = (View) finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = (View) finder.findRequiredView(source, R.id.recomment_view, "field 'recommentView'");
    target.recommentView = view;
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.recomment_now, "field 'recommentNow'");
    target.recommentNow = view;
  }

  /**
   * Afterwards every getter returns null, so code that still holds the holder must not touch its
   * views.
   */
  @Override public void unbind(T target) {
    target.drive = null;
    target.imageLayout = null;
    target.image = null;
    target.infoLayout = null;
    target.houseName = null;
    target.describe = null;
    target.yongLayout = null;
    target.ivTmp = null;
    target.tvPrice = null;
    target.address = null;
    target.flowlayout = null;
    target.recommentView = null;
    target.price = null;
    target.recommentNow = null;
  }
}
