/*
 * Shows one building's detail page for the id passed in the BUILDID intent extra. initNetData
 * requests the building detail and the adviser list separately. setContent then fills the banner,
 * texts, type tags, house-type cards and a static map, and stores the building in buildDetail and
 * the hotline in phone, which click handlers read later. User actions toggle the server-side
 * favorite state (isCollent), add the building to a poster (added), share it, call the hotline
 * after a runtime permission grant, and post recommendation messages on EventBus. Events of type
 * 10011 make this activity finish. A floating tab bar follows the scroll position reported by the
 * LinkageScrollView.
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
import android.util.Log;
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
import com.ixvenor.library.MTImageLoader;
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
 * The share dialog, the linked scroll view and the adviser adapter call back into this activity
 * through the three interfaces it implements.
 */
public class HouseDetailActivityOld extends CLMPBaseActivity implements ShareDialog.ShareItemClickListening, LinkageScrollView.ScrollListener, AdviseAdapter.RecommentListener {

    private static final String TAG = "HouseNewDetailActivity";
    /**
     * Created in initView over mAdvisers. It stays null until then, which is why onResume checks
     * it before refreshing.
     */
    private AdviseAdapter adviseAdapter;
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
    @Bind(R.id.attribute_toggle)
    RelativeLayout attributeToggle;
    @Bind(R.id.attribute_layout)
    LimitView attributeLayout;
    @Bind(R.id.tv_open_date)
    TextView tvOpenDate;
    @Bind(R.id.tv_delivery_date)
    TextView tvDeliveryDate;
    @Bind(R.id.ll_introduce_build)
    LinearLayout llIntroduceBuild;
    @Bind(R.id.iv_map)
    ImageView ivMap;
    @Bind(R.id.ll_hustyle_pic)
    LinearLayout llHustylePic;
    @Bind(R.id.hsv_houses_style_pic)
    HorizontalScrollView hsvHousesStylePic;
    @Bind(R.id.attribute_toggle_text)
    TextView attributeToggleText;
    @Bind(R.id.attribute_toggle_img)
    ImageView attribute_toggle_img;
    @Bind(R.id.adviser_toggle_text)
    TextView adviser_toggle_text;
    @Bind(R.id.adviser_toggle_img)
    ImageView adviser_toggle_img;
    @Bind(R.id.adviser_toggle)
    RelativeLayout adviser_toggle;
    @Bind(R.id.contact)
    View contact;

    @Bind(R.id.layout_tab)
    View layout_tab;
    @Bind(R.id.layout_tab_introduce)
    View layout_tab_introduce;
    @Bind(R.id.layout_tab_huxin)
    View layout_tab_huxin;
    @Bind(R.id.layout_tab_arround)
    View layout_tab_arround;
    @Bind(R.id.layout_tab_adviser)
    View layout_tab_adviser;
    @Bind(R.id.view_tab_introduce)
    View view_tab_introduce;
    @Bind(R.id.view_tab_dynamic)
    View view_tab_dynamic;
    @Bind(R.id.view_tab_arround)
    View view_tab_arround;
    @Bind(R.id.view_tab_adviser)
    View view_tab_adviser;
    @Bind(R.id.lv_adviser)
    ChildListView lv_adviser;
    @Bind(R.id.bu_add)
    View bu_add;

    /**
     * These section header layouts are looked up with findViewById in initTitle rather than bound,
     * because each holds its own img and title children.
     */
    private RelativeLayout attribute_layout_title_layout;
    private RelativeLayout traffic_layout_title_layout;
    private RelativeLayout house_type_layout_title_layout;
    private RelativeLayout adviser_layout_title_layout;
    private RelativeLayout dynamic_type_layout;
    @Bind(R.id.txt_summary)
    TextView txt_summary;
    @Bind(R.id.txt_dynamic)
    TextView txt_dynamic;

    /**
     * Index of the highlighted tab, 0 to 3. selectTab sets it, and onClick compares against it to
     * skip re-selecting the same tab.
     */
    private int tabSelect = 0;

    /**
     * Read from the BUILDID extra in initData and passed to every building request, including
     * favorite and poster calls.
     */
    private String buildId;

    /**
     * mAdvisers is the list the adapter displays, either the first five entries or a copy of every
     * entry in mAllAdvisers. mAllAdvisers holds the full server result.
     */
    private ArrayList<Adviser> mAdvisers;
    private ArrayList<Adviser> mAllAdvisers;

    /**
     * Null until getBuildingInfo succeeds. Click and share handlers check it before building
     * messages or links.
     */
    private BuildDetail buildDetail;
    /**
     * Starts empty and is replaced only by a non-empty hotline from the detail response. It is
     * used both for the confirm dialog text and for the call URI.
     */
    private String phone = "";
    private int[] tip_bg = new int[]{R.drawable.bg_greed_tip, R.drawable.bg_org_tip, R.drawable.bg_blue_tip};
    private int[] tip_color = new int[]{R.color.tip_greed, R.color.tip_org, R.color.tip_blue};


    /**
     * Mirrors the server's favorite flag. Only isCollect's callback writes it, and the favorite
     * click uses it to choose between delCollect and collect.
     */
    private boolean isCollent = false;
    /**
     * Becomes true once the server reports the building on the poster or addPoster succeeds. After
     * that, a bu_add click opens the poster dialog without asking the server again.
     */
    private boolean added = false;
    public static final String mapStaticPicUrl = "http://api.map.baidu.com/staticimage?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist in the view
        // tree, and init() runs only after the fields are bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail_old);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-advances every 5000 ms while the activity is in the foreground. onPause
        // stops it again.
        convenientBanner.startTurning(5000);

        if (LoginManager.getInstance().isLogin()) {

            // Runs on every resume while logged in, so the favorite icon is reloaded after
            // returning from another screen, such as the login screen this activity opens.
            isCollect(buildId);
            // Only identity 1 sees the poster button. Only identities 0 and 1 see the appointment
            // button, as in setContent.
            if (UserManager.getInstance().getIdentity() == 1) {
                bu_add.setVisibility(View.VISIBLE);
            } else {
                bu_add.setVisibility(View.GONE);
            }
            if(UserManager.getInstance().getIdentity()!=0&&UserManager.getInstance().getIdentity()!=1){
                appointmentNowLayout.setVisibility(View.GONE);
            }else{
                appointmentNowLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // When logged out, only the poster button is hidden. The appointment layout keeps
            // whatever visibility it already had.
            bu_add.setVisibility(View.GONE);

        }

        // Redraws the adviser rows on each resume. This is skipped if initView has not yet created
        // the adapter.
        if(adviseAdapter!=null){
            adviseAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Initialises the sharing library with this context before any share method can be called
        // from the share dialog.
        ShareSDK.initSDK(context);

        // The guard matters because EventBus throws if the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If the extra is absent, buildId stays null and is passed unchanged to every request.
        if (null != getIntent()) {
            buildId = getIntent().getStringExtra("BUILDID");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }


    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.txt_houses_detail_activity);

        initBanner();
        initTitle();
        // After this call, firstVisiPosition receives the scroll view's position updates and
        // drives the floating tab bar.
        scrollView.setMscrollListener(HouseDetailActivityOld.this);
        // Applies the initial highlight for tab 0.
        selectTab(tabSelect);

        // The floating tab bar starts hidden and appears only when firstVisiPosition reports a
        // position of 10 or more.
        layout_tab.setVisibility(View.INVISIBLE);

        mAdvisers = new ArrayList<>();
        mAllAdvisers = new ArrayList<>();
        // The adapter keeps a reference to mAdvisers, so later edits to that same list followed by
        // notifyDataSetChanged update the rows. The list object must not be replaced.
        adviseAdapter = new AdviseAdapter(this, mAdvisers, this);

        lv_adviser.setAdapter(adviseAdapter);
    }

    /**
     * Highlights exactly one of the four tab views for positions 0 to 3. Any other value only
     * updates tabSelect and leaves the highlights as they were.
     */
    private void selectTab(int position) {
        tabSelect = position;
        switch (position) {
            case 0:
                layout_tab_introduce.setSelected(true);
                layout_tab_huxin.setSelected(false);
                layout_tab_arround.setSelected(false);
                layout_tab_adviser.setSelected(false);
                break;
            case 1:
                layout_tab_introduce.setSelected(false);
                layout_tab_huxin.setSelected(true);
                layout_tab_arround.setSelected(false);
                layout_tab_adviser.setSelected(false);
                break;
            case 2:
                layout_tab_introduce.setSelected(false);
                layout_tab_huxin.setSelected(false);
                layout_tab_arround.setSelected(true);
                layout_tab_adviser.setSelected(false);
                break;
            case 3:
                layout_tab_introduce.setSelected(false);
                layout_tab_huxin.setSelected(false);
                layout_tab_arround.setSelected(false);
                layout_tab_adviser.setSelected(true);
                break;
        }

    }


    @Override
    protected void initNetData() {
        // The two requests are independent, so their responses can arrive in either order.
        getBuildingInfo(buildId);
        getAdvisers(buildId);

    }

    @OnClick({R.id.bu_add,R.id.back, R.id.share_layout, R.id.layout_tab_introduce, R.id.view_tab_introduce, R.id.layout_tab_huxin, R.id.view_tab_dynamic, R.id.layout_tab_arround, R.id.view_tab_arround, R.id.layout_tab_adviser, R.id.view_tab_adviser, R.id.contact, R.id.appointment_now_layout, R.id.adviser_toggle, R.id.attribute_toggle, R.id.collon_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bu_add:
                if (!LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Once added is true, the enter-poster dialog is shown straight away.
                    // Otherwise checkPosterAdded asks the server first and then picks the dialog.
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
                showShareDialog();
                break;
            case R.id.layout_tab_introduce:
            case R.id.view_tab_introduce:

                // The guard only avoids re-applying the same highlight. The scroll below runs on
                // every click.
                if (tabSelect != 0) {
                    tabSelect = 0;
                    selectTab(tabSelect);
                }
                scrollView.scrollToChildView(findViewById(R.id.layout_house_introduce));
                break;
            case R.id.layout_tab_huxin:
            case R.id.view_tab_dynamic:
                if (tabSelect != 1) {
                    tabSelect = 1;
                    selectTab(tabSelect);
                }

                break;
            case R.id.layout_tab_arround:
            case R.id.view_tab_arround:
                if (tabSelect != 2) {
                    tabSelect = 2;
                    selectTab(tabSelect);
                }

                scrollView.scrollToChildView(findViewById(R.id.layout_house_huxing));
                break;
            case R.id.layout_tab_adviser:
            case R.id.view_tab_adviser:
                if (tabSelect != 3) {
                    tabSelect = 3;
                    selectTab(tabSelect);
                }

                scrollView.scrollToChildView(findViewById(R.id.layout_house_adviser));
                break;
            case R.id.contact:
                // Replacing null with an empty string keeps trim() from failing. Confirming the
                // dialog only requests the permission, and the call itself is placed in
                // requestContactSuccess.
                if (phone == null) {
                    phone = "";
                }
                Utils.getDialog(this, "提示", "确认拨打" + phone.trim() + "?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        contact();
                    }
                }).show();
                break;
            case R.id.appointment_now_layout:
                if (!LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Does nothing until the detail has loaded. The message carries the building,
                    // its city and its source but no adviser. This activity's own subscriber also
                    // receives type 10011 and finishes.
                    if (null != buildDetail) {
                        RecommentMessage recommentMessage = new RecommentMessage();
                        recommentMessage.setBuildId(buildDetail.getId());
                        recommentMessage.setBuildName(buildDetail.getSalesname());
                        recommentMessage.setCityId(buildDetail.getCity());
                        recommentMessage.setCityName(buildDetail.getCityName());
                         recommentMessage.setSource(buildDetail.getSource());
                        EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));
                    }
                }
                break;
            case R.id.adviser_toggle:
                adviserToggle();
                break;
            case R.id.attribute_toggle:
                // toggleLimit flips the state first, and the label and icon are then chosen from
                // the new state: a limited view gets the expand label with icon_open.
                attributeLayout.toggleLimit();
                if (attributeLayout.isLimit()) {
                    attributeToggleText.setText("展开");
                    attribute_toggle_img.setImageResource(R.drawable.icon_open);
                } else {
                    attributeToggleText.setText("收起");
                    attribute_toggle_img.setImageResource(R.drawable.icon_close);
                }
                break;
            case R.id.collon_layout:
                // A logged-out user gets a toast and the login screen, and the favorite request is
                // not sent.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(context, getString(R.string.txt_login_please));
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // Both branches end by calling isCollect on success, so the icon and isCollent
                // follow the server's reply rather than being flipped locally.
                if (isCollent) {
                    delCollect(buildId);
                } else {
                    collect(buildId);

                }
                break;

        }

    }

    /**
     * Asks the server whether the current broker already has this building on a poster. An
     * objValue of exactly "1" means yes. Any other value, including empty, leads to the add
     * dialog. If checkResult rejects the response, no dialog appears. The loading dialog closes in
     * onCompleted or onError.
     */
    private void checkPosterAdded() {
        showLoadingDialog();
        final Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {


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
                if (getNetHandler().checkResult(HouseDetailActivityOld.this, stringCRLLResponse)) {
                    if (!TextUtils.isEmpty(stringCRLLResponse.getObjValue()) && stringCRLLResponse.getObjValue().equals("1")) {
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
        // getUserInfo() is reached only from the bu_add branch after the isLogin check.
        jsonObject.addProperty("brokerId", UserManager.getInstance().getUserInfo().getId
                ());
        jsonObject.addProperty("buildingId", buildId);
        getNetHandler().checkPoster(subscriber, jsonObject);
    }

    /**
     * Every section header uses the same img and title ids, so each lookup runs inside its own
     * header layout to reach the right child.
     */
    private void initTitle() {
        attribute_layout_title_layout = (RelativeLayout) findViewById(R.id
                .attribute_layout_title_layout);
        traffic_layout_title_layout = (RelativeLayout) findViewById(R.id
                .traffic_layout_title_layout);
        house_type_layout_title_layout = (RelativeLayout) findViewById(R.id
                .house_type_layout_title_layout);
        adviser_layout_title_layout = (RelativeLayout) findViewById(R.id
                .adviser_layout_title_layout);
        dynamic_type_layout = (RelativeLayout) findViewById(R.id.dynamic_type_layout);
        ((ImageView) attribute_layout_title_layout.findViewById(R.id.img)).setImageResource(R
                .drawable.icon_house);
        ((ImageView) house_type_layout_title_layout.findViewById(R.id.img)).setImageResource(R
                .drawable.icon_hu);
        ((ImageView) traffic_layout_title_layout.findViewById(R.id.img)).setImageResource(R
                .drawable.icon_arround);
        ((ImageView) adviser_layout_title_layout.findViewById(R.id.img)).setImageResource(R
                .drawable.icon_adviser);
        ((ImageView) dynamic_type_layout.findViewById(R.id.img)).setImageResource(R
                .drawable.ic_build_dynamic);

        ((TextView) attribute_layout_title_layout.findViewById(R.id.title)).setText(R
                .string.txt_tag_houses_introduction);
        ((TextView) house_type_layout_title_layout.findViewById(R.id.title)).setText(R
                .string.txt_pic_houses_effect);
        ((TextView) traffic_layout_title_layout.findViewById(R.id.title)).setText(R
                .string.txt_tag_houses_traffic);
        ((TextView) adviser_layout_title_layout.findViewById(R.id.title)).setText(R
                .string.txt_tag_houses_advi);
        ((TextView) dynamic_type_layout.findViewById(R.id.title)).setText("楼盘动态");

    }

    /**
     * The indicator array holds the normal drawable first and the focused drawable second.
     */
    private void initBanner() {
        convenientBanner.setPageIndicator(new int[]{R.drawable
                .ic_page_indicator, R.drawable
                .ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign
                .CENTER_HORIZONTAL);

    }

    /**
     * Builds the banner URL list and skips blank entries. URLs that start with
     * Constant.IMAGE_PREFIX are used as they are, and all others get the configured image host
     * prepended, for example "a/b.jpg" becomes imgHost + "a/b.jpg". A null or empty list leaves
     * the banner unchanged.
     */
    private void setBannerView(List<BuildDetail.PicItem> picItems) {
        if (null != picItems && !picItems.isEmpty()) {
            List<String> networkImages = new ArrayList<>();
            for (BuildDetail.PicItem picItem : picItems) {
                if (!TextUtils.isEmpty(picItem.getPicUrl())) {
                    if (picItem.getPicUrl().startsWith(Constant.IMAGE_PREFIX)) {
                        networkImages.add(picItem.getPicUrl());
                    } else {
                        networkImages.add(ConfigManager.getINSTANCE().getImgHost() +
                                picItem.getPicUrl());
                    }
                }
            }

            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImages);

        }
    }

    private void initTip(String[] tipString) {
        // The adapter builds each tag view through getTipView from the given strings.
        flowlayout.setAdapter(new TagAdapter<String>(tipString) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return getTipView(position, s);
            }
        });
    }


    /**
     * Inflates the tag without a parent, so the flow layout supplies its layout params. Every tag
     * gets the same background and colorPrimary text, whatever its position.
     */
    private View getTipView(int position, String tip) {
        View tipView = LayoutInflater.from(context).inflate(R.layout
                .tip_view, null, false);
        View bg = tipView.findViewById(R.id.tip_view_layout);
        TextView tipTextView = (TextView) tipView.findViewById(R.id.tip);
        bg.setBackgroundResource(R.drawable.bg_colorprimary_tip);
        tipTextView.setText(tip);
        tipTextView.setTextColor(context.getResources().getColor(R
                .color.colorPrimary));

        return tipView;
    }

    /**
     * Only a successful, non-empty result replaces both lists. A null or empty list keeps the
     * advisers already shown. For example, 7 advisers show the first 5 with the toggle visible,
     * and 3 advisers show all 3 with the toggle hidden.
     */
    private void getAdvisers(String buildId) {
        final Subscriber<CRLLResponse<List<Adviser>>> subscriber = new Subscriber<CRLLResponse<List<Adviser>>>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));

            }

            @Override
            public void onNext(CRLLResponse<List<Adviser>> listCRLLResponse) {
                if (getNetHandler().checkResult(HouseDetailActivityOld.this,
                        listCRLLResponse)) {
                    if (null != listCRLLResponse.getObjValue() && listCRLLResponse.getObjValue()
                            .size() > 0) {
                        mAdvisers.clear();
                        mAllAdvisers.clear();
                        mAllAdvisers.addAll(listCRLLResponse.getObjValue());
                        // Only the first five advisers are shown until the list is expanded
                        if (mAllAdvisers.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                mAdvisers.add(mAllAdvisers.get(i));
                            }
                            adviser_toggle.setVisibility(View.VISIBLE);

                        } else {
                            adviser_toggle.setVisibility(View.GONE);
                            mAdvisers.addAll(listCRLLResponse.getObjValue());
                        }
                        // Resets the toggle to its collapsed state with tag 0, so the next toggle
                        // click expands to the full list.
                        showAdviseTextToggle(true);
                        adviseAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        getNetHandler().getRealtyConsultant(subscriber, buildId);

    }


    /**
     * The tag on adviser_toggle is the only state adviserToggle reads. Tag 0 means collapsed,
     * showing the expand label and open icon. Tag 1 means expanded.
     */
    private void showAdviseTextToggle(boolean open) {
        if (open) {
            adviser_toggle_text.setText("展开");
            adviser_toggle_img.setImageResource(R.drawable.icon_open);
            adviser_toggle.setTag(0);
        } else {
            adviser_toggle_img.setImageResource(R.drawable.icon_close);
            adviser_toggle_text.setText("收起");
            adviser_toggle.setTag(1);
        }
    }


    /**
     * Rebuilds mAdvisers from mAllAdvisers according to the tag. With tag 0, all entries are shown
     * and the tag becomes 1. With tag 1 and more than 5 entries, the first 5 are shown and the tag
     * returns to 0. With 5 or fewer entries, all are shown and the tag stays 1.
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
     * The result is stored in the field before setContent runs, because initMap, the map click and
     * the share methods read the field, not the argument.
     */
    private void getBuildingInfo(String buildId) {
        final Subscriber<CRLLResponse<BuildDetail>> subscriber = new Subscriber<CRLLResponse<BuildDetail>>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));

            }

            @Override
            public void onNext(CRLLResponse<BuildDetail> buildDetailCRLLResponse) {
                if (getNetHandler().checkResult(HouseDetailActivityOld.this, buildDetailCRLLResponse)) {
                    // objValue may be null, in which case setContent does nothing.
                    buildDetail = buildDetailCRLLResponse.getObjValue();
                    setContent(buildDetail);
                }

            }
        };
        getNetHandler().getBuildingInfo(subscriber, buildId);
    }

    /**
     * Only non-empty fields overwrite the views, so text already in the layout stays when a field
     * is missing. The recommended count falls back to "0".
     */
    private void setContent(BuildDetail buildDetail) {
        if (null != buildDetail) {
            setBannerView(buildDetail.getPicItems());
            if (!TextUtils.isEmpty(buildDetail.getRatio())) {
                yongjin.setText(buildDetail.getRatio());
            }

            if (!TextUtils.isEmpty(buildDetail.getSalesname())) {
                houseName.setText(buildDetail.getSalesname());
            }
            if (!TextUtils.isEmpty(buildDetail.getSaleStartAt())) {
                tvOpenDate.setText(buildDetail.getSaleStartAt());
            }
            if (!TextUtils.isEmpty(buildDetail.getPrice())) {
                price.setText(buildDetail.getPrice());
            }
            try {
                if (!TextUtils.isEmpty(buildDetail.getBriefIntroduction())) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(buildDetail.getHotline())) {
                // This value is used later by the contact dialog and by the call intent.
                phone = buildDetail.getHotline();
            }
            if (!TextUtils.isEmpty(buildDetail.getRecommendedNum())) {
                recommentSucessfulNum.setText(buildDetail.getRecommendedNum());
            } else {
                recommentSucessfulNum.setText("0");
            }
            if (!TextUtils.isEmpty(buildDetail.getDeliveryTime())) {
                tvDeliveryDate.setText(buildDetail.getDeliveryTime());
            }
            if (!TextUtils.isEmpty(buildDetail.getSummary())) {
                txt_summary.setText(buildDetail.getSummary());
            }

            if (!TextUtils.isEmpty(buildDetail.getSalePoint())) {
                txt_dynamic.setText(buildDetail.getSalePoint());
            }

            // initMap reads the buildDetail field, which getBuildingInfo set to this same object
            // just before calling setContent.
            initMap();

            if (!TextUtils.isEmpty(buildDetail.getTrafficCfg())) {

            }
            if (!TextUtils.isEmpty(buildDetail.getBuildingType())) {
                // Building types arrive as one string separated by "、", so "A、B" becomes two tags,
                // "A" and "B".
                String[] type = buildDetail.getBuildingType().split("、");

                for (int i = 0; i < type.length; i++) {
                    View tip = getTipView(i, type[i]);
                    flowlayout.addView(tip);
                }
                initTip(type);


            }
            // House-type cards are added only for a non-null, non-empty list.
            if (null != buildDetail.getHouseTypeItems() && !buildDetail.getHouseTypeItems()
                    .isEmpty()) {
                setHouseType(buildDetail.getHouseTypeItems());
            }

            // Identities 0 and 1 see the favorite button. All others have both the favorite and
            // appointment controls hidden.
            int identity = UserManager.getInstance().getIdentity();
            if (identity == 0 || 1 == identity) {
                collonLayout.setVisibility(View.VISIBLE);

            } else {
                collonLayout.setVisibility(View.GONE);
                // Shift the share button to the right edge once it has been laid out
                shareLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The translation is the screen width minus the share button's right edge,
                        // read after layout. For example, a 1080 px screen with the right edge at
                        // 900 moves the button 180 px to the right.
                        ViewHelper.setTranslationX(shareLayout, ScreenUtils.getScreenWidth(context) - shareLayout.getRight());
                    }
                });
                appointmentNowLayout.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Builds a static map image request centred on "addressX,addressY" with a marker at the same
     * point, zoom 11 and scale 1. Width and height come from ivMap's measured size, each capped at
     * 1000, so 1200x500 becomes 1000x500. A click opens MapActivity with the building name and
     * both coordinates.
     */
    private void initMap() {
        String centerPoint = buildDetail.getAddressX() + "," + buildDetail.getAddressY();
        int width = ivMap.getMeasuredWidth();
        int height = ivMap.getMeasuredHeight();
        width = (width > 1000) ? 1000 : width;
        height = (height > 1000) ? 1000 : height;
        int zoom = 11;
        int scale = 1;
        String mapUrl = String.format("http://api.map.baidu.com/staticimage?center=%s&width=%d&height=%d&zoom=%d&scale=%d&markers=%s",

                centerPoint, width, height, zoom, scale, centerPoint);
        LogUtils.d("mapUrl " + mapUrl);
        MTImageLoader.loadImage(context, ivMap, mapUrl);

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


    /**
     * 设置户型设计
     *
     * @param houseTypeItemses
     */
    private void setHouseType(List<BuildDetail.HouseTypeItems> houseTypeItemses) {
        int i = 0;
        // Cards are appended in list order to whatever llHustylePic already holds.
        for (BuildDetail.HouseTypeItems houseTypeItem : houseTypeItemses) {
            View view = addOneHuStylePic(houseTypeItem, i);
            llHustylePic.addView(view);
            i++;
        }

    }

    /**
     * Fills one house-type card. Its picture URL is resolved like the banner URLs, but the prefix
     * test uses the trimmed URL. The click listener is attached only when a picture URL exists. A
     * click copies the item's pictures into an ArrayList and passes it as the HOUSEPICS extra,
     * together with the type as title and the description as content.
     */
    private View addOneHuStylePic(final BuildDetail.HouseTypeItems houseTypeItemses, final int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_build_detail_hustyle,
                null);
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
                MTImageLoader.loadImage(context, ivStyleHouses, ConfigManager.getINSTANCE()
                        .getImgHost() + houseTypeItemses.getPicUrl());
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Iterator<BuildDetail.HousePics> iterator = houseTypeItemses.getHousePics().iterator();
                    String title = houseTypeItemses.getHouseType();
                    String content = houseTypeItemses.getHouseTypeDesc();

                    ArrayList<BuildDetail.HousePics> picArrayList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        picArrayList.add(iterator.next());
                    }

                    Intent intent = new Intent(HouseDetailActivityOld.this, ImageBuildingHuActivity
                            .class);
                    intent.putExtra("HOUSEPICS", picArrayList);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            });


        }

        return view;
    }


    /**
     * 是否收藏
     *
     * @param buildId
     */
    private void isCollect(String buildId) {
        // Collected means a status of "0" together with an objValue of "1". Any other status or
        // value shows the empty icon and clears isCollent. This bypasses checkResult, and onError
        // leaves the current state unchanged.
        showLoadingDialog();
        final Subscriber<CRLLResponse<String>>
                subscriber = new Subscriber<CRLLResponse<String>>() {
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
     * 收藏楼盘
     */
    private void collect(final String buildId) {
        showLoadingDialog();
        final Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {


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
                if (getNetHandler().checkResult(HouseDetailActivityOld.this, baseResponse)) {
                    isCollect(buildId);
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }

            }
        };
        getNetHandler().collect(subscriber, buildId, "0");
    }

    /**
     * 取消收藏楼盘
     */
    private void delCollect(final String buildId) {
        showLoadingDialog();
        final Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {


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
                if (getNetHandler().checkResult(HouseDetailActivityOld.this, baseResponse)) {
                    isCollect(buildId);
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }
            }
        };
        getNetHandler().delCollect(subscriber, buildId);
    }

    private void contact() {
        // The outcome comes back through onRequestPermissionsResult to the permission proxy, which
        // calls requestContactSuccess or requestContactFailed for code 20001.
        MPermissions.requestPermissions(HouseDetailActivityOld.this, 20001,
                Manifest.permission.CALL_PHONE);

    }

    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // The permission is checked again because starting ACTION_CALL without CALL_PHONE throws a
        // SecurityException.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestContactFailed();
            return;
        }

        if (phone == null) {
            phone = "";
        }

        // The trimmed hotline becomes a "tel:" URI. With an empty phone, the URI is just "tel:".
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString()
                .trim()));

        startActivity(intent);
    }

    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(context, "请同意拨打电话权限请求");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwarding to MPermissions is what reaches the proxy's grant and denied callbacks.
        // Without it, neither contact callback runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(context, R.style.Dialog);
        shareDialog.show();
        // The dialog calls back into the three share methods below through this listener.
        shareDialog.setShareItemClickListening(this);

    }

    @Override
    public void shareWeChatFriend() {
        // Each share method does nothing until the detail has loaded. The link is the configured
        // share base URL followed by the building id, and the image goes through getShareImageUrl.
        if (null != buildDetail) {
            String shareUrl = ConfigManager.getINSTANCE().getConfig().getShareBuildingURL() +
                    buildDetail.getId();
            String url = getShareImageUrl(buildDetail.getListPic());
            ShareManager.shareWeixinFriend(this, shareUrl, buildDetail.getSalesname(), buildDetail
                    .getSummary(), url, 1);
        }

    }

    @Override
    public void shareWeChatMoments() {
        if (null != buildDetail) {
            String shareUrl = ConfigManager.getINSTANCE().getConfig().getShareBuildingURL() +
                    buildDetail.getId();
            String url = getShareImageUrl(buildDetail.getListPic());
            ShareManager.shareWeixinMoments(this, shareUrl, buildDetail.getSalesname(),
                    buildDetail.getSummary(), url, 1);
        }

    }

    @Override
    public void shareXinLangWeibo() {
        if (null != buildDetail) {
            String shareUrl = ConfigManager.getINSTANCE().getConfig().getShareBuildingURL() +
                    buildDetail.getId();
            String url = getShareImageUrl(buildDetail.getListPic());
            // This share target receives the name, link and image but not the summary.
            ShareManager.shareSinaWeibo(this, shareUrl, buildDetail.getSalesname(), url, 1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        // Type 10011 is the same type that this activity posts for appointments and
        // recommendations, so posting one also closes this page.
        switch (eventbusMessage.getType()) {
            case 10011:
                finish();
                break;
        }
    }

    @Override
    public void firstVisiPosition(int position) {
        Log.e("position", position + "");
        // Below position 10 the floating tab bar is hidden. While isTouchScroll() is true,
        // positions 10 to 11 select tab 0, 12 to 13 select tab 1, 14 to 19 select tab 2, and 20 or
        // more select tab 3. For example, position 15 highlights tab 2.
        if (position < 10) {
            layout_tab.setVisibility(View.INVISIBLE);
        } else {
            layout_tab.setVisibility(View.VISIBLE);

            if (scrollView.isTouchScroll()) {
                if (position >= 10 && position < 12) {
                    selectTab(0);
                } else if (position >= 12 && position < 14) {
                    selectTab(1);
                } else if (position >= 14 && position < 20) {
                    selectTab(2);
                } else if (position >= 20) {
                    selectTab(3);
                }
            }
        }


    }

    @Override
    public void onScrollChanged(LinkageScrollView scrollView, int x, int y, int oldx, int oldy) {
    }


    /**
     * Confirming in the already-added case opens HouseAdvertisementActivity for buildId. Otherwise
     * the confirmation calls addPoster with the current user's id.
     */
    private void showAddDialog(final String title, final String message, final boolean added) {
        if (added) {
            Utils.getDialog(this, title, message, "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Intent intent = new Intent(HouseDetailActivityOld.this, HouseAdvertisementActivity.class);
                    intent.putExtra("BUILDID", buildId);
                    startActivity(intent);
                }
            }).show();
        } else {
            Utils.getDialog(this, title, message, "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction
                        which) {
                    addPoster(UserManager.getInstance().getUserInfo()
                            .getId(), buildId);
                }
            }).show();
        }

    }

    /**
     * The loading dialog is shown in onStart, which runs when the request subscribes. On success,
     * added is set, the poster screen opens and the server message is shown.
     */
    private void addPoster(String brokerId, final String buildId) {
        final Subscriber<CRLLResponse<BaseResponse>> subscriber = new Subscriber<CRLLResponse<BaseResponse>>
                () {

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
                if (getNetHandler().checkResult(HouseDetailActivityOld.this, baseResponseCRLLResponse)) {
                    added = true;
                    Intent intent = new Intent(HouseDetailActivityOld.this, HouseAdvertisementActivity
                            .class);
                    intent.putExtra("BUILDID", buildId);
                    startActivity(intent);
                    ToastUtils.showToast(context, baseResponseCRLLResponse.getMessage());
                }
            }
        };
        getNetHandler().addPoster(subscriber, brokerId, buildId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The tab bar's height is only known after layout, and it is passed to the scroll view
            // on every focus gain.
            scrollView.setTopHeight(layout_tab.getHeight());
        }
    }

    @Override
    public void recomment(Adviser adviser) {
        // A logged-out user is sent to login. Without an adviser or a loaded detail, nothing is
        // posted. Unlike the appointment message, this one carries the adviser's id and name.
        if(!LoginManager.getInstance().isLogin()){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if(adviser==null||buildDetail==null){
            return;
        }
        RecommentMessage recommentMessage = new RecommentMessage();
        recommentMessage.setBuildId(buildDetail.getId());
        recommentMessage.setBuildName(buildDetail.getSalesname());
        recommentMessage.setCityId(buildDetail.getCity());
        recommentMessage.setCityName(buildDetail.getCityName());
        recommentMessage.setAdviserId(adviser.getId());
        recommentMessage.setAdviserName(adviser.getName());
        recommentMessage.setSource(buildDetail.getSource());
        EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));

    }


    /**
     * A null, empty or whitespace-only url becomes "". A url starting with Constant.IMAGE_PREFIX
     * is returned unchanged, and any other url gets the image host prepended.
     */
    private String getShareImageUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            url = "";
        } else if (!url.trim().startsWith(Constant.IMAGE_PREFIX)) {
            url = ConfigManager.getINSTANCE().getImgHost() + url;
        }

        return url;
    }
}
