/*
 * Login screen that signs in either a personal account or an organization account, stores the
 * returned user, token and identity in the shared managers, and closes once its own login event
 * comes back through EventBus. doLogin validates the input and picks login or loginOrg; each one
 * makes a network call whose subscriber shows a loading dialog and then handles the response. On
 * the personal path, a response can lead into a role-change dialog (changeRule) or, through
 * checkResult's status 1001, an SMS verification chain (getSmsCode, checkSmsCode,
 * changeBrokerType). Each success path posts an EventbusMessage that getEventBusMessage receives;
 * that method sets the push tag and finishes the activity. The EventBus registration made in
 * initData is undone in onDestroy.
 */
package com.briroza.crll.moudle.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPApplication;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.ParamMap;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.MD5Utils;
import com.ixvenor.library.utils.SystemUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class LoginOldActivity extends CLMPBaseActivity {
    private static final String TAG = "LoginActivity";
    @Bind(R.id.cancel)
    ImageView cancel;
    @Bind(R.id.rb_agency)
    RadioButton rbAgency;
    @Bind(R.id.rb_personal)
    RadioButton rbPersonal;
    @Bind(R.id.rg_personal_agency)
    RadioGroup rgPersonalAgency;
    @Bind(R.id.rl_login_btn)
    Button rlLoginBtn;
    @Bind(R.id.rb_login_register)
    Button rbLoginRegister;
    @Bind(R.id.password_forget)
    TextView passwordForget;

    @Bind(R.id.login_account)
    EditText account;
    @Bind(R.id.login_password)
    EditText password;
    @Bind(R.id.txt_version)
    TextView txt_version;
    /**
     * Set only by doLogin on the personal path; the 1001 SMS flow reads it both when sending the
     * code and when checking it.
     */
    private String phoneNumber;
    /**
     * Taken from the 1001 response's param map and sent by changeBrokerType after the SMS code is
     * accepted.
     */
    private String orgBrokerId;
    /**
     * Holds the code-entry dialog so checkSmsCode can close it on success; the dialog is built
     * with autoDismiss(false), so it does not close itself.
     */
    private MaterialDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_old);
        // Runs after setContentView because ButterKnife looks up the @Bind views in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Registers so this activity receives the login events its own success paths post.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        // Shows the forgot-password link while personal is checked and hides it otherwise; until
        // the first change, the layout decides whether it is visible.
        rbPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    passwordForget.setVisibility(View.VISIBLE);
                } else {
                    passwordForget.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        AutoUtils.auto(rbPersonal);
        AutoUtils.auto(rbAgency);
        // Fills the current_version string resource with a fixed version value.
        txt_version.setText(String.format(getString(R.string.current_version), "1.0.6"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.cancel, R.id.rb_login_register, R.id.password_forget, R.id.rl_login_btn})
    public void onClick(View view) {
        // Dispatches by view id for the four views the binder wires; any other id does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.rb_login_register:
                Intent intent = new Intent(LoginOldActivity.this, RegActivity.class);
                startActivity(intent);
                break;
            case R.id.password_forget:
                Intent intentP = new Intent(LoginOldActivity.this, ForgotPasswordActivity.class);
                startActivity(intentP);
                break;

            case R.id.rl_login_btn:
                doLogin();
                break;
        }
    }

    /**
     * Both fields are trimmed, so input made only of spaces counts as empty and shows the hint
     * toast. The account is checked first, so when both fields are empty only the account hint
     * appears. The radio choice picks the endpoint, and only the personal path stores the phone
     * for the later SMS steps.
     */
    private void doLogin() {
        String phone = account.getText().toString().trim();
        String passWord = password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_edt_login_account));
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_password));
        } else {
            if (rbPersonal.isChecked()) {
                phoneNumber = phone;
                login(phone, passWord);
            } else {
                loginOrg(phone, passWord);
            }
        }
    }

    /**
     * Personal login. The subscriber shows the loading dialog on start and dismisses it on
     * completion or on error. A response that passes checkResult either goes straight to
     * loginSuccess or, for status 1003, first asks the user. Agreeing calls changeRule with the
     * user's id, or only closes the dialog if the response has no user. Declining logs in with the
     * user exactly as returned.
     */
    private void login(String phone, String password) {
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
                ToastUtils.showToast(context, getString(R.string.server_error));
                dismissLoadingDialog();
            }

            @Override
            public void onNext(final CRLLResponse<UserInfo> userInfoCRLLResponse) {
                // This is this class's own checkResult, so statuses 1000, 1001 and 1002 trigger
                // its handling; when it returns false nothing else happens here.
                if (checkResult(LoginOldActivity.this, userInfoCRLLResponse)) {
                    ToastUtils.showToast(context, userInfoCRLLResponse.getMessage());
                    ParamMap paramMap = userInfoCRLLResponse.getParamMap();
                    // Status 1003: the user's role has changed, ask whether to switch to it
                    if (paramMap != null && !TextUtils.isEmpty(paramMap.getStatus()) && paramMap.getStatus().trim().equals("1003")) {
                        new MaterialDialog.Builder(context).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                                if (userInfo != null) {
                                    changeRule(userInfoCRLLResponse, userInfo.getId());
                                }
                                dialog.dismiss();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                loginSuccess(userInfoCRLLResponse);
                            }
                        }).title("角色发生改变，是否更改角色").positiveText("同意").positiveColorRes(R.color.colorPrimary).negativeText("不同意").negativeColorRes(R.color.text_color_3).show();

                    } else {
                        loginSuccess(userInfoCRLLResponse);
                    }
                }

            }
        };
        getNetHandler().login(subscriber, phone, password);
    }

    /**
     * Asks the server to update the broker type for the given id. On success, the returned value's
     * string form replaces the broker type on the user object already received, before
     * loginSuccess stores it. An empty value skips login and leaves the screen open.
     */
    private void changeRule(final CRLLResponse<UserInfo> userInfoCRLLResponse, String id) {
        Subscriber<CRLLResponse> subscriber = new Subscriber<CRLLResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse baseResponse) {
                if (checkResult(LoginOldActivity.this, baseResponse)) {
                    String brokerType = baseResponse.getObjValue().toString();
                    if (!TextUtils.isEmpty(brokerType)) {
                        UserInfo userInfo = (UserInfo) userInfoCRLLResponse.getObjValue();
                        userInfo.setBrokerType(brokerType);
                        loginSuccess(userInfoCRLLResponse);
                    }
                    // The server message is shown whether or not login went ahead.
                    ToastUtils.showToast(LoginOldActivity.this, baseResponse.getMessage());
                }

            }
        };
        getNetHandler().updateBrokerType(subscriber, id);
    }

    /**
     * Stores the user and the param-map token, marks the session as logged in with identity 1,
     * then posts event 10001. The screen is closed by getEventBusMessage when that event arrives,
     * not here.
     */
    private void loginSuccess(CRLLResponse<UserInfo> userInfoCRLLResponse) {
        UserInfo userInfo = userInfoCRLLResponse.getObjValue();
        UserManager.getInstance().setUserInfo(userInfo);
        String token = userInfoCRLLResponse.getParamMap().getToken();
        UserManager.getInstance().setToken(token);
        LoginManager.getInstance().setLogin(true);
        UserManager.getInstance().setIdentity(1);
        EventBus.getDefault().post(new EventbusMessage(10001));

    }

    /**
     * Organization login. It validates through the network handler's checkResult rather than this
     * class's own, and it has no role-change dialog. The org type picks the identity and the
     * event: "1" gives identity 3 and event 10004, while any other value, null included, gives
     * identity 2 and event 10005.
     */
    private void loginOrg(String accout, String password) {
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
                ToastUtils.showToast(context, getString(R.string.server_error));
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (getNetHandler().checkResult(LoginOldActivity.this, userInfoCRLLResponse)) {
                    ToastUtils.showToast(context, userInfoCRLLResponse.getMessage());
                    UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                    UserManager.getInstance().setUserInfo(userInfo);
                    String token = userInfoCRLLResponse.getParamMap().getToken();
                    UserManager.getInstance().setToken(token);
                    LoginManager.getInstance().setLogin(true);
                    if ("1".equals(userInfo.getOrgType())) {
                        UserManager.getInstance().setIdentity(3);
                        EventBus.getDefault().post(new EventbusMessage(10004));
                    } else {
                        UserManager.getInstance().setIdentity(2);
                        EventBus.getDefault().post(new EventbusMessage(10005));
                    }
                }
            }
        };
        getNetHandler().loginOrg(subscriber, accout, password);
    }

    /**
     * Finishes the activity for any of the three login events. If still logged in when the event
     * arrives, identity 1 sets the broker push tag on the application, identity 2 or 3 sets the
     * org tag, and any other identity leaves the tag unchanged. Other event types, including the
     * 10002 posted by checkResult, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage eventbusMessage) {
        if (null != eventbusMessage) {
            LogUtils.d("LoginActivity getEventBusMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {
                case 10001:
                case 10004:
                case 10005:
                    if (LoginManager.getInstance().isLogin()) {
                        int identity = UserManager.getInstance().getIdentity();
                        if (identity == 1) {
                            ((CLMPApplication) getApplicationContext()).setTag(Constant.XG_TAG_BROKER);
                        } else if (identity == 3 || identity == 2) {
                            ((CLMPApplication) getApplicationContext()).setTag(Constant.XG_TAG_ORG);
                        }
                    }
                    finish();
                    break;

            }
        }
    }

    /**
     * Returns true only for status "0"; a null response and every other status return false. The
     * other statuses also cause side effects: 1000 resets to guest and requests a guest session,
     * 1001 offers SMS verification, 1002 schedules an app restart, and anything else only shows
     * the message. For example, status "1002" shows the message with a restart notice appended and
     * returns false at once, while the restart runs two seconds later.
     */
    public boolean checkResult(final Activity activity, BaseResponse baseResponse) {
        boolean flag = false;
        if (baseResponse == null) {
        } else {
            String status = baseResponse.getStatus();
            if ("0".equals(status)) {
                flag = true;
            } else if ("1000".equals(status)) {
                // Session no longer valid: fall back to guest and reopen the login screen
                ToastUtils.showToast(activity, baseResponse.getMessage());
                LoginManager.getInstance().setLogin(false);
                UserManager.getInstance().setIdentity(0);
                UserManager.getInstance().clearUserInfo();
                ((CLMPApplication) activity.getApplicationContext()).setTag(Constant.XG_TAG_GUEST);
                EventBus.getDefault().post(new EventbusMessage(10002));
                addGuest(activity);
            } else if ("1001".equals(status)) {
                // Saved for changeBrokerType after the code is verified. The dialog only has a
                // positive callback, so declining just closes it and ends the flow.
                orgBrokerId = baseResponse.getParamMap().getOrg_broker_id();
                new MaterialDialog.Builder(context).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getSmsCode(activity, phoneNumber);
                        dialog.dismiss();
                    }
                }).title(baseResponse.getMessage()).positiveText("同意").positiveColorRes(R.color.colorPrimary).negativeText("不同意").negativeColorRes(R.color.text_color_3).show();
            } else if ("1002".equals(status)) {
                ToastUtils.showToast(activity, baseResponse.getMessage() + ", 重新启动中");
                // The no-argument Handler uses the current thread's looper, so this branch needs
                // to run on a looper thread such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.resratAPP(activity);
                    }
                }, 2000);
            } else {
                ToastUtils.showToast(activity, baseResponse.getMessage());
            }
        }
        return flag;
    }

    /**
     * Requests a guest session, sending the push registration id and a sign made as the upper-case
     * MD5 of the configured API secret plus a fixed suffix. A status "0" reply stores the new
     * token and guest id with identity 0; exceptions thrown while reading the reply are swallowed.
     * Both completion and error reopen this login screen from the given activity, so the user
     * reaches the login screen whether or not the guest request worked.
     */
    private void addGuest(final Activity activity) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                Intent intent = new Intent(activity, LoginOldActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                Intent intent = new Intent(activity, LoginOldActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                try {
                    if (baseResponse != null && "0".equals(baseResponse.getStatus())) {
                        String token = baseResponse.getParamMap().getToken();
                        UserManager.getInstance().setToken(token);
                        String guestId = baseResponse.getParamMap().getGuestId();
                        UserManager.getInstance().setGuestid(guestId);
                        UserManager.getInstance().setIdentity(0);
                        LogUtils.d("addGuest token received");
                    }
                } catch (Exception e) {

                }

            }
        };
        String mSecret_key = ConfigManager.getINSTANCE().getConfig().getApi_Secret_Key();
        String sign = MD5Utils.encodeMD5(mSecret_key + "YOUR_SIGN_SALT").toUpperCase();
        getNetHandler().addGuest(subscriber, JPushInterface.getRegistrationID(context), sign);
    }

    /**
     * Last step of the 1001 flow: it sends the stored org-broker id and, on success, only shows
     * the server message. It neither changes the logged-in user nor finishes the screen.
     */
    private void changeBrokerType(final Activity activity, String orgBrokerId) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (checkResult(activity, baseResponse)) {
                    ToastUtils.showToast(activity, baseResponse.getMessage());
                }
            }
        };
        getNetHandler().changeBrokerType(subscriber, orgBrokerId);
    }


    /**
     * Requests a code for the phone with type "1". On success it opens an input dialog with
     * autoDismiss(false): an empty entry shows a hint and keeps the dialog open, and a filled
     * entry goes to checkSmsCode with the phoneNumber field. Because auto-dismiss is off, the
     * cancel button closes the dialog explicitly.
     */
    private void getSmsCode(final Activity activity, String phone) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(LoginOldActivity.this, baseResponse)) {
                    materialDialog = new MaterialDialog.Builder(context).title("验证码发送成功").input("请输入验证码", "", new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            if (TextUtils.isEmpty(input)) {
                                ToastUtils.showToast(context, getString(R.string.hint_input_authcode));
                                return;
                            }
                            checkSmsCode(activity, phoneNumber, input.toString());
                        }
                    }).autoDismiss(false).positiveText("确定").positiveColorRes(R.color.colorPrimary).negativeText("取消").negativeColorRes(R.color.text_color_3).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }
            }
        };
        getNetHandler().getSmsCode(subscriber, phone, "1");
    }

    /**
     * Verifies the entered code using the same type "1", with the loading dialog shown for the
     * length of the request. On success it closes the code dialog held in materialDialog and then
     * calls changeBrokerType with the orgBrokerId saved from the 1001 response. A rejected code
     * leaves the input dialog open so the user can try again.
     */
    private void checkSmsCode(final Activity activity, String phonenumeber, String aurocode) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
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
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (getNetHandler().checkResult(LoginOldActivity.this, baseResponse)) {
                    materialDialog.dismiss();
                    changeBrokerType(activity, orgBrokerId);
                }
            }
        };
        getNetHandler().checkSmsCode(subscriber, phonenumeber, "1", aurocode);
    }


}
