/*
 * Shows a paged, pull-to-refresh list of customers for one state string, loading either the
 * broker's own customers or the organization's customers depending on the user's identity.
 * initNetData picks the request. Each response goes to checkHasNextPage, which moves the page
 * counter, and then to one of two setContent overloads, which create an adapter for the first page
 * and append later pages to it. All requests share the page, isLoading and listVersion fields:
 * clearList resets them, and each subscriber drops its callbacks once the version it captured is
 * out of date. In organization lists a manager can assign a customer to a broker through a fetch,
 * a picker dialog and a post. An EventBus message of type 10013 restarts the list.
 */
package com.briroza.crll.moudle.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.CustomAdapter;
import com.briroza.crll.common.adapter.SubOrgCustomAdapter;
import com.briroza.crll.common.widget.AssignCustomerDialog;
import com.briroza.crll.entity.AssignCustomer;
import com.briroza.crll.entity.CustomListInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.OrgCustom;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CustomListFragment extends CLMPBaseFragment {
    private static final String TAG = "CustomListFragment";

    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.custom_num)
    TextView customNum;

    /**
     * Status filter sent with each list request and handed to the adapters and the detail screen;
     * setState only affects requests made after it is called.
     */
    private String state = "";

    /**
     * True while a list request is in flight, and refresh and load-more gestures are ignored while
     * it is set; it is cleared by the subscriber's onCompleted or onError, or by clearList.
     */
    private boolean isLoading = false;

    /**
     * Next page to request, counted from 1. Only checkHasNextPage advances it, and resetList and
     * onDestroyView put it back to 1.
     */
    private int page = 1;

    /**
     * Bumped whenever the list starts over, so responses to older requests are ignored.
     */
    private int listVersion = 0;

    /**
     * Only one of the two adapters is used, depending on identity. Each stays null until the first
     * page of its list arrives, and clearList nulls it again so that the next response installs a
     * fresh adapter in place of the old rows.
     */
    private SubOrgCustomAdapter subOrgCustomAdapter;
    private CustomAdapter customAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_list, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so event messages only arrive while
        // the view exists.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Bumping the version here makes requests still in flight drop their results instead of
        // touching views that are no longer bound.
        clearList();
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }

    @Override
    protected void initView() {
        // Both gestures start enabled; a failed first page turns load-more off, and resetList
        // turns it back on.
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that arrives during a load is dropped, not queued.
                if (!isLoading) {
                    resetList();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    // Load-more reuses initNetData, which requests whatever page checkHasNextPage
                    // last advanced to.
                    initNetData();
                }
            }
        });
    }

    @Override
    protected void initNetData() {
        int identity = UserManager.getInstance().getIdentity();
        // identity 1 is a broker; anything else loads the organization's list
        if (1 == identity) {
            brokerClientList(state, page);
        } else {
            queryClientStatusByOrgId(state, page);
        }
    }

    /**
     * Broker-list variant. The first call after a reset builds the adapter from the page's rows,
     * installs it on the list and makes row taps open CustomDetailActivity with the row id, the
     * current state and the relation id. Later calls append rows to the existing adapter.
     */
    private void setContent(List<CustomListInfo> datas) {
        if (customAdapter == null) {
            customAdapter = new CustomAdapter(getActivity(), datas);
            customAdapter.setListStatus(state);
            list.setAdapter(customAdapter);
            customAdapter.setShowDetailOnClick(new CustomAdapter.ShowDetailOnClick() {
                @Override
                public void onClick(int position, String id, String relationId) {
                    Intent intent = new Intent(getActivity(), CustomDetailActivity.class);
                    intent.putExtra("ID", id);
                    intent.putExtra("STATE", state);
                    intent.putExtra("relationId", relationId);
                    startActivity(intent);
                }
            });
        } else {
            customAdapter.addData(datas);
        }
    }

    /**
     * Organization-list variant. States 40 and 60 build the adapter with a true flag and all other
     * states with false. Tapping an assign button starts getChildOrgBroker with the current user's
     * id and the row's id. The isSubOrg argument only selects this overload.
     */
    private void setContent(List<OrgCustom> datas, boolean isSubOrg) {
        if (subOrgCustomAdapter == null) {
            if (state.equals("40") || state.equals("60")) {
                subOrgCustomAdapter = new SubOrgCustomAdapter(getActivity(), datas, true);
            } else {
                subOrgCustomAdapter = new SubOrgCustomAdapter(getActivity(), datas, false);
            }
            subOrgCustomAdapter.setListStatus(state);
            list.setAdapter(subOrgCustomAdapter);
            subOrgCustomAdapter.setAssignCustomerOnClick(new SubOrgCustomAdapter.AssignCustomerOnClick() {
                @Override
                public void onClick(int position, String cbrId) {
                    getChildOrgBroker(UserManager.getInstance().getUserInfo().getId(), cbrId);
                }
            });
        } else {
            subOrgCustomAdapter.addData(datas);
        }
    }

    /**
     * 组织下的客户状态列表
     *
     * @param status 客户状态
     */
    private void queryClientStatusByOrgId(final String status, final int page) {
        isLoading = true;
        // Captures the list version at request time. Each callback compares it with listVersion
        // and returns early once a reset has happened, so a late page 2 cannot be appended to a
        // list that has restarted.
        final int version = listVersion;
        Subscriber<CRLLResponse<List<OrgCustom>>> subscriber = new Subscriber<CRLLResponse<List<OrgCustom>>>() {
            @Override
            public void onCompleted() {
                if (version != listVersion) return;
                isLoading = false;
                // list is null once the view has been unbound.
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (version != listVersion) return;
                isLoading = false;
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Only a failed first page installs an empty adapter and disables load-more; a
                    // failed later page keeps the rows already shown.
                    if (page == 1) {
                        setContent(new ArrayList<OrgCustom>(), true);
                        subOrgCustomAdapter.setState(1);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(final CRLLResponse<List<OrgCustom>> response) {
                if (version != listVersion) return;
                // Any exception thrown while the response is applied is printed and swallowed
                // here, so it never reaches onError.
                try {
                    if (getNetHandler().checkResult(getActivity(), response)) {
                        checkHasNextPage(response.getParamMap().getPage());
                        // The header is built from the total count in the response's page info,
                        // not from the number of rows received.
                        customNum.setText("\u5171" + response.getParamMap().getPage().getCount() + "\u4e2a\u5ba2\u6237");
                        List<OrgCustom> datas = response.getObjValue();
                        setContent(datas, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getNetHandler().queryClientStatusByOrgId(subscriber, status, page);
    }

    /**
     * 经纪人下的客户状态列表
     *
     * @param status 客户状态
     */
    private void brokerClientList(final String status, final int page) {
        isLoading = true;
        final int version = listVersion;
        Subscriber<CRLLResponse<List<CustomListInfo>>> subscriber = new Subscriber<CRLLResponse<List<CustomListInfo>>>() {
            @Override
            public void onCompleted() {
                if (version != listVersion) return;
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (version != listVersion) return;
                isLoading = false;
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    if (page == 1) {
                        setContent(new ArrayList<CustomListInfo>());
                        customAdapter.setState(1);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(final CRLLResponse<List<CustomListInfo>> response) {
                // Also returns when customNum is null, which is the case once the view has been
                // unbound.
                if (version != listVersion || customNum == null) return;
                if (getNetHandler().checkResult(getActivity(), response)) {
                    List<CustomListInfo> datas = response.getObjValue();
                    if (status.equals("65")) {

                    }
                    checkHasNextPage(response.getParamMap().getPage());
                    customNum.setText("\u5171" + response.getParamMap().getPage().getCount() + "\u4e2a\u5ba2\u6237");
                    setContent(datas);
                }
            }
        };
        getNetHandler().brokerClientList(subscriber, status, page);
    }

    //进行客户分配
    private void assignCustomer(AssignCustomer assigncustomer, final AssignCustomerDialog assignCustomerDialog, String cbr_id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", cbr_id);
        json.addProperty("assignBrokerId", assigncustomer.getBrokerId());
        ((CLMPBaseActivity) getContext()).showLoadingDialog();
        NetHandler.getInstace().assignCustomer(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getContext()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getContext()).dismissLoadingDialog();
                ToastUtils.showToast(getContext(), getContext().getString(R.string.server_error));

            }

            @Override
            public void onNext(final BaseResponse response) {
                assignCustomerDialog.dismiss();
                if (!TextUtils.isEmpty(response.getMessage()))
                    ToastUtils.showToast(getContext(), response.getMessage());
            }
        }, json);
    }

    //根据机构id获取经纪人列表
    private void getChildOrgBroker(String mComOrgId, final String cbr_id) {
        ((CLMPBaseActivity) getActivity()).showLoadingDialog();
        // Fetches the brokers available for assignment. Only a non-empty result opens the picker
        // for customer cbr_id; an empty or missing list ends with no dialog.
        NetHandler.getInstace().getChildOrgBroker(new Subscriber<CRLLResponse<List<AssignCustomer>>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));

            }

            @Override
            public void onNext(final CRLLResponse<List<AssignCustomer>> response) {
                if (getNetHandler().checkResult(getActivity(), response)) {
                    if (response.getObjValue() != null && response.getObjValue().size() > 0) {
                        //通过得到的数据来显示弹出框，让 管理者去选择经纪人
                        showDialog(response.getObjValue(), cbr_id);
                    }
                }
            }
        }, mComOrgId);
    }

    /**
     * Confirming with no broker selected shows a toast and leaves the dialog open. Otherwise the
     * selection goes to assignCustomer.
     */
    private void showDialog(List<AssignCustomer> datas, final String cbr_id) {
        final AssignCustomerDialog assignCustomerDialog = new AssignCustomerDialog(getActivity());
        assignCustomerDialog.setClickListener(new AssignCustomerDialog.ClickListerner() {
            @Override
            public void clickConfirm(AssignCustomer assigncustomer) {
                if (assigncustomer == null) {
                    ToastUtils.showToast(getActivity(), "\u8bf7\u9009\u62e9\u7ecf\u7eaa\u4eba");
                    return;
                } else {
                    assignCustomer(assigncustomer, assignCustomerDialog, cbr_id);
                }
            }
        });
        assignCustomerDialog.show();
        assignCustomerDialog.setDatas(datas);
    }

    /**
     * Used by pull-to-refresh and by the reset event. It clears the state, re-enables the
     * load-more that a failed first page may have disabled, and requests page 1.
     */
    private void resetList() {
        clearList();
        list.setPullLoadEnable(true);
        initNetData();
    }

    /**
     * Starts the list over from page 1 with no adapter, and makes older responses ignored.
     */
    private void clearList() {
        page = 1;
        listVersion++;
        // isLoading is cleared here because the stale request's callbacks now return early and
        // will not clear it themselves.
        isLoading = false;
        customAdapter = null;
        subOrgCustomAdapter = null;
    }

    /**
     * Uses the response's page info to decide whether a next page exists. With pageSize 10, pageNo
     * 2 and count 25, 20 < 25, so the page field becomes 3. With pageNo 3, 30 ≥ 25, so the list is
     * marked as fully loaded. Missing page info also ends loading. The parameter shadows the
     * field, which is why the code writes this.page.
     */
    private void checkHasNextPage(Page page) {
        if (page == null) {
            if (list != null)
                list.setLoadEnd();
        } else {
            int count = page.getCount();
            int pageSize = page.getPageSize();
            int currentPageNo = page.getPageNo();
            if (pageSize * currentPageNo < count) {
                this.page++;
            } else {
                if (list != null)
                    list.setLoadEnd();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage message) {
        // Type 10013 restarts the list from page 1; every other type is ignored.
        switch (message.getType()) {
            case 10013:
                resetList();
                break;
            default:
                break;
        }
    }
}
