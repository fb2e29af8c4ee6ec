/*
 * Shows the follow-up records of one customer. The customer id, a display name and a boolean show
 * flag for the identity view come from the launching intent. initView sets the title, an empty
 * adapter over mdatas and the intent values. initNetData then requests the records, and the
 * response is added to mdatas before the adapter is notified. The first record's creation time is
 * shown as the last follow-up date.
 */
package com.briroza.crll.moudle.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.FollowDetailAdapter;
import com.briroza.crll.entity.FollowDetail;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class FindFollowCustomActivity extends CLMPBaseActivity {
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.txt_last_followdate)
    TextView txt_last_followdate;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.identity)
    View identity;

    private FollowDetailAdapter madapter;
    /**
     * The adapter is built over this list; the response handler adds rows here and then notifies
     * the adapter.
     */
    private ArrayList<FollowDetail> mdatas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_foolw_custom);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.followup_detail);
        initList();
        // A missing or empty name extra shows an empty string.
        name.setText(TextUtils.isEmpty(getIntent().getStringExtra("name"))?"":getIntent().getStringExtra("name"));
        identity.setVisibility(getIntent().getBooleanExtra("show",false)?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initNetData() {
        super.initNetData();
        getClientFollowUpList();
    }
    private void initList() {
        mdatas = new ArrayList<>();
        madapter = new FollowDetailAdapter(mdatas,this);
        list.setAdapter(madapter);
    }

    /**
     * 跟进客户的跟进记录情况
     */
    private void getClientFollowUpList() {
        Subscriber<CRLLResponse<List<FollowDetail>>> subscriber = new Subscriber<CRLLResponse<List<FollowDetail>>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opens when the subscription starts and closes on completion
                // or on error.
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(final CRLLResponse<List<FollowDetail>> response) {
                if (getNetHandler().checkResult(FindFollowCustomActivity.this, response)) {
                    List<FollowDetail> followDetails = response.getObjValue();
                    if (followDetails != null && followDetails.size() >0) {
                        mdatas.addAll(followDetails);
                        // The first record's creation time fills the last follow-up date; an empty
                        // result or a blank time leaves that text as it was.
                        FollowDetail detail = followDetails.get(0);
                        if (detail!=null && !TextUtils.isEmpty(detail.getCreateTime())) {
                            txt_last_followdate.setText(detail.getCreateTime());
                        }
                    }
                    madapter.notifyDataSetChanged();
                }
            }
        };
        // Only page 1 is ever requested here, and the customer id comes from the id extra.
        getNetHandler().getClientFollowUpList(subscriber, 1, getIntent().getStringExtra("id"));
    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
