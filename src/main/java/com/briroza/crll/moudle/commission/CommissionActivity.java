/*
 * Shows a user's commission totals and three pages of CommissionListFragment in a ViewPager:
 * waiting, being paid out and received, each filtered by state codes chosen by the user's
 * identity. Tab clicks, page swipes and the launch "position" extra all go through tab1Select,
 * tab2Select or tab3Select. Each of these restyles the tab headers, shows or hides the bottom
 * apply bar, and moves the pager. Totals come from one of two network requests, also chosen by
 * identity. The public apply() sets the amount to request and the select-all box, and an EventBus
 * message of type 10009 reloads the totals and clears that amount.
 */
package com.briroza.crll.moudle.commission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.FragmentViewPaperAdapger;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.BrokerageSummary;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.mine.CertificationActivity;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CommissionActivity extends CLMPBaseActivity{

    @Bind(R.id.wait_commission)
    TextView waitCommission;
    @Bind(R.id.grant_commission)
    TextView grantCommission;
    @Bind(R.id.ok_commission)
    TextView okCommission;
    /**
     * One list fragment per pager page, created in initData and kept so the checkbox and the apply
     * button can call into the waiting page.
     */
    private CommissionListFragment waitCommissionFragment;

    private CommissionListFragment okCommissionFragment;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private FragmentViewPaperAdapger commissionViewPaperAdapger;
    @Bind(R.id.title1)
    TextView title1;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.index1)
    View index1;
    @Bind(R.id.index2)
    View index2;
    @Bind(R.id.title3)
    TextView title3;
    @Bind(R.id.index3)
    View index3;

    @Bind(R.id.total_commission)
    TextView totalCommission;

    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.apply)
    RelativeLayout apply;
    @Bind(R.id.activity_commission)
    RelativeLayout activityCommission;

    /**
     * Amount last passed to apply(). A click on the apply button is refused while it is zero or
     * negative, and event 10009 sets it back to 0.
     */
    private float applyMoney;
    /**
     * True only while apply() is setting cbCheck. It stops that change from selecting or clearing
     * rows in the waiting fragment.
     */
    private boolean isSyncingCheck;
    @Bind(R.id.right_layout)
    RelativeLayout rightLayout;
    @Bind(R.id.commisson_bottom_layout)
    LinearLayout commissonBottomLayout;

    private CommissionListFragment grantCommissionFragment;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;

    @Bind(R.id.total_commission_layout)
    RelativeLayout totalCommissionLayout;
    @Bind(R.id.wait_commission_layout)
    LinearLayout waitCommissionLayout;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.grant_commission_layout)
    LinearLayout grantCommissionLayout;
    @Bind(R.id.ok_commission_layout)
    LinearLayout okCommissionLayout;
    @Bind(R.id.tab1)
    RelativeLayout tab1;
    @Bind(R.id.tab2)
    RelativeLayout tab2;
    @Bind(R.id.tab3)
    RelativeLayout tab3;

    /**
     * Starting page index taken from the intent extra "position". Only 0, 1 and 2 select a tab.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        // Views are bound before init() so that code run from it can use the @Bind fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        // Registers getEvenBusMessage for main-thread delivery. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        waitCommissionFragment = new CommissionListFragment();
        grantCommissionFragment = new CommissionListFragment();
        okCommissionFragment = new CommissionListFragment();
        int identity= UserManager.getInstance().getIdentity();
        // Identity 1 gets state filters "0", "1" and "2". Identity 2 and every other value get the
        // same three filters, "30", "40,50,60" and "100".
        if(1==identity) {
            waitCommissionFragment.setState("0");
            grantCommissionFragment.setState("1");
            okCommissionFragment.setState("2");
        }else if (2==identity){
            waitCommissionFragment.setState("30");
            grantCommissionFragment.setState("40,50,60");
            okCommissionFragment.setState("100");
        }else {
            waitCommissionFragment.setState("30");
            grantCommissionFragment.setState("40,50,60");
            okCommissionFragment.setState("100");
        }
        List<CLMPBaseFragment> fragments = new ArrayList<CLMPBaseFragment>();
        fragments.add(waitCommissionFragment);
        fragments.add(grantCommissionFragment);
        fragments.add(okCommissionFragment);
        commissionViewPaperAdapger = new FragmentViewPaperAdapger(getSupportFragmentManager(), fragments);
        // A limit of 3 covers all three pages, so none of the fragments is torn down when
        // switching between them.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(commissionViewPaperAdapger);
        if(getIntent()!=null){
            // getIntExtra falls back to 0 when the extra is absent, so a plain launch opens the
            // waiting page.
            position=getIntent().getIntExtra("position",0);
        }
        // The tabNSelect methods also move the pager, so this sets both the styling and the page.
        // A value other than 0 to 2 leaves the pager on page 0 with no tab styled.
        switch (position){
            case 0:
                tab1Select();
                break;
            case 1:
                tab2Select();
                break;
            case 2:
                tab3Select();
                break;
            default:break;
        }
    }

    @Override
    protected void initEvent() {

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        tab1Select();
                        break;
                    case 1:
                        tab2Select();
                        break;
                    case 2:
                        tab3Select();
                        break;
                    default:break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.commission_details);
        // Select-all acts only on the waiting page. apply() also sets this box, but the listener
        // ignores changes made from apply().
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isSyncingCheck){
                    return;
                }
                if(isChecked){
                    waitCommissionFragment.selectAll();
                }else{
                    waitCommissionFragment.cancelSelectAll();
                }
            }
        });
    }

    @Override
    protected void initNetData() {
        // Identity 1 loads the personal summary, 2 loads the organisation summary with permission
        // "0", and 3 with "1". Any other identity sends no request and the totals keep their
        // layout text.
        int identity= UserManager.getInstance().getIdentity();
        LogUtils.d("identity "+identity);
        if(identity==1) {
            getBrokerageSummary();
        }else if(identity==2){
            getOrgBrokerageSummary("0");
        }else if(identity==3){
            getOrgBrokerageSummary("1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the activity stops getting EventBus messages once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.right_layout, R.id.btn_all,R.id.apply, R.id.tab1, R.id.tab2, R.id.tab3})
    public void onClick(View view) {
        // Every id listed in @OnClick reaches this method. right_layout has no case and falls
        // through to default, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_all:
                // Toggling the box fires its listener with isSyncingCheck false, so the waiting
                // fragment selects or clears all rows.
                cbCheck.setChecked(!cbCheck.isChecked());
                break;
            case R.id.apply:
                // The apply button is refused while no positive amount is set, for example right
                // after event 10009 has reset it to 0.
                if(applyMoney<=0){
                    ToastUtils.showToast(context,getString(R.string.txt_my_commission_wait_apply_reminder));
                    return;
                }
                UserInfo userInfo= UserManager.getInstance().getUserInfo();
                int identity= UserManager.getInstance().getIdentity();
                String approveState=userInfo.getApproveState();
                //身份证未认证
                if(1==identity&&(TextUtils.isEmpty(approveState)||"0".equals(approveState))){
                    // The dialog is built with an empty title, a message and two button labels.
                    // The callback given opens CertificationActivity.
                    Utils.getDialog(CommissionActivity.this,"","友情提示：只有通过实名认证才能提取佣金。请确保你的银行卡信息填写完整"
                            ,"现在就去","下次再说", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent=new Intent(CommissionActivity.this, CertificationActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                }else {
                    // Only identity 1 and 2 submit a request, each through its own method on the
                    // waiting fragment. Identity 2 and 3 skip the approval check above, and
                    // identity 3 then does nothing.
                    if (1 == identity) {
                        waitCommissionFragment.applyBrokerage();
                    } else if (2 == identity) {
                        waitCommissionFragment.subOrgApplyBrokerage();

                    }
                }
                break;
            case R.id.tab1:
                tab1Select();
                break;
            case R.id.tab2:
                tab2Select();
                break;
            case R.id.tab3:
                tab3Select();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights tab 1, hides the other two indicators, then decides whether the apply bar shows.
     * Identity 1 shows it unless brokerType is "1", identity 3 never shows it, and any other
     * identity always shows it. For example, identity 2 shows it and identity 3 hides it.
     */
    private void tab1Select(){
        title1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        index1.setVisibility(View.VISIBLE);
        title2.setTextColor(ContextCompat.getColor(context, R.color.text_color_8));
        index2.setVisibility(View.GONE);
        title3.setTextColor(ContextCompat.getColor(context, R.color.text_color_8));
        index3.setVisibility(View.GONE);
        UserInfo userInfo= UserManager.getInstance().getUserInfo();
        String brokerType=userInfo.getBrokerType();
        int identity= UserManager.getInstance().getIdentity();
        if(1 == identity) {
            if ("1".equals(brokerType)) {
                commissonBottomLayout.setVisibility(View.GONE);
            }else {
                commissonBottomLayout.setVisibility(View.VISIBLE);
            }
        }else if(3==identity){
            commissonBottomLayout.setVisibility(View.GONE);
        }else{
            commissonBottomLayout.setVisibility(View.VISIBLE);
        }
        viewpager.setCurrentItem(0);
    }

    private void tab2Select(){
        title1.setTextColor(ContextCompat.getColor(context, R.color.text_color_8));
        index1.setVisibility(View.GONE);
        title2.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        index2.setVisibility(View.VISIBLE);
        title3.setTextColor(ContextCompat.getColor(context, R.color.text_color_8));
        index3.setVisibility(View.GONE);
        // The apply bar is only ever shown on the waiting page, so tabs 2 and 3 always hide it.
        commissonBottomLayout.setVisibility(View.GONE);
        viewpager.setCurrentItem(1);
    }

    private void tab3Select(){
        title1.setTextColor(ContextCompat.getColor(context, R.color.text_color_8));
        index1.setVisibility(View.GONE);
        title2.setTextColor(ContextCompat.getColor(context, R.color.text_color_8));
        index2.setVisibility(View.GONE);
        title3.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        index3.setVisibility(View.VISIBLE);
        commissonBottomLayout.setVisibility(View.GONE);
        viewpager.setCurrentItem(2);
    }
    /**
     * 获取佣金信息
     */
    private void getBrokerageSummary(){
        // onError and onCompleted are empty, so a failed request leaves the totals as they were.
        Subscriber<CRLLResponse<BrokerageSummary>> subscriber=new Subscriber<CRLLResponse<BrokerageSummary>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<BrokerageSummary> brokerageSummaryCRLLResponse) {
                // checkResult gates the update, so only a response it accepts reaches
                // setProCommission.
                if(getNetHandler().checkResult(CommissionActivity.this, brokerageSummaryCRLLResponse)){
                    BrokerageSummary brokerageSummary=brokerageSummaryCRLLResponse.getObjValue();
                    setProCommission(brokerageSummary);
                }
            }
        };
        getNetHandler().getBrokerageSummary(subscriber);
    }

    /**
     * 获取头部佣金Summary
     */
    private void getOrgBrokerageSummary(String orgPermission){
        Subscriber<CRLLResponse<BrokerageSummary>> subscriber=new Subscriber<CRLLResponse<BrokerageSummary>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<BrokerageSummary> brokerageSummaryCRLLResponse) {
                if(NetHandler.getInstace().checkResult(CommissionActivity.this, brokerageSummaryCRLLResponse)){
                    setProCommission(brokerageSummaryCRLLResponse.getObjValue());
                }
            }
        };
        // The current user's id is sent along with the permission flag chosen in initNetData.
        String id= UserManager.getInstance().getUserInfo().getId();
        getNetHandler().getOrgBrokerageSummary(subscriber,id,orgPermission);
    }


    /**
     * Writes each of the four totals only when its string is non-empty, after passing it through
     * Utils.getXcfcTrueValue. A null summary changes nothing, and an empty field keeps whatever
     * text was shown before.
     */
    private void setProCommission(BrokerageSummary brokerageSummary) {
        if (brokerageSummary != null) {
            if (!TextUtils.isEmpty(brokerageSummary.getTotalize())) {
                totalCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getTotalize()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getWaiting())) {
                waitCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getWaiting()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getHandOut())) {
                grantCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getHandOut()));
            }
            if (!TextUtils.isEmpty(brokerageSummary.getReceived())) {
                okCommission.setText(Utils.getXcfcTrueValue(brokerageSummary.getReceived()));
            }
        }
    }
    /**
     *  @param applyMoney 申请资金
     * @param isShowAllCheck  是否勾选全选框
     */
    public void apply(float applyMoney,boolean isShowAllCheck) {
        this.applyMoney=applyMoney;
        // Float-to-string concatenation gives "12.5" for 12.5f and "100.0" for 100f.
        money.setText(applyMoney+"");
        // setChecked calls the listener synchronously when the state changes, so the flag must be
        // raised before the call and lowered after it.
        isSyncingCheck = true;
        if (isShowAllCheck) {
            cbCheck.setChecked(true);
        } else {
            cbCheck.setChecked(false);
        }
        isSyncingCheck = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvenBusMessage(EventbusMessage obj) {
        switch (obj.getType()){
            // 刷新佣金汇总并清零申请金额
            case 10009:
                // Both the text and applyMoney are reset here.
                initNetData();
                applyMoney = 0;
                money.setText("0");
                break;
            default:break;
        }
    }
}
