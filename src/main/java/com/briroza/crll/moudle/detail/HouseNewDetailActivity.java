/*
 * Shows the detail screen for one building, whose id arrives as the BUILDID intent extra. Two
 * requests made in initNetData fill the screen. The building detail feeds setContent, which fills
 * the banner, the text fields, the type tags, a static map image and the house-type cards. The
 * adviser list feeds a collapsible list that shows five entries until it is expanded. onResume
 * refreshes the favorite state and the role-dependent buttons from the login state and the user's
 * identity. Click handlers run the favorite, poster, share, call and appointment actions. EventBus
 * messages of types 10001, 10002, 10004 and 10005 rerun both requests, and the appointment button
 * and adviser recommendations post type 10011 messages.
 */
package com.briroza.crll.moudle.detail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.AdviseAdapter;
import com.briroza.crll.common.adapter.NetworkImageHolderView;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.ChildListView;
import com.briroza.crll.common.widget.LimitView;
import com.briroza.crll.common.widget.LinkageScrollView;
import com.briroza.crll.common.widget.ShareDialog;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.Adviser;
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.RecommentMessage;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.ShareManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.units.MapActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.util.ImageUrlUtil;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.DimUtils;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ScreenUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.nineoldandroids.view.ViewHelper;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 楼盘详情页
 */
public class HouseNewDetailActivity extends CLMPBaseActivity implements ShareDialog.ShareItemClickListening, AdviseAdapter.RecommentListener {
    /**
     * Passed to setTAG in initData.
     */
    private static final String TAG = HouseNewDetailActivity.class.getSimpleName();
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.icon_collection)
    ImageView iconCollection;
    @Bind(R.id.collon_layout)
    RelativeLayout collonLayout;
    @Bind(R.id.share_layout)
    RelativeLayout shareLayout;
    @Bind(R.id.tel)
    TextView tel;
    @Bind(R.id.appointment_now_layout)
    LinearLayout appointmentNowLayout;
    @Bind(R.id.activity_house_detail)
    RelativeLayout activityHouseDetail;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.sv)
    LinkageScrollView scrollView;
    @Bind(R.id.detail_bottom_bar_layout)
    LinearLayout detailBottomBarLayout;
    @Bind(R.id.yongjin)
    TextView yongjin;
    @Bind(R.id.tv_commission_range)
    TextView commissionRangeTv;
    @Bind(R.id.recomment_sucessful_num)
    TextView recommentSucessfulNum;
    @Bind(R.id.house_name)
    TextView houseName;
    @Bind(R.id.house_status)
    TextView houseStatus;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @Bind(R.id.tv_discount_name)
    TextView discountNameTv;
    @Bind(R.id.tv_discount_date)
    TextView discountDateTv;
    @Bind(R.id.attribute_layout_title_layout)
    RelativeLayout attribute_layout_title_layout;
    @Bind(R.id.attribute_layout)
    LimitView attributeLimitView;
    @Bind(R.id.attribute_toggle_text)
    TextView attributeToggleText;
    @Bind(R.id.attribute_toggle_img)
    ImageView attribute_toggle_img;
    @Bind(R.id.tv_open_date)
    TextView openDateTv;
    @Bind(R.id.tv_feature)
    TextView featureTv;
    @Bind(R.id.tv_type)
    TextView typeTv;
    @Bind(R.id.tv_fitment)
    TextView fitmentTv;
    @Bind(R.id.tv_area)
    TextView areaTv;
    @Bind(R.id.tv_building_area)
    TextView buildingAreaTv;
    @Bind(R.id.tv_right)
    TextView rightTv;
    @Bind(R.id.tv_plot)
    TextView plotTv;
    @Bind(R.id.tv_green)
    TextView greenTv;
    @Bind(R.id.tv_park)
    TextView parkTv;
    @Bind(R.id.tv_company)
    TextView companyTv;
    @Bind(R.id.tv_delivery_date)
    TextView deliveryDateTv;
    @Bind(R.id.location_layout_title_layout)
    RelativeLayout location_layout_title_layout;
    @Bind(R.id.tv_location)
    TextView locationTv;
    @Bind(R.id.iv_map)
    ImageView ivMap;
    @Bind(R.id.arround_layout_title_layout)
    RelativeLayout arround_layout_title_layout;
    @Bind(R.id.arround_layout)
    LimitView arroundLimitView;
    @Bind(R.id.arround)
    TextView arroundTv;
    @Bind(R.id.arround_toggle_text)
    TextView arroundToggleText;
    @Bind(R.id.arround_toggle_img)
    ImageView arround_toggle_img;
    @Bind(R.id.house_type_layout_title_layout)
    RelativeLayout house_type_layout_title_layout;
    @Bind(R.id.ll_hustyle_pic)
    LinearLayout llHustylePic;
    @Bind(R.id.hsv_houses_style_pic)
    HorizontalScrollView hsvHousesStylePic;
    @Bind(R.id.adviser_layout_title_layout)
    RelativeLayout adviser_layout_title_layout;
    @Bind(R.id.lv_adviser)
    ChildListView lv_adviser;
    @Bind(R.id.adviser_toggle)
    RelativeLayout adviser_toggle;
    @Bind(R.id.adviser_toggle_text)
    TextView adviserToggleText;
    @Bind(R.id.adviser_toggle_img)
    ImageView adviser_toggle_img;
    @Bind(R.id.bu_add)
    View bu_add;
    @Bind(R.id.txt_summary)
    TextView txt_summary;
    /**
     * Last building detail returned by the server. It stays null until getBuildingInfo succeeds,
     * and the share, appointment, recommendation and map handlers all read this field and do
     * nothing while it is null.
     */
    private BuildDetail buildDetail;
    /**
     * Read from the BUILDID extra in initData, and stays null if the extra is absent. The same
     * value is used for the detail, adviser, favorite and poster requests and for the poster
     * screen's extra.
     */
    private String buildId;
    /**
     * The list the adapter displays: either the first five entries of mAllAdvisers or all of them.
     * It is filled in place and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Adviser> mAdvisers;
    /**
     * The full adviser list from the last non-empty server response. It is the source for both the
     * collapsed and the expanded adviser view.
     */
    private ArrayList<Adviser> mAllAdvisers;
    /**
     * Pic items that produced a banner image, in banner page order.
     */
    private List<BuildDetail.PicItem> bannerPicItems = new ArrayList<>();
    /**
     * Hotline from the detail. It stays empty when the server sends none, and then the contact
     * button does nothing.
     */
    private String phone = "";
    private AdviseAdapter adviseAdapter;
    private int tabSelect = 0;
    private int[] tip_bg = new int[]{R.drawable.bg_greed_tip, R.drawable.bg_org_tip, R.drawable.bg_blue_tip};
    private int[] tip_color = new int[]{R.color.tip_greed, R.color.tip_org, R.color.tip_blue};
    /**
     * Favorite state as last reported by isCollect. It decides whether a tap on collon_layout
     * removes or adds the favorite.
     */
    private boolean isCollent = false;
    //标记是否已经将楼盘添加到海报
    private boolean added = false;
    //静态图地址
    public static final String mapStaticPicUrl = "http://api.map.baidu.com/staticimage?";

    /**
     * Registers with EventBus before init(). initData registers only when not already registered,
     * so the two registrations cannot stack.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_detail);
        ButterKnife.bind(this);
        //增加eventbus对登陆事件的监听
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner advances every 5000 ms while the screen is in front. onPause stops it, so it
        // does not keep turning in the background.
        convenientBanner.startTurning(5000);
        if (LoginManager.getInstance().isLogin()) {
            // The favorite state is fetched again on every resume for a logged-in user, so the
            // icon matches the server after returning to this screen.
            isCollect(buildId);
            // Only identity 1 sees the poster button. When logged out, the poster button is hidden
            // and the appointment button keeps whatever visibility it already had.
            if (UserManager.getInstance().getIdentity() == 1) {
                bu_add.setVisibility(View.VISIBLE);
            } else {
                bu_add.setVisibility(View.GONE);
            }
            // Only identities 0 and 1 see the appointment button, as in setContent.
            if (UserManager.getInstance().getIdentity() != 0 && UserManager.getInstance().getIdentity() != 1) {
                appointmentNowLayout.setVisibility(View.GONE);
            } else {
                appointmentNowLayout.setVisibility(View.VISIBLE);
            }
        } else {
            bu_add.setVisibility(View.GONE);
        }
        // Redraws the adviser rows on each resume once initView has created the adapter.
        if (adviseAdapter != null)
            adviseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        ShareSDK.initSDK(context); // 初始化ShareSDK
        // The check keeps a second register call from throwing when onCreate has already
        // registered this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            // buildId stays null when the extra is missing.
            buildId = getIntent().getStringExtra("BUILDID");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the single registration made in onCreate or initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        initTransStatusBar();
        title.setText(R.string.txt_houses_detail_activity);
        initBanner();
        initTitle();
        mAdvisers = new ArrayList<>();
        mAllAdvisers = new ArrayList<>();
        // The adapter and both adviser lists must exist before the adviser response arrives,
        // because its onNext clears and refills them in place. The activity is also passed in as
        // the recommendation listener, so rows call back into recomment().
        adviseAdapter = new AdviseAdapter(this, mAdvisers, this);
        lv_adviser.setAdapter(adviseAdapter);
    }

    @Override
    protected void initNetData() {
        // Each request has its own subscriber and updates only its own part of the screen.
        // getEventMessage calls this method again to reload both.
        getBuildingInfo(buildId);
        getAdvisers(buildId);
    }


    @OnClick({R.id.bu_add, R.id.back, R.id.share_layout, R.id.contact, R.id.appointment_now_layout, R.id.adviser_toggle,
            R.id.arround_toggle, R.id.attribute_toggle, R.id.collon_layout})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.bu_add:
                // Logged out, the tap opens login. Logged in with added already true, the
                // enter-poster dialog opens at once. Otherwise the server is asked first in
                // checkPosterAdded.
                if (!LoginManager.getInstance().isLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (added) {
                        showAddDialog("进入海报", "您已经将楼盘添加到海报,是否进入海报?", added);
                    } else {
                        checkPosterAdded();
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share_layout:
                //分享
                showShareDialog();
                break;
            case R.id.contact:
                // With no hotline the tap is ignored. Confirming the dialog starts the CALL_PHONE
                // permission request, and the call itself is placed in requestContactSuccess.
                if (!TextUtils.isEmpty(phone)) {
                    Utils.getDialog(this, "提示", "确认拨打" + phone + "?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            contact();
                        }
                    }).show();
                }
                break;
            case R.id.appointment_now_layout:
                if (LoginManager.getInstance().isLogin()) {
                    // A tap before the detail has loaded does nothing. Once loaded, it posts a
                    // type 10011 message with the building, city and source, then closes this
                    // screen.
                    if (buildDetail != null) {
                        RecommentMessage recommentMessage = new RecommentMessage();
                        recommentMessage.setBuildId(buildDetail.getId());
                        recommentMessage.setBuildName(buildDetail.getSalesname());
                        recommentMessage.setCityId(buildDetail.getCity());
                        recommentMessage.setCityName(buildDetail.getCityName());
                        recommentMessage.setSource(buildDetail.getSource());
                        EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));
                        finish();
                    }
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.adviser_toggle:
                //切换
                adviserToggle();
                break;
            case R.id.arround_toggle:
                // toggleLimit flips the section's limit. The label and icon are then read from the
                // new state: a limited section shows 展开 with icon_open, and an unlimited one shows
                // 收起 with icon_close.
                arroundLimitView.toggleLimit();
                if (arroundLimitView.isLimit()) {
                    arroundToggleText.setText("展开");
                    arround_toggle_img.setImageResource(R.drawable.icon_open);
                } else {
                    arroundToggleText.setText("收起");
                    arround_toggle_img.setImageResource(R.drawable.icon_close);
                }
                break;
            case R.id.attribute_toggle:
                attributeLimitView.toggleLimit();
                if (attributeLimitView.isLimit()) {
                    attributeToggleText.setText("展开");
                    attribute_toggle_img.setImageResource(R.drawable.icon_open);
                } else {
                    attributeToggleText.setText("收起");
                    attribute_toggle_img.setImageResource(R.drawable.icon_close);
                }
                break;
            case R.id.collon_layout:
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(context, getString(R.string.txt_login_please));
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // isCollent comes from the last isCollect answer. Both collect and delCollect
                    // call isCollect again on success instead of flipping the flag here.
                    if (isCollent) {
                        delCollect(buildId);
                    } else {
                        collect(buildId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取楼盘是否已经添加到了海报
     */
    private void checkPosterAdded() {
        // The server answers with objValue "1" when this broker has already added the building.
        // Any other value, including an empty one, counts as not added. The answer is cached in
        // added, so after a true answer later taps skip this request.
        showLoadingDialog();
        Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<String> stringCRLLResponse) {
                if (getNetHandler().checkResult(HouseNewDetailActivity.this, stringCRLLResponse)) {
                    if (!TextUtils.isEmpty(stringCRLLResponse.getObjValue()) && stringCRLLResponse.getObjValue().equals("1")) {
                        //该楼盘已经添加到海报了。
                        added = true;
                        showAddDialog("进入海报", "您已经将楼盘添加到海报,是否进入海报?", added);
                    } else {
                        added = false;
                        showAddDialog("添加到海报", "是否将该楼盘添加到海报?", added);
                    }
                }
            }
        };
        JsonObject jsonObject = new JsonObject();
        // Reads the current user's id, so this needs a logged-in user. onClick reaches this method
        // only in its logged-in branch.
        jsonObject.addProperty("brokerId", UserManager.getInstance().getUserInfo().getId());
        jsonObject.addProperty("buildingId", buildId);
        getNetHandler().checkPoster(subscriber, jsonObject);
    }


    /**
     * Each section header holds its own children with the ids img and title, so findViewById is
     * called on that header to reach its copies rather than on the activity.
     */
    private void initTitle() {
        ((ImageView) attribute_layout_title_layout.findViewById(R.id.img)).setImageResource(R.drawable.ic_building);
        ((ImageView) location_layout_title_layout.findViewById(R.id.img)).setImageResource(R.drawable.ic_location);
        ((ImageView) arround_layout_title_layout.findViewById(R.id.img)).setImageResource(R.drawable.ic_around);
        ((ImageView) house_type_layout_title_layout.findViewById(R.id.img)).setImageResource(R.drawable.ic_house_type);
        ((ImageView) adviser_layout_title_layout.findViewById(R.id.img)).setImageResource(R.drawable.ic_adviser);
        ((TextView) attribute_layout_title_layout.findViewById(R.id.title)).setText(R.string.txt_tag_houses_introduction);
        ((TextView) location_layout_title_layout.findViewById(R.id.title)).setText(R.string.txt_tag_houses_location);
        ((TextView) arround_layout_title_layout.findViewById(R.id.title)).setText(R.string.txt_tag_houses_traffic);
        ((TextView) house_type_layout_title_layout.findViewById(R.id.title)).setText(R.string.txt_pic_houses_effect);
        ((TextView) adviser_layout_title_layout.findViewById(R.id.title)).setText(R.string.txt_tag_houses_advi);
    }

    private void initBanner() {
        // The two drawables are the indicator for other pages and the one for the current page.
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only items whose sourceType is "9" react to taps. They open VideoActivity with
                // picUrl prefixed by the image host. The tapped position is used as an index into
                // bannerPicItems.
                if ("9".equals(bannerPicItems.get(position).getSourceType())) {
                    LogUtils.d("点击 " + bannerPicItems.get(position).getPicUrl());
                    Intent intent = new Intent(HouseNewDetailActivity.this, VideoActivity.class);
                    intent.putExtra("url", ConfigManager.getINSTANCE().getImgHost() + bannerPicItems.get(position).getPicUrl());
                    startActivity(intent);
                }
            }
        });
    }

    private void setBannerView(List<BuildDetail.PicItem> picItems, final String source) {
        // A null or empty list returns before anything is cleared, so the banner pages and
        // bannerPicItems from a previous load stay.
        if (picItems == null || picItems.isEmpty())
            return;
        // One flag per banner image, in list order: true for sourceType "9", false otherwise. It is
        // final because the holder creator captures it.
        bannerPicItems.clear();
        // bannerPicItems, videoList and networkImages grow together, so index n in each describes
        // banner page n, and the click listener depends on this. Example: items [A type "9" with
        // empty attachId, B type "1" with picUrl, C type "9" with attachId] give pages [B, C],
        // flags [false, true] and bannerPicItems [B, C]. A tap on page 1 then opens C's video.
        final List<Boolean> videoList = new ArrayList<>();
        List<String> networkImages = new ArrayList<>();
        for (BuildDetail.PicItem picItem : picItems) {
            if ("9".equals(picItem.getSourceType())) {
                // For "9" items the banner image comes from attachId. Other items use picUrl. An
                // empty value adds neither an image nor a flag.
                if (!TextUtils.isEmpty(picItem.getAttachId())) {
                    // Values that already start with Constant.IMAGE_PREFIX are used as they are.
                    // Anything else gets the configured image host prepended.
                    if (picItem.getAttachId().startsWith(Constant.IMAGE_PREFIX)) {
                        networkImages.add(picItem.getAttachId());
                    } else {
                        networkImages.add(ConfigManager.getINSTANCE().getImgHost() + picItem.getAttachId());
                    }
                    videoList.add(true);
                    bannerPicItems.add(picItem);
                }
            } else {
                if (!TextUtils.isEmpty(picItem.getPicUrl())) {
                    if (picItem.getPicUrl().startsWith(Constant.IMAGE_PREFIX)) {
                        networkImages.add(picItem.getPicUrl());
                    } else {
                        System.out.println("_____" + ImageUrlUtil.convertImgUrlNew(picItem.getPicUrl(), source) + "____" + source);
                        // Relative picture paths for other item types are turned into full URLs by
                        // ImageUrlUtil using the building's source.
                        networkImages.add(ImageUrlUtil.convertImgUrlNew(picItem.getPicUrl(), source));
                    }
                    videoList.add(false);
                    bannerPicItems.add(picItem);
                }
            }
        }
        // setPages replaces the banner's pages. Every holder the creator makes receives the same
        // videoList, which marks the video pages.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(videoList);
            }
        }, networkImages);
    }

    private void initTip(String[] tipString) {
        // Installs a TagAdapter that builds each tag view through getTipView.
        flowlayout.setAdapter(new TagAdapter<String>(tipString) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return getTipView(position, s);
            }
        });
    }

    private View getTipView(int position, String tip) {
        // The view is inflated without a parent, so the flow layout supplies its layout params
        // when the tag is added. Every tag gets the same primary-colored background and text
        // color.
        View tipView = LayoutInflater.from(context).inflate(R.layout.tip_view, null, false);
        View bg = tipView.findViewById(R.id.tip_view_layout);
        TextView tipTextView = (TextView) tipView.findViewById(R.id.tip);
        bg.setBackgroundResource(R.drawable.bg_colorprimary_tip);
        tipTextView.setText(tip);
        tipTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        return tipView;
    }

    /**
     * 获取楼盘顾问
     */
    private void getAdvisers(String buildId) {
        // A failed check or an empty or null list leaves the earlier advisers and toggle
        // untouched. With more than five advisers, say 7, the first 5 are shown and the toggle
        // appears. With five or fewer, say 3, all are shown and the toggle is hidden. Either way
        // the toggle is reset to tag 0 with the 展开 label.
        Subscriber<CRLLResponse<List<Adviser>>> subscriber = new Subscriber<CRLLResponse<List<Adviser>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<Adviser>> listCRLLResponse) {
                if (getNetHandler().checkResult(HouseNewDetailActivity.this, listCRLLResponse)) {
                    if (listCRLLResponse.getObjValue() != null && listCRLLResponse.getObjValue().size() > 0) {
                        mAdvisers.clear();
                        mAllAdvisers.clear();
                        mAllAdvisers.addAll(listCRLLResponse.getObjValue());
                        if (mAllAdvisers.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                mAdvisers.add(mAllAdvisers.get(i));
                            }
                            adviser_toggle.setVisibility(View.VISIBLE);
                        } else {
                            adviser_toggle.setVisibility(View.GONE);
                            mAdvisers.addAll(listCRLLResponse.getObjValue());
                        }
                        showAdviseTextToggle(true);
                        adviseAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        getNetHandler().getRealtyConsultant(subscriber, buildId);
    }

    /**
     * Tag 0 means collapsed (label 展开, icon_open) and tag 1 means expanded (label 收起, icon_close).
     * adviserToggle reads this tag to choose the next state, so the tag and the label always
     * change together here.
     */
    private void showAdviseTextToggle(boolean open) {
        if (open) {
            adviserToggleText.setText("展开");
            adviser_toggle_img.setImageResource(R.drawable.icon_open);
            adviser_toggle.setTag(0);
        } else {
            adviser_toggle_img.setImageResource(R.drawable.icon_close);
            adviserToggleText.setText("收起");
            adviser_toggle.setTag(1);
        }
    }

    /**
     * Switches between the first five advisers and all of them. From tag 0 it shows all. From tag
     * 1 it shows five when there are more than five, and otherwise keeps all and stays expanded.
     * With 7 advisers, taps go 5, 7, 5. It relies on the tag that getAdvisers sets through
     * showAdviseTextToggle.
     */
    private void adviserToggle() {
        mAdvisers.clear();
        if ((Integer) adviser_toggle.getTag() == 0) {
            mAdvisers.addAll(mAllAdvisers);
            showAdviseTextToggle(false);
        } else {
            if (mAllAdvisers.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    mAdvisers.add(mAllAdvisers.get(i));
                }
                showAdviseTextToggle(true);
            } else {
                mAdvisers.addAll(mAllAdvisers);
                showAdviseTextToggle(false);
            }
        }
        adviseAdapter.notifyDataSetChanged();

    }


    /**
     * 获取楼盘详情
     */
    private void getBuildingInfo(String buildId) {
        Subscriber<CRLLResponse<BuildDetail>> subscriber = new Subscriber<CRLLResponse<BuildDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<BuildDetail> buildDetailCRLLResponse) {
                if (getNetHandler().checkResult(HouseNewDetailActivity.this, buildDetailCRLLResponse)) {
                    // Stored in the field before setContent, because initMap and the click
                    // handlers read the field rather than the argument.
                    buildDetail = buildDetailCRLLResponse.getObjValue();
                    setContent(buildDetail);
                }
            }
        };
        getNetHandler().getBuildingInfo(subscriber, buildId);
    }

    private void setContent(BuildDetail buildDetail) {
        // A null detail changes nothing. Each text view is set only when its server value is
        // non-empty, so empty values keep the layout's text. The recommended count alone falls
        // back to "0".
        if (buildDetail != null) {
            setBannerView(buildDetail.getPicItems(), buildDetail.getSource());
            if (!TextUtils.isEmpty(buildDetail.getDiscount())) {
                discountNameTv.setText(buildDetail.getDiscount());
            }
            if (!TextUtils.isEmpty(buildDetail.getDiscountEndTime())) {
                discountDateTv.setText(buildDetail.getDiscountEndTime());
            }
            if (!TextUtils.isEmpty(buildDetail.getCommissionRange())) {
                commissionRangeTv.setText(buildDetail.getCommissionRange());
            }
            if (!TextUtils.isEmpty(buildDetail.getBaseRatio())) {
                yongjin.setText(buildDetail.getBaseRatio());
            }
            if (!TextUtils.isEmpty(buildDetail.getSalesname())) {
                houseName.setText(buildDetail.getSalesname());
            }
            if (!TextUtils.isEmpty(buildDetail.getSaleStartAt())) {
                openDateTv.setText(buildDetail.getSaleStartAt());
            }
            if (!TextUtils.isEmpty(buildDetail.getCharacteristic())) {
                featureTv.setText(buildDetail.getCharacteristic());
            }
            if (!TextUtils.isEmpty(buildDetail.getBuildingType())) {
                typeTv.setText(buildDetail.getBuildingType());
            }
            if (!TextUtils.isEmpty(buildDetail.getFitmentLevelName())) {
                fitmentTv.setText(buildDetail.getFitmentLevelName());
            }
            if (!TextUtils.isEmpty(buildDetail.getCoveringArea())) {
                areaTv.setText(buildDetail.getCoveringArea());
            }
            if (!TextUtils.isEmpty(buildDetail.getBuildingArea())) {
                buildingAreaTv.setText(buildDetail.getBuildingArea());
            }
            if (!TextUtils.isEmpty(buildDetail.getPropertyRightsName())) {
                rightTv.setText(buildDetail.getPropertyRightsName());
            }
            if (!TextUtils.isEmpty(buildDetail.getPlotRatio())) {
                plotTv.setText(buildDetail.getPlotRatio());
            }
            if (!TextUtils.isEmpty(buildDetail.getGreeningRate())) {
                greenTv.setText(buildDetail.getGreeningRate());
            }
            if (!TextUtils.isEmpty(buildDetail.getParkInfo())) {
                parkTv.setText(buildDetail.getParkInfo());
            }
            if (!TextUtils.isEmpty(buildDetail.getPropertyCompany())) {
                companyTv.setText(buildDetail.getPropertyCompany());
            }
            if (!TextUtils.isEmpty(buildDetail.getDeliveryTime())) {
                deliveryDateTv.setText(buildDetail.getDeliveryTime());
            }
            if (!TextUtils.isEmpty(buildDetail.getPrice())) {
                price.setText(buildDetail.getPrice());
            }
            // An empty hotline leaves phone unchanged, so a previous number from an earlier load
            // would be kept.
            if (!TextUtils.isEmpty(buildDetail.getHotline())) {
                phone = buildDetail.getHotline();
            }
            if (!TextUtils.isEmpty(buildDetail.getRecommendedNum())) {
                recommentSucessfulNum.setText(buildDetail.getRecommendedNum());
            } else {
                recommentSucessfulNum.setText("0");
            }
            if (!TextUtils.isEmpty(buildDetail.getSummary())) {
                txt_summary.setText(buildDetail.getSummary());
            }
            if (!TextUtils.isEmpty(buildDetail.getAddress())) {
                locationTv.setText("楼盘地址:" + buildDetail.getAddress());
            }
            if (!TextUtils.isEmpty(buildDetail.getTrafficCfg())) {
                arroundTv.setText(buildDetail.getTrafficCfg());
            }
            // initMap reads the buildDetail field, which onNext assigned just before this call.
            initMap();
            if (!TextUtils.isEmpty(buildDetail.getBuildingType())) {
                // Building types are split on the enumeration comma 、, so "A、B" gives two tags.
                // Each tag view is added to the flow layout, and then initTip installs an adapter
                // over the same array.
                String[] type = buildDetail.getBuildingType().split("、");
                for (int i = 0; i < type.length; i++) {
                    View tip = getTipView(i, type[i]);
                    flowlayout.addView(tip);
                }
                initTip(type);
            }
            if (buildDetail.getHouseTypeItems() != null && !buildDetail.getHouseTypeItems().isEmpty()) {
                setHouseType(buildDetail.getHouseTypeItems(), buildDetail.getSource());
            }
            // Identities 0 and 1 get the favorite and appointment buttons. Other identities hide
            // both and shift the share button so its right edge meets the screen's right edge.
            // post defers that step until layout, when getRight() holds a measured value.
            int identity = UserManager.getInstance().getIdentity();
            if (identity == 1 || identity == 0) {
                collonLayout.setVisibility(View.VISIBLE);
                appointmentNowLayout.setVisibility(View.VISIBLE);
            } else {
                collonLayout.setVisibility(View.GONE);
                appointmentNowLayout.setVisibility(View.GONE);
                shareLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.setTranslationX(shareLayout, ScreenUtils.getScreenWidth(context) - shareLayout.getRight());
                    }
                });

            }
        }
    }

    private void initMap() {
        // The center is "x,y" built from addressX and addressY, and the same string is used as the
        // single marker.
        String centerPoint = buildDetail.getAddressX() + "," + buildDetail.getAddressY();
        // The map spans the screen minus 12 dp on each side and is 202 dp tall, with both sides
        // capped so the width is at most 1000 while the ratio is kept. Example: if dipToPx(12)
        // gives 36 and dipToPx(202) gives 606 on a 1440 px screen, width is 1368, so height
        // becomes 1000*606/1368 = 442 and width becomes 1000.
        int width = (int) (ScreenUtils.getScreenWidth(context) - 2 * DimUtils.dipToPx(12));
        int height = (int) DimUtils.dipToPx(202);
        if (width > 1000) {
            height = (1000 * height) / width;
            width = 1000;
        }
        int zoom = 9;//地图等级
        int scale = 1;
        // The URL asks the static map service for an image at zoom 9 and scale 1, sized to the
        // computed width and height.
        String mapUrl = String.format("http://api.map.baidu.com/staticimage?center=%s&width=%d&height=%d&zoom=%d&scale=%d&markers=%s", centerPoint, width, height, zoom, scale, centerPoint);
        LogUtils.d("mapUrl " + mapUrl);
        MTImageLoader.loadImage(context, ivMap, mapUrl);
        // A tap opens MapActivity with the building name and the raw X and Y coordinates.
        ivMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MapActivity.class);
                intent.putExtra("buildName", buildDetail.getSalesname());
                intent.putExtra("X", buildDetail.getAddressX());
                intent.putExtra("Y", buildDetail.getAddressY());
                startActivity(intent);
            }
        });
    }

    private void setHouseType(List<BuildDetail.HouseTypeItems> houseTypeItemses, String source) {
        // One card per house type, in list order; a reload replaces the cards.
        llHustylePic.removeAllViews();
        int i = 0;
        for (BuildDetail.HouseTypeItems houseTypeItem : houseTypeItemses) {
            // Each card is built for one house type in list order.
            View view = addOneHuStylePic(houseTypeItem, i, source);
            llHustylePic.addView(view);
            i++;
        }
    }

    /**
     * Fills one house-type card. The image and the tap action are set only when picUrl is
     * non-empty, so a type without a picture shows only text and does nothing on tap.
     */
    private View addOneHuStylePic(final BuildDetail.HouseTypeItems houseTypeItemses, int index, final String source) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_build_detail_hustyle, null);
        ImageView ivStyleHouses = (ImageView) view.findViewById(R.id.iv_style_houses);
        TextView txtStyleHouses = (TextView) view.findViewById(R.id.txt_style_houses);
        TextView txtStyleArea = (TextView) view.findViewById(R.id.txt_style_area);
        TextView txtHustyleName = (TextView) view.findViewById(R.id.txt_hustyle_name);
        txtStyleHouses.setText(houseTypeItemses.getHouseType());
        txtHustyleName.setText(houseTypeItemses.getHousePicType());
        txtStyleArea.setText(houseTypeItemses.getHouseTypeArea());
        if (!TextUtils.isEmpty(houseTypeItemses.getPicUrl())) {
            if (houseTypeItemses.getPicUrl().toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                MTImageLoader.loadImage(context, ivStyleHouses, houseTypeItemses.getPicUrl());
            } else {
                MTImageLoader.loadImage(context, ivStyleHouses, ImageUrlUtil.convertImgUrlNew(houseTypeItemses.getPicUrl(), source));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the type's pictures into an ArrayList at tap time, because that is
                    // the type passed as the HOUSEPICS extra. The title, description and source go
                    // along so the viewer can build its image URLs.
                    Iterator<BuildDetail.HousePics> iterator = houseTypeItemses.getHousePics().iterator();
                    String title = houseTypeItemses.getHouseType();
                    String content = houseTypeItemses.getHouseTypeDesc();
                    ArrayList<BuildDetail.HousePics> picArrayList = new ArrayList<BuildDetail.HousePics>();
                    while (iterator.hasNext()) {
                        picArrayList.add(iterator.next());
                    }
                    //查看大图
                    Intent intent = new Intent(HouseNewDetailActivity.this, ImageBuildingHuActivity.class);
                    intent.putExtra("HOUSEPICS", picArrayList);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    intent.putExtra("source", source);
                    startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * The item counts as a favorite only when status is "0" and objValue is "1". Any other answer
     * shows the empty icon and clears isCollent. On error, the icon and the flag keep their last
     * values.
     */
    private void isCollect(String buildId) {
        showLoadingDialog();
        Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CRLLResponse<String> baseResponse) {
                if ("0".equals(baseResponse.getStatus())) {
                    if ("1".equals(baseResponse.getObjValue())) {
                        iconCollection.setImageResource(R.drawable.icon_collectioned);
                        isCollent = true;
                    } else {
                        iconCollection.setImageResource(R.drawable.icon_collection);
                        isCollent = false;
                    }
                } else {
                    iconCollection.setImageResource(R.drawable.icon_collection);
                    isCollent = false;
                }
            }
        };
        getNetHandler().isCollect(subscriber, buildId);
    }

    /**
     * Adds the favorite with the type value "0". On success it asks the server for the new state
     * through isCollect, then shows the server's message.
     */
    private void collect(final String buildId) {
        showLoadingDialog();
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(HouseNewDetailActivity.this, baseResponse)) {
                    isCollect(buildId);
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }
            }
        };
        getNetHandler().collect(subscriber, buildId, "0");
    }

    /**
     * Removes the favorite. On success it refreshes isCollent and the icon through isCollect, the
     * same way collect does.
     */
    private void delCollect(final String buildId) {
        showLoadingDialog();
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(HouseNewDetailActivity.this, baseResponse)) {
                    isCollect(buildId);
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }
            }
        };
        getNetHandler().delCollect(subscriber, buildId);
    }

    private void contact() {
        // Code 20001 links this request to requestContactSuccess and requestContactFailed through
        // their annotations and the permission proxy.
        MPermissions.requestPermissions(HouseNewDetailActivity.this, 20001, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // Checks the permission again before ACTION_CALL, which needs CALL_PHONE. Without it, the
        // denial toast is shown instead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            if (phone == null)
                phone = "";
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString().trim()));
            startActivity(intent);
        } else {
            requestContactFailed();
        }
    }

    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(context, "请同意拨打电话权限请求");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions, which dispatches it to the methods annotated for the
        // request code.
        MPermissions.onRequestPermissionsResult(HouseNewDetailActivity.this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(context, R.style.Dialog);
        shareDialog.show();
        // Registers this activity as the dialog's listener, so a choice in the dialog arrives at
        // one of the three share methods below.
        shareDialog.setShareItemClickListening(this);
    }

    @Override
    public void shareWeChatFriend() {
        if (buildDetail != null) {
            // The share link is the configured building URL followed by the building id, and the
            // image comes from getShareImageUrl. All three share actions do nothing before the
            // detail has loaded.
            String shareUrl = ConfigManager.getINSTANCE().getConfig().getShareBuildingURL() + buildDetail.getId();
            String url = getShareImageUrl(buildDetail.getListPic(), buildDetail.getSource());
            ShareManager.shareWeixinFriend(HouseNewDetailActivity.this, shareUrl, buildDetail.getSalesname(), buildDetail.getSummary(), url, 1);
        }
    }

    @Override
    public void shareWeChatMoments() {
        if (buildDetail != null) {
            String shareUrl = ConfigManager.getINSTANCE().getConfig().getShareBuildingURL() + buildDetail.getId();
            String url = getShareImageUrl(buildDetail.getListPic(), buildDetail.getSource());
            ShareManager.shareWeixinMoments(HouseNewDetailActivity.this, shareUrl, buildDetail.getSalesname(), buildDetail.getSummary(), url, 1);
        }
    }

    @Override
    public void shareXinLangWeibo() {
        if (buildDetail != null) {
            String shareUrl = ConfigManager.getINSTANCE().getConfig().getShareBuildingURL() + buildDetail.getId();
            String url = getShareImageUrl(buildDetail.getListPic(), buildDetail.getSource());
            ShareManager.shareSinaWeibo(HouseNewDetailActivity.this, shareUrl, buildDetail.getSalesname(), url, 1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        // These four types rerun both the detail and the adviser requests. Any other type is
        // ignored.
        switch (eventbusMessage.getType()) {
            case 10001:
            case 10002:
            case 10004:
            case 10005:
                initNetData();
                break;
            default:
                break;
        }
    }

    /**
     * The added flag picks the action behind the dialog. When true, the action opens the poster
     * screen for this building. When false, it adds the building through addPoster, which then
     * opens the poster screen itself.
     */
    private void showAddDialog(String title, String message, boolean added) {
        if (added) {
            Utils.getDialog(this, title, message, "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Intent intent = new Intent(HouseNewDetailActivity.this, HouseAdvertisementActivity.class);
                    intent.putExtra("BUILDID", buildId);
                    startActivity(intent);
                }
            }).show();

        } else {
            Utils.getDialog(this, title, message, "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    addPoster(UserManager.getInstance().getUserInfo().getId(), buildId);
                }
            }).show();
        }
    }

    /**
     * 添加到海报
     */
    private void addPoster(String user_id, final String mId) {
        // This subscriber shows the loading dialog in onStart, when the subscription begins. On
        // success it sets added, so later poster taps go straight to the enter-poster dialog.
        Subscriber<CRLLResponse<BaseResponse>> subscriber = new Subscriber<CRLLResponse<BaseResponse>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<BaseResponse> baseResponseCRLLResponse) {
                if (getNetHandler().checkResult(HouseNewDetailActivity.this, baseResponseCRLLResponse)) {
                    added = true;
                    Intent intent = new Intent(HouseNewDetailActivity.this, HouseAdvertisementActivity.class);
                    intent.putExtra("BUILDID", mId);
                    startActivity(intent);
                    ToastUtils.showToast(context, baseResponseCRLLResponse.getMessage());
                }
            }
        };
        getNetHandler().addPoster(subscriber, user_id, mId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void recomment(Adviser adviser) {
        // Logged out, the tap opens login. Logged in, a missing adviser or a detail not yet loaded
        // does nothing. Otherwise it posts the same type 10011 message as the appointment button,
        // plus the adviser's id and name, and this screen stays open.
        if (LoginManager.getInstance().isLogin()) {
            if (adviser == null || buildDetail == null)
                return;
            RecommentMessage recommentMessage = new RecommentMessage();
            recommentMessage.setBuildId(buildDetail.getId());
            recommentMessage.setBuildName(buildDetail.getSalesname());
            recommentMessage.setCityId(buildDetail.getCity());
            recommentMessage.setCityName(buildDetail.getCityName());
            recommentMessage.setAdviserId(adviser.getId());
            recommentMessage.setAdviserName(adviser.getName());
            recommentMessage.setSource(buildDetail.getSource());
            EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Static and free of activity state. An empty or null url gives "". A url starting with
     * Constant.IMAGE_PREFIX is returned unchanged. For source "2", "a.jpg" becomes the image host
     * plus "a.jpg". For any other source, it becomes BUILDING_IMG_HOST plus "a.jpg".
     */
    public static String getShareImageUrl(String url, String source) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            if (url.trim().startsWith(Constant.IMAGE_PREFIX)) {
                LogUtils.d(url);
            } else if ("2".equals(source)) {
                url = ConfigManager.getINSTANCE().getImgHost() + url;
            } else {
                url = ConfigManager.getINSTANCE().getBUILDING_IMG_HOST() + url;
            }
        }
        return url;
    }
}
