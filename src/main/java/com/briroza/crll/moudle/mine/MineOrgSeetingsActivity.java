/*
 * Displays an organization's profile: logo, name, code, license, bank, account, legal person and
 * phone, agent and commission. It also lets the signed-in account log out. initData chooses the
 * data source. With no "ORGID" extra it renders the UserInfo stored in UserManager; with one it
 * fetches that organization over the network and hides logout. Both paths fill the views through
 * setOrgUserInfo. Logout asks for confirmation and calls the server. When the response passes
 * checkResult, it replaces the session with the returned guest token and id, clears the user,
 * posts EventbusMessage 10002 and closes the screen.
 */
package com.briroza.crll.moudle.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPApplication;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.SuperTextView;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 企业信息设置
 */

public class MineOrgSeetingsActivity extends CLMPBaseActivity {

    private static final String TAG = "MineOrgSeetingsActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.logout)
    Button logout;
    @Bind(R.id.mine_org_code)
    SuperTextView mineOrgCode;
    @Bind(R.id.mine_org_license)
    SuperTextView mineOrgLicense;
    @Bind(R.id.mine_org_bank)
    SuperTextView mineOrgBank;
    @Bind(R.id.mine_commission)
    SuperTextView mine_commission;
    @Bind(R.id.mine_org_bank_account)
    SuperTextView mineOrgBankAccount;
    @Bind(R.id.mine_legal_person)
    SuperTextView mineLegalPerson;
    @Bind(R.id.mine_legal_phone)
    SuperTextView mine_legal_phone;
    @Bind(R.id.mine_agent)
    SuperTextView mineAgent;
    @Bind(R.id.org_header)
    ImageView orgHeader;
    @Bind(R.id.org_name)
    TextView orgName;
    @Bind(R.id.right_arrow)
    ImageView rightArrow;
    /**
     * Holds the "ORGID" extra. When empty it means the current account's own organization. It
     * decides whether data comes from memory or the network, whether logout is shown and whether
     * commission is shown.
     */
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_org_seetings);
        // Binding has to follow setContentView because the binder looks up each view in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and "" alike, so both lead to the locally stored UserInfo.
        if (getIntent() != null) orgId = getIntent().getStringExtra("ORGID");
        if (TextUtils.isEmpty(orgId)) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            setOrgUserInfo(userInfo);
        } else {
            getOrgDetails(orgId);
            // Logout is hidden while viewing another organization's details, so it only appears on
            // the account's own profile.
            logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_my_message_loook);
        rightArrow.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.logout})
    public void onClick(View view) {
        // Both bound views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.logout:
                // logoutOrg runs only from the dialog callback, so no request is sent until the
                // user answers the dialog.
                Utils.getDialog(this, "退出账号", "是否退出账号？", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        logoutOrg();
                    }
                }).show();
                break;
        }
    }

    /**
     * A null userInfo leaves every view as it is, which happens when the network response carries
     * no object.
     */
    private void setOrgUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getCompanyLogo())){
                // A logo that already starts with Constant.IMAGE_PREFIX is loaded as is. Any other
                // value gets the configured image host prepended; for example, "a/b.png" becomes
                // imgHost + "a/b.png".
                if (userInfo.getCompanyLogo().toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(this, userInfo.getCompanyLogo(), R.drawable.def_header, orgHeader);
                } else {
                    MTImageLoader.loadCircle(this, ConfigManager.getINSTANCE().getImgHost() + userInfo.getCompanyLogo(), R.drawable.def_header, orgHeader);
                }
            }else {
                // A null URL with def_header as the placeholder shows the default header image
                // when no logo is set.
                MTImageLoader.loadCircle(this,null, R.drawable.def_header, orgHeader);
            }

            // Empty values are skipped, so those views keep their layout text instead of being
            // blanked.
            if (!TextUtils.isEmpty(userInfo.getOrgFullName())) orgName.setText(userInfo.getOrgFullName());
            if (!TextUtils.isEmpty(userInfo.getOrgCode())) mineOrgCode.setRightString(userInfo.getOrgCode());
            if (!TextUtils.isEmpty(userInfo.getBusinessLicense()))
                mineOrgLicense.setRightString(userInfo.getBusinessLicense());
            if (!TextUtils.isEmpty(userInfo.getBankName())) mineOrgBank.setRightString(userInfo.getBankName());
            if (!TextUtils.isEmpty(userInfo.getBankNo()))
                mineOrgBankAccount.setRightString(userInfo.getBankNo());
            if (!TextUtils.isEmpty(userInfo.getLegalName())) mineLegalPerson.setRightString(userInfo.getLegalName());
            if (!TextUtils.isEmpty(userInfo.getAgentName())) mineAgent.setRightString(userInfo.getAgentName());

            // Commission is hidden only for the account's own profile when its identity is not 2.
            // For example, own profile with identity 0 hides it, and any orgId shows it.
            if(TextUtils.isEmpty(orgId)&&UserManager.getInstance().getIdentity()!= 2){
                mine_commission.setVisibility(View.GONE);
            }else{
                mine_commission.setVisibility(View.VISIBLE);
            }
            // Unlike the fields above, commission and legal phone are always written, and an empty
            // string replaces a missing value.
            mine_commission.setRightString((TextUtils.isEmpty(userInfo.getCommissionAmount())?"":userInfo.getCommissionAmount()));
            mine_legal_phone.setRightString((TextUtils.isEmpty(userInfo.getLegalPhone())?"":userInfo.getLegalPhone()));
        }
    }

    private void logoutOrg() {
        // The loading dialog opens before the request, and both onCompleted and onError close it.
        showLoadingDialog();
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, MineOrgSeetingsActivity.this.getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // logout runs only when checkResult accepts the response; otherwise the session is
                // untouched and the screen stays open.
                if (getNetHandler().checkResult(MineOrgSeetingsActivity.this, baseResponse)) {
                    // The server's token and guest id become the new guest session.
                    logout(baseResponse.getParamMap().getToken(), baseResponse.getParamMap().getGuestId());
                }
            }
        };
        getNetHandler().logoutOrg(subscriber);
    }

    private void logout(String token, String guestid) {
        // Session state is reset before the event is posted, so listeners that read UserManager
        // when the message arrives see the guest state.
        LoginManager.getInstance().setLogin(false);
        UserManager.getInstance().setGuestid(guestid);
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setIdentity(0);
        UserManager.getInstance().clearUserInfo();
        ((CLMPApplication) getApplicationContext()).setTag(Constant.XG_TAG_GUEST);
        // Other screens learn about the logout through this event; this activity only finishes
        // itself.
        EventBus.getDefault().post(new EventbusMessage(10002));
        finish();

    }

    /**
     * The loading dialog is shown in onStart here, when the subscription begins. A network error
     * or a rejected response finishes the activity, because there is no local data to fall back on
     * for another organization.
     */
    private void getOrgDetails(String orgId) {
        Subscriber<CRLLResponse<UserInfo>> subscriber = new Subscriber<CRLLResponse<UserInfo>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, MineOrgSeetingsActivity.this.getString(R.string.server_error));
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onNext(CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (!getNetHandler().checkResult(MineOrgSeetingsActivity.this, userInfoCRLLResponse)) {
                    finish();
                    return;
                }
                // getObjValue may be null, and setOrgUserInfo then leaves the views unchanged.
                setOrgUserInfo(userInfoCRLLResponse.getObjValue());
            }
        };
        getNetHandler().getOrgDetails(subscriber, orgId);
    }

}
