/*
 * Shows a paged list of team members for the logged-in user, filtered by a state string, with
 * pull-to-refresh, load-more and per-member enable or disable actions. Every load goes through
 * brokerClientList, whose subscriber passes rows to setContent and page info to checkHasNextPage.
 * page only advances when the server says more rows exist. resetList clears page and the adapter
 * so the next result starts a new list; it runs on pull-down and on event bus messages 10005,
 * 10010 and 10012. isLoading and requestSeq are shared by all callbacks so that only the newest
 * request touches the list.
 */
package com.briroza.crll.moudle.org;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.TeamAdapter;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.OrgBrokerInfo;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.main.MainActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class TeamListFragment extends CLMPBaseFragment implements TeamAdapter.OnDisableBrokerClick {
    private static final String TAG = "CustomListFragment";

    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.custom_num)
    TextView customNum;

    /**
     * The filter sent with every request. The adapter receives it only when it is created, so
     * setState has to be called before the first load, or be followed by a reset.
     */
    private String state = "";
    /**
     * 网络请求的加载状态
     */
    private boolean isLoading = false;
    private TeamAdapter teamAdapter;
    /**
     * Next page to request, starting at 1. checkHasNextPage raises it after a page arrives, and
     * resetList sets it back to 1.
     */
    private int page = 1;
    /**
     * Increased for every request, so callbacks of an older request can tell they were replaced.
     */
    private int requestSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_list, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Matches the register in initData, so bus messages stop reaching the fragment once its
        // views are unbound.
        EventBus.getDefault().unregister(this);
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // getEventBus only receives messages from this point on.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a request is ignored. The indicator is still stopped by that
                // request's onCompleted or onError.
                if (isLoading) {
                    return;
                }
                resetList();
            }

            @Override
            public void onLoadMore() {
                if (isLoading) {
                    return;
                }
                // Requests the current value of page, which checkHasNextPage already moved past
                // the last loaded page.
                initNetData();
            }
        });
        /*********************AdapterView.OnItemClickListener***********************/
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception from the cast or from starting the activity is swallowed, so the
                // tap simply does nothing.
                try {
                    OrgBrokerInfo info = (OrgBrokerInfo) parent.getAdapter().getItem(position);
                    Intent intent = new Intent(getActivity(), AddTeamMembersActivity.class);
                    intent.putExtra("INFO", info);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void initNetData() {
        brokerClientList(state,page);
    }

    private void setContent(List<OrgBrokerInfo> customInfos) {
        // A null adapter means a first load or a reset, so a new adapter is built with the current
        // state and attached. Otherwise the rows are appended to the existing adapter.
        if (teamAdapter == null) {
            teamAdapter = new TeamAdapter(getActivity(), state, customInfos);
            list.setAdapter(teamAdapter);
            teamAdapter.setOnDisableBrokerClick(this);
        }else {
            teamAdapter.addData(customInfos);
        }
    }

    /**
     * 获取团队成员列表
     * @param state
     * @param page
     */
    private void brokerClientList(String state, int page) {
        isLoading = true;
        // Each call takes a new number, and the callbacks compare it with requestSeq. For example,
        // if a reset from the event bus starts while an earlier request is still in flight, the
        // reset gets the next number, and the earlier request's callbacks return without changing
        // isLoading or the list.
        final int seq = ++requestSeq;
        Subscriber<CRLLResponse<List<OrgBrokerInfo>>> subscriber = new Subscriber<CRLLResponse<List<OrgBrokerInfo>>>() {

            @Override
            public void onCompleted() {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // page here is this call's parameter, so only a failed first page shows the
                    // empty state. teamAdapter is null at that point, so setContent builds an
                    // empty adapter before setListState runs, and load-more is turned off.
                    if (page == 1){
                        setContent(new ArrayList<OrgBrokerInfo>());
                        teamAdapter.setListState(1);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<OrgBrokerInfo>> response) {
                // Also drops a response that arrives after onDestroyView has nulled the bound
                // views.
                if (seq != requestSeq || list == null || customNum == null) {
                    return;
                }
                if (getNetHandler().checkResult(getActivity(), response)) {
                    Page responsePage = response.getParamMap().getPage();
                    // The page counter is updated before the rows are added. The same page info
                    // supplies the total shown in customNum.
                    checkHasNextPage(responsePage);

                    if (responsePage != null) {
                        customNum.setText("共" + responsePage.getCount() + "人");
                    }
                    setContent(response.getObjValue());
                }
            }
        };

        String userId = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().getSubOrgTeamListByOrderOrRecommend(subscriber, userId, state, page);
    }

    /**
     * 重置列表
     */
    private void resetList() {
        // Clearing isLoading lets this request start even while another is in flight. Nulling the
        // adapter makes the response build a fresh list. Load-more is switched back on in case a
        // failed first page turned it off.
        page = 1;
        isLoading = false;
        teamAdapter = null;
        list.setPullLoadEnable(true);
        brokerClientList(state, page);
    }

    @Override
    public void disable(int positon, OrgBrokerInfo orgBrokerInfo) {
        // disable sends the flag "1" and able sends "0" for the row's broker. The position
        // argument is not used.
        setBrokerDisabledStatus(orgBrokerInfo.getBrokerId(), "1");
    }

    @Override
    public void able(int positon, OrgBrokerInfo orgBrokerInfo) {
        setBrokerDisabledStatus(orgBrokerInfo.getBrokerId(), "0");
    }

    /**
     * 设置经纪人禁用状态
     */
    private void setBrokerDisabledStatus(String userId, String disable) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onStart() {
                // The loading dialog calls cast the host to MainActivity, so the fragment must be
                // hosted by that activity.
                super.onStart();
                ((MainActivity) getActivity()).showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                ((MainActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ((MainActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (getNetHandler().checkResult(getActivity(), response)){
                    ToastUtils.showToast(getActivity(), response.getMessage());
                    // The fragment handles its own message 10012 in getEventBus by reloading from
                    // page 1, so the list shows the changed status.
                    EventBus.getDefault().post(new EventbusMessage(10012));
                }
            }
        };

        // The logged-in user's id goes in as the org id, and the clicked row's broker id goes in
        // as the user id.
        String orgId = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().setBrokerDisabledStatus(subscriber, userId, orgId, disable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventbusMessage message) {
        // Types 10005, 10010 and 10012 all reload the list from the first page. Any other type is
        // ignored.
        switch (message.getType()) {
            case 10005:
            case 10010:
            case 10012:
                resetList();
                break;
            default:
                break;
        }
    }

    /**
     * 检查下一页
     *
     * @param responsePage
     */
    private void checkHasNextPage(Page responsePage) {
        // Without page info the list is marked as ended and page stays as it is.
        if (responsePage == null) {
            if (list != null) {
                list.setLoadEnd();
            }
        } else {
            int count = responsePage.getCount();
            int pageSize = responsePage.getPageSize();
            int pageNo = responsePage.getPageNo();
            // More rows exist when the rows up to this page are fewer than the total. For example,
            // pageSize 20, pageNo 2 and count 45 give 40 < 45, so page is raised. With count 40
            // the list is marked as ended instead.
            if (pageSize * pageNo < count) {
                page++;
            } else {
                if (list != null) {
                    list.setLoadEnd();
                }
            }
        }
    }
}
