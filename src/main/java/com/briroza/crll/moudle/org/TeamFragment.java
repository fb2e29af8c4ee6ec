/*
 * Shows a team screen: a tabbed ViewPager of member lists, a member count in the header, and a
 * dropdown menu that jumps to a tab. initData builds the list pages and registers for EventBus
 * events. initView hooks the tabs and menu onto the pager, and initNetData fetches the count. The
 * tab setup depends on the adapter created in initData. An EventBus message of type 10005 re-runs
 * the count query, and onDestroyView unbinds the views and unregisters.
 */
package com.briroza.crll.moudle.org;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.FragmentViewPaperAdapger;
import com.briroza.crll.common.widget.TextMenuItemExt;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.LogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import imangazaliev.quickmenu.QuickMenu;
import imangazaliev.quickmenu.QuickMenuProperties;
import imangazaliev.quickmenu.model.DividerMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class TeamFragment extends CLMPBaseFragment {
    private static final String TAG = "TeamFragment";
    @Bind(R.id.dropdown_menu)
    AutoRelativeLayout dropdownMenu;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.custom_num)
    TextView customNum;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    private FragmentViewPaperAdapger viewPagerAdapger;
    /**
     * Each TeamListFragment is told which state it lists through setState.
     */
    private TeamListFragment recommentFragment;
    private TeamListFragment seeHouseFragment;
    private TeamListFragment signFragment;
    private TeamListFragment clearFragment;
    private QuickMenu menu;

    @OnClick(R.id.add_team_members_layout)
    void add() {
        Intent intent = new Intent(getActivity(), AddTeamMembersActivity.class);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_team, container, false);
        // Views are bound to the inflated layout before init(), so the pager, tabs and header text
        // exist when the setup methods use them.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so this runs once per view.
        EventBus.getDefault().register(this);
        List<CLMPBaseFragment> mFragments = new ArrayList<>();
        recommentFragment = new TeamListFragment();
        seeHouseFragment = new TeamListFragment();
        signFragment = new TeamListFragment();
        clearFragment = new TeamListFragment();

        // Page order fixes the tab and menu positions: page 0 is the state "3" list, page 1 is
        // state "2", and page 2 is state "1".
        mFragments.add(recommentFragment);
        mFragments.add(seeHouseFragment);
        mFragments.add(signFragment);
        recommentFragment.setState("3");
        seeHouseFragment.setState("2");
        signFragment.setState("1");
        clearFragment.setState("0");

        // getChildFragmentManager nests the page fragments under this fragment, so they follow its
        // lifecycle.
        viewPagerAdapger = new FragmentViewPaperAdapger(getChildFragmentManager(), mFragments);
        viewpager.setAdapter(viewPagerAdapger);
        // The limit equals the page count, 3 here, so whichever page is selected, the other pages
        // stay loaded instead of being recreated on swipe.
        viewpager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    protected void initView() {
        initTabLayout();
        initMenu();
    }

    @Override
    protected void initEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initNetData() {
        queryCountByOrgId();
    }

    @OnClick(R.id.dropdown_menu)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dropdown_menu:
                // The same view both opens and closes the menu. menu is built in initMenu, so this
                // needs initView to have run.
                if (menu.isShowing()) {
                    menu.hide();
                } else {
                    menu.show();
                }

                break;
        }
    }

    private void initTabLayout() {
        // setupWithViewPager links the tabs and pager in both directions. The tab titles are then
        // overwritten from Constant.TEAMSTATUS, with entry i naming tab i.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapger);
        //为tablayout添加tab名称
        for (int i = 0; i < Constant.TEAMSTATUS.size(); i++) {
            tabLayout.getTabAt(i).setText(Constant.TEAMSTATUS.get(i));
        }
    }

    private void initMenu() {
        //set menu background
        Drawable menuBackground = getResources().getDrawable(R.drawable.quick_settings_menu_bg);
        //set layout background
        Drawable layoutBackground = new ColorDrawable(Color.parseColor("#80000000"));

        //create menu properties
        QuickMenuProperties quickMenuProperties = new QuickMenuProperties.Builder(getActivity())
                .withWidthInPercentages(40)
                .withBackground(menuBackground)
                .withMargins(0, 0, 0, 0)
                .withLayoutBackground(layoutBackground)
                .withCancelOnTouchOutside(true)
                .build();

        // Three text entries are separated by two dividers. Each entry hides the menu and then
        // moves the pager to its own index, 0, 1 or 2, so the entries line up with the pages.
        menu = new QuickMenu.Builder(getActivity())
                .withItems(
                        new TextMenuItemExt(Constant.TEAMDROPDOWNMENU[0]).withListener(new TextMenuItemExt.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view) {
                                menu.hide();
                                viewpager.setCurrentItem(0);

                            }
                        }),
                        new DividerMenuItem(getActivity()).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.TEAMDROPDOWNMENU[1]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                menu.hide();
                                viewpager.setCurrentItem(1);
                            }
                        }),
                        new DividerMenuItem(getActivity()).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.TEAMDROPDOWNMENU[2]).withListener(new TextMenuItemExt.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view) {
                                menu.hide();
                                viewpager.setCurrentItem(2);
                            }
                        })


                ).withProperties(quickMenuProperties).build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering here matches the registration in initData. Without it, a later event would
        // reach a fragment whose bound views were just cleared.
        EventBus.getDefault().unregister(this);
    }

    private void queryCountByOrgId() {

        // Failures are ignored, which leaves the previous count text on screen.
        Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<String> stringCRLLResponse) {
                // Only a response that passes checkResult updates the header, and its objValue
                // string is the count.
                if (NetHandler.getInstace().checkResult(getActivity(), stringCRLLResponse)) {
                    setCustomNum(stringCRLLResponse.getObjValue());
                }
            }
        };
        String id = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().queryCountByOrgId(subscriber, id);
    }

    private void setCustomNum(String num) {
        // The count is wrapped in fixed Chinese text, so "12" shows as 共12人, and a null value
        // shows as 共null人.
        customNum.setText("共" + num + "人");

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the query and the later customNum
     * update start there. A null message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d("getEventMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {

                // reload the member count
                case 10005:
                    initNetData();
                    break;


            }
        }
    }
}
