/*
 * Binds HouseNewDetailActivity's annotated view fields to the views of its inflated layout and
 * wires its click handling. bind() looks up each id through the Finder, casts the view to the
 * field's declared type and stores it on the target. For ids that also carry onClick, it attaches
 * a debouncing listener that forwards the clicked view to target.onClick, which then switches on
 * the view id. Three ids, attribute_toggle, arround_toggle and contact, get a listener but no
 * field. unbind() nulls the same fields that bind() set but leaves the listeners attached to the
 * views.
 */
package com.briroza.crll.moudle.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.briroza.crll.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it. Fields are written
 * directly, so they must stay non-private and the binder must stay in the activity's package.
 */
public class HouseNewDetailActivity$$ViewBinder<T extends HouseNewDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each setOnClickListener call below must come
    // right after the lookup of its own id, because it acts on whatever view this variable holds
    // at that moment.
    View view;
    // findRequiredView must come before castView: the first checks that the view exists and the
    // second checks its type. Both name the field in their error.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances. A
    // second click that arrives before the first one's frame has passed is dropped, so a quick
    // double tap on back, share or favorite reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view. The activity's onClick dispatches on its id, so this same
          // forwarder serves every clickable id in this binder.
          target.onClick(p0);
        }
      });
    // title is bound as a field only. No listener is attached, so taps on it are not forwarded.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.icon_collection, "field 'iconCollection'");
    target.iconCollection = finder.castView(view, R.id.icon_collection, "field 'iconCollection'");
    view = finder.findRequiredView(source, R.id.collon_layout, "field 'collonLayout' and method 'onClick'");
    target.collonLayout = finder.castView(view, R.id.collon_layout, "field 'collonLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onClick'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.appointment_now_layout, "field 'appointmentNowLayout' and method 'onClick'");
    target.appointmentNowLayout = finder.castView(view, R.id.appointment_now_layout, "field 'appointmentNowLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The root layout is bound like any other view and has to carry the activity_house_detail id.
    view = finder.findRequiredView(source, R.id.activity_house_detail, "field 'activityHouseDetail'");
    target.activityHouseDetail = finder.castView(view, R.id.activity_house_detail, "field 'activityHouseDetail'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The id sv is stored in the field scrollView. castView targets the field's declared
    // LinkageScrollView type, so the view at this id must be of that type or a subclass, or bind
    // fails with a cast error naming scrollView.
    view = finder.findRequiredView(source, R.id.sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.detail_bottom_bar_layout, "field 'detailBottomBarLayout'");
    target.detailBottomBarLayout = finder.castView(view, R.id.detail_bottom_bar_layout, "field 'detailBottomBarLayout'");
    view = finder.findRequiredView(source, R.id.yongjin, "field 'yongjin'");
    target.yongjin = finder.castView(view, R.id.yongjin, "field 'yongjin'");
    view = finder.findRequiredView(source, R.id.tv_commission_range, "field 'commissionRangeTv'");
    target.commissionRangeTv = finder.castView(view, R.id.tv_commission_range, "field 'commissionRangeTv'");
    view = finder.findRequiredView(source, R.id.recomment_sucessful_num, "field 'recommentSucessfulNum'");
    target.recommentSucessfulNum = finder.castView(view, R.id.recomment_sucessful_num, "field 'recommentSucessfulNum'");
    view = finder.findRequiredView(source, R.id.house_name, "field 'houseName'");
    target.houseName = finder.castView(view, R.id.house_name, "field 'houseName'");
    view = finder.findRequiredView(source, R.id.house_status, "field 'houseStatus'");
    target.houseStatus = finder.castView(view, R.id.house_status, "field 'houseStatus'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // flowlayout must be a TagFlowLayout, because the activity both adds tag views to it directly
    // and installs a TagAdapter on it.
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.tv_discount_name, "field 'discountNameTv'");
    target.discountNameTv = finder.castView(view, R.id.tv_discount_name, "field 'discountNameTv'");
    view = finder.findRequiredView(source, R.id.tv_discount_date, "field 'discountDateTv'");
    target.discountDateTv = finder.castView(view, R.id.tv_discount_date, "field 'discountDateTv'");
    view = finder.findRequiredView(source, R.id.attribute_layout_title_layout, "field 'attribute_layout_title_layout'");
    target.attribute_layout_title_layout = finder.castView(view, R.id.attribute_layout_title_layout, "field 'attribute_layout_title_layout'");
    // The id attribute_layout maps to the field attributeLimitView, a LimitView. The
    // attribute_toggle click in the activity flips it with toggleLimit and then reads isLimit to
    // choose the label.
    view = finder.findRequiredView(source, R.id.attribute_layout, "field 'attributeLimitView'");
    target.attributeLimitView = finder.castView(view, R.id.attribute_layout, "field 'attributeLimitView'");
    view = finder.findRequiredView(source, R.id.attribute_toggle_text, "field 'attributeToggleText'");
    target.attributeToggleText = finder.castView(view, R.id.attribute_toggle_text, "field 'attributeToggleText'");
    view = finder.findRequiredView(source, R.id.attribute_toggle_img, "field 'attribute_toggle_img'");
    target.attribute_toggle_img = finder.castView(view, R.id.attribute_toggle_img, "field 'attribute_toggle_img'");
    view = finder.findRequiredView(source, R.id.tv_open_date, "field 'openDateTv'");
    target.openDateTv = finder.castView(view, R.id.tv_open_date, "field 'openDateTv'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'featureTv'");
    target.featureTv = finder.castView(view, R.id.tv_feature, "field 'featureTv'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.tv_type, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.tv_fitment, "field 'fitmentTv'");
    target.fitmentTv = finder.castView(view, R.id.tv_fitment, "field 'fitmentTv'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.tv_area, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.tv_building_area, "field 'buildingAreaTv'");
    target.buildingAreaTv = finder.castView(view, R.id.tv_building_area, "field 'buildingAreaTv'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.tv_right, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.tv_plot, "field 'plotTv'");
    target.plotTv = finder.castView(view, R.id.tv_plot, "field 'plotTv'");
    view = finder.findRequiredView(source, R.id.tv_green, "field 'greenTv'");
    target.greenTv = finder.castView(view, R.id.tv_green, "field 'greenTv'");
    view = finder.findRequiredView(source, R.id.tv_park, "field 'parkTv'");
    target.parkTv = finder.castView(view, R.id.tv_park, "field 'parkTv'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.tv_company, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.tv_delivery_date, "field 'deliveryDateTv'");
    target.deliveryDateTv = finder.castView(view, R.id.tv_delivery_date, "field 'deliveryDateTv'");
    view = finder.findRequiredView(source, R.id.location_layout_title_layout, "field 'location_layout_title_layout'");
    target.location_layout_title_layout = finder.castView(view, R.id.location_layout_title_layout, "field 'location_layout_title_layout'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.tv_location, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.iv_map, "field 'ivMap'");
    target.ivMap = finder.castView(view, R.id.iv_map, "field 'ivMap'");
    view = finder.findRequiredView(source, R.id.arround_layout_title_layout, "field 'arround_layout_title_layout'");
    target.arround_layout_title_layout = finder.castView(view, R.id.arround_layout_title_layout, "field 'arround_layout_title_layout'");
    // The id arround_layout maps to arroundLimitView. The arround_toggle click drives it the same
    // way as the attribute section.
    view = finder.findRequiredView(source, R.id.arround_layout, "field 'arroundLimitView'");
    target.arroundLimitView = finder.castView(view, R.id.arround_layout, "field 'arroundLimitView'");
    view = finder.findRequiredView(source, R.id.arround, "field 'arroundTv'");
    target.arroundTv = finder.castView(view, R.id.arround, "field 'arroundTv'");
    view = finder.findRequiredView(source, R.id.arround_toggle_text, "field 'arroundToggleText'");
    target.arroundToggleText = finder.castView(view, R.id.arround_toggle_text, "field 'arroundToggleText'");
    view = finder.findRequiredView(source, R.id.arround_toggle_img, "field 'arround_toggle_img'");
    target.arround_toggle_img = finder.castView(view, R.id.arround_toggle_img, "field 'arround_toggle_img'");
    view = finder.findRequiredView(source, R.id.house_type_layout_title_layout, "field 'house_type_layout_title_layout'");
    target.house_type_layout_title_layout = finder.castView(view, R.id.house_type_layout_title_layout, "field 'house_type_layout_title_layout'");
    view = finder.findRequiredView(source, R.id.ll_hustyle_pic, "field 'llHustylePic'");
    target.llHustylePic = finder.castView(view, R.id.ll_hustyle_pic, "field 'llHustylePic'");
    view = finder.findRequiredView(source, R.id.hsv_houses_style_pic, "field 'hsvHousesStylePic'");
    target.hsvHousesStylePic = finder.castView(view, R.id.hsv_houses_style_pic, "field 'hsvHousesStylePic'");
    view = finder.findRequiredView(source, R.id.adviser_layout_title_layout, "field 'adviser_layout_title_layout'");
    target.adviser_layout_title_layout = finder.castView(view, R.id.adviser_layout_title_layout, "field 'adviser_layout_title_layout'");
    // lv_adviser must be a ChildListView, because the activity installs the adviser adapter on it.
    view = finder.findRequiredView(source, R.id.lv_adviser, "field 'lv_adviser'");
    target.lv_adviser = finder.castView(view, R.id.lv_adviser, "field 'lv_adviser'");
    // adviser_toggle is both a field and a click target. The activity stores its collapsed (0) or
    // expanded (1) state in the view's tag and reads it back on each tap.
    view = finder.findRequiredView(source, R.id.adviser_toggle, "field 'adviser_toggle' and method 'onClick'");
    target.adviser_toggle = finder.castView(view, R.id.adviser_toggle, "field 'adviser_toggle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.adviser_toggle_text, "field 'adviserToggleText'");
    target.adviserToggleText = finder.castView(view, R.id.adviser_toggle_text, "field 'adviserToggleText'");
    view = finder.findRequiredView(source, R.id.adviser_toggle_img, "field 'adviser_toggle_img'");
    target.adviser_toggle_img = finder.castView(view, R.id.adviser_toggle_img, "field 'adviser_toggle_img'");
    // bu_add is declared as a plain View, so it is assigned without castView and any view type at
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.bu_add, "field 'bu_add' and method 'onClick'");
    target.bu_add = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_summary, "field 'txt_summary'");
    target.txt_summary = finder.castView(view, R.id.txt_summary, "field 'txt_summary'");
    // The last three ids are click targets only. The activity has no field for them, so only a
    // listener is set and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.attribute_toggle, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arround_toggle, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // In the activity, a tap on contact opens the call-confirmation dialog only when a hotline
    // number has been loaded.
    view = finder.findRequiredView(source, R.id.contact, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }
  @Override
  public void unbind(T target) {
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
    target.commissionRangeTv = null;
    target.recommentSucessfulNum = null;
    target.houseName = null;
    target.houseStatus = null;
    target.price = null;
    target.flowlayout = null;
    target.discountNameTv = null;
    target.discountDateTv = null;
    target.attribute_layout_title_layout = null;
    target.attributeLimitView = null;
    target.attributeToggleText = null;
    target.attribute_toggle_img = null;
    target.openDateTv = null;
    target.featureTv = null;
    target.typeTv = null;
    target.fitmentTv = null;
    target.areaTv = null;
    target.buildingAreaTv = null;
    target.rightTv = null;
    target.plotTv = null;
    target.greenTv = null;
    target.parkTv = null;
    target.companyTv = null;
    target.deliveryDateTv = null;
    target.location_layout_title_layout = null;
    target.locationTv = null;
    target.ivMap = null;
    target.arround_layout_title_layout = null;
    target.arroundLimitView = null;
    target.arroundTv = null;
    target.arroundToggleText = null;
    target.arround_toggle_img = null;
    target.house_type_layout_title_layout = null;
    target.llHustylePic = null;
    target.hsvHousesStylePic = null;
    target.adviser_layout_title_layout = null;
    target.lv_adviser = null;
    target.adviser_toggle = null;
    target.adviserToggleText = null;
    target.adviser_toggle_img = null;
    target.bu_add = null;
    target.txt_summary = null;
  }
}
