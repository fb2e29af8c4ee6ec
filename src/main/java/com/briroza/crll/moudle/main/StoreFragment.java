/*
 * Loads the organisation's store ranking from initNetData, which pull-to-refresh and two EventBus
 * events also call, and shows it by building a new OrgRankAdapter each time. isLoading blocks
 * overlapping pull refreshes, and the XListView refresh header is told whether the request
 * succeeded. Tapping a row requests that store's details by id and shows every returned entry as
 * text in a MaterialDialogs dialog.
 */
package com.briroza.crll.moudle.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;


import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.OrgRankAdapter;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.SubOrgRankInfo;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 组织的门店页：本组织的门店按成交量排名，点击门店查看详情。
 */
public class StoreFragment extends CLMPBaseFragment {
    private static final String TAG = "StoreFragment";

    XListView list;

    /**
     * True from the start of a rank request until onCompleted or onError; only the pull handler
     * checks it.
     */
    private boolean isLoading = false;
    private OrgRankAdapter orgRankAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store, container, false);
        list = (XListView) view.findViewById(R.id.list);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in initData. EventBus throws if the same subscriber is registered
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        list.setPullRefreshEnable(true);
        // 门店排名不分页
        list.setPullLoadEnable(false);
    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores a pull while a rank request is running, so two pull-started requests
                // never overlap.
                if (!isLoading) {
                    initNetData();
                }
            }

            // Required by the listener but left empty, since load-more is switched off in
            // initView.
            @Override
            public void onLoadMore() {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list view's own adapter, so positions match any
                // adapter the list wraps around orgRankAdapter. The null check skips rows that
                // have no ranking entry.
                SubOrgRankInfo info = (SubOrgRankInfo) parent.getAdapter().getItem(position);
                if (info != null) {
                    getSubOrgDetails(info.getId());
                }
            }
        });
    }

    @Override
    protected void initNetData() {
        getSubOrgRankBySaleNum();
    }

    private void setContent(List<SubOrgRankInfo> subOrgRankInfos, int state) {
        orgRankAdapter = new OrgRankAdapter(getActivity(), subOrgRankInfos);
        // state is 0 for a successful response and 1 only from the error path with an empty list;
        // OrgRankAdapter decides what each value shows.
        orgRankAdapter.setState(state);
        // 未审核的门店显示入驻按钮
        orgRankAdapter.setShowApply(true);
        list.setAdapter(orgRankAdapter);
    }

    private void getSubOrgRankBySaleNum() {
        // Set here, before the request is handed to getNetHandler, rather than in a callback.
        isLoading = true;
        Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber = new Subscriber<CRLLResponse<List<SubOrgRankInfo>>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
                // Every UI step is guarded by list != null; on success the refresh header is
                // marked successful and stopped.
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    // On failure the shown rows are replaced by an empty list with state 1, which
                    // drops the rows from any earlier load.
                    setContent(new ArrayList<SubOrgRankInfo>(), 1);
                }
            }

            @Override
            public void onNext(CRLLResponse<List<SubOrgRankInfo>> response) {
                if (getNetHandler().checkResult(getActivity(), response) && list != null) {
                    List<SubOrgRankInfo> infos = response.getObjValue();
                    // A null objValue counts as no stores, so the list shows zero rows with state
                    // 0 instead of failing.
                    setContent(infos == null ? new ArrayList<SubOrgRankInfo>() : infos, 0);
                }
            }
        };
        getNetHandler().getSubOrgRankBySaleNum(subscriber);
    }

    private void getSubOrgDetails(String subOrgId) {
        Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber = new Subscriber<CRLLResponse<List<SubOrgRankInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the rank request, this one blocks the screen with a loading dialog, which
                // either terminal callback closes.
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<SubOrgRankInfo>> response) {
                if (getNetHandler().checkResult(getActivity(), response)) {
                    // objValue goes to showDetails without a check, because that method handles a
                    // null or empty list.
                    showDetails(response.getObjValue());
                }
            }
        };
        getNetHandler().getSubOrgDetails(subscriber, subOrgId);
    }

    private void showDetails(List<SubOrgRankInfo> infos) {
        // Nothing is shown for a null or empty list, or once the fragment has no activity, since
        // the dialog needs one.
        if (infos == null || infos.isEmpty() || getActivity() == null) {
            return;
        }
        StringBuilder content = new StringBuilder();
        for (SubOrgRankInfo info : infos) {
            // A blank line separates entries and never comes before the first; for example, two
            // stores give block one, then \n\n, then block two.
            if (content.length() > 0) {
                content.append("\n\n");
            }
            // Name, broker count and sale count go through Utils.textOf; brokerage is blank when
            // empty and otherwise formatted by Utils.getXcfcTrueValue.
            content.append("门店：").append(Utils.textOf(info.getOrgFullName()))
                    .append("\n经纪人：").append(Utils.textOf(info.getBrokerNum())).append("人")
                    .append("\n成交：").append(Utils.textOf(info.getSaleNum()))
                    .append("\n佣金：").append(TextUtils.isEmpty(info.getBrokerageNum()) ? "" : Utils.getXcfcTrueValue(info.getBrokerageNum()));
        }
        // A single confirm button with no callback, so pressing it only closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("门店详情")
                .content(content.toString())
                .positiveText("确定")
                .positiveColorRes(R.color.colorPrimary)
                .show();
    }

    /**
     * 10004：组织登录；10014：门店添加或修改后，重新加载门店
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d("getEventMessage " + eventbusMessage.getType());
            // Any other event type is ignored; these reloads call initNetData without checking
            // isLoading.
            switch (eventbusMessage.getType()) {
                case 10004:
                case 10014:
                    initNetData();
                    break;
            }
        }
    }
}
