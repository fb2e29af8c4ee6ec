/*
 * Wires ImageBuildingHuActivity's four view fields to its layout through ButterKnife: bind looks
 * up each id in the source and casts it to the field's type, and unbind clears the same fields.
 * findRequiredView makes every one of the four ids mandatory, so a layout lacking any of them
 * fails at bind time instead of leaving a null field.
 */
package com.briroza.crll.moudle.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroza.crll.R;

public class ImageBuildingHuActivity$$ViewBinder<T extends ImageBuildingHuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.txt_page, "field 'txtPage'");
    target.txtPage = finder.castView(view, R.id.txt_page, "field 'txtPage'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.txtPage = null;
    target.tvContent = null;
    target.tvTitle = null;
  }
}
