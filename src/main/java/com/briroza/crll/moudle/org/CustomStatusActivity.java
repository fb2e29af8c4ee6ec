/*
 * Shows the custom status screen: a header with a back button and title, a horizontal title bar, a
 * pull-to-refresh list and a dropdown quick menu. onCreate sets the layout and binds the views
 * before calling init(), so the bound fields are filled before setup code reads them. initView
 * builds the title bar, the menu and the list adapter. The back and dropdown views share onClick,
 * which either finishes the activity or toggles the menu. Menu entries take their labels from
 * Constant.CUSTOMDROPDOWMMENU, and each one shows a toast.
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
import android.widget.Toast;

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

public class CustomStatusActivity extends CLMPBaseActivity {
    private static final String TAG = "CustomStatusActivity";

    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.dropdown_menu)
    AutoRelativeLayout dropdownMenu;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.title_bar)
    RecyclerView titleBar;

    private MyCustomTitleAdapter myCustomTitleAdapter;
    private CommsionStatusAdapter commsionStatusAdapter;
    /**
     * Built once in initMenu and read by onClick, so a dropdown click relies on initView having
     * already run.
     */
    private QuickMenu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_status);

        // Binding comes first so that title, titleBar and list are non-null for the setup methods
        // that use them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        // Only the tag is set here; this screen loads no data of its own in this step.
        setTAG(TAG);
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_custom_status_title);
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
                // A tap while the menu is open hides it, and otherwise shows it, so the same view
                // both opens and closes the menu.
                if (menu.isShowing()) {
                    menu.hide();
                } else {
                    menu.show();
                }

                break;
        }
    }

    private void setContent() {
        // The adapter is given only the context; this activity passes it no data.
        commsionStatusAdapter = new CommsionStatusAdapter(context);
        list.setAdapter(commsionStatusAdapter);
    }

    private void initTitleBar() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the RecyclerView a single scrolling row of titles.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        titleBar.setLayoutManager(linearLayoutManager);
        // The value from DimUtils.dipToPx(32) is cast to int, dropping any fraction, before
        // SpaceItemDecoration receives it.
        titleBar.addItemDecoration(new SpaceItemDecoration((int) DimUtils.dipToPx(32)));

        myCustomTitleAdapter = new MyCustomTitleAdapter(context, Constant.CUSTOMSTATUS);
        titleBar.setAdapter(myCustomTitleAdapter);
    }

    /**
     * Builds the dropdown QuickMenu. Its properties give it 40 percent of the width, no margins, a
     * half-transparent black backdrop and closing on an outside touch. Its items alternate between
     * text entries and light grey dividers, six of each, ending with a divider.
     */
    private void initMenu() {
        //set menu background
        Drawable menuBackground = getResources().getDrawable(R.drawable.quick_settings_menu_bg);
        //set layout background
        Drawable layoutBackground = new ColorDrawable(Color.parseColor("#80000000"));

        //create menu properties
        QuickMenuProperties quickMenuProperties = new QuickMenuProperties.Builder(this)
                .withWidthInPercentages(40)
                .withBackground(menuBackground)
                .withMargins(0, 0, 0, 0)
                .withLayoutBackground(layoutBackground)
                .withCancelOnTouchOutside(true)
                .build();

        // Each text entry's listener only shows a long toast. Unlike the entries in TeamFragment,
        // it does not call menu.hide().
        menu = new QuickMenu.Builder(this)
                .withItems(
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[0]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context, "1",Toast.LENGTH_LONG);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[1]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context, "1",Toast.LENGTH_LONG);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[2]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context, "2",Toast.LENGTH_LONG);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[3]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context, "3",Toast.LENGTH_LONG);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[4]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context, "4",Toast.LENGTH_LONG);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE")),
                        new TextMenuItemExt(Constant.CUSTOMDROPDOWMMENU[5]).withListener(new TextMenuItemExt.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view) {
                                ToastUtils.showToast(context, "5",Toast.LENGTH_LONG);
                            }
                        }),
                        new DividerMenuItem(this).withColor(Color.parseColor("#EEEEEE"))
                ).withProperties(quickMenuProperties).build();
    }
}
