/*
 * Builds a screen with a horizontal row of titles, a list and a dropdown quick menu. initView sets
 * the title, fills the title row from Constant.CUSTOMSTATUS, builds the menu from
 * Constant.CUSTOMDROPDOWMMENU and attaches the list adapter. The dropdown view toggles that menu
 * and back closes the screen. The menu and both adapters are created once in initView and kept in
 * fields.
 */
package com.briroza.crll.moudle.org;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.CommsionStatusAdapter;
import com.briroza.crll.common.adapter.MyCustomTitleAdapter;
import com.briroza.crll.common.widget.SpaceItemDecoration;
import com.briroza.crll.common.widget.TextMenuItemExt;
import com.briroza.crll.constant.Constant;
import com.ixvenor.library.utils.DimUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import imangazaliev.quickmenu.QuickMenu;
import imangazaliev.quickmenu.QuickMenuProperties;
import imangazaliev.quickmenu.model.DividerMenuItem;

public class CommisonStatusActivity extends CLMPBaseActivity {
    private static final String TAG = "CommisonStatusActivity";
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.dropdown_menu)
    AutoRelativeLayout dropdownMenu;

    @Bind(R.id.list)
    XListView list;


    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title_bar)
    RecyclerView titleBar;

    /**
     * These stay null until initView runs; onClick uses menu without a null check, so the menu has
     * to be built before the dropdown can be tapped.
     */
    private MyCustomTitleAdapter myCustomTitleAdapter;
    private QuickMenu menu;
    private CommsionStatusAdapter commsionStatusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commison_status);
        // Binding precedes init() because initView writes to title, titleBar and list.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.commsion_status);
        initTitleBar();
        initMenu();
        setContent();

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.back, R.id.dropdown_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dropdown_menu:
                // Tapping the dropdown while the menu is open hides it, so the same view both
                // opens and closes the menu.
                if (menu.isShowing()){
                    menu.hide();
                }else {
                    menu.show();

                }

                break;
        }
    }

    private void setContent() {
        // The adapter is given only a context, so whatever the list shows comes from the adapter
        // itself; nothing is passed in here.
        commsionStatusAdapter = new CommsionStatusAdapter(context);
        list.setAdapter(commsionStatusAdapter);

    }

    private void initTitleBar() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the titles out in a single scrolling row instead of a
        // column.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleBar.setLayoutManager(layoutManager);
        // dipToPx returns a float that the cast truncates to int before it reaches
        // SpaceItemDecoration as the gap between titles.
        titleBar.addItemDecoration(new SpaceItemDecoration((int) DimUtils.dipToPx(32)));
        // Constant.CUSTOMSTATUS supplies the entries shown in the title row.
        myCustomTitleAdapter = new MyCustomTitleAdapter(context, Constant.CUSTOMSTATUS);
        titleBar.setAdapter(myCustomTitleAdapter);
    }

    private void initMenu() {
        Drawable menuBackground = getResources().getDrawable(R.drawable.quick_settings_menu_bg);
        // Color.parseColor throws IllegalArgumentException for a malformed string, which would
        // abort initView before the menu exists.
        Drawable layoutBackground = new ColorDrawable(Color.parseColor("#80000000"));
        // Width is given as 40 percent and all margins are zero; withCancelOnTouchOutside is
        // enabled, so dismissing may happen without passing through onClick.
        QuickMenuProperties properties = new QuickMenuProperties.Builder(this)
                .withWidthInPercentages(40)
                .withBackground(menuBackground)
                .withMargins(0, 0, 0, 0)
                .withLayoutBackground(layoutBackground)
                .withCancelOnTouchOutside(true)
                .build();

        // Reads indexes 0 through 5 of Constant.CUSTOMDROPDOWMMENU, so that array needs at least
        // six entries or building the menu throws ArrayIndexOutOfBoundsException during initView.
        // Text items and dividers alternate.
        menu = new QuickMenu.Builder(this)
                .withItems(
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[0]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                // Each item listener only shows a toast with a short fixed label,
                                // passing 1 as the third argument to ToastUtils.
                                ToastUtils.showToast(context,"1",1);
                            }
                        })
                        ,new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[1]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context,"1",1);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[2]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context,"2",1);
                            }
                        })
                        ,new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[3]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context,"3",1);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[4]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context,"4",1);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[5]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                // This sixth text item is followed by one more divider, so the
                                // menu ends with a divider line.
                                ToastUtils.showToast(context,"5",1);

                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE"))


                )
                .withProperties(properties)
                .build();
    }


}
