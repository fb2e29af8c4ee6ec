/*
 * Shows the current user's commission records in a paged pull-to-refresh list. The identity value
 * from UserManager (1, 2 or 3) picks one of three request paths, and each path has its own
 * adapter. Every list request sets isLoading. Its subscriber drives the hosting
 * CommissionActivity's loading dialog and stops the list's indicators. On success it advances page
 * through checkHasNextPage and appends rows through setContent. Adapter selection callbacks reach
 * apply, which totals the selected amounts and fills applyId. applyBrokerage or
 * subOrgApplyBrokerage then send those ids. A successful apply or confirm posts EventBus type
 * 10009, which this fragment receives to reload from page 1.
 */
package com.briroza.crll.moudle.commission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.CommissionAdapter;
import com.briroza.crll.common.adapter.OrgCommissionAdapter;
import com.briroza.crll.common.adapter.SubOrgCommissionAdapter;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.CommissonInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 佣金列表
 */

public class CommissionListFragment extends CLMPBaseFragment implements CommissionAdapter.OnClickApplyCommissionWaitCallBack , CommissionAdapter.ConfirmApplyCallBack ,SubOrgCommissionAdapter.OnClickApplyCommissionWaitCallBack,
        SubOrgCommissionAdapter.ConfirmApplyCallBack{
    /**
     * Passed to setTAG in initData.
     */
    private static final String TAG = "CommissionListFragment";
    private View root;
    @Bind(R.id.list)
    XListView list;

    /**
     * Only the adapter matching the user's identity is ever built. A null field makes the next
     * setContent create a fresh adapter and attach it to the list.
     */
    private CommissionAdapter commissionAdapter;
    private OrgCommissionAdapter orgCommissionAdapter;
    private SubOrgCommissionAdapter subOrgCommissionAdapter;

    /**
     * Set true when any list request starts and false in its onCompleted or onError. Refresh and
     * load-more are ignored while it is true, so requests never overlap.
     */
    private boolean isLoading = false;
    /**
     * Commission status sent with every list request and handed to each adapter constructor. If
     * setState is never called, requests receive null.
     */
    private String state;
    /**
     * Next page number to request. It starts at 1, only checkHasNextPage advances it, and
     * resetList sets it back to 1.
     */
    private int page = 1;

    /**
     * One slot per row position, sized to the adapter's row count after each broker or
     * sub-organization page loads. calApplyCommissionCount writes an id for selected rows and ""
     * for unselected ones. The organization path (identity 3) never allocates it.
     */
    String[] applyId = null;

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_commission_list, container, false);
        // Binding happens before init so the list field is set when init runs.
        ButterKnife.bind(this, root);
        init();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in initData; leaving it out would keep delivering 10009
        // events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initData() {
        setTAG(TAG);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initNetData() {

        // Identity values other than 1, 2 and 3 load nothing, so the list stays empty.
        int identity = UserManager.getInstance().getIdentity();
        if (1 == identity){
            brokerageList(state, page);
        }else if (2 == identity){
            getSubOrgBrokerageList(state, page);
        }else if (3 == identity){
            getOrgBrokerageList(state, page);
        }

    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading){
                    // A refresh throws away all loaded rows and requests page 1 again.
                    resetList();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isLoading){
                    // page was already advanced by checkHasNextPage after the previous response,
                    // so this requests the following page.
                    int identity = UserManager.getInstance().getIdentity();
                    if (1 == identity){
                        brokerageList(state, page);
                    }else if (2 == identity){
                        getSubOrgBrokerageList(state, page);
                    }else if (3 == identity){
                        getOrgBrokerageList(state, page);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
    }

    /**
     * 经纪人获取佣金
     * @param state 佣金的状态
     * @param pageNo 页数
     */
    private void brokerageList(final String state , final int pageNo){
        // Set before subscribing so a second pull during the request is ignored.
        isLoading = true;
        Subscriber<CRLLResponse<List<CommissonInfo>>> subscriber = new Subscriber<CRLLResponse<List<CommissonInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                isLoading = false;
                // The list binding is cleared by ButterKnife.unbind, so a response arriving after
                // the view is destroyed skips the list calls.
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // After a reset commissionAdapter is null, so setContent builds an empty
                    // adapter first. That keeps the setListState call from running on a null
                    // adapter.
                    if (pageNo == 1) {//刷新失败
                        setContent(new ArrayList<CommissonInfo>());
                        commissionAdapter.setListState(1);
                    }
                }
                // The toast shows the state and the exception message next to the generic server
                // error text.
                ToastUtils.showToast(getActivity() , getString(R.string.server_error)+"( "+state+" "+e.getMessage()+")");
            }

            @Override
            public void onNext(CRLLResponse<List<CommissonInfo>> listCRLLResponse) {
                // Rows are used only when checkResult accepts the response; otherwise nothing
                // changes.
                if (NetHandler.getInstace().checkResult(getActivity() , listCRLLResponse)) {
                    // Runs before setContent, so page already points at the next page when the
                    // rows appear.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    setContent(listCRLLResponse.getObjValue());
                    // Reallocated to the full row count after appending, so ids recorded from
                    // earlier selections are dropped and every slot starts null.
                    applyId = new String[commissionAdapter.getCount()];
                }
            }
        };
        getNetHandler().brokerageList(subscriber, state ,pageNo );
    }

    /**
     * 团队获取佣金
     * @param state 佣金的状态
     * @param pageNo 页数
     */
    private void getOrgBrokerageList(final String state , final int pageNo){
        isLoading = true;
        Subscriber<CRLLResponse<List<CommissonInfo>>> subscriber = new Subscriber<CRLLResponse<List<CommissonInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                    if (pageNo == 1) {//刷新失败
                        // false selects the organization adapter.
                        setContent(new ArrayList<CommissonInfo>() , false);
                        // The adapter this failure path sets its state on.
                        orgCommissionAdapter.setListState(1);
                    }
                }
                ToastUtils.showToast(getActivity() , getString(R.string.server_error)+"( "+state+" "+e.getMessage()+")");
            }

            @Override
            public void onNext(CRLLResponse<List<CommissonInfo>> listCRLLResponse) {
                if (NetHandler.getInstace().checkResult(getActivity() , listCRLLResponse)) {
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    setContent(listCRLLResponse.getObjValue(), false);
                }
            }
        };
        // The logged-in user's id is sent as the organization id.
        String spOrgId = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().getOrgBrokerageList(subscriber,spOrgId, state ,pageNo);
    }

    /**
     * 子团队获取佣金
     * @param state 佣金的状态
     * @param pageNo 页数
     */
    private void getSubOrgBrokerageList(final String state , final int pageNo){
        isLoading = true;
        Subscriber<CRLLResponse<List<CommissonInfo>>> subscriber = new Subscriber<CRLLResponse<List<CommissonInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    // Unlike the other two paths, this one marks the refresh as failed rather than
                    // successful.
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    if (pageNo == 1) {//刷新失败
                        setContent(new ArrayList<CommissonInfo>() , true);
                        // setContent(..., true) above makes sure this adapter exists before
                        // setListState is called.
                        subOrgCommissionAdapter.setListState(1);
                    }
                }
                ToastUtils.showToast(getActivity() , getString(R.string.server_error)+"( "+state+" "+e.getMessage()+")");
            }

            @Override
            public void onNext(CRLLResponse<List<CommissonInfo>> listCRLLResponse) {
                if (NetHandler.getInstace().checkResult(getActivity() , listCRLLResponse)) {
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    setContent(listCRLLResponse.getObjValue(), true);
                    // Sized the same way as in brokerageList, but from the sub-organization
                    // adapter's count.
                    applyId = new String[subOrgCommissionAdapter.getCount()];

                }
            }
        };
        // The logged-in user's id is sent as the organization id.
        String orgId = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().getSubOrgBrokerageList(subscriber,orgId, state ,pageNo);
    }


    /**
     * 设置佣金列表的内容
     * @param commissonInfos
     */
    private void setContent(List<CommissonInfo> commissonInfos){
        // The first response after a reset builds the adapter, wires this fragment's apply and
        // confirm callbacks, and sets it on the list. Later pages only append.
        if (commissionAdapter == null){
            commissionAdapter = new CommissionAdapter(getActivity() , state , commissonInfos);
            commissionAdapter.setApplyCallBack(this);
            commissionAdapter.setConfirmApply(this);
            list.setAdapter(commissionAdapter);
        }else {
            commissionAdapter.addData(commissonInfos);
        }
    }

    /**
     * 设置佣金列表的内容
     * @param commissonInfos
     */
    private void setContent(List<CommissonInfo> commissonInfos , boolean isSubOrg){
        // true builds or extends the sub-organization adapter, with callbacks. false builds or
        // extends the organization adapter, which gets no callbacks here.
        if (isSubOrg){
            if (subOrgCommissionAdapter == null){
                subOrgCommissionAdapter = new SubOrgCommissionAdapter(getActivity() , state , commissonInfos);
                subOrgCommissionAdapter.setApplyCallBack(this);
                subOrgCommissionAdapter.setConfirmApply(this);
                list.setAdapter(subOrgCommissionAdapter);
            }else {
                subOrgCommissionAdapter.addData(commissonInfos);
            }
        }else {
            if (orgCommissionAdapter == null){
                orgCommissionAdapter = new OrgCommissionAdapter(getActivity() , state , commissonInfos);
                list.setAdapter(orgCommissionAdapter);
            }else {
                orgCommissionAdapter.addData(commissonInfos);
            }
        }
    }

    /**
     * 重置   列表
     */
    private void resetList(){
        // Nulling all three adapters makes the next setContent replace the list's adapter instead
        // of appending to the old rows.
        page = 1;
        commissionAdapter = null;
        orgCommissionAdapter = null;
        subOrgCommissionAdapter = null;
        // Load-more is re-enabled because an earlier checkHasNextPage may have called setLoadEnd.
        list.setPullLoadEnable(true);

        int identity = UserManager.getInstance().getIdentity();
        if (1 == identity){
            brokerageList(state, page);
        }else if (2 == identity){
            getSubOrgBrokerageList(state, page);
        }else if (3 == identity){
            getOrgBrokerageList(state, page);
        }
    }

    @Override
    public void apply(Map<Integer, Boolean> map) {
        // Adapters call this with a row-position-to-selected map. isShowAll is true when no row is
        // unselected, which also holds for an empty map. The total and the flag go to
        // CommissionActivity.apply.
        boolean isShowAll = false;
        float selectMoney = calApplyCommissionCount(map);
        if (!map.containsValue(false)){
            isShowAll = true;
        }
        ((CommissionActivity)getActivity()).apply(selectMoney , isShowAll);
    }


    /**
     * 计算选中了多少佣金
     * @param map
     * @return
     */
    private float calApplyCommissionCount(Map<Integer, Boolean> map){
        // Identity 1 reads the broker adapter; any other identity reads the sub-organization
        // adapter.
        float moneyCount = 0;
        int identity = UserManager.getInstance().getIdentity();
        List<CommissonInfo> commissonInfos;
        if(1 == identity){
            commissonInfos = commissionAdapter.getCommissions();
        }else {
            commissonInfos = subOrgCommissionAdapter.getCommissions();
        }
        if (commissonInfos != null){
            LogUtils.d("commissonInfos "+ commissonInfos.size()+" "+state);
            LogUtils.d("map "+ map.size()+" "+state);
            // Copies the rows into an array so map keys, which are row positions, index both this
            // array and applyId.
            final  CommissonInfo[] commissions = new CommissonInfo[commissonInfos.size()];
            for (int i = 0 ; i < commissions.length ; i ++){
                commissions[i] = commissonInfos.get(i);
            }
            // For map {0=true, 1=false}, slot 0 gets row 0's id and slot 1 gets "".
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                int key = entry.getKey() ;
                // Unboxes the selection flag for this position.
                if (map.get(key)) {
                    if(1 == identity){
                        // Broker rows are sent by getId; other identities send getBrokerageId.
                        applyId[key] = commissions[key].getId();
                    }else {
                        applyId[key] = commissions[key].getBrokerageId();
                    }

                    // A selected row with a null amount, like one that fails to parse, adds
                    // nothing to the total, but its id is still recorded and will be sent. For
                    // parsed values 100 and 50.5 the total is 150.5.
                    if (commissions[key].getAmount() == null){
                        continue;
                    }
                    // Amounts are converted by Utils.getXcfcTrueValue and parsed as floats. Any
                    // exception is swallowed, so that row adds nothing.
                    try {
                        //计算相加
                        moneyCount += Float.valueOf(Utils.getXcfcTrueValue(commissions[key].getAmount()));
                    } catch (Exception e) {
                    }
                }else {
                    // Clears an id recorded by an earlier selection of this row.
                    applyId[key] = "";
                }
            }
            return moneyCount;
        }
        return 0;
    }

    /**
     * 全部选中
     */
    public void selectAll(){
        // Same identity split as calApplyCommissionCount: 1 uses the broker adapter, anything else
        // the sub-organization adapter.
        int identity = UserManager.getInstance().getIdentity();
        if(1 == identity){
            commissionAdapter.setIsSelectedMapAll();
        }else {
            subOrgCommissionAdapter.setIsSelectedMapAll();
        }
    }
    /**
     * 取消选中
     */
    public void cancelSelectAll(){
        int identity = UserManager.getInstance().getIdentity();
        if(1 == identity){
            // Same identity split as selectAll, used here to clear the selection.
            commissionAdapter.initDate();
        }else {
            subOrgCommissionAdapter.initDate();
        }
    }

    /**
     * 申请打款
     */
    public void applyBrokerage(){

        // Sends the broker's selected ids. On success it toasts the server message and posts
        // 10009, which reloads the list.
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();

            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity() , getString(R.string.server_error) + "(" + e.getMessage() + ")");
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(getActivity() , baseResponse)) {
                    ToastUtils.showToast(getContext() , baseResponse.getMessage());
                    // getEvenBusMessage handles this type by calling resetList.
                    EventBus.getDefault().post(new EventbusMessage(10009));
                }
            }
        };

        // Ids are prepended, so they are sent in reverse position order. For applyId {"a", "",
        // "b"} the loop builds "b,a,", and the trim below sends "b,a". A null slot has no
        // recorded id and is skipped. An empty string marks a row that is not
        // selected.
        String ssId = "";
        for (int i = 0 ;i<applyId.length ;i ++){
            if (applyId[i] != null && !applyId[i].equals("")){
                ssId = applyId[i]+","+ssId;
            }
        }
        // Trims the single trailing comma. When no id was collected, ssId stays "" and is sent as
        // is.
        if (ssId.endsWith(",")){
            ssId = ssId.substring(0 , ssId.length()-1);
        }
        // This overload sends only the joined ids; the sub-organization version also sends the org
        // id.
        getNetHandler().applyBrokerage(subscriber,ssId);

    }
    /**
     * 申请打款
     */
    public void  subOrgApplyBrokerage(){

        // Same flow as applyBrokerage but for sub-organizations, with a generic error toast.
        Subscriber<BaseResponse> subscriber = new  Subscriber<BaseResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();

            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity() , getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(getActivity() , baseResponse)) {
                    ToastUtils.showToast(getContext() , baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10009));
                }
            }
        };
        // When no page has set applyId, no request is made and the subscriber is never used.
        if (applyId != null) {
            String ssId = "";
            for (int i = 0; i < applyId.length; i++) {
                if (applyId[i] != null && !applyId[i].equals("")) {
                    // Prepends each id, so ids go out in reverse row order, as in applyBrokerage.
                    ssId = applyId[i] + "," + ssId;
                }
            }
            if (ssId.endsWith(",")) {
                ssId = ssId.substring(0, ssId.length() - 1);
            }
            // The logged-in user's id goes with the ids as the organization id.
            String orgId = UserManager.getInstance().getUserInfo().getId();
            getNetHandler().applyBrokerage(subscriber, orgId ,ssId);
        }

    }
    /**
     * Delivered on the main thread, which resetList needs because it touches the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvenBusMessage(EventbusMessage eventbusMessage){
        switch (eventbusMessage.getType()){
            // Posted by both apply methods and both sureBrokerage overloads after a successful
            // response.
            case 10009://申请打款或确认收款成功，刷新数据
                resetList();
                break;
        }

    }


    /**
     * 确认收款
     * @param brokerageId
     */
    private void sureBrokerage(final String brokerageId){
        // Confirms receipt of one broker commission by its id.
        final Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();

            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity() , getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(getActivity() , baseResponse)) {
                    ToastUtils.showToast(getContext() , baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10009));
                }
            }
        };
       // On success the list reloads through the 10009 event.
       getNetHandler().sureBrokerage(subscriber , brokerageId);
    }
    /**
     * 确认收款  机构和子机构的
     *
     * @param brokerageIdList
     */
    private void sureBrokerage(final List<String> brokerageIdList){
        // Confirms receipt for organization and sub-organization users, sending a list of
        // brokerage ids.
        final Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ((CommissionActivity)getActivity()).showLoadingDialog();

            }

            @Override
            public void onCompleted() {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((CommissionActivity)getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity() , getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(getActivity() , baseResponse)) {
                    ToastUtils.showToast(getContext() , baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10009));
                }
            }
        };
        getNetHandler().subOrgSureBrokerage(subscriber , brokerageIdList);
    }

    @Override
    public void confirmApply(final String id) {
        // Nothing is sent until the user accepts the confirmation dialog.
        Utils.getDialog(getActivity() , "确认收款" , "是否确认收款？" , "确定" , "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Identity 1 sends the bare id; any other identity wraps it in a one-element list.
                int identity = UserManager.getInstance().getIdentity();
                if (1 == identity){
                    sureBrokerage(id);
                }else {
                    List<String> brokerageIdList = new ArrayList<>();
                    brokerageIdList.add(id);
                    sureBrokerage(brokerageIdList);
                }
            }
        }).show();
    }

    /**
     * 检查是否有下一页
     * @param page
     */

    private void checkHasNextPage(Page page){
        // A missing page object is treated as the last page, so load-more is ended and page is not
        // advanced.
        if(page == null){
            if (list!= null) {
                list.setLoadEnd();
            }
            return;
        }
        int count = page.getCount();
        int pageSize = page.getPageSize();
        int pageNo = page.getPageNo();
        //页数乘以每页行数小于总条数  说明有下一页
        if (pageSize * pageNo < count){
            this.page = this.page + 1;
        }else {
            if (list != null) {
                list.setLoadEnd();
            }
        }
    }

}
