/*
 * Shows the account screen, choosing its content by the identity code that UserManager reports: 1
 * gets the personal page, 3 the company page and 2 the sub-company page, each with its own
 * visibility set and requests. onCreateView inflates the layout and binds the ButterKnife fields
 * before calling init. onResume and four EventBus message types call getNetData to refetch, and
 * each response's onNext fills views through a set* helper. onClick sends every bound click to an
 * activity chosen by view id, and onDestroyView undoes both the binding and the EventBus
 * registration made in initData.
 */
package com.briroza.crll.moudle.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.CommissionHistogramView;
import com.briroza.crll.common.widget.CommissionView;
import com.briroza.crll.common.widget.ObservableScrollView;
import com.briroza.crll.common.widget.SuperTextView;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BrokerageSummary;
import com.briroza.crll.entity.ClientStatusMap;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.ImportCustoms;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.commission.CommissionActivity;
import com.briroza.crll.moudle.custom.MineCustomActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.mine.MineAdvertisementActivity;
import com.briroza.crll.moudle.mine.MineOrgSeetingsActivity;
import com.briroza.crll.moudle.mine.MineScoreActivity;
import com.briroza.crll.moudle.mine.MineSeetingsActivity;
import com.briroza.crll.moudle.mine.MyCollectionActivity;
import com.briroza.crll.moudle.mine.MyRankActivity;
import com.briroza.crll.moudle.org.OrgChangPasswordActivity;
import com.briroza.crll.moudle.units.WebViewActivity;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 我的
 */
public class MineFragment extends CLMPBaseFragment {
    /**
     * Passed to the base class through setTAG in initData.
     */
    private static final String TAG = "MineFragment";
    /**
     * The inflated root. initView looks up the three unbound layouts in it, so it is assigned
     * before init runs.
     */
    private View root;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.user_identity)
    TextView userIdentity;
    @Bind(R.id.user_certification_status)
    TextView userCertificationStatus;
    @Bind(R.id.diamond_level_title)
    TextView diamondLevelTitle;
    @Bind(R.id.diamond_level_layout)
    AutoLinearLayout diamondLevelLayout;
    @Bind(R.id.current_ranking_title)
    TextView currentRankingTitle;
    @Bind(R.id.current_ranking)
    TextView currentRanking;
    /**
     * rank, currentRanking, code and the other personal entries are hidden by showOrgPage and
     * showSubOrgPage and shown again by showPersonalPage.
     */
    @Bind(R.id.rank)
    SuperTextView rank;
    @Bind(R.id.mine_collection)
    SuperTextView mineCollection;
    @Bind(R.id.mine_platform)
    SuperTextView minePlatform;
    @Bind(R.id.mine_adout_me)
    SuperTextView mineAdoutMe;
    @Bind(R.id.mine_jisuanqi)
    SuperTextView mine_jisuanqi;
    @Bind(R.id.mine_org_change_password)
    SuperTextView mineOrgChangePassword;
    @Bind(R.id.total_commission_layout)
    AutoRelativeLayout totalCommissionLayout;
    @Bind(R.id.wait_commission_layout)
    AutoLinearLayout waitCommissionLayout;
    @Bind(R.id.grant_commission_layout)
    AutoLinearLayout grantCommissionLayout;
    @Bind(R.id.ok_commission_layout)
    AutoLinearLayout okCommissionLayout;
    @Bind(R.id.import_custom_layout)
    AutoLinearLayout importCustomLayout;
    @Bind(R.id.recomment_success_custom_layout)
    AutoLinearLayout recommentSuccessCustomLayout;
    @Bind(R.id.arleay_see_house)
    TextView arleaySeeHouse;
    @Bind(R.id.arleay_see_house_layout)
    AutoLinearLayout arleaySeeHouseLayout;
    @Bind(R.id.arleay_signed)
    TextView arleaySigned;
    @Bind(R.id.arleay_signed_layout)
    AutoLinearLayout arleaySignedLayout;
    @Bind(R.id.mine_org_rank)
    SuperTextView mineOrgRank;

    @Bind(R.id.code)
    SuperTextView code;
    @Bind(R.id.mine_poster)
    SuperTextView mine_poster;
    @Bind(R.id.mine_score)
    SuperTextView mine_score;
    @Bind(R.id.total_commission)
    TextView totalCommission;
    @Bind(R.id.wait_commission)
    TextView waitCommission;
    @Bind(R.id.grant_commission)
    TextView grantCommission;
    @Bind(R.id.ok_commission)
    TextView okCommission;
    @Bind(R.id.import_custom)
    TextView importCustom;
    @Bind(R.id.recomment_sucessful)
    TextView recommentSucessful;

    @Bind(R.id.not_level)
    TextView notLevel;
    @Bind(R.id.org_header)
    ImageView orgHeader;
    @Bind(R.id.org_name)
    TextView orgName;
    /**
     * Identity 1 hides this commission block and shows layout_commission_histogram instead;
     * initView does the reverse for every other identity.
     */
    @Bind(R.id.mine_commission_layout)
    View mine_commission_layout;
    @Bind(R.id.layout_commission_histogram)
    View layout_commission_histogram;
    @Bind(R.id.commissionHistogramView)
    CommissionHistogramView commissionHistogramView;
    @Bind(R.id.commission_waited)
    CommissionView commission_waited;
    @Bind(R.id.commission_issue)
    CommissionView commission_issue;
    @Bind(R.id.commission_picked)
    CommissionView commission_picked;

    /**
     * Company rank text from getOrgFirstDetail, sent as the RANKNO extra. It stays null until a
     * response with a non-empty rank arrives.
     */
    private String orgRankNo;
    /**
     * Found with findViewById in initView rather than bound. initEvent and the show*Page methods
     * dereference them, so they are null until initView has run.
     */
    private View mine_personal_info_layout;
    private View mine_major_customers_layout;
    private View mine_settings_org_info_layout;

    /**
     * Header image and floating title bar whose heights give the scroll threshold stored in
     * scrolly.
     */
    @Bind(R.id.img_bg)
    View img_bg;
    @Bind(R.id.title)
    View title;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    @Bind(R.id.main_title)
    TextView mainTitle;
    @Bind(R.id.notice)
    ImageView notice;
    /**
     * Total commission shown above the histogram; setProCommission writes it together with
     * totalCommission.
     */
    @Bind(R.id.txt_total_money)
    TextView txt_total_money;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding comes before init, so the @Bind fields already refer to views when the setup
        // hooks touch them.
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from a settings or customer screen shows fresh
        // values.
        getNetData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. Unregistering pairs with the register call in
        // initData, since EventBus refuses a second registration of the same object.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Needed for getEventBusMessage to receive messages; the registration lasts until
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        // These two layouts are not in the @OnClick list, so their listeners are set by hand; each
        // opens its settings screen.
        mine_personal_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineSeetingsActivity.class);
                startActivity(intent);
            }
        });
        mine_settings_org_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineOrgSeetingsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // If an id is missing from fragment_mine, findViewById returns null, and the later
        // setOnClickListener or setVisibility calls on that field throw.
        mine_personal_info_layout = root.findViewById(R.id.mine_personal_info_layout);
        mine_major_customers_layout = root.findViewById(R.id.mine_major_customers_layout);
        mine_settings_org_info_layout = root.findViewById(R.id.mine_settings_org_info_layout);
        // Identity is read once here to pick the header style. getNetData reads it again on every
        // refresh to pick the page content.
        if(UserManager.getInstance().getIdentity() == 1){
            mine_commission_layout.setVisibility(View.GONE);
            layout_commission_histogram.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            mainTitle.setText("");
            // Heights are 0 before layout, so the threshold is computed in a Runnable posted to
            // img_bg, which runs later on the UI thread, normally after the first layout pass. For
            // example, a 600 px image under a 120 px title bar gives scrolly = 480.
            img_bg.post(new Runnable() {
                @Override
                public void run() {
                    scrolly = img_bg.getHeight() - title.getHeight();
                }
            });
            scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // With scrolly = 480, scrolling to y = 480 or more gives the bar the primary
                    // color and the title text, and any smaller y clears both. Until the posted
                    // Runnable runs, scrolly is 0 and every position counts as past the threshold.
                    if(y >= scrolly){
                        mainTitle.setText(getString(R.string.txt_mine_activity_main));
                        title.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    }else{
                        mainTitle.setText("");
                        title.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            });
        }else{
            // Other identities keep the plain commission block, hide the floating title bar and
            // get no scroll listener.
            mine_commission_layout.setVisibility(View.VISIBLE);
            layout_commission_histogram.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }

    }
    /**
     * Scroll offset in pixels at which the title bar turns opaque; written by the Runnable posted
     * in initView.
     */
    private  int scrolly;
    /**
     * 访问服务器，获取数据
     */
    protected void getNetData() {
        // An identity other than 1, 2 or 3 matches no branch, so nothing is toggled or fetched.
        int identity = UserManager.getInstance().getIdentity();
        LogUtils.d("identity " + identity);
        if (identity == 1) {
            //个人经纪人
            showPersonalPage();
            // The three requests are independent and asynchronous. Responses may arrive in any
            // order, and each onNext writes only its own views.
            getBrokerInfo();
            getBrokerageSummary();
            getPointUser();
        } else if (identity == 3) {
            //公司经纪人
            showOrgPage();
            // Uses the UserInfo already cached in UserManager and sends no request, so the company
            // name and logo are whatever was stored there before.
            setOrgUserInfo();
            // The argument is the orgType: "1" here for the company branch, "0" for the
            // sub-company branch below.
            getOrgBrokerageSummary("1");
            getOrgFirstDetail();

        } else if (identity == 2) {
            //分公司经纪人
            showSubOrgPage();
            setOrgUserInfo();
            // The same two requests as the company branch, in the opposite order; since both are
            // asynchronous, the order does not affect the result.
            getOrgFirstDetail();
            getOrgBrokerageSummary("0");
        }
    }

    /**
     * This id list must match the listeners the ViewBinder attaches. An id listed here without a
     * case below is ignored by the switch.
     */
    @OnClick({R.id.code, R.id.rank,
            R.id.total_commission_layout, R.id.wait_commission_layout, R.id.commission_waited
            , R.id.grant_commission_layout, R.id.commission_issue
            , R.id.ok_commission_layout, R.id.commission_picked
            , R.id.message_layout, R.id.mine_collection, R.id.mine_poster, R.id.mine_score,
            R.id.mine_org_rank, R.id.mine_platform, R.id.mine_plat_know, R.id.mine_feedback,
            R.id.mine_org_change_password, R.id.mine_adout_me, R.id.mine_jisuanqi, R.id.import_custom_layout,
            R.id.recomment_success_custom_layout,
            R.id.arleay_see_house_layout, R.id.arleay_signed_layout})
    public void onClick(View view) {
        Intent intent;
        // Read at click time to pick the MineCustomActivity tab index for the customer-count
        // entries.
        int identity = UserManager.getInstance().getIdentity();
        switch (view.getId()) {

            // Opens the invite page in WebViewActivity with sharing turned off through the SHARE
            // extra.
            case R.id.code:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", AppConfig.getBaseH5() +"/center/invite.html");
                intent.putExtra("TITLE", getString(R.string.mine_code_custom));
                intent.putExtra("SHARE", false);
                startActivity(intent);
                break;
            case R.id.rank:
                // 排行榜
                intent = new Intent(getActivity(), WebViewActivity.class);
                // Page paths are appended to AppConfig.getBaseH5(); the rank, platform,
                // platform-knowledge, feedback and about entries all follow the same URL and TITLE
                // pattern.
                intent.putExtra("URL", AppConfig.getBaseH5() + "rank.html");
                intent.putExtra("TITLE", getString(R.string.mine_rank));
                startActivity(intent);
                break;
            // position picks the tab that CommissionActivity opens on. The total and waiting
            // entries both go to 0, issued goes to 1 and picked to 2, and each text layout shares
            // its tab with the CommissionView of the same kind.
            case R.id.total_commission_layout:
            case R.id.wait_commission_layout:
            case R.id.commission_waited:
                intent = new Intent(getActivity(), CommissionActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.grant_commission_layout:
            case R.id.commission_issue:
                intent = new Intent(getActivity(), CommissionActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.ok_commission_layout:
            case R.id.commission_picked:
                intent = new Intent(getActivity(), CommissionActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;

            case R.id.message_layout:
                //消息
                if(!LoginManager.getInstance().isLogin()){
                    ToastUtils.showToast(UserManager.context,"登录后才可以查看我的消息～～");
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_collection:
                //收藏
                intent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_poster:
                //海报或广告
                intent = new Intent(getActivity(), MineAdvertisementActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_score:
                //我的积分
                intent = new Intent(getActivity(), MineScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_org_rank:
                //公司排行
                intent = new Intent(getActivity(), MyRankActivity.class);
                // orgRankNo is null if getOrgFirstDetail has not yet returned a rank.
                intent.putExtra("RANKNO", orgRankNo);
                startActivity(intent);
                break;

            case R.id.mine_platform:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", AppConfig.getBaseH5() + "guest.html");
                intent.putExtra("TITLE", getString(R.string.mine_platform));
                startActivity(intent);
                break;
            case R.id.mine_plat_know:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", AppConfig.getBaseH5() + "pingtai.html");
                intent.putExtra("TITLE", getString(R.string.mine_plat_know));
                startActivity(intent);
                break;
            case R.id.mine_feedback:

                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", AppConfig.getBaseH5() + "add.html");
                intent.putExtra("TITLE", getString(R.string.mine_feedback));
                startActivity(intent);
                break;
            case R.id.mine_org_change_password:
                intent = new Intent(getActivity(), OrgChangPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_adout_me:
                // 关于我们
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", AppConfig.getBaseH5() + "about.html");
                intent.putExtra("TITLE", getString(R.string.mine_about_me));
                startActivity(intent);
                break;
            case R.id.mine_jisuanqi:
                // 房贷计算器
                intent = new Intent(getActivity(), WebViewActivity.class);
                // This entry uses a fixed address instead of the base H5 host and turns sharing
                // off.
                intent.putExtra("URL", "http://calculator.example/mcrm/pages/tools/calculator.html");
                intent.putExtra("TITLE", "房贷计算器");
                intent.putExtra("SHARE", false);
                startActivity(intent);
                break;
            case R.id.import_custom_layout:
                //导入客户
                intent = new Intent(getActivity(), MineCustomActivity.class);
                // Import is tab 0 for every identity.
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.recomment_success_custom_layout:
                //推荐成功客户

                intent = new Intent(getActivity(), MineCustomActivity.class);
                // For identity 1 the tab list begins with the import tab, so each later entry sits
                // one index higher than for other identities: recommended is 1 against 0, watched
                // 2 against 1, signed 3 against 2.
                intent.putExtra("position", identity == 1 ? 1 : 0);

                startActivity(intent);
                break;
            case R.id.arleay_see_house_layout:
                // 已带看客户
                intent = new Intent(getActivity(), MineCustomActivity.class);
                intent.putExtra("position", identity == 1 ? 2 : 1);
                startActivity(intent);
                break;
            case R.id.arleay_signed_layout:
                //已签约客户
                intent = new Intent(getActivity(), MineCustomActivity.class);
                intent.putExtra("position", identity == 1 ? 3 : 2);
                startActivity(intent);
                break;


        }
    }

    /**
     * 个人经纪人展示的UI
     */
    private void showPersonalPage() {
        // Shows the personal-broker entries and hides the three company-only ones. getNetData
        // calls it before sending the requests, so the layout switches at once.
        mine_poster.setVisibility(View.VISIBLE);
        mine_score.setVisibility(View.VISIBLE);
        mine_personal_info_layout.setVisibility(View.VISIBLE);
        mine_major_customers_layout.setVisibility(View.VISIBLE);

        rank.setVisibility(View.VISIBLE);
        currentRanking.setVisibility(View.VISIBLE);
        mineCollection.setVisibility(View.VISIBLE);
        minePlatform.setVisibility(View.VISIBLE);
        mineAdoutMe.setVisibility(View.VISIBLE);
        mine_jisuanqi.setVisibility(View.VISIBLE);
        code.setVisibility(View.VISIBLE);
        importCustomLayout.setVisibility(View.VISIBLE);
        mine_settings_org_info_layout.setVisibility(View.GONE);
        mineOrgRank.setVisibility(View.GONE);
        mineOrgChangePassword.setVisibility(View.GONE);

    }

    /**
     * 公司经纪人展示的UI
     */
    private void showOrgPage() {
        // Hides the personal entries and shows the company ones. mine_jisuanqi and
        // importCustomLayout are not touched, so they keep their layout default or whatever an
        // earlier showPersonalPage or showSubOrgPage call set.
        mine_poster.setVisibility(View.GONE);
        mine_score.setVisibility(View.GONE);
        mine_personal_info_layout.setVisibility(View.GONE);
        mine_major_customers_layout.setVisibility(View.GONE);

        rank.setVisibility(View.GONE);
        currentRanking.setVisibility(View.GONE);
        mineCollection.setVisibility(View.GONE);
        minePlatform.setVisibility(View.GONE);
        mineAdoutMe.setVisibility(View.GONE);
        code.setVisibility(View.GONE);
        mine_settings_org_info_layout.setVisibility(View.VISIBLE);
        mineOrgRank.setVisibility(View.VISIBLE);
        mineOrgChangePassword.setVisibility(View.VISIBLE);
    }

    /**
     * 分公司经纪人展示的UI
     */
    private void showSubOrgPage() {
        // Like showOrgPage, but it also hides importCustomLayout and keeps
        // mine_major_customers_layout visible. mine_jisuanqi is left as it was.
        mine_poster.setVisibility(View.GONE);
        mine_score.setVisibility(View.GONE);
        mine_personal_info_layout.setVisibility(View.GONE);
        rank.setVisibility(View.GONE);
        currentRanking.setVisibility(View.GONE);
        mineCollection.setVisibility(View.GONE);
        minePlatform.setVisibility(View.GONE);
        mineAdoutMe.setVisibility(View.GONE);
        code.setVisibility(View.GONE);
        importCustomLayout.setVisibility(View.GONE);
        mine_major_customers_layout.setVisibility(View.VISIBLE);
        mine_settings_org_info_layout.setVisibility(View.VISIBLE);
        mineOrgRank.setVisibility(View.VISIBLE);
        mineOrgChangePassword.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so getNetData's view changes run on the UI thread whichever
     * thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage message) {
        if (message != null) {
            LogUtils.d("MineFragment getEventBusMessage " + message.getType());
            // The four listed types trigger a full refresh; every other type, and a null message,
            // is ignored.
            switch (message.getType()) {
                case 10001:
                case 10003:
                case 10004:
                case 10005:
                    getNetData();
                    break;
                default:
            }

        }
    }

    /**
     * 个人经纪人 显示个人信息
     */

    private void setUserInfo() {
        // Reads the UserInfo that getBrokerInfo has just stored in UserManager. A null cache
        // leaves every view unchanged.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {

            if (!TextUtils.isEmpty(userInfo.getPhotosrc())) {
                // A photo path starting with Constant.IMAGE_PREFIX is loaded as is, and any other
                // path gets the image host prepended. An empty path loads only the def_header
                // placeholder.
                if (userInfo.getPhotosrc().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(getActivity(), userInfo.getPhotosrc(), R.drawable.def_header, header);
                } else {
                    MTImageLoader.loadCircle(getActivity(), ConfigManager.getINSTANCE().getImgHost() + userInfo.getPhotosrc(), R.drawable.def_header, header);
                }
            } else {
                MTImageLoader.loadCircle(getActivity(), null, R.drawable.def_header, header);
            }
            // The display name falls back from name to screen name to empty text.
            if (!TextUtils.isEmpty(userInfo.getName())) {
                name.setText(userInfo.getName());
            } else if (!TextUtils.isEmpty(userInfo.getScreenName())) {
                name.setText(userInfo.getScreenName());
            } else {
                name.setText("");
            }

            // When brokerType is "1", both the certification status and the bracketed tag are
            // hidden.
            String brokerType = UserManager.getInstance().getUserInfo().getBrokerType();
            if (!TextUtils.isEmpty(userInfo.getApproveState()) && !"1".equals(brokerType)) {
                //index；0未认证、2验证通过、-1 验证未通过、1 认证中
                userCertificationStatus.setVisibility(View.VISIBLE);
                if (userInfo.getApproveState().equals("2")) {
                    userCertificationStatus.setText(R.string.approve_pass);

                } else if (userInfo.getApproveState().equals("0")) {
                    userCertificationStatus.setText(R.string.approve_uncertificate);

                } else if (userInfo.getApproveState().equals("-1")) {
                    userCertificationStatus.setText(R.string.approve_unpass);

                } else if (userInfo.getApproveState().equals("1")) {
                    userCertificationStatus.setText(R.string.approve_waiting);

                } else {

                    // An approve state outside the four listed values hides the status label.
                    userCertificationStatus.setVisibility(View.GONE);
                }


            } else {
                userCertificationStatus.setVisibility(View.GONE);
            }

            // An empty ranking clears the text, so a value from an earlier refresh does not stay
            // on screen.
            if (!TextUtils.isEmpty(userInfo.getRanking())) {
                currentRanking.setText(userInfo.getRanking());
            } else {
                currentRanking.setText("");
            }


            if (!TextUtils.isEmpty(userInfo.getTag()) && !"1".equals(brokerType)) {
                userIdentity.setVisibility(View.VISIBLE);
                // A tag value T is shown as [T].
                userIdentity.setText("[" + userInfo.getTag() + "]");

            } else {
                userIdentity.setVisibility(View.GONE);
                userIdentity.setText("");
            }


            if (!TextUtils.isEmpty(userInfo.getRecommendBrokerNum())) {
                code.setRightString(userInfo.getRecommendBrokerNum());
            } else {
                // A missing recommended-broker count shows 0.
                code.setRightString("0");
            }
            // Removes diamonds added by an earlier refresh, found by their Integer tags 0 to 4,
            // before new ones are added. A view tagged 5 or more is not cleared here.
            for (int i = 0; i < 5; i++) {


                View delview = diamondLevelLayout.findViewWithTag(i);
                if (delview != null) {
                    diamondLevelLayout.removeView(delview);
                }

            }
            // Level "0" or empty shows notLevel. Level "3" hides it and adds three diamond icons
            // tagged 0, 1 and 2. A non-numeric level makes Integer.valueOf throw before any icon
            // is added, and the catch shows notLevel. A negative number adds nothing and leaves
            // notLevel hidden.
            if (!TextUtils.isEmpty(userInfo.getLevel())) {
                if ("0".equals(userInfo.getLevel())) {
                    notLevel.setVisibility(View.VISIBLE);
                } else {
                    notLevel.setVisibility(View.GONE);
                    try {
                        int size = Integer.valueOf(userInfo.getLevel());

                        for (int i = 0; i < size; i++) {
                            View view = getLevelView();
                            view.setTag(i);
                            diamondLevelLayout.addView(view);

                        }
                    } catch (Exception e) {
                        notLevel.setVisibility(View.VISIBLE);
                    }
                }
            } else {

                notLevel.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Builds a fresh ImageView on each call, because a view can have only one parent and each
     * diamond is a separate child of diamondLevelLayout.
     */
    private View getLevelView() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setImageResource(R.drawable.icon_diamond);
        return imageView;
    }


    /**
     * Fetches the personal commission summary. onError is empty, so a failed request leaves the
     * previous amounts on screen.
     */
    private void getBrokerageSummary() {

        Subscriber<CRLLResponse<BrokerageSummary>> subscriber = new Subscriber<CRLLResponse<BrokerageSummary>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<BrokerageSummary> brokerageSummaryCRLLResponse) {
                // Only a response that checkResult accepts reaches setProCommission.
                if (getNetHandler().checkResult(getActivity(), brokerageSummaryCRLLResponse)) {
                    BrokerageSummary brokerageSummary = brokerageSummaryCRLLResponse.getObjValue();
                    setProCommission(brokerageSummary);
                }
            }
        };
        getNetHandler().getBrokerageSummary(subscriber);
    }

    /**
     * Fetches the personal customer counts and passes them to setPointUSer under the same
     * checkResult gate; failures are ignored.
     */
    private void getPointUser() {
        Subscriber<CRLLResponse<ImportCustoms>> subscriber = new Subscriber<CRLLResponse<ImportCustoms>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<ImportCustoms> importCustomsCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), importCustomsCRLLResponse)) {
                    ImportCustoms importCustoms = importCustomsCRLLResponse.getObjValue();
                    setPointUSer(importCustoms);
                }
            }
        };
        getNetHandler().getPointUser(subscriber);

    }

    /**
     * 获取个人详情
     */
    private void getBrokerInfo() {
        // Fetches the broker's own profile for identity 1.
        Subscriber<CRLLResponse<UserInfo>> subscriber = new Subscriber<CRLLResponse<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), userInfoCRLLResponse)) {
                    UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                    if (userInfo != null) {
                        // Stored in UserManager before setUserInfo runs, because setUserInfo reads
                        // the profile back from there rather than taking it as an argument.
                        UserManager.getInstance().setUserInfo(userInfo);
                        setUserInfo();
                    }
                }
            }
        };
        getNetHandler().getBrokerInfo(subscriber);
    }

    /**
     * 显示佣金
     *
     * @param brokerageSummary
     */

    private void setProCommission(BrokerageSummary brokerageSummary) {
        // Shared by the personal and company summaries. Each amount is written only when its text
        // is non-empty, so an empty field keeps the earlier value instead of clearing it. The
        // total goes to both totalCommission and txt_total_money, and the other three amounts also
        // feed commissionHistogramView.
        if (brokerageSummary != null) {
            if (!TextUtils.isEmpty(brokerageSummary.getTotalize())) {
                totalCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getTotalize()));
                txt_total_money.setText(Utils.getXcfcTrueValue(brokerageSummary.getTotalize()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getWaiting())) {
                waitCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getWaiting()));
                commissionHistogramView.setWaitValue(Utils.getXcfcTrueValue(brokerageSummary.getWaiting()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getHandOut())) {
                grantCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getHandOut()));
                commissionHistogramView.setInIsussingValue(Utils.getXcfcTrueValue(brokerageSummary.getHandOut()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getReceived())) {
                okCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getReceived()));
                commissionHistogramView.setPickedValue(Utils.getXcfcTrueValue(brokerageSummary.getReceived()));
            }
        }
    }

    /**
     * 个人经纪人  显示客户数
     *
     * @param importCustoms
     */
    private void setPointUSer(ImportCustoms importCustoms) {
        // Each count is updated only when non-empty, unlike setSubOrgPoint, which writes 0 for an
        // empty count.
        if (importCustoms != null) {
            if (!TextUtils.isEmpty(importCustoms.getPointUser())) {
                importCustom.setText(importCustoms.getPointUser());
            }
            if (!TextUtils.isEmpty(importCustoms.getRecomSucc())) {
                recommentSucessful.setText(importCustoms.getRecomSucc());
            }
            if (!TextUtils.isEmpty(importCustoms.getAlreadyWatchRoom())) {
                arleaySeeHouse.setText(importCustoms.getAlreadyWatchRoom());
            }
            if (!TextUtils.isEmpty(importCustoms.getAlreadyContract())) {
                arleaySigned.setText(importCustoms.getAlreadyContract());
            }
        }
    }

    /********************************************************************************************/
    //公司经纪人

    /**
     * 显示公司头像和名字
     */
    private void setOrgUserInfo() {
        // Applies the same prefix and host rule as the personal avatar to the company logo. The
        // name is left unchanged when OrgFullName is empty.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {

            if (!TextUtils.isEmpty(userInfo.getCompanyLogo())) {
                if (userInfo.getCompanyLogo().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(getActivity(), userInfo.getCompanyLogo(), R.drawable.def_header, orgHeader);
                } else {
                    MTImageLoader.loadCircle(getActivity(), ConfigManager.getINSTANCE().getImgHost() + userInfo.getCompanyLogo(), R.drawable.def_header, orgHeader);
                }
            } else {
                MTImageLoader.loadCircle(getActivity(), null, R.drawable.def_header, orgHeader);
            }
            if (!TextUtils.isEmpty(userInfo.getOrgFullName())) {
                orgName.setText(userInfo.getOrgFullName());
            }
        }

    }

    /**
     * 获取公司排名和维护情况
     */
    private void getOrgFirstDetail() {

        // The response reuses UserInfo; only its org rank and client status map are read.
        Subscriber<CRLLResponse<UserInfo>> subscriber = new Subscriber<CRLLResponse<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<UserInfo> subOrgRankInfoCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), subOrgRankInfoCRLLResponse)) {
                    // A non-empty rank updates both orgRankNo, used by the rank screen, and the
                    // text on mineOrgRank.
                    if (!TextUtils.isEmpty(subOrgRankInfoCRLLResponse.getObjValue().getOrgRank())) {
                        orgRankNo = subOrgRankInfoCRLLResponse.getObjValue().getOrgRank();
                        mineOrgRank.setRightString(subOrgRankInfoCRLLResponse.getObjValue().getOrgRank());
                    }
                    // Identity is checked when the response arrives, not when the request was
                    // sent.
                    if (UserManager.getInstance().getIdentity() == 2) {
                        //分公司显示个人维护情况
                        setSubOrgPoint(subOrgRankInfoCRLLResponse.getObjValue().getClientStatusMap());
                    }

                }
            }
        };
        getNetHandler().getOrgFirstDetail(subscriber);

    }

    /**
     * 获取公司账户信息
     *
     * @param orgType 公司经纪人为1，分公司经纪人为0
     */
    private void getOrgBrokerageSummary(String orgType) {
        // Reuses setProCommission, so company and sub-company amounts appear in the same views as
        // personal ones.
        Subscriber<CRLLResponse<BrokerageSummary>> subscriber = new Subscriber<CRLLResponse<BrokerageSummary>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<BrokerageSummary> brokerageSummaryCRLLResponse) {
                if (NetHandler.getInstace().checkResult(getActivity(), brokerageSummaryCRLLResponse)) {
                    BrokerageSummary brokerageSummary = brokerageSummaryCRLLResponse.getObjValue();
                    setProCommission(brokerageSummary);
                }
            }
        };
        // The broker id comes from the cached UserInfo, so that cache must be filled before this
        // runs.
        String brokerGpid = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().getOrgBrokerageSummary(subscriber, brokerGpid, orgType);
    }
    //-----------分公司
    /**
     * 分公司维护情况
     *
     * @param clientStatusMap
     */
    private void setSubOrgPoint(ClientStatusMap clientStatusMap) {
        // Unlike setPointUSer, this writes an empty count as 0. A null map leaves all three texts
        // unchanged.
        if (clientStatusMap != null) {
            if (!TextUtils.isEmpty(clientStatusMap.getRecomSucc())) {
                recommentSucessful.setText(clientStatusMap.getRecomSucc());
            } else {
                recommentSucessful.setText("0");
            }
            if (!TextUtils.isEmpty(clientStatusMap.getAlreadyWatchRoom())) {
                arleaySeeHouse.setText(clientStatusMap.getAlreadyWatchRoom());
            } else {
                arleaySeeHouse.setText("0");
            }
            if (!TextUtils.isEmpty(clientStatusMap.getAlreadyContract())) {
                arleaySigned.setText(clientStatusMap.getAlreadyContract());
            } else {
                arleaySigned.setText("0");
            }
        }
    }

}
