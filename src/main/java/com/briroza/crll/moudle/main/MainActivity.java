/*
 * Runs the app's main screen. A four-item bottom bar is built from the user identity in
 * UserManager, and each tab has one fragment that is shown or hidden inside R.id.content by
 * switchContent. Tab clicks go through selectTab, which picks a fragment from the position and the
 * identity. For tab 3, and for tab 1 with identity 0 or 1, selectTab sends users who are not
 * logged in to LoginActivity. EventBus messages handled on the main thread can rebuild the bar or
 * the mine fragment, or jump to another tab. A broadcast receiver registered in onCreate shows
 * pushed extras in a dialog until onDestroy unregisters it.
 */
package com.briroza.crll.moudle.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.utils.MTImageLoder;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.mine.CertificationActivity;
import com.briroza.crll.moudle.org.TeamFragment;
import com.briroza.crll.network.BaseResponse;
import com.ixvenor.library.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MainActivity extends CLMPBaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Shared static flag, set true in onResume and false in onPause, so other code can read
     * whether this screen is in the foreground.
     */
    public static boolean isForeground = false;
    /**
     * Action that MessageReceiver matches; of the KEY_ constants below, only KEY_EXTRAS is read in
     * this class.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.rchuang.brokerprod.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Filled when ButterKnife.bind runs in onCreate, and null again after unbind.
     */
    @Bind(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Each tab fragment is created once in initData and reused, so switchContent can hide and show
     * it rather than add it again; only mineFragment is ever replaced, by a 10002 event.
     */
    private BuildingFragment buildingFragment;
    private RecommentNewFragment recommentFragment;
    private MineNewFragment mineFragment;
    private StoreFragment storeFragment;
    private TeamFragment teamFragment;
    private ConsultationNewFragment consultationFragment;
    /**
     * The fragment currently shown in R.id.content, or null before the first switch; switchContent
     * compares against it to skip a switch to the same fragment.
     */
    private Fragment mContent;
    private MessageReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
        registerMessageReceiver();
        int identity = UserManager.getInstance().getIdentity();
        // For identities 0 and 1, the recommend fragment is added first and then hidden by the
        // next switch. In every case the first-tab fragment for the identity ends up visible.
        if (identity == 0 || 1 == identity) {
            switchContent(recommentFragment);
        }
        // This is the activity's own selectTab, not the bar's, so the fragment switch happens
        // directly without going through the tab listener.
        selectTab(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in registerMessageReceiver, pairing the registration made in
        // onCreate.
        if (mMessageReceiver != null)
            unregisterReceiver(mMessageReceiver);
        // Mirrors the guarded register in initData, so the subscription is removed exactly when
        // one exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // All six fragments are built up front because selectTab, switchContent and
        // onActivityResult dereference them.
        buildingFragment = new BuildingFragment();
        recommentFragment = new RecommentNewFragment();
        mineFragment = new MineNewFragment();
        storeFragment = new StoreFragment();
        teamFragment = new TeamFragment();
        consultationFragment = new ConsultationNewFragment();
        // EventBus throws if the same subscriber is registered twice, so the check guards against
        // a repeated initData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initImagePick();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Only a new selection reaches selectTab; reselecting or leaving a tab does nothing.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                LogUtils.d("onTabSelected position " + position);
                selectTab(position);

            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

    }

    /**
     * Maps a bar position to a fragment, using the identity where the tab sets differ. For tab 0,
     * identity 2 gets teamFragment, identity 3 gets storeFragment and any other identity gets
     * buildingFragment, matching the first item that each bar builder adds. Positions outside 0 to
     * 3 are ignored.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                switch (UserManager.getInstance().getIdentity()) {
                    case 2:
                        switchContent(teamFragment);
                        break;
                    case 3:
                        switchContent(storeFragment);
                        break;
                    default:
                        switchContent(buildingFragment);
                }
                break;
            case 1:
                // For identities 0 and 1, position 1 is the recommend item and requires login.
                // Other identities get buildingFragment, matching the houses item at index 1 of
                // the org and sub-org bars.
                int identity = UserManager.getInstance().getIdentity();
                if (identity == 0 || 1 == identity) {
                    if (!LoginManager.getInstance().isLogin()) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                        // Moving the bar back to tab 0 fires onTabSelected, which calls
                        // selectTab(0), so the first page stays visible behind the login screen.
                        bottomNavigationBar.selectTab(0);
                    } else {
                        switchContent(recommentFragment);
                    }
                } else {
                    switchContent(buildingFragment);
                }
                break;
            case 2:
                // Consultation is position 2 in every bar and needs no login.
                switchContent(consultationFragment);
                break;
            case 3:
                // Position 3 is the mine item for every identity and always requires login.
                if (!LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    bottomNavigationBar.selectTab(0);
                } else {
                    switchContent(mineFragment);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        // initBottomBar reads the identity, so the bar's items are decided here and again whenever
        // an event rebuilds the bar.
        initBottomBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to buildingFragment, whichever tab is visible; no other
        // fragment receives results from here.
        buildingFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * Items for identities 0 and 1 in the order houses, recommend, consultation, mine, which is
     * the order selectTab assumes for positions 0 to 3.
     */
    private void initBrokerBottomBar() {
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.icon_house_select, getString(R.string.txt_houses_activity_main))
                .setInactiveIconResource(R.drawable.icon_huose_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_recomment_select, getString(R.string.txt_recom_activity_main))
                        .setInactiveIconResource(R.drawable.icon_recomment_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_consultation_select, getString(R.string.txt_consultation_main_activity))
                        .setInactiveIconResource(R.drawable.icon_consultation_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_mine_select, getString(R.string.txt_mine_activity_main))
                        .setInactiveIconResource(R.drawable.icon_mine_unselect))
                .setActiveColor(R.color.colorPrimary)
                .setInActiveColor(R.color.text_color_6)
                .setMode(1)
                .setBackgroundStyle(0)
                .initialise();

    }

    /**
     * Bar for identity 3: store at index 0, which selectTab pairs with storeFragment, then houses,
     * consultation and mine.
     */
    private void initOrgBottomBar() {
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.icon_store_select, getString(R.string.txt_store_activity_main))
                .setInactiveIconResource(R.drawable.icon_store_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_house_select, getString(R.string.txt_houses_activity_main))
                        .setInactiveIconResource(R.drawable.icon_huose_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_consultation_select, getString(R.string.txt_consultation_main_activity))
                        .setInactiveIconResource(R.drawable.icon_consultation_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_mine_select, getString(R.string.txt_mine_activity_main))
                        .setInactiveIconResource(R.drawable.icon_mine_unselect))
                .setActiveColor(R.color.colorPrimary)
                .setInActiveColor(R.color.text_color_6)
                .setMode(1)
                .setBackgroundStyle(1)
                .initialise();
    }

    /**
     * Same items as the org bar except index 0 is team, which selectTab pairs with teamFragment
     * for identity 2.
     */
    private void initSubOrgBottomBar() {
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.icon_team_select, getString(R.string.txt_team_activity_main))
                .setInactiveIconResource(R.drawable.icon_team_unseleact))
                .addItem(new BottomNavigationItem(R.drawable.icon_house_select, getString(R.string.txt_houses_activity_main))
                        .setInactiveIconResource(R.drawable.icon_huose_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_consultation_select, getString(R.string.txt_consultation_main_activity))
                        .setInactiveIconResource(R.drawable.icon_consultation_unselect))
                .addItem(new BottomNavigationItem(R.drawable.icon_mine_select, getString(R.string.txt_mine_activity_main))
                        .setInactiveIconResource(R.drawable.icon_mine_unselect))
                .setActiveColor(R.color.colorPrimary)
                .setInActiveColor(R.color.text_color_6)
                .setMode(1)
                .setBackgroundStyle(1)
                .initialise();
    }

    private void initBottomBar() {
        // Clearing first lets a rebuild after an identity change replace the items instead of
        // appending a second set; an identity outside 0 to 3 leaves the bar empty.
        bottomNavigationBar.clearAll();
        if (3 == UserManager.getInstance().getIdentity()) {
            initOrgBottomBar();
        } else if (2 == UserManager.getInstance().getIdentity()) {
            initSubOrgBottomBar();
        } else if (1 == UserManager.getInstance().getIdentity()) {
            initBrokerBottomBar();
        } else if (UserManager.getInstance().getIdentity() == 0) {
            initBrokerBottomBar();
        }
    }

    /**
     * Runs on the main thread so the fragment transactions and bar updates happen on the UI
     * thread. Types 10001, 10004 and 10005 fall through to selectTab(0) and initBottomBar at the
     * end, 10002 and 10011 return after their own handling, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (null != eventbusMessage) {
            LogUtils.d("getEventMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {
                case 10001:
                    showCertifiDialog();
                    break;
                case 10002:
                    try {
                        // Removes the old mine fragment and creates a fresh instance, so tab 3
                        // builds new content next time; commitAllowingStateLoss lets this run even
                        // after state is saved, and any exception is only printed.
                        if (mineFragment != null && mineFragment.isAdded()) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.remove(mineFragment).commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mineFragment = new MineNewFragment();
                    // Moves the bar to tab 0 first, then rebuilds the bar for a possibly changed
                    // identity.
                    bottomNavigationBar.selectTab(0);
                    initBottomBar();
                    return;
                case 10004:
                case 10005:
                    break;
                case 10011:
                    goRecmment();
                    return;
                default:
                    return;
            }
            // Reached only by 10001, 10004 and 10005.
            selectTab(0);
            initBottomBar();
        }
    }

    private void initImagePick() {
        // ImagePicker is a singleton, so this single-image, cropping setup applies to every picker
        // opened afterwards until other code changes it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new MTImageLoder());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
        imagePicker.setMultiMode(false);
    }

    /**
     * Selecting tab 1 on the bar fires onTabSelected, so selectTab(1) runs with its login check.
     */
    public void goRecmment() {
        bottomNavigationBar.selectTab(1);
    }

    /**
     * Prompts only when the approve state is null, empty or "0"; the positive button opens
     * CertificationActivity, and in any other state nothing is shown.
     */
    private void showCertifiDialog() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String approveState = userInfo.getApproveState();
        if (TextUtils.isEmpty(approveState) || "0".equals(approveState)) {
            Utils.getDialog(this, "提示", getString(R.string.dialog_title_certi_note), "现在就去", "下次再说", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    Intent intent = new Intent(context, CertificationActivity.class);
                    startActivity(intent);
                }
            }).show();
        }
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority lets this receiver get the broadcast before lower-priority receivers of
        // the same action.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Shows the given fragment in R.id.content, adding it on first use and only hiding or showing
     * it afterwards. For example, the first switch from building to mine hides building and adds
     * mine, and switching back hides mine and shows building. Choosing the fragment already shown
     * skips the transaction, but the record call below still runs on every call.
     */
    private void switchContent(Fragment fragment) {
        if (mContent != fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) { // 先判断是否被add过
                if (mContent == null) {
                    transaction.add(R.id.content, fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(mContent).add(R.id.content, fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                if (mContent == null) {
                    transaction.show(fragment).commitAllowingStateLoss();
                } else {
                    transaction.hide(mContent).show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
                }
            }
            mContent = fragment;
        }
        // The subscriber ignores every callback, so the result of this call has no effect on the
        // screen.
        getNetHandler().record(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse baseResponse) {

            }
        });
    }

    /**
     * Inner class so it can build dialogs on this activity; it shows the KEY_EXTRAS string with
     * only a confirm button.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MainActivity.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String extras = intent.getStringExtra(KEY_EXTRAS);
                LogUtils.d("onReceive extras " + extras);
                Utils.getDialog(MainActivity.this, "", extras, "确定", "", null).show();
            }
        }
    }
}
