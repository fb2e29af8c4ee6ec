/*
 * Connects MineCustomActivity's view fields to its inflated layout and sends clicks back to it.
 * bind looks up each id through the finder, casts the view into the matching field of the target
 * and, for the back button, the right-hand layout and the dropdown trigger, adds a debouncing
 * listener that forwards to target.onClick. unbind later drops the nine field references.
 */
package com.briroza.crll.moudle.custom;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.briroza.crll.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MineCustomActivity$$ViewBinder<T extends MineCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every id looked up here must exist in the layout. The single view variable is reused for
    // each lookup.
    view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (AutoRelativeLayout) finder.castView(view, R.id.back, "field 'back'");
    // The listener captures target, so clicks on back, right_layout and dropdown_menu all reach
    // one onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = (TextView) finder.castView(view, R.id.right, "field 'right'");
    view = (View) finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = (AutoRelativeLayout) finder.castView(view, R.id.right_layout, "field 'rightLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.dropdown_menu, "field 'dropdownMenu' and method 'onClick'");
    target.dropdownMenu = (AutoRelativeLayout) finder.castView(view, R.id.dropdown_menu, "field 'dropdownMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.activity_mine_custom, "field 'activityMineCustom'");
    target.activityMineCustom = (AutoLinearLayout) finder.castView(view, R.id.activity_mine_custom, "field 'activityMineCustom'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.custom_num, "field 'customNum'");
    target.customNum = (TextView) finder.castView(view, R.id.custom_num, "field 'customNum'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.right = null;
    target.rightLayout = null;
    target.tabLayout = null;
    target.dropdownMenu = null;
    target.activityMineCustom = null;
    target.viewpager = null;
    target.customNum = null;
  }
}
