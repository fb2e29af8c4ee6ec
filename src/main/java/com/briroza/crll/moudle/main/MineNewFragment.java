/*
 * Builds the "mine" profile tab and fills it with data for whichever kind of user is signed in.
 * onCreateView inflates the layout, binds views through the generated binder and calls the base
 * class's init. Each time the tab resumes, becomes visible again or receives one of a few EventBus
 * message types, getNetData picks a page layout by identity, then starts the network requests for
 * that identity. The request callbacks write user details, commission totals and customer counts
 * into the shared bound views. Every clickable row funnels into one onClick, which opens the
 * matching screen or web page with extras that depend on the same identity value.
 */
package com.briroza.crll.moudle.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.utils.Utils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MineNewFragment extends CLMPBaseFragment {
    private static final String TAG = "MineFragment";
    @Bind(R.id.message_layout)
    View messageView;
    @Bind(R.id.notice)
    ImageView notice;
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
    LinearLayout diamondLevelLayout;
    @Bind(R.id.current_ranking_title)
    TextView currentRankingTitle;
    @Bind(R.id.current_ranking)
    TextView currentRanking;

    @Bind(R.id.total_commission_layout)
    RelativeLayout totalCommissionLayout;
    @Bind(R.id.total_commission)
    TextView totalCommission;
    @Bind(R.id.wait_commission_layout)
    LinearLayout waitCommissionLayout;
    @Bind(R.id.wait_commission)
    TextView waitCommission;
    @Bind(R.id.grant_commission_layout)
    LinearLayout grantCommissionLayout;
    @Bind(R.id.grant_commission)
    TextView grantCommission;
    @Bind(R.id.ok_commission_layout)
    LinearLayout okCommissionLayout;
    @Bind(R.id.ok_commission)
    TextView okCommission;

    @Bind(R.id.import_custom_layout)
    LinearLayout importCustomLayout;
    @Bind(R.id.import_custom)
    TextView importCustom;

    @Bind(R.id.recomment_success_custom_layout)
    LinearLayout recommentSuccessCustomLayout;
    @Bind(R.id.recomment_sucessful)
    TextView recommentSucessful;

    @Bind(R.id.arleay_see_house_layout)
    LinearLayout arleaySeeHouseLayout;
    @Bind(R.id.arleay_see_house)
    TextView arleaySeeHouse;
    @Bind(R.id.arleay_order_layout)
    LinearLayout arleayOrderLayout;
    @Bind(R.id.arleay_order)
    TextView arleayOrder;
    @Bind(R.id.arleay_signed_layout)
    LinearLayout arleaySignedLayout;
    @Bind(R.id.arleay_signed)
    TextView arleaySigned;

    @Bind(R.id.rank)
    SuperTextView rank;

    @Bind(R.id.mine_collection)
    SuperTextView mineCollection;
    @Bind(R.id.code)
    SuperTextView code;
    @Bind(R.id.mine_platform)
    SuperTextView minePlatform;
    @Bind(R.id.mine_adout_me)
    SuperTextView mineAdoutMe;


    private View mine_personal_info_layout;
    private View mine_major_customers_layout;
    private View mine_settings_org_info_layout;

    /**
     * The inflated layout, kept so that initView can look up the unbound views after onCreateView
     * has returned.
     */
    private View root;
    @Bind(R.id.mine_org_rank)
    SuperTextView mineOrgRank;
    @Bind(R.id.mine_org_change_password)
    SuperTextView mineOrgChangePassword;
    @Bind(R.id.not_level)
    TextView notLevel;
    @Bind(R.id.org_header)
    ImageView orgHeader;
    @Bind(R.id.org_name)
    TextView orgName;


    @Bind(R.id.mine_commission_layout)
    View mine_commission_layout;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    private int scrolly;
    /**
     * Filled only by a successful getOrgFirstDetail response with a non-empty rank and handed to
     * MyRankActivity as "RANKNO"; it stays null if that row is tapped before the response has
     * arrived.
     */
    private String orgRankNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would try to add it twice.
        root = inflater.inflate(R.layout.fragment_new_mine, container, false);

        // Binding must come before init, because the init steps and every later refresh read the
        // bound fields.
        ButterKnife.bind(this, root);
        init();
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from a settings or commission screen shows
        // updated values without extra signalling.
        getNetData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the two registrations made for this view: unbind clears the bound fields, and
        // unregistering from EventBus stops getEventBusMessage from refreshing a view that no
        // longer exists.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Registers the subscriber method getEventBusMessage; it is paired with the unregister in
        // onDestroyView, so the fragment stays registered only while its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Dereferences the layouts that initView looks up, so it must run after initView or it fails
     * on null.
     */
    @Override
    protected void initEvent() {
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
        // These ids are found through root directly, not through ButterKnife, so a missing id
        // yields null here instead of an error during binding.
        mine_personal_info_layout = root.findViewById(R.id.mine_personal_info_layout);
        mine_major_customers_layout = root.findViewById(R.id.mine_major_customers_layout);
        mine_settings_org_info_layout = root.findViewById(R.id.mine_settings_org_info_layout);
        UserManager.getInstance().getIdentity();
    }

    /**
     * Each identity branch first toggles visibility and then starts its requests, which fill the
     * views asynchronously. Organization (3) and sub-organization (2) fill the header from the
     * cached user info right away, while personal (1) waits for getBrokerInfo. The two org
     * branches pass "1" and "0" respectively as the org type for the commission summary. Any other
     * identity value gets no page setup or data requests, only the message badge check below.
     */
    protected void getNetData() {
        int identity = UserManager.getInstance().getIdentity();
        LogUtils.d("identity " + identity);
        // 1: personal broker, 3: organization, 2: sub-organization
        if (identity == 1) {
            showPersonalPage();
            getBrokerInfo();
            getBrokerageSummary();
            getPointUser();
        } else if (identity == 3) {
            showOrgPage();
            setOrgUserInfo();
            getOrgBrokerageSummary("1");
            getOrgFirstDetail();
        } else if (identity == 2) {
            showSubOrgPage();
            setOrgUserInfo();
            getOrgFirstDetail();
            getOrgBrokerageSummary("0");
        }
        getMyNewMsg();
    }

    /**
     * Sets the message entry's visibility and the unread badge. A logged-out user still sees the
     * entry, so tapping it can send them to login. A logged-in user whose identity is not 1 gets
     * INVISIBLE, which keeps its layout space. Only identity 1 queries the server for an unread
     * count.
     */
    private void getMyNewMsg() {
        if (!LoginManager.getInstance().isLogin()) {
            messageView.setVisibility(View.VISIBLE);

        } else if (UserManager.getInstance().getIdentity() != 1) {
            messageView.setVisibility(View.INVISIBLE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request hides the badge instead of leaving an earlier state on
                    // screen.
                    notice.setVisibility(View.GONE);
                }

                @Override
                public void onNext(CRLLResponse<String> stringCRLLResponse) {
                    // When checkResult rejects the response, the badge keeps whatever visibility
                    // it had before.
                    if (getNetHandler().checkResult(getActivity(), stringCRLLResponse)) {
                        String num = stringCRLLResponse.getObjValue();
                        try {
                            // The count arrives as a string. For example, "3" shows the badge,
                            // while "0", "-1", an empty string or "abc" hides it: the non-numeric
                            // cases throw during parsing and land in the catch.
                            int number = Integer.valueOf(num);
                            if (number > 0) {
                                notice.setVisibility(View.VISIBLE);
                            } else {
                                notice.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            notice.setVisibility(View.GONE);
                        }
                    }
                }
            };

            String brokerId = UserManager.getInstance().getUserInfo().getId();
            // Map the user identity to the message receiver type
            int receiverType = UserManager.getInstance().getIdentity();
            if (receiverType == 1) {
                receiverType = 1;
            } else if (receiverType == 0) {
                receiverType = 2;
            } else if (receiverType == 3 || receiverType == 2) {
                receiverType = 3;
            }
            getNetHandler().getMyNewMsg(subscriber, brokerId, receiverType);
        }

    }


    /**
     * Shared click target for every listener the binder attaches; the annotation's id list matches
     * the ids the binder wires to onClick.
     */
    @OnClick({R.id.message_layout, R.id.rank, R.id.total_commission_layout, R.id.wait_commission_layout, R.id.grant_commission_layout, R.id.ok_commission_layout, R.id.mine_collection, R.id.mine_poster, R.id.mine_score, R.id.mine_org_rank, R.id.mine_platform, R.id.mine_plat_know, R.id.mine_feedback, R.id.mine_org_change_password, R.id.mine_adout_me, R.id.mine_jisuanqi, R.id.code, R.id.import_custom_layout, R.id.recomment_success_custom_layout, R.id.arleay_see_house_layout, R.id.arleay_order_layout, R.id.arleay_signed_layout})
    public void onClick(View view) {
        // Read once before the switch, because several customer-tab cases below shift their tab
        // index by it.
        int identity = UserManager.getInstance().getIdentity();
        switch (view.getId()) {
            case R.id.code:
                Intent codeIntent = new Intent(getActivity(), WebViewActivity.class);
                codeIntent.putExtra("URL", AppConfig.getBaseH5() + "invite.html");
                codeIntent.putExtra("TITLE", getString(R.string.mine_code_custom));
                codeIntent.putExtra("SHARE", false);
                // The PATH extra is a query fragment beginning with "&" that carries the current
                // user's id as clientId.
                codeIntent.putExtra("PATH", "&clientId=" + UserManager.getInstance().getUserInfo().getId());
                startActivity(codeIntent);
                break;
            case R.id.rank:
                Intent intent_rank = new Intent(getActivity(), WebViewActivity.class);
                intent_rank.putExtra("URL", AppConfig.getBaseH5() + "rank.html");
                intent_rank.putExtra("TITLE", getString(R.string.mine_rank));
                startActivity(intent_rank);
                break;
            // Total and waiting both open CommissionActivity on tab 0; granted opens tab 1 and
            // received opens tab 2.
            case R.id.total_commission_layout:
            case R.id.wait_commission_layout:
                // This declaration is in scope for the whole switch block, so the granted and
                // received cases below reuse the variable and assign it before use.
                int position = 0;
                Intent intent1 = new Intent(getActivity(), CommissionActivity.class);
                intent1.putExtra("position", position);
                startActivity(intent1);
                break;
            case R.id.grant_commission_layout:
                position = 1;
                Intent intent2 = new Intent(getActivity(), CommissionActivity.class);
                intent2.putExtra("position", position);
                startActivity(intent2);
                break;
            case R.id.ok_commission_layout:
                position = 2;
                Intent intent3 = new Intent(getActivity(), CommissionActivity.class);
                intent3.putExtra("position", position);
                startActivity(intent3);
                break;
            case R.id.message_layout:
                // Logged-out users are sent to login with a toast rather than opening the message
                // list.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(getActivity(), "登录后才可以查看我的消息～～");
                    Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent_login);
                } else {
                    Intent intent_message = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent_message);
                }
                break;
            case R.id.mine_collection:
                Intent collection = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(collection);
                break;
            case R.id.mine_poster:
                Intent poster = new Intent(getActivity(), MineAdvertisementActivity.class);
                startActivity(poster);
                break;
            case R.id.mine_score:
                Intent score = new Intent(getActivity(), MineScoreActivity.class);
                startActivity(score);
                break;
            case R.id.mine_org_rank:
                Intent rank = new Intent(getActivity(), MyRankActivity.class);
                rank.putExtra("RANKNO", orgRankNo);
                startActivity(rank);
                break;
            case R.id.mine_platform:
                Intent intent_activity_mine = new Intent(getActivity(), WebViewActivity.class);
                intent_activity_mine.putExtra("URL", AppConfig.getBaseH5() + "guest.html");
                intent_activity_mine.putExtra("TITLE", getString(R.string.mine_platform));
                startActivity(intent_activity_mine);

                break;
            case R.id.mine_plat_know:
                Intent platKnow = new Intent(getActivity(), WebViewActivity.class);
                platKnow.putExtra("URL", AppConfig.getBaseH5() + "pingtai.html");
                platKnow.putExtra("TITLE", getString(R.string.mine_plat_know));
                // Identity 1 gets type=4 and identities 2 and 3 get type=5; for any other identity
                // no PATH extra is added.
                if (UserManager.getInstance().getIdentity() == 1) {
                    platKnow.putExtra("PATH", "&type=4");

                } else if (UserManager.getInstance().getIdentity() == 3 || UserManager.getInstance().getIdentity() == 2) {
                    platKnow.putExtra("PATH", "&type=5");
                }
                startActivity(platKnow);
                break;
            case R.id.mine_feedback:
                // Both values start empty so that the PATH is still well-formed when user info is
                // null or a field is blank; for example, with no user info it becomes
                // "&brokername=&brokerphone=".
                String brokerName = "";
                String brokerPhone = "";
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // Organization and sub-organization users report the organization's full name
                    // and legal phone. Everyone else reports their name, falling back to the
                    // screen name, together with the mobile number after it has gone through
                    // Utils.getXcfcTrueValue.
                    if (UserManager.getInstance().getIdentity() == 3 || UserManager.getInstance().getIdentity() == 2) {
                        if (!TextUtils.isEmpty(userInfo.getOrgFullName())) {
                            brokerName = userInfo.getOrgFullName();
                        }
                        if (!TextUtils.isEmpty(userInfo.getLegalPhone())) {
                            brokerPhone = userInfo.getLegalPhone();
                        }
                    } else {
                        if (!TextUtils.isEmpty(userInfo.getName())) {
                            brokerName = userInfo.getName();
                        } else if (!TextUtils.isEmpty(userInfo.getScreenName())) {
                            brokerName = userInfo.getScreenName();
                        }
                        if (!TextUtils.isEmpty(userInfo.getMphone())) {
                            brokerPhone = Utils.getXcfcTrueValue(userInfo.getMphone());
                        }
                    }
                }
                Intent feedback = new Intent(getActivity(), WebViewActivity.class);
                feedback.putExtra("URL", AppConfig.getBaseH5() + "add.html");
                feedback.putExtra("TITLE", getString(R.string.mine_feedback));
                feedback.putExtra("PATH", "&brokername=" + brokerName + "&brokerphone=" + brokerPhone);
                startActivity(feedback);
                break;
            case R.id.mine_org_change_password:
                Intent changPassword = new Intent(getActivity(), OrgChangPasswordActivity.class);
                startActivity(changPassword);
                break;
            case R.id.mine_adout_me:
                Intent do_me = new Intent(getActivity(), WebViewActivity.class);
                do_me.putExtra("URL", AppConfig.getBaseH5() + "about.html");
                do_me.putExtra("TITLE", getString(R.string.mine_about_me));
                startActivity(do_me);
                break;
            case R.id.mine_jisuanqi:
                Intent intent_mine_calculator = new Intent(getActivity(), WebViewActivity.class);
                intent_mine_calculator.putExtra("URL", "http://tools.example/mcrm/pages/tools/calculator.html");
                intent_mine_calculator.putExtra("TITLE", "房贷计算器");
                intent_mine_calculator.putExtra("SHARE", false);
                intent_mine_calculator.putExtra("PATH", "&type=1");
                startActivity(intent_mine_calculator);
                break;
            case R.id.import_custom_layout:
                Intent custom = new Intent(getActivity(), MineCustomActivity.class);
                // Imported customers always open tab 0, whatever the identity.
                custom.putExtra("position", 0);
                startActivity(custom);
                break;
            case R.id.recomment_success_custom_layout:
                // For identity 1 each customer tab sits one index later than for other identities.
                // For example, recommend-success opens 1 for identity 1 and 0 otherwise, and
                // signed opens 4 versus 3. The cases below follow the same shift.
                int p = 0;
                if (identity == 1) {
                    p = 1;
                }
                Intent custom2 = new Intent(getActivity(), MineCustomActivity.class);
                custom2.putExtra("position", p);
                startActivity(custom2);
                break;
            case R.id.arleay_see_house_layout:
                Intent custom3 = new Intent(getActivity(), MineCustomActivity.class);
                custom3.putExtra("position", identity == 1 ? 2 : 1);
                startActivity(custom3);
                break;
            case R.id.arleay_order_layout:
                Intent custom4 = new Intent(getActivity(), MineCustomActivity.class);
                custom4.putExtra("position", identity == 1 ? 3 : 2);
                startActivity(custom4);
                break;
            case R.id.arleay_signed_layout:
                Intent custom5 = new Intent(getActivity(), MineCustomActivity.class);
                custom5.putExtra("position", identity == 1 ? 4 : 3);
                startActivity(custom5);
                break;
        }
    }


    /**
     * Personal layout: shows the broker rows and hides the organization rows. Together with the
     * two methods below, it sets only the views each one lists, so any view left out keeps its
     * earlier visibility.
     */
    private void showPersonalPage() {
        mine_personal_info_layout.setVisibility(View.VISIBLE);
        mine_major_customers_layout.setVisibility(View.VISIBLE);
        rank.setVisibility(View.VISIBLE);
        currentRanking.setVisibility(View.VISIBLE);
        mineCollection.setVisibility(View.VISIBLE);
        minePlatform.setVisibility(View.VISIBLE);
        mineAdoutMe.setVisibility(View.VISIBLE);
        code.setVisibility(View.VISIBLE);
        importCustomLayout.setVisibility(View.VISIBLE);

        mine_settings_org_info_layout.setVisibility(View.GONE);
        mineOrgRank.setVisibility(View.GONE);
        mineOrgChangePassword.setVisibility(View.GONE);
    }

    /**
     * Organization layout. It does not touch importCustomLayout or minePlatform, so they keep
     * their previous visibility; minePlatform is never hidden by any of the three page methods.
     */
    private void showOrgPage() {
        mine_personal_info_layout.setVisibility(View.GONE);
        mine_major_customers_layout.setVisibility(View.GONE);
        rank.setVisibility(View.GONE);
        currentRanking.setVisibility(View.GONE);
        mineCollection.setVisibility(View.GONE);
        mineAdoutMe.setVisibility(View.GONE);
        code.setVisibility(View.GONE);

        mine_settings_org_info_layout.setVisibility(View.VISIBLE);
        mineOrgRank.setVisibility(View.VISIBLE);
        mineOrgChangePassword.setVisibility(View.VISIBLE);
    }

    /**
     * Sub-organization layout: like the organization page, but it keeps the major-customers block
     * visible and explicitly hides the imported-customer row.
     */
    private void showSubOrgPage() {
        mine_personal_info_layout.setVisibility(View.GONE);
        rank.setVisibility(View.GONE);
        currentRanking.setVisibility(View.GONE);
        mineCollection.setVisibility(View.GONE);
        mineAdoutMe.setVisibility(View.GONE);
        code.setVisibility(View.GONE);
        importCustomLayout.setVisibility(View.GONE);

        mine_major_customers_layout.setVisibility(View.VISIBLE);
        mine_settings_org_info_layout.setVisibility(View.VISIBLE);
        mineOrgRank.setVisibility(View.VISIBLE);
        mineOrgChangePassword.setVisibility(View.VISIBLE);
    }

    /**
     * Delivered on the main thread, so getNetData can touch views directly. Only the four listed
     * message types trigger a refresh; every other type is logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d("MineFragment getEventBusMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {
                case 10001:
                case 10003:
                case 10004:
                case 10005:
                    getNetData();
                    break;
            }
        }
    }

    /**
     * Fills the personal header from the user info stored in UserManager, which getBrokerInfo has
     * just updated. A null user info leaves every view unchanged.
     */
    private void setUserInfo() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhotosrc())) {
                // A photo path that already starts with Constant.IMAGE_PREFIX is used as is; any
                // other path is appended to the configured image host. An empty path loads null,
                // so only the def_header placeholder shows.
                if (userInfo.getPhotosrc().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(getActivity(), userInfo.getPhotosrc(), R.drawable.def_header, header);
                } else {
                    MTImageLoader.loadCircle(getActivity(), ConfigManager.getINSTANCE().getImgHost() + userInfo.getPhotosrc(), R.drawable.def_header, header);
                }
            } else {
                MTImageLoader.loadCircle(getActivity(), null, R.drawable.def_header, header);
            }
            if (!TextUtils.isEmpty(userInfo.getName())) {
                name.setText(userInfo.getName());
            } else if (!TextUtils.isEmpty(userInfo.getScreenName())) {
                name.setText(userInfo.getScreenName());
            } else {
                name.setText("");
            }
            String brokerType = UserManager.getInstance().getUserInfo().getBrokerType();
            // The certification label stays hidden when the approval state is empty, when
            // brokerType is "1", or when the state is none of "2", "0", "-1" or "1".
            if (!TextUtils.isEmpty(userInfo.getApproveState()) && !"1".equals(brokerType)) {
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
                    userCertificationStatus.setVisibility(View.GONE);
                }
            } else {
                userCertificationStatus.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userInfo.getRanking())) {
                currentRanking.setText(userInfo.getRanking());
            } else {
                currentRanking.setText("");
            }
            // Uses the same brokerType "1" rule as the certification label, so such users see
            // neither the tag nor the certification status.
            if (!TextUtils.isEmpty(userInfo.getTag()) && !"1".equals(brokerType)) {
                userIdentity.setVisibility(View.VISIBLE);
                userIdentity.setText(userInfo.getTag());
            } else {
                userIdentity.setVisibility(View.GONE);
                userIdentity.setText("");
            }

            if (!TextUtils.isEmpty(userInfo.getRecommendBrokerNum())) {
                code.setRightString(userInfo.getRecommendBrokerNum());
            } else {
                code.setRightString("0");
            }

            // Removes the diamond icons left by an earlier call, which were tagged 0 to 4, so that
            // repeated refreshes do not keep adding icons.
            for (int i = 0; i < 5; i++) {
                View childView = diamondLevelLayout.findViewWithTag(i);
                if (childView != null) {
                    diamondLevelLayout.removeView(childView);
                }
            }

            // One diamond is added per level, each tagged with its index; for example, level "3"
            // adds three icons tagged 0, 1 and 2, which the loop above then finds and removes on
            // the next refresh. Level "0", an empty level or a non-numeric one shows the "no
            // level" label instead.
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
     * Each call returns a fresh ImageView, because a view can have only one parent and each
     * diamond needs its own view.
     */
    private View getLevelView() {
        ImageView view = new ImageView(getActivity());
        view.setImageResource(R.drawable.icon_diamond);
        return view;
    }

    /**
     * Errors are ignored, so a failed request leaves the previous amounts on screen.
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
                if (getNetHandler().checkResult(getActivity(), brokerageSummaryCRLLResponse)) {
                    BrokerageSummary brokerageSummary = brokerageSummaryCRLLResponse.getObjValue();
                    setProCommission(brokerageSummary);
                }
            }
        };
        getNetHandler().getBrokerageSummary(subscriber);
    }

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
     * Stores the fetched broker info in UserManager before calling setUserInfo, because
     * setUserInfo reads from UserManager, not from the response.
     */
    private void getBrokerInfo() {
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
                        UserManager.getInstance().setUserInfo(userInfo);
                        setUserInfo();
                    }
                }
            }
        };
        getNetHandler().getBrokerInfo(subscriber);

    }

    /**
     * Used by both the personal and the organization summary requests. An empty field leaves its
     * TextView's previous text in place; it is not reset.
     */
    private void setProCommission(BrokerageSummary brokerageSummary) {
        if (brokerageSummary != null) {
            if (!TextUtils.isEmpty(brokerageSummary.getTotalize())) {
                totalCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getTotalize()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getWaiting())) {
                waitCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getWaiting()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getHandOut())) {
                grantCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getHandOut()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getReceived())) {
                okCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getReceived()));
            }
        }
    }

    /**
     * Personal customer counts. As with the commission fields, an empty value keeps the old text.
     * This differs from setSubOrgPoint, which writes "0".
     */
    private void setPointUSer(ImportCustoms importCustoms) {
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
            if (!TextUtils.isEmpty(importCustoms.getAlreadyOrder())) {
                arleayOrder.setText(importCustoms.getAlreadyOrder());
            }
            if (!TextUtils.isEmpty(importCustoms.getAlreadyContract())) {
                arleaySigned.setText(importCustoms.getAlreadyContract());
            }
        }
    }


    /**
     * Reads only the cached user info; org pages fetch no fresh profile first. The logo path
     * follows the same prefix-or-image-host rule as the personal photo. An empty full name leaves
     * orgName unchanged.
     */
    private void setOrgUserInfo() {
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

    private void getOrgFirstDetail() {
        Subscriber<CRLLResponse<UserInfo>> subscriber = new Subscriber<CRLLResponse<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<UserInfo> subOrgRankInfoCRLLResponse) {
                // Assumes a response that passes checkResult carries a non-null object value.
                if (getNetHandler().checkResult(getActivity(), subOrgRankInfoCRLLResponse)) {
                    if (!TextUtils.isEmpty(subOrgRankInfoCRLLResponse.getObjValue().getOrgRank())) {
                        orgRankNo = subOrgRankInfoCRLLResponse.getObjValue().getOrgRank();
                        mineOrgRank.setRightString(subOrgRankInfoCRLLResponse.getObjValue().getOrgRank());
                    }
                    // Only sub-organizations take their customer counts from this response;
                    // organizations and personal users get none from it.
                    if (UserManager.getInstance().getIdentity() == 2) {
                        setSubOrgPoint(subOrgRankInfoCRLLResponse.getObjValue().getClientStatusMap());
                    }
                }
            }
        };
        getNetHandler().getOrgFirstDetail(subscriber);

    }

    /**
     * orgType is "1" for organizations and "0" for sub-organizations, as chosen in getNetData; the
     * id comes from the cached user info.
     */
    private void getOrgBrokerageSummary(String orgType) {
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
                    setProCommission(brokerageSummaryCRLLResponse.getObjValue());
                }
            }
        };
        String id = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().getOrgBrokerageSummary(subscriber, id, orgType);
    }

    /**
     * Writes the same count views as setPointUSer, but shows "0" for an empty value instead of
     * keeping the earlier text.
     */
    private void setSubOrgPoint(ClientStatusMap clientStatusMap) {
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
            if (!TextUtils.isEmpty(clientStatusMap.getAlreadyOrder())) {
                arleayOrder.setText(clientStatusMap.getAlreadyOrder());
            } else {
                arleayOrder.setText("0");
            }
        }
    }

    /**
     * When this fragment is switched with show/hide instead of being replaced, onResume does not
     * run again, so becoming visible triggers the refresh here instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getNetData();
        }
    }

}
