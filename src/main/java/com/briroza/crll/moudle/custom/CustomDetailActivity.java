/*
 * Shows one customer's details as swipeable pages. initData reads the client id, state and
 * relation id from the launching Intent, and initNetData sends the broker client info request with
 * them. On a successful reply, onNext either closes the screen when no building relations come
 * back or builds one CustomDetailFragment per relation into the ViewPager, linked to a circle page
 * indicator. The back view closes the activity.
 */
package com.briroza.crll.moudle.custom;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.CustomDetailViewPageAdapter;
import com.briroza.crll.common.widget.CirclePageIndicator;
import com.briroza.crll.entity.CustomDetailInfo;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 客户详情
 */
public class CustomDetailActivity extends CLMPBaseActivity{

private static final String TAG="CustomDetailActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.circle_indicator)
    CirclePageIndicator circleIndicator;
    private String clientId;
    private String status;
    private String relationId;
    private CustomDetailViewPageAdapter customDetailViewPageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // An extra missing from the Intent leaves its field null, and that null is passed on to
        // the request unchanged.
        if(getIntent()!=null){
            clientId =getIntent().getStringExtra("ID");
            status = getIntent().getStringExtra("STATE");
            relationId =getIntent().getStringExtra("relationId");

        }
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_customer_detail);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initNetData() {
        // Relies on clientId, status and relationId already having been stored by initData.
        getBrokerClientinfo(clientId);
    }


    /**
     * Reached through the ViewBinder's debouncing listener on the back view.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void getBrokerClientinfo(String clientId){
        Subscriber<CRLLResponse<CustomDetailInfo>> subscriber=new Subscriber<CRLLResponse<CustomDetailInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Request errors only show a toast, and the activity stays open with an empty
                // pager, unlike the no-data case below.
                ToastUtils.showToast(context,getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<CustomDetailInfo> customDetailInfoCRLLResponse) {
                // When checkResult rejects the response, nothing more happens here.
                if(getNetHandler().checkResult(CustomDetailActivity.this,customDetailInfoCRLLResponse)){
                    // A null body, a null relation list or an empty list all count as no detail:
                    // the user is told and the activity finishes, so initViewpaper is reached only
                    // with at least one relation.
                    if(customDetailInfoCRLLResponse.getObjValue() == null ||
                            customDetailInfoCRLLResponse.getObjValue().getClientBuildingRelations() == null
                            || customDetailInfoCRLLResponse.getObjValue().getClientBuildingRelations().isEmpty()){
                        ToastUtils.showToast(context,"未找到客户详情信息");
                        finish();
                    }else {
                        initViewpaper(customDetailInfoCRLLResponse.getObjValue());
                    }
                }
            }
        };
        // status and relationId are read from the fields, not passed as parameters.
        getNetHandler().getBrokerClientinfo(subscriber,clientId,status,relationId);
    }

    private void initViewpaper(CustomDetailInfo customDetailInfo) {
            List<CustomDetailInfo.ClientBuildingRelationsBean> clientBuildingRelationsBeanList = customDetailInfo.getClientBuildingRelations();
            // Repeats the emptiness check so the pager is left untouched if called without
            // relations.
            if(clientBuildingRelationsBeanList == null || clientBuildingRelationsBeanList.isEmpty())
            return;
        int pageSize =clientBuildingRelationsBeanList.size();
        LogUtils.d("initViewpaper "+pageSize);
        List<CLMPBaseFragment> list =new ArrayList<>();
        // Each fragment gets the whole info plus its index. For example, three relations give
        // three pages with indices 0, 1 and 2.
        for(int i =0; i<pageSize;i++){
            CustomDetailFragment customDetailFragment=new CustomDetailFragment();
            customDetailFragment.setCustomDetailInfo(customDetailInfo,i);
            list.add(customDetailFragment);

        }
       // Any exception while building the adapter or wiring the indicator is only logged, leaving
       // the pager without pages instead of crashing.
       try {
           customDetailViewPageAdapter =new CustomDetailViewPageAdapter(getSupportFragmentManager(),list);
           viewpager.setAdapter(customDetailViewPageAdapter);
           circleIndicator.setViewPager(viewpager);
       }catch (Exception e){
           LogUtils.d(e.getMessage());
       }
    }
}
