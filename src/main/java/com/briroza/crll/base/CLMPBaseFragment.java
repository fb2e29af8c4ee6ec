/*
 * Base class for fragments, matching the activity base class. It holds the host activity as
 * context and a reusable loading dialog closed in onDestroyView. init() runs the same four hooks
 * in the same order.
 */
package com.briroza.crll.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.LogUtils;

/**
 * Fragment 基类。子类在 onCreateView 中绑定视图后调用 init()，依次执行
 * initData、initView、initEvent、initNetData。
 */
public class CLMPBaseFragment extends Fragment {

    private String TAG = "CLMPBaseFragment";
    protected Context context;
    private MaterialDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The field is set to the host activity rather than the argument, and nothing clears it
        // after detach.
        this.context = getActivity();
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed with the view but the object is kept, so a recreated view reuses
        // it.
        dismissLoadingDialog();
        super.onDestroyView();
        LogUtils.d(TAG + " onDestroyView");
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
        if (loadingDialog == null) {
            // getActivity() is null when the fragment is not attached, so the first show must
            // happen while it is attached.
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content("加载中...")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
