/*
 * Shows a paged list of the current user's points records, with the points total in a list header.
 * Startup and pull-to-refresh reset to page 1, while load-more requests the current value of page.
 * checkHasNextPage advances page only when the server's page data shows more records remain. Page
 * 1 results replace mdatas and later pages are appended. The adapter gets state 0 when records
 * arrive, 2 for an empty first page and 1 after an error while page is 1.
 */
package com.briroza.crll.moudle.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.MineScoreAdapter;
import com.briroza.crll.entity.MineScore;
import com.briroza.crll.entity.MineScoreRes;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import rx.Subscriber;

public class MineScoreActivity extends CLMPBaseActivity {

    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    XListView list;
    private MineScoreAdapter adapter;
    private ArrayList<MineScore> mdatas;
    TextView txt_score;
    /**
     * Holds the next page number to request. It starts at 1, resetList sets it back to 1 and
     * checkHasNextPage increments it.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_score);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText("积分明细");
        mdatas = new ArrayList<>();
        adapter= new MineScoreAdapter(list, mdatas, context);
        // The header is inflated without a parent, and txt_score keeps a reference to its TextView
        // so each response can update the total.
        View view= LayoutInflater.from(this).inflate(R.layout.head_mine_score,null);
        txt_score= (TextView) view.findViewById(R.id.txt_score);
        list.addHeaderView(view);
        list.setAdapter(adapter);
    }


    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                resetList();
            }

            @Override
            public void onLoadMore() {
                loadScore(page);
            }
        });
    }


    @Override
    protected void initNetData() {
        super.initNetData();
        resetList();
    }

    private void resetList() {
        page = 1;
        // Load-more is enabled again, because an earlier first-page error or reaching the end
        // turns it off.
        if(page==1){
            list.setPullLoadEnable(true);
        }
        loadScore(1);
    }
    /**
     * pageNo is fixed per request and decides clearing or appending, while onError reads the
     * shared page field instead.
     */
    private void loadScore(final int pageNo){
        showLoadingDialog();
        Subscriber<CRLLResponse<MineScoreRes>> subscriber=new Subscriber<CRLLResponse<MineScoreRes>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                list.setRefreshSuccess();
                list.stopRefresh();
                list.stopLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(MineScoreActivity.this, getString(R.string.server_error));
                if(list != null){
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // While page is still 1, an error empties the list, sets adapter state 1 and
                    // disables load-more.
                    if(page == 1){
                        mdatas.clear();
                        adapter.setState(1);
                        list.setPullLoadEnable(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<MineScoreRes> mineScoreResCRLLResponse) {
                if(getNetHandler().checkResult(MineScoreActivity.this,mineScoreResCRLLResponse)){
                    // checkHasNextPage runs before the records are added, so page already points
                    // at the next request.
                    checkHasNextPage(mineScoreResCRLLResponse.getParamMap().getPage());
                    MineScoreRes mineScoreRes=mineScoreResCRLLResponse.getObjValue();
                    if(mineScoreRes!=null){
                        txt_score.setText(TextUtils.isEmpty(mineScoreRes.getPointsValue())?"":mineScoreRes.getPointsValue().trim());
                        ArrayList<MineScore> mineScores=mineScoreRes.getList();
                        // An empty or null list on a later page leaves the loaded records as they
                        // are; only page 1 switches to the empty state.
                        if(mineScores != null && mineScores.size() > 0){
                            if(pageNo == 1){
                                mdatas.clear();
                            }
                            mdatas.addAll(mineScores);
                            adapter.setState(0);
                            adapter.notifyDataSetChanged();
                        }else{
                            if(pageNo == 1){
                                mdatas.clear();
                                adapter.setState(2);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        };
        // The page number is sent as a string, for example "2", together with the stored user's
        // id.
        getNetHandler().getAllPoints(subscriber, UserManager.getInstance().getUserInfo().getId(),pageNo + "");
    }

    private void checkHasNextPage(Page pagease) {
        if(pagease == null){
            if(list != null)
                list.setLoadEnd();
        }else{
            int count = pagease.getCount();
            int size = pagease.getPageSize();
            int number = pagease.getPageNo();
            // The check compares pageSize times pageNo with count. For example, count 25 and
            // pageSize 10 at pageNo 2 give 20 < 25, so page becomes 3; at pageNo 3, 30 >= 25 ends
            // loading.
            if(size*number < count){//还有下一页，页数+1
                page++;
                list.setPullLoadEnable(true);
            }else {
                if(list != null)
                    list.setLoadEnd();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy sets the bound view fields to null.
        ButterKnife.unbind(this);
    }
}
