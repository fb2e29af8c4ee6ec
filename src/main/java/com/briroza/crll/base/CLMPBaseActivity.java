/*
 * Base class for screens. It stores the activity as context and owns a lazily built,
 * non-cancelable loading dialog, which is closed in onDestroy. init() runs the four hooks in a
 * fixed order. Two helpers handle the status bar: one tints it with the primary colour, and one
 * pads the root layout by its height.
 */
package com.briroza.crll.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.network.NetHandler;
import com.githang.statusbar.StatusBarCompat;
import com.ixvenor.library.utils.LogUtils;

/**
 * 页面基类。子类在 setContentView 之后调用 init()，依次执行
 * initData、initView、initEvent、initNetData。
 */
public class CLMPBaseActivity extends AppCompatActivity {

    /**
     * Only used in the onDestroy log line; subclasses can replace it through setTAG.
     */
    private String TAG = "CLMPBaseActivity";
    protected Context context;
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, so it is not left showing on a window that
        // is going away.
        dismissLoadingDialog();
        super.onDestroy();
        LogUtils.d(TAG + " onDestroy");
    }

    protected void init() {
        initData();
        initView();
        initEvent();
        initNetData();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initEvent() {
    }

    protected void initNetData() {
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public NetHandler getNetHandler() {
        return NetHandler.getInstace();
    }

    public void showLoadingDialog() {
        // The dialog is built once per activity and reused. Because cancelable(false) stops the
        // user from closing it, each show needs a dismissLoadingDialog call.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        // Shows are not counted. Calling show twice leaves one dialog, and a single dismiss closes
        // it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 状态栏使用主题色
     */
    protected void initTransStatusBar() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), false);
    }

    /**
     * 状态栏透明时，给页面根布局留出状态栏的高度
     */
    protected void setStatusBarPaddingView() {
        // Call this after setContentView, because child 0 of the content frame is the layout root.
        // Each call adds the height again, so calling it twice pads twice.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + getStatusBarHeight(),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    private int getStatusBarHeight() {
        // The platform dimen is looked up by name. If it is not found, the id is 0 and the method
        // returns 0, which leaves the padding as it was. For example, a 24dp value at density 3
        // gives 72px.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
