/*
 * Shows the signed-in user's customers as swipeable pages, one list fragment per customer state,
 * with a tab strip, a count label and a dropdown of per-state totals. initData builds the
 * fragments for the user's identity and registers with EventBus, initTabLayout attaches titles and
 * opens the page passed in the intent, and initNetData fetches the totals. A successful network
 * reply stores an ImportCustoms, refreshes the count label for the current page, and builds or
 * relabels the dropdown. Page changes refresh the label, and an EventBus message of type 10013
 * repeats the fetch.
 */
package com.briroza.crll.moudle.custom;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.FragmentViewPaperAdapger;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.TextMenuItemExt;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.ClientStatusMap;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.ImportCustoms;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import imangazaliev.quickmenu.QuickMenu;
import imangazaliev.quickmenu.QuickMenuProperties;
import imangazaliev.quickmenu.interfaces.QuickMenuItem;
import imangazaliev.quickmenu.model.DividerMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MineCustomActivity extends CLMPBaseActivity {
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_layout)
    AutoRelativeLayout rightLayout;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.dropdown_menu)
    AutoRelativeLayout dropdownMenu;
    @Bind(R.id.activity_mine_custom)
    AutoLinearLayout activityMineCustom;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.custom_num)
    TextView customNum;

    private FragmentViewPaperAdapger viewPagerAdapger;
    private CustomListFragment importFragment;
    private CustomListFragment recommentVerifying;
    private CustomListFragment signFragment;
    private CustomListFragment loseFragment;
    private CustomListFragment orderFragment;
    /**
     * Page to open first. initData reads it from the intent's "position" extra and initTabLayout
     * applies it.
     */
    private int postion;
    /**
     * The first initMenu call creates it, and later calls relabel it in place. It stays null until
     * then, so the dropdown ignores taps before any data arrives.
     */
    private QuickMenu menu;
    /**
     * Latest totals from the server, null until a fetch succeeds. setCustomNum checks it for null
     * before reading, and initMenu falls back to empty totals.
     */
    private ImportCustoms importCustoms;
    private CustomListFragment clearFragment;
    private CustomListFragment recommentFragment;
    private CustomListFragment seeHouseFragment;
    private CustomListFragment returnFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init, because
        // the init steps use the bound fields.
        setContentView(R.layout.activity_mine_custom);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same instance, so this must run only once
        // per activity.
        EventBus.getDefault().register(this);
        List<CLMPBaseFragment> mFragments = new ArrayList<CLMPBaseFragment>();
        int identity = UserManager.getInstance().getIdentity();
        // Identity 1 gets an extra first page. Its page indexes therefore run 0 to 6, while other
        // identities run 0 to 5.
        if (1 == identity) {
            // 已导入客户
            importFragment = new CustomListFragment();
            importFragment.setState("isVip");// 弄个假的process参数
        }
        // 推荐中
        recommentFragment = new CustomListFragment();
        recommentFragment.setState("40");// 推荐审核
        // 带看中
        seeHouseFragment = new CustomListFragment();
        seeHouseFragment.setState("60");// 到访
        // 下定中
        orderFragment = new CustomListFragment();
        orderFragment.setState("65");// 下定
        // 签约中
        signFragment = new CustomListFragment();
        signFragment.setState("70");// 签约
        // 无效
        loseFragment = new CustomListFragment();
        loseFragment.setState("isDisabled");
        // 回访中
        returnFragment = new CustomListFragment();
        returnFragment.setState("80");// 回访
        // The order in which fragments are added fixes the page indexes. Inserting or reordering a
        // fragment shifts every hard-coded index in initMenu and setCustomNum.
        if (1 == identity) {
            mFragments.add(importFragment);
        }
        mFragments.add(recommentFragment);
        mFragments.add(seeHouseFragment);
        mFragments.add(orderFragment);
        mFragments.add(signFragment);
        mFragments.add(loseFragment);
        mFragments.add(returnFragment);
        viewPagerAdapger = new FragmentViewPaperAdapger(getSupportFragmentManager(), mFragments);
        viewpager.setAdapter(viewPagerAdapger);
        // Retains this many pages on each side of the current one, so swiping never destroys a
        // list fragment and each one keeps its loaded list.
        viewpager.setOffscreenPageLimit(mFragments.size());
        if (getIntent() != null) {
            // getIntExtra returns 0 when the extra is absent, so the first page is the default.
            postion = getIntent().getIntExtra("position", 0);
        }
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_activity_my_customer);
        right.setBackgroundResource(R.drawable.icon_search_custom);
        int identity = UserManager.getInstance().getIdentity();
        if (1 != identity) {// 门店经理没有搜索功能
            rightLayout.setVisibility(View.GONE);
        }
        // Needs the adapter set in initData and the postion it read, so initData must have run
        // first.
        initTabLayout();
    }

    @Override
    protected void initEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCustomNum does nothing while importCustoms is null. Until the first fetch
                // succeeds, swiping leaves the label as it was.
                setCustomNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initNetData() {
        // Identities other than 1 and 2 send no request. For them importCustoms and menu stay
        // null, so the dropdown never opens and the count label is never set.
        int identity = UserManager.getInstance().getIdentity();
        if (1 == identity) {// 经纪人才调此接口
            getPointUser();
        } else if (2 == identity) {// 门店经理
            getOrgFirstDetail();
        }
    }

    @OnClick({R.id.back, R.id.right_layout, R.id.dropdown_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_layout:
                Intent intent = new Intent(MineCustomActivity.this, SearchCustomActivity.class);
                startActivity(intent);
                break;
            case R.id.dropdown_menu:
                // menu exists only after initMenu has run from a successful fetch. Before that,
                // taps on the dropdown are ignored.
                if (menu != null) {
                    if (menu.isShowing()) {
                        menu.hide();
                    } else {
                        menu.show();
                    }
                }
                break;
        }
    }

    /**
     * Picks the title list by identity: BROKERCUSTOMSTATUS for identity 1 and CUSTOMSTATUS for the
     * others. The chosen list must have one entry per page built in initData, so that every tab
     * maps to one page.
     */
    private void initTabLayout() {
        int identity = UserManager.getInstance().getIdentity();
        String[] titles = null;
        if (1 != identity) {
            titles = new String[Constant.CUSTOMSTATUS.size()];
            for (int i = 0; i < Constant.CUSTOMSTATUS.size(); i++) {
                titles[i] = Constant.CUSTOMSTATUS.get(i);
            }
        } else {
            titles = new String[Constant.BROKERCUSTOMSTATUS.size()];
            for (int i = 0; i < Constant.BROKERCUSTOMSTATUS.size(); i++) {
                titles[i] = Constant.BROKERCUSTOMSTATUS.get(i);
            }
        }

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        /** 客户状态 */
        if (1 != identity) {
            for (int i = 0; i < Constant.CUSTOMSTATUS.size(); i++) {
                mTabEntities.add(new TabEntity(Constant.CUSTOMSTATUS.get(i)));
            }
        } else {
            for (int i = 0; i < Constant.BROKERCUSTOMSTATUS.size(); i++) {
                mTabEntities.add(new TabEntity(Constant.BROKERCUSTOMSTATUS.get(i)));
            }
        }
        // Tabs are bound before the jump so that the strip highlights the opened page. ViewPager
        // clamps an index past the end to the last page; for example, a postion of 9 opens page 6
        // for identity 1.
        tabLayout.setViewPager(viewpager, titles);
        viewpager.setCurrentItem(postion);
    }

    @SuppressWarnings("deprecation")
    private void initMenu() {

        Drawable menuBackground = getResources().getDrawable(R.drawable.quick_settings_menu_bg);

        // A half-transparent black layer dims the screen behind the menu.
        Drawable layoutBackground = new ColorDrawable(Color.parseColor("#80000000"));

        // Creating instance of QuickMenuProperties class
        QuickMenuProperties properties = new QuickMenuProperties.Builder(MineCustomActivity.this)
                .withWidthInPercentages(40)
                .withBackground(menuBackground)
                .withMargins(0, 0, 0, 0)
                .withLayoutBackground(layoutBackground)
                .withCancelOnTouchOutside(true)
                .build();

        // Utils.textOf turns each total into display text. With no ImportCustoms yet, every total
        // is empty and each label ends with a bare space.
        String recomSucc = importCustoms == null ? "" : Utils.textOf(importCustoms.getRecomSucc());// 推荐成功
        String alreadyWatchRoom = importCustoms == null ? "" : Utils.textOf(importCustoms.getAlreadyWatchRoom());// 已到访
        String alreadyContract = importCustoms == null ? "" : Utils.textOf(importCustoms.getAlreadyContract());// 已签约
        String validClient = importCustoms == null ? "" : Utils.textOf(importCustoms.getValidClient());// 失效客户

        String pointUser = importCustoms == null ? "" : Utils.textOf(importCustoms.getPointUser());// 已指定

        int identity = UserManager.getInstance().getIdentity();
        // Identities other than 1 get three entries, identity 1 gets five; each jumps to the page
        // titled as its label, skipping the 已认购 page.
        if (1 != identity) {/** Creating QuickMenuItems */
            if (menu == null) {
                menu = new QuickMenu.Builder(MineCustomActivity.this)
                        .withItems(
                                new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[0] + " " + recomSucc)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                viewpager.setCurrentItem(0);
                                                // Each item switches the page and then hides the
                                                // menu. The listener reads the menu field, which is
                                                // assigned before any item can be tapped.
                                                menu.hide();
                                            }
                                        }),
                                new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                                new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[1] + " " + alreadyWatchRoom)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                viewpager.setCurrentItem(1);
                                                menu.hide();
                                            }
                                        }),
                                new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                                new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[2] + " " + alreadyContract)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                // For identities other than 1, the pages run
                                                // recommend, see-house, order, sign and so on, so
                                                // the sign list is at index 3.
                                                viewpager.setCurrentItem(3);
                                                menu.hide();
                                            }
                                        })
                        )
                        .withProperties(properties)
                        .build();
            } else {
                // Relabels in place. i counts only text items, so dividers are skipped and the Nth
                // text item gets the Nth label. The i++ inside each case moves on to the next
                // label, and any text item beyond the listed cases keeps its text.
                List<QuickMenuItem> quickMenuItems = menu.getItems();
                int i = 0;
                for (QuickMenuItem quickMenuItem : quickMenuItems) {
                    if (quickMenuItem instanceof TextMenuItemExt) {
                        switch (i) {
                            case 0:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.CUSTOMDROPDOWMMENU[i++] + " " + recomSucc);
                                break;
                            case 1:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.CUSTOMDROPDOWMMENU[i++] + " " + alreadyWatchRoom);
                                break;
                            case 2:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.CUSTOMDROPDOWMMENU[i++] + " " + alreadyContract);
                                break;
                        }
                    }
                }
            }
        } else {
            if (menu == null) {
                menu = new QuickMenu.Builder(MineCustomActivity.this)
                        .withItems(
                                new TextMenuItemExt(Constant.BROKERCUSTOMDROPDOWMMENU[0] + " " + pointUser)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                viewpager.setCurrentItem(0);
                                                menu.hide();
                                            }
                                        }),
                                new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                                new TextMenuItemExt(Constant.BROKERCUSTOMDROPDOWMMENU[1] + " " + recomSucc)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                viewpager.setCurrentItem(1);
                                                menu.hide();
                                            }
                                        }),
                                new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                                new TextMenuItemExt(Constant.BROKERCUSTOMDROPDOWMMENU[2] + " " + alreadyWatchRoom)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                viewpager.setCurrentItem(2);
                                                menu.hide();
                                            }
                                        }),
                                new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                                new TextMenuItemExt(Constant.BROKERCUSTOMDROPDOWMMENU[3] + " " + alreadyContract)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                // Identity 1 has an extra first page, so the sign
                                                // and lose lists sit at indexes 4 and 5.
                                                viewpager.setCurrentItem(4);
                                                menu.hide();
                                            }
                                        }),
                                new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                                new TextMenuItemExt(Constant.BROKERCUSTOMDROPDOWMMENU[4] + " " + validClient)
                                        .withListener(new TextMenuItemExt.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view) {
                                                viewpager.setCurrentItem(5);
                                                menu.hide();
                                            }
                                        })
                        )
                        .withProperties(properties)
                        .build();
            } else {
                // Same in-place relabel as above, covering the five text items of the identity 1
                // menu.
                List<QuickMenuItem> quickMenuItems = menu.getItems();
                int i = 0;
                for (QuickMenuItem quickMenuItem : quickMenuItems) {
                    if (quickMenuItem instanceof TextMenuItemExt) {
                        switch (i) {
                            case 0:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.BROKERCUSTOMDROPDOWMMENU[i++] + " " + pointUser);
                                break;
                            case 1:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.BROKERCUSTOMDROPDOWMMENU[i++] + " " + recomSucc);
                                break;
                            case 2:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.BROKERCUSTOMDROPDOWMMENU[i++] + " " + alreadyWatchRoom);
                                break;
                            case 3:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.BROKERCUSTOMDROPDOWMMENU[i++] + " " + alreadyContract);
                                break;
                            case 4:
                                ((TextMenuItemExt) quickMenuItem).setmText(Constant.BROKERCUSTOMDROPDOWMMENU[i++] + " " + validClient);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests totals for identity 1. onError does nothing, so a failed request leaves the
     * previous totals, label and menu as they were. Only responses accepted by checkResult replace
     * importCustoms.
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
                if (getNetHandler().checkResult(MineCustomActivity.this, importCustomsCRLLResponse)) {
                    importCustoms = importCustomsCRLLResponse.getObjValue();
                    // The label is refreshed here for the page already on screen, since no page
                    // change will fire to do it. The menu is then built or relabelled from the
                    // same totals.
                    setCustomNum(viewpager.getCurrentItem());
                    initMenu();
                }
            }
        };
        getNetHandler().getPointUser(subscriber);
    }

    /**
     * Requests the user detail for identity 2 and copies four counts from its ClientStatusMap into
     * a new ImportCustoms. setCustomNum and initMenu can then read the same type for both
     * identities.
     */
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
                if (getNetHandler().checkResult(MineCustomActivity.this, subOrgRankInfoCRLLResponse)) {
                    ClientStatusMap clientStatusMap = subOrgRankInfoCRLLResponse.getObjValue().getClientStatusMap();
                    // If the map is null, the previous importCustoms stays. When no totals were
                    // ever loaded, the label is left alone, while initMenu still builds the menu
                    // with empty totals.
                    if (clientStatusMap != null) {
                        ImportCustoms importCustoms = new ImportCustoms();
                        importCustoms.setRecomSucc(clientStatusMap.getRecomSucc());
                        importCustoms.setAlreadyWatchRoom(clientStatusMap.getAlreadyWatchRoom());
                        importCustoms.setAlreadyContract(clientStatusMap.getAlreadyContract());
                        importCustoms.setAlreadySettle(clientStatusMap.getAlreadySettle());
                        // Assigned through the outer reference because the local variable of the
                        // same name hides the field.
                        MineCustomActivity.this.importCustoms = importCustoms;
                    }
                    setCustomNum(viewpager.getCurrentItem());
                    initMenu();
                }
            }
        };
        getNetHandler().getOrgFirstDetail(subscriber);
    }


    /**
     * Writes "共N个客户" using the count that belongs to the given page, or clears the label when that
     * count is null or empty. For example, identity 1 on page 3 with alreadyOrder "5" shows 共5个客户.
     * Positions without a case leave the label unchanged.
     */
    private void setCustomNum(int position) {
        if (importCustoms != null) {
            int identity = UserManager.getInstance().getIdentity();
            // For identities other than 1, positions 0, 1, 3 and 4 read these fields, position 2
            // clears the label, and position 5 has no case.
            if (1 != identity) {/**门店经理的*/
                switch (position) {
                    case 0:
                        if (!TextUtils.isEmpty(importCustoms.getRecomSucc())) {
                            customNum.setText("共" + importCustoms.getRecomSucc() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(importCustoms.getAlreadyWatchRoom())) {
                            customNum.setText("共" + importCustoms.getAlreadyWatchRoom() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 2:
                        customNum.setText("");
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(importCustoms.getAlreadyContract())) {
                            customNum.setText("共" + importCustoms.getAlreadyContract() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(importCustoms.getValidClient())) {
                            customNum.setText("共" + importCustoms.getValidClient() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                }
            } else {/** 经纪人或后台的 */
                // Identity 1 has seven pages, so cases 0 to 6 cover every position, each tied to
                // one count field.
                switch (position) {
                    case 0:
                        if (!TextUtils.isEmpty(importCustoms.getPointUser())) {
                            customNum.setText("共" + importCustoms.getPointUser() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(importCustoms.getRecomSucc())) {
                            customNum.setText("共" + importCustoms.getRecomSucc() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(importCustoms.getAlreadyWatchRoom())) {
                            customNum.setText("共" + importCustoms.getAlreadyWatchRoom() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(importCustoms.getAlreadyOrder())) {
                            customNum.setText("共" + importCustoms.getAlreadyOrder() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(importCustoms.getAlreadyContract())) {
                            customNum.setText("共" + importCustoms.getAlreadyContract() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(importCustoms.getValidClient())) {
                            customNum.setText("共" + importCustoms.getValidClient() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                    case 6:
                        if (!TextUtils.isEmpty(importCustoms.getIsRecomSucc())) {
                            customNum.setText("共" + importCustoms.getIsRecomSucc() + "个客户");
                        } else {
                            customNum.setText("");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Type 10013 repeats the fetch, so the label and menu refresh;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage eventbusMessage) {
        switch (eventbusMessage.getType()) {
            case 10013:
                initNetData();
                break;
        }
    }


    /**
     * Tab entry that carries only a title. Both icon getters return 0.
     */
    class TabEntity implements CustomTabEntity, Serializable {
        private String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
