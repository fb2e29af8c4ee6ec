/*
 * Shows a paged ranking list with pull-to-refresh and load-more, plus the rank value passed in by
 * the caller. The user's identity picks the source. Identity 3 fetches the organization ranking
 * and flags the adapter for it; any other identity fetches the ranking of sub-organizations under
 * the user's parent organization. Both requests share the page counter, the isLoading flag and the
 * adapter. The first page after a reset builds a new adapter and later pages are appended, and the
 * counter advances only when the server's paging data says more items remain.
 */
package com.briroza.crll.moudle.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.OrgRankAdapter;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.SubOrgRankInfo;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import rx.Subscriber;

public class MyRankActivity extends CLMPBaseActivity {
    private static final String TAG = "MyRankActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rank)
    TextView rank;
    @Bind(R.id.list)
    XListView list;
    private boolean isLoading = false;
    /**
     * Next page to request, counted from 1 and used by both ranking requests; refresh sets it to 1
     * and checkHasNextPage advances it.
     */
    private int page = 1;
    private String rankNO;
    private OrgRankAdapter orgRankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rank);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        if (getIntent() != null) {
            // RANKNO is read once here and only displayed; nothing else uses rankNO.
            rankNO = getIntent().getStringExtra("RANKNO");
            rank.setText(rankNO);
        }
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_hint_my_rank);
        // Load-more starts enabled, and resetList enables it again on each refresh.
        list.setPullLoadEnable(true);
    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    resetList();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    // Load-more reuses initNetData, so it requests the current page from whichever
                    // source the identity selects.
                    initNetData();
                }
            }
        });
    }

    @Override
    protected void initNetData() {
        // Identity 3 uses the organization ranking; every other identity, including 1, uses the
        // sub-organization ranking.
        if (UserManager.getInstance().getIdentity() == 3) {
            getOrgRankList(page);
        } else {
            getSubOrgRankList(page);

        }

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * The first call after a reset creates the adapter, marks it as an organization ranking for
     * identity 3 and attaches it; later calls append the new rows.
     */
    private void setContent(List<SubOrgRankInfo> orgRankInfos) {
        if (orgRankAdapter == null) {
            orgRankAdapter = new OrgRankAdapter(context, orgRankInfos);
            if (UserManager.getInstance().getIdentity() == 3) {
                orgRankAdapter.setOrgRank(true);
            }
            list.setAdapter(orgRankAdapter);
        } else {
            orgRankAdapter.addData(orgRankInfos);
        }
    }

    private void getOrgRankList(final int pageNo) {
        isLoading = true;
        Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber = new Subscriber<CRLLResponse<List<SubOrgRankInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                isLoading = false;
                // A failed page shows no empty state: the indicators stop and a toast appears, and
                // the counter is unchanged so the next load-more retries the same page.
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<SubOrgRankInfo>> listCRLLResponse) {
                if (getNetHandler().checkResult(MyRankActivity.this, listCRLLResponse)) {
                    // Paging data is checked before the rows are added, so page moves to the next
                    // number only when more items remain; a rejected response adds nothing.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<SubOrgRankInfo> orgRankInfos = listCRLLResponse.getObjValue();
                    setContent(orgRankInfos);

                }
            }
        };
        getNetHandler().getOrgRankList(subscriber, pageNo);
    }


    private void getSubOrgRankList(final int pageNo) {
        isLoading = true;
        Subscriber<CRLLResponse<List<SubOrgRankInfo>>> subscriber = new Subscriber<CRLLResponse<List<SubOrgRankInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                isLoading = false;
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<SubOrgRankInfo>> listCRLLResponse) {
                if (getNetHandler().checkResult(MyRankActivity.this, listCRLLResponse)) {
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<SubOrgRankInfo> subOrgRankInfos = listCRLLResponse.getObjValue();
                    setContent(subOrgRankInfos);

                }
            }
        };
        // The sub-organization ranking is scoped to the parent organization id from the signed-in
        // user's info.
        String orgId = UserManager.getInstance().getUserInfo().getOrgParentId();
        getNetHandler().getSubOrgRankList(subscriber, orgId, pageNo);


    }

    private void resetList() {
        this.page = 1;
        this.isLoading = false;
        // Nulling the adapter makes the page-1 result replace the shown rows rather than append to
        // them; clearing isLoading keeps later pull gestures from being blocked.
        orgRankAdapter = null;
        list.setPullLoadEnable(true);
        initNetData();
    }

    private void checkHasNextPage(Page p) {
        // A response with no paging data counts as the last page.
        if (p == null) {
            if (list != null) {
                list.setLoadEnd();
            }
            return;
        }
        int count = p.getCount();
        int pageSize = p.getPageSize();
        int pageNo = p.getPageNo();

        // pageSize * pageNo is how many items the fetched pages cover. For example, pageSize 20,
        // pageNo 1 and count 45 gives 20 < 45, so page becomes 2; with count 20 the list is marked
        // as ended.
        if ((pageSize * pageNo) < count) {
            this.page++;
        } else {
            if (list != null) {
                list.setLoadEnd();
            }
        }

    }
}
