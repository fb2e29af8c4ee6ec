/*
 * Connects the activity's view fields to the inflated layout and wires up click handling. bind
 * looks up each id through the Finder, casts the view to the field's declared type and stores it
 * on the target. For clickable views it also installs a debouncing listener that forwards to the
 * target's single onClick(View), which then switches on the view id. unbind clears every field
 * that bind set. bind must run after the layout has been set, because every lookup is required and
 * fails if its id is absent.
 */
package com.briroza.crll.moudle.detail;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briroza.crll.R;
import com.briroza.crll.common.widget.ChildListView;
import com.briroza.crll.common.widget.LimitView;
import com.briroza.crll.common.widget.LinkageScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T may be the activity or any subclass of it, so one binder serves both. Fields are written
 * directly, so they must stay non-private and in this package.
 */
public class HouseDetailActivityOld$$ViewBinder<T extends HouseDetailActivityOld> implements ButterKnife.ViewBinder<T> {
  /**
   * When binding goes through ButterKnife.bind(this), the activity is both the view source
   * searched and the target that receives the fields. Lookups run top to bottom, and the first
   * missing or mistyped view stops binding with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures only target and not view, so
    // reassigning view later does not affect listeners already installed.
    View view;
    // The description string only feeds the error message raised when R.id.back cannot be found in
    // the layout.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against the field's declared type, RelativeLayout here, and
    // fails with the same description if the types do not match.
    target.back = finder.castView(view, R.id.back, "field 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class lets the first click through to doClick and drops repeats that
      // arrive in quick succession. Every clickable view here forwards to target.onClick, so one
      // switch in the activity handles all of them.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler only get the find-and-cast pair and no listener.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.icon_collection, "field 'iconCollection'");
    target.iconCollection = finder.castView(view, R.id.icon_collection, "field 'iconCollection'");
    // Its click reaches onClick's R.id.collon_layout case, which either adds or removes the
    // building as a favorite, depending on the activity's current state.
    view = finder.findRequiredView(source, R.id.collon_layout, "field 'collonLayout' and method 'onClick'");
    target.collonLayout = finder.castView(view, R.id.collon_layout, "field 'collonLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicking this view leads to showShareDialog through onClick.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    // Clicking this view either sends a logged-out user to the login screen or posts the building
    // as a recommendation message.
    view = finder.findRequiredView(source, R.id.appointment_now_layout, "field 'appointmentNowLayout' and method 'onClick'");
    target.appointmentNowLayout = finder.castView(view, R.id.appointment_now_layout, "field 'appointmentNowLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_house_detail, "field 'activityHouseDetail'");
    target.activityHouseDetail = finder.castView(view, R.id.activity_house_detail, "field 'activityHouseDetail'");
    // The layout must use the banner library's ConvenientBanner at this id, or the cast fails.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The id sv is stored in the field scrollView, so the id and the field name differ. The
    // description string names the field.
    view = finder.findRequiredView(source, R.id.sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.detail_bottom_bar_layout, "field 'detailBottomBarLayout'");
    target.detailBottomBarLayout = finder.castView(view, R.id.detail_bottom_bar_layout, "field 'detailBottomBarLayout'");
    view = finder.findRequiredView(source, R.id.yongjin, "field 'yongjin'");
    target.yongjin = finder.castView(view, R.id.yongjin, "field 'yongjin'");
    view = finder.findRequiredView(source, R.id.recomment_sucessful_num, "field 'recommentSucessfulNum'");
    target.recommentSucessfulNum = finder.castView(view, R.id.recomment_sucessful_num, "field 'recommentSucessfulNum'");
    view = finder.findRequiredView(source, R.id.house_name, "field 'houseName'");
    target.houseName = finder.castView(view, R.id.house_name, "field 'houseName'");
    view = finder.findRequiredView(source, R.id.house_status, "field 'houseStatus'");
    target.houseStatus = finder.castView(view, R.id.house_status, "field 'houseStatus'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // The layout must use a TagFlowLayout at this id, since the activity gives it a TagAdapter.
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    // A click toggles the limited state of attributeLayout and swaps the toggle's label and icon
    // to match.
    view = finder.findRequiredView(source, R.id.attribute_toggle, "field 'attributeToggle' and method 'onClick'");
    target.attributeToggle = finder.castView(view, R.id.attribute_toggle, "field 'attributeToggle'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must use the custom LimitView at this id, since the activity calls toggleLimit
    // and isLimit on it.
    view = finder.findRequiredView(source, R.id.attribute_layout, "field 'attributeLayout'");
    target.attributeLayout = finder.castView(view, R.id.attribute_layout, "field 'attributeLayout'");
    view = finder.findRequiredView(source, R.id.tv_open_date, "field 'tvOpenDate'");
    target.tvOpenDate = finder.castView(view, R.id.tv_open_date, "field 'tvOpenDate'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    target.tvDeliveryDate = finder.castView(view, R.id.tv_delivery_date, "field 'tvDeliveryDate'");
    view = finder.findRequiredView(source, R.id.ll_introduce_build, "field 'llIntroduceBuild'");
    target.llIntroduceBuild = finder.castView(view, R.id.ll_introduce_build, "field 'llIntroduceBuild'");
    // ivMap gets no listener here. The activity installs its own click listener in initMap once
    // building data has loaded.
    view = finder.findRequiredView(source, R.id.iv_map, "field 'ivMap'");
    target.ivMap = finder.castView(view, R.id.iv_map, "field 'ivMap'");
    view = finder.findRequiredView(source, R.id.ll_hustyle_pic, "field 'llHustylePic'");
    target.llHustylePic = finder.castView(view, R.id.ll_hustyle_pic, "field 'llHustylePic'");
    view = finder.findRequiredView(source, R.id.hsv_houses_style_pic, "field 'hsvHousesStylePic'");
    target.hsvHousesStylePic = finder.castView(view, R.id.hsv_houses_style_pic, "field 'hsvHousesStylePic'");
    view = finder.findRequiredView(source, R.id.attribute_toggle_text, "field 'attributeToggleText'");
    target.attributeToggleText = finder.castView(view, R.id.attribute_toggle_text, "field 'attributeToggleText'");
    view = finder.findRequiredView(source, R.id.attribute_toggle_img, "field 'attribute_toggle_img'");
    target.attribute_toggle_img = finder.castView(view, R.id.attribute_toggle_img, "field 'attribute_toggle_img'");
    view = finder.findRequiredView(source, R.id.adviser_toggle_text, "field 'adviser_toggle_text'");
    target.adviser_toggle_text = finder.castView(view, R.id.adviser_toggle_text, "field 'adviser_toggle_text'");
    view = finder.findRequiredView(source, R.id.adviser_toggle_img, "field 'adviser_toggle_img'");
    target.adviser_toggle_img = finder.castView(view, R.id.adviser_toggle_img, "field 'adviser_toggle_img'");
    // A click switches the adviser list between showing its first five entries and showing all of
    // them.
    view = finder.findRequiredView(source, R.id.adviser_toggle, "field 'adviser_toggle' and method 'onClick'");
    target.adviser_toggle = finder.castView(view, R.id.adviser_toggle, "field 'adviser_toggle'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contact is declared as a plain View, so the found view is stored without a castView check,
    // and any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClick'");
    target.contact = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_tab has no click handler. The activity only changes its visibility and reads its
    // height.
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'layout_tab'");
    target.layout_tab = view;
    // Each tab exists twice, once as a layout_tab_ view and once as a view_tab_ view. onClick
    // treats both ids of a pair alike, so both copies get the same forwarding listener.
    view = finder.findRequiredView(source, R.id.layout_tab_introduce, "field 'layout_tab_introduce' and method 'onClick'");
    target.layout_tab_introduce = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tab_huxin, "field 'layout_tab_huxin' and method 'onClick'");
    target.layout_tab_huxin = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tab_arround, "field 'layout_tab_arround' and method 'onClick'");
    target.layout_tab_arround = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tab_adviser, "field 'layout_tab_adviser' and method 'onClick'");
    target.layout_tab_adviser = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_introduce, "field 'view_tab_introduce' and method 'onClick'");
    target.view_tab_introduce = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_dynamic, "field 'view_tab_dynamic' and method 'onClick'");
    target.view_tab_dynamic = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_arround, "field 'view_tab_arround' and method 'onClick'");
    target.view_tab_arround = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_tab_adviser, "field 'view_tab_adviser' and method 'onClick'");
    target.view_tab_adviser = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ChildListView is a custom list view, and the activity attaches the adviser adapter to it.
    view = finder.findRequiredView(source, R.id.lv_adviser, "field 'lv_adviser'");
    target.lv_adviser = finder.castView(view, R.id.lv_adviser, "field 'lv_adviser'");
    // A click on bu_add runs the poster flow: login check, then a server check of whether the
    // building is already on the poster.
    view = finder.findRequiredView(source, R.id.bu_add, "field 'bu_add' and method 'onClick'");
    target.bu_add = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_summary and txt_dynamic only receive text from the building detail and have no
    // listeners.
    view = finder.findRequiredView(source, R.id.txt_summary, "field 'txt_summary'");
    target.txt_summary = finder.castView(view, R.id.txt_summary, "field 'txt_summary'");
    view = finder.findRequiredView(source, R.id.txt_dynamic, "field 'txt_dynamic'");
    target.txt_dynamic = finder.castView(view, R.id.txt_dynamic, "field 'txt_dynamic'");
  }

  /**
   * Clears the fields only. The click listeners installed in bind remain on the views, and the
   * views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.iconCollection = null;
    target.collonLayout = null;
    target.shareLayout = null;
    target.tel = null;
    target.appointmentNowLayout = null;
    target.activityHouseDetail = null;
    target.convenientBanner = null;
    target.scrollView = null;
    target.detailBottomBarLayout = null;
    target.yongjin = null;
    target.recommentSucessfulNum = null;
    target.houseName = null;
    target.houseStatus = null;
    target.price = null;
    target.flowlayout = null;
    target.attributeToggle = null;
    target.attributeLayout = null;
    target.tvOpenDate = null;
    target.tvDeliveryDate = null;
    target.llIntroduceBuild = null;
    target.ivMap = null;
    target.llHustylePic = null;
    target.hsvHousesStylePic = null;
    target.attributeToggleText = null;
    target.attribute_toggle_img = null;
    target.adviser_toggle_text = null;
    target.adviser_toggle_img = null;
    target.adviser_toggle = null;
    target.contact = null;
    target.layout_tab = null;
    target.layout_tab_introduce = null;
    target.layout_tab_huxin = null;
    target.layout_tab_arround = null;
    target.layout_tab_adviser = null;
    target.view_tab_introduce = null;
    target.view_tab_dynamic = null;
    target.view_tab_arround = null;
    target.view_tab_adviser = null;
    target.lv_adviser = null;
    target.bu_add = null;
    target.txt_summary = null;
    target.txt_dynamic = null;
  }
}
