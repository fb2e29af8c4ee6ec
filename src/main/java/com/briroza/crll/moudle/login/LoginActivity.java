/*
 * Runs a two-tab screen for signing in and registering; each button tap reaches onClick, is
 * validated, and then starts a chain of network calls whose rx Subscribers update the UI. Personal
 * and organisation logins, and a finished registration, store the user, token and identity in
 * UserManager and LoginManager and then post an EventbusMessage. getEventBusMessage, registered on
 * the default bus for this activity's lifetime, handles 10001, 10004 and 10005 by setting the push
 * tag and finishing the screen. Replies checked by the activity's own checkResult may instead
 * clear the session, ask for an SMS-confirmed broker change, or restart the app. Registration
 * first has the server verify the typed code, then sends the form together with the broker tag,
 * card type and city chosen from pickers filled from the server.
 */
package com.briroza.crll.moudle.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPApplication;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BrokerTag;
import com.briroza.crll.entity.CardType;
import com.briroza.crll.entity.CityClassify;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.units.WebViewActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.ParamMap;
import com.briroza.crll.util.StatusBarUtil;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.MD5Utils;
import com.ixvenor.library.utils.RegexUtils;
import com.ixvenor.library.utils.SystemUtils;
import com.ixvenor.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import rx.Subscriber;

public class LoginActivity extends CLMPBaseActivity {
    private static final String TAG = "LoginActivity";

    /**
     * Records the tab chosen by the last tab tap. It starts on the login tab, and only the two tab
     * cases of onClick change it.
     */
    private int tab = 1;
    private static final int TAB_LOGIN = 1;
    private static final int TAB_REGISTER = 2;

    @Bind(R.id.iv_tab_login)
    ImageView loginTabIv;

    @Bind(R.id.iv_tab_register)
    ImageView registerTabIv;

    @Bind(R.id.layout_login)
    View loginView;

    /**
     * Which radio button is checked decides the request in doLogin: rbPersonal checked uses login,
     * otherwise loginOrg.
     */
    @Bind(R.id.rb_agency)
    RadioButton rbAgency;
    @Bind(R.id.rb_personal)
    RadioButton rbPersonal;
    @Bind(R.id.rg_personal_agency)
    RadioGroup rgPersonalAgency;

    // 登录页
    @Bind(R.id.password_forget)
    TextView passwordForget;

    @Bind(R.id.login_account)
    EditText loginAccount;

    @Bind(R.id.login_password)
    EditText loginPassword;



    // 注册页
    @Bind(R.id.layout_register)
    View registerView;
    @Bind(R.id.register_phone)
    EditText phone;
    @Bind(R.id.get_auto_code_button)
    Button getAutoCodeButton;
    @Bind(R.id.nickname)
    EditText nickname;
    @Bind(R.id.register_password)
    EditText password;
    @Bind(R.id.register_repeat_password)
    EditText compassword;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.choose_city)
    TextView chooseCity;
    @Bind(R.id.broker_tag)
    TextView brokerTag;
    @Bind(R.id.broker_Type)
    TextView brokerType;
    @Bind(R.id.view_register_id)
    View registerIdView;
    @Bind(R.id.register_id)
    EditText registerIdEt;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;

    /**
     * The card type row, which showBrokerTagWheel shows only for the broker tag whose name equals
     * the literal checked there. Its click listener is set there too, not through ButterKnife.
     */
    @Bind(R.id.choose_broker_type_layout)
    RelativeLayout TypeLayout;

    // 计时任务
    private DownCountTask downCountTask;
    /**
     * Set only by a personal login attempt in doLogin. The status 1001 dialog in checkResult and
     * the code dialog that follows send their SMS to it, so it holds the account last used for a
     * personal login.
     */
    private String phoneNumber;
    /**
     * Seconds shown on the code button. DownCountTask counts it down from 60, and each path in the
     * shown code that stops the timer puts it back to 60 for the next request.
     */
    private int downCount = 60;


    /**
     * Taken from the param map when checkResult sees status 1001, and sent to changeBrokerType
     * once the SMS code for that flow is accepted.
     */
    private String orgBrokerId;
    /**
     * The code input dialog of the 1001 flow; checkSmsCode(Activity, ...) dismisses it on success.
     * getSmsCode assigns it before the user can submit a code, so it is set by the time that
     * response arrives.
     */
    private MaterialDialog materialDialog;

    /**
     * Each picker is built on first use and then reused. Its items therefore reflect brokerTags or
     * cardTypes as they were at that first call.
     */
    private OptionPicker optionPicker;    private OptionPicker optionPicker2;


    private List<BrokerTag> brokerTags;
    /**
     * Code key of the chosen card type. It is null until one is picked and is cleared whenever
     * another broker tag is chosen. checkParameter requires it for the card-type tag, and register
     * sends it.
     */
    private String cardType;
    private List<CardType> cardTypes;

    private AddressPicker addressPicker;
    /**
     * Loaded from CityManager in initData. showCityWheel builds its picker from the server's
     * lists, held in locals of the same names, and not from these fields.
     */
    private List<CityInfo> ag;
    /**
     * 城市H-N数据列表
     */
    private List<CityInfo> hn;
    /**
     * 城市O-T数据列表
     */
    private List<CityInfo> ot;
    /**
     * 城市U-Z数据列表
     */
    private List<CityInfo> uz;
    /**
     * City sent with a registration. It starts as CityManager's current city and is replaced by
     * whatever getCityInfoForName returns for a name picked in the address picker.
     */
    private CityInfo cityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before init() and everything after it, because the event handlers,
        // pickers and validations all read the @Bind fields.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);

        // Paired with unregister in onDestroy. Until then this activity receives the login events
        // on the main thread through getEventBusMessage.
        EventBus.getDefault().register(this);

        ag = CityManager.getInstance().getCityForTitle("A-G");
        hn = CityManager.getInstance().getCityForTitle("H-N");
        ot = CityManager.getInstance().getCityForTitle("O-T");
        uz = CityManager.getInstance().getCityForTitle("U-Z");
        cityInfo = CityManager.getInstance().getCurrentCity();
    }

    @Override
    protected void initNetData() {
        super.initNetData();
        // Preloads broker tags without opening the picker. If this fails or returns no tags,
        // tapping the tag row fetches again with isShow true.
        getBrokerTag(false);
    }

    @Override
    protected void initEvent() {
        // The forgot-password link is visible only while the personal option is checked;
        // unchecking it hides the link with GONE.
        rbPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    loginAccount.setHint(R.string.hint_input_username);
                    passwordForget.setVisibility(View.VISIBLE);
                } else {
                    loginAccount.setHint(R.string.hint_input_username);
                    passwordForget.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this,true);
        setStatusBarPaddingView();
        StatusBarUtil.setDarkStatusIcon(this,false);

        cityInfo = CityManager.getInstance().getCurrentCity();

        // The password hint is the format text from the loaded config, so the user sees the rule
        // before typing.
        password.setHint(ConfigManager.getINSTANCE().getConfig().getPassword_Formate());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unless cancelled, the timer keeps ticking after destroy and writing to the code button.
        // The null check covers a screen where no code was ever requested.
        if (downCountTask != null) {
            downCountTask.cancel();
        }
    }

    @OnClick({R.id.cancel, R.id.tab_login, R.id.tab_register, R.id.btn_login,
            R.id.service_provision, R.id.register_service_provision,
            R.id.password_forget, R.id.get_auto_code_button,
            R.id.choose_city_layout, R.id.choose_broker_tag_layout, R.id.btn_register})
    public void onClick(View view) {
        // Each id in the @OnClick list reaches this switch through the binder's listeners. An id
        // without a case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.tab_login:
                // The chosen tab's indicator and form become visible. The other indicator turns
                // INVISIBLE, keeping its space in the tab bar, while the other form turns GONE and
                // gives up its space.
                tab = TAB_LOGIN;
                loginTabIv.setVisibility(View.VISIBLE);
                loginView.setVisibility(View.VISIBLE);

                registerTabIv.setVisibility(View.INVISIBLE);
                registerView.setVisibility(View.GONE);
                break;
            case R.id.tab_register:
                tab = TAB_REGISTER;
                registerTabIv.setVisibility(View.VISIBLE);
                registerView.setVisibility(View.VISIBLE);

                loginTabIv.setVisibility(View.INVISIBLE);
                loginView.setVisibility(View.GONE);
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.service_provision:
            case R.id.register_service_provision:
                // Both agreement links open the same page, the H5 base address plus a fixed file
                // name, in WebViewActivity with the service provision title.
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("URL", AppConfig.getBaseH5() + "xieyi.html");
                intent.putExtra("TITLE", getString(R.string.service_provision));
                startActivity(intent);
                break;
            case R.id.password_forget:
                intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.get_auto_code_button://获取验证码
                doRecivedms();
                break;
            case R.id.choose_city_layout:
                showCityWheel();
                break;
            case R.id.choose_broker_tag_layout:
                // When the preload left no tags, this fetches them and lets getBrokerTag open the
                // picker once they arrive. Otherwise the cached list is shown at once.
                if (brokerTags == null || brokerTags.isEmpty()) {
                    getBrokerTag(true);
                    break;
                } else {
                    showBrokerTagWheel();
                }

                break;
            case R.id.btn_register:
                doReg();
                break;
            default:
                break;
        }
    }

    // 登录验证
    private void doLogin() {
        // Both inputs are trimmed, so an entry of only spaces counts as empty and gets a toast
        // before any request is made.
        String phone = loginAccount.getText().toString().trim();
        String passWord = loginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, getString(R.string.hint_edt_login_account));
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showToast(context, getString(R.string.hint_input_password));
        } else {
            // phoneNumber is stored only on the personal path, because only the 1001 flow that
            // login can trigger reads it.
            if (rbPersonal.isChecked()) {
                phoneNumber = phone;
                login(phone, passWord);
            } else {
                loginOrg(phone, passWord);
            }
        }

    }

    /**
     * 经纪人登录
     *
     */
    private void login(final String phone, final String password) {
        // The loading dialog is shown on start and hidden on completion or error. onNext goes
        // through this activity's own checkResult, so any status other than 0 is handled there,
        // for 1001 by the confirmation dialog, and nothing more runs here.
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
                // rx calls either onError or onCompleted, not both, so the loading dialog is also
                // hidden here.
                ToastUtils.showToast(context, getString(R.string.server_error));
                dismissLoadingDialog();
            }

            @Override
            public void onNext(final CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (checkResult(LoginActivity.this, userInfoCRLLResponse)) {
                    ToastUtils.showToast(context, userInfoCRLLResponse.getMessage());
                    ParamMap paramMap = userInfoCRLLResponse.getParamMap();

                    // A param status of 1003 asks whether to accept a changed role. Agreeing calls
                    // changeRule with the user's id, which finishes the login after the server
                    // answers. Declining logs in with the data as returned. Any other param status
                    // logs in at once.
                    if (paramMap != null && !TextUtils.isEmpty(paramMap.getStatus())
                            && paramMap.getStatus().trim().equals("1003")) {
                        new MaterialDialog.Builder(context)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                                        // Without a user object, the positive button only closes
                                        // the dialog and no login follows.
                                        if (userInfo != null) {
                                            changeRule(userInfoCRLLResponse, userInfo.getId());
                                        }
                                        dialog.dismiss();
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        loginSuccess(userInfoCRLLResponse);
                                    }
                                }).title("角色发生改变，是否更改角色").positiveText("同意").positiveColorRes(R.color.colorPrimary)
                                .negativeText("不同意").negativeColorRes(R.color.text_color_3).show();
                    } else {
                        loginSuccess(userInfoCRLLResponse);
                    }
                }
            }
        };
        getNetHandler().login(subscriber, phone, password);
    }

    /**
     * Asks the server to update the broker type for the given user id. On status 0, a non-empty
     * returned value is written into the pending login response as its broker type before
     * loginSuccess runs, so the stored user carries the new type.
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
                if (checkResult(LoginActivity.this, baseResponse)) {
                    String brokerType = baseResponse.getObjValue().toString();
                    if (!TextUtils.isEmpty(brokerType)) {
                        userInfoCRLLResponse.getObjValue().setBrokerType(brokerType);
                        loginSuccess(userInfoCRLLResponse);
                    }
                    ToastUtils.showToast(LoginActivity.this,baseResponse.getMessage());
                }
            }
        };
        getNetHandler().updateBrokerType(subscriber, id);
    }

    /**
     * Stores the user, the token from the param map and identity 1, marks the session logged in,
     * then posts 10001. The state must be set before posting, because getEventBusMessage reads the
     * login flag and identity when that event arrives and then closes the screen.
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

    // 机构登录
    private void loginOrg(final String accout, final String password) {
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
                // Unlike login, this reply goes through getNetHandler().checkResult and not the
                // activity's own checkResult.
                if (getNetHandler().checkResult(LoginActivity.this, userInfoCRLLResponse)) {
                    ToastUtils.showToast(context, userInfoCRLLResponse.getMessage());

                    UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                    UserManager.getInstance().setUserInfo(userInfo);

                    String token = userInfoCRLLResponse.getParamMap().getToken();
                    UserManager.getInstance().setToken(token);
                    LoginManager.getInstance().setLogin(true);

                    // An org type of "1" gives identity 3 and event 10004. Any other value, null
                    // included, gives identity 2 and event 10005. getEventBusMessage treats both
                    // identities alike when it picks the push tag.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d(TAG + " getEventBusMessage " + eventbusMessage.getType());
            // The three login events share one path. If the session is logged in, identity 1 gets
            // the broker push tag and 2 or 3 the organisation tag. The screen closes either way,
            // and other event types are ignored.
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
                default:
                    break;
            }
        }
    }

    /**
     * Returns true only for status 0; a null response and every other status return false after
     * their side effect. 1000 logs the session out to guest, posts 10002 and requests a new guest
     * session, which opens this screen again. 1001 keeps the org broker id and offers an SMS
     * check. 1002 restarts the app after 2000 ms. Any other status just shows the message.
     */
    public boolean checkResult(final Activity activity, BaseResponse baseResponse) {
        boolean flag = false;
        if (baseResponse == null) {
            flag = false;
        } else {
            String status = baseResponse.getStatus();
            if ("0".equals(status)) {
                flag = true;
            } else if ("1000".equals(status)) {
                ToastUtils.showToast(activity, baseResponse.getMessage());
                LoginManager.getInstance().setLogin(false);
                UserManager.getInstance().setIdentity(0);
                UserManager.getInstance().clearUserInfo();
                ((CLMPApplication) activity.getApplicationContext()).setTag(Constant.XG_TAG_GUEST);

                EventBus.getDefault().post(new EventbusMessage(10002));

                addGuest(activity);

            } else if ("1001".equals(status)) {
                orgBrokerId = baseResponse.getParamMap().getOrg_broker_id();

                // Only the positive button has a callback, so declining leads to no further
                // request and the login stays unfinished.
                new MaterialDialog.Builder(context)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                getSmsCode(activity, phoneNumber);
                                dialog.dismiss();
                            }
                        })
                        .title(baseResponse.getMessage()).positiveText("同意").positiveColorRes(R.color.colorPrimary)
                        .negativeText("不同意").negativeColorRes(R.color.text_color_3).show();
            } else if ("1002".equals(status)) {
                ToastUtils.showToast(activity, baseResponse.getMessage() + ", 重新启动中");
                // The 2000 ms delay leaves the toast on screen before the app restarts.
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
     * Requests a guest session. Both completion and error start a new LoginActivity, so the user
     * reaches the login screen whether or not the request succeeded. Exceptions thrown while
     * reading the reply are caught and ignored.
     */
    private void addGuest(final Activity activity) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                try {
                    // Only status 0 stores the new token and guest id and sets identity 0. Any
                    // other reply leaves the stored token as it was.
                    if (baseResponse != null && "0".equals(baseResponse.getStatus())) {
                        String token = baseResponse.getParamMap().getToken();
                        UserManager.getInstance().setToken(token);

                        String guestId = baseResponse.getParamMap().getGuestId();
                        UserManager.getInstance().setGuestid(guestId);

                        UserManager.getInstance().setIdentity(0);
                        LogUtils.d("addGuest token " + token);
                    }
                } catch (Exception e) {

                }
            }
        };

        String key = ConfigManager.getINSTANCE().getConfig().getApi_Secret_Key();
        // The sign is the upper-cased MD5 of the configured API secret key followed by a fixed
        // suffix. It is sent with the device's JPush registration id.
        String sign = MD5Utils.encodeMD5(key + "SIGN_SALT").toUpperCase();

        getNetHandler().addGuest(subscriber, JPushInterface.getRegistrationID(context), sign);
    }

    /**
     * Final step of the 1001 flow: sends the stored org broker id and, when the status is 0, shows
     * the server's message.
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
     * Sends a code with type "1" for the 1001 flow. On success it opens an input dialog with
     * autoDismiss(false), so an empty entry only shows a toast; only Cancel or an accepted code
     * closes the dialog.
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
                if (getNetHandler().checkResult(LoginActivity.this, baseResponse)) {
                    materialDialog = new MaterialDialog.Builder(context)
                            .title("验证码发送成功").input("请输入验证码", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    if (TextUtils.isEmpty(input)) {
                                        ToastUtils.showToast(context, getString(R.string.hint_input_authcode));
                                    } else {
                                        checkSmsCode(activity, phoneNumber, input.toString());
                                    }
                                }
                            })
                            .autoDismiss(false)
                            .positiveText("确定").positiveColorRes(R.color.colorPrimary)
                            .negativeText("取消").negativeColorRes(R.color.text_color_3)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }
            }
        };
        getNetHandler().getSmsCode(subscriber, phone, "1");
    }

    /**
     * Checks the code with type "1" while the loading dialog is shown. On success it closes the
     * input dialog and changes the broker type. A rejected code leaves the input dialog open for
     * another try.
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
                if (getNetHandler().checkResult(LoginActivity.this, baseResponse)) {
                    materialDialog.dismiss();
                    changeBrokerType(activity, orgBrokerId);
                }
            }
        };
        getNetHandler().checkSmsCode(subscriber, phonenumeber, "1", aurocode);
    }

    /**
     * Fetches the city lists on every tap of the row, but builds the AddressPicker only from the
     * first successful reply. Later replies just show the same picker again.
     */
    private void showCityWheel() {
        Subscriber<CRLLResponse<CityClassify>> subscriber = new Subscriber<CRLLResponse<CityClassify>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<CityClassify> listCRLLResponse) {
                try {
                    if (getNetHandler().checkResult(LoginActivity.this, listCRLLResponse)) {
                        List<CityInfo> ag = listCRLLResponse.getObjValue().getA_g();
                        List<CityInfo> hn = listCRLLResponse.getObjValue().getH_n();
                        List<CityInfo> ot = listCRLLResponse.getObjValue().getO_t();
                        List<CityInfo> uz = listCRLLResponse.getObjValue().getU_z();
                        // Each non-empty letter range becomes one City, named after the range,
                        // whose counties are the cities in it. All of them sit under a single
                        // Province that the picker hides. For example, lists of sizes 5, 0, 3 and
                        // 2 give the groups A-G, O-T and U-Z with 5, 3 and 2 entries.
                        if (addressPicker == null) {
                            ArrayList<Province> data = new ArrayList<>();

                            ArrayList<City> cities = new ArrayList<>();
                            City agCity = new City();
                            ArrayList<County> agCounties = new ArrayList<>();
                            for (CityInfo ci : ag) {
                                County c = new County();
                                c.setAreaId(ci.getId());
                                c.setAreaName(ci.getName());
                                agCounties.add(c);
                            }
                            if (!ag.isEmpty()) {
                                agCity.setAreaName("A-G");
                                agCity.setCounties(agCounties);
                                cities.add(agCity);
                            }

                            City hnCity = new City();
                            ArrayList<County> hnCounties = new ArrayList<>();
                            for (CityInfo ci : hn) {
                                County c = new County();
                                c.setAreaId(ci.getId());
                                c.setAreaName(ci.getName());
                                hnCounties.add(c);
                            }
                            if (!hn.isEmpty()) {
                                hnCity.setAreaName("H-N");
                                hnCity.setCounties(hnCounties);
                                cities.add(hnCity);
                            }

                            City otCity = new City();
                            ArrayList<County> otCounties = new ArrayList<>();
                            for (CityInfo ci : ot) {
                                County c = new County();
                                c.setAreaId(ci.getId());
                                c.setAreaName(ci.getName());
                                otCounties.add(c);
                            }
                            if (!ot.isEmpty()) {
                                otCity.setAreaName("O-T");
                                otCity.setCounties(otCounties);
                                cities.add(otCity);
                            }

                            City uzCity = new City();
                            ArrayList<County> uzCounties = new ArrayList<>();
                            for (CityInfo ci : uz) {
                                County c = new County();
                                c.setAreaId(ci.getId());
                                c.setAreaName(ci.getName());
                                uzCounties.add(c);
                            }
                            if (!uz.isEmpty()) {
                                uzCity.setAreaName("U-Z");
                                uzCity.setCounties(uzCounties);
                                cities.add(uzCity);
                            }

                            Province pro = new Province();
                            pro.setCities(cities);

                            data.add(pro);

                            addressPicker = new AddressPicker(LoginActivity.this, data);
                            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                                @Override
                                public void onAddressPicked(Province province, City city, County county) {
                                    LogUtils.d(city + " " + county.getAreaName());
                                    // cityInfo takes whatever CityManager returns for the picked
                                    // name, while chooseCity shows that name.
                                    cityInfo = CityManager.getInstance().getCityInfoForName(county.getAreaName());
                                    chooseCity.setText(county.getAreaName());
                                }
                            });
                            addressPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
                            addressPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
                            addressPicker.setHideProvince(true);
                        }
                        addressPicker.show();
                    }
                } catch (Exception e) {
                    // Any exception while building the picker, such as a null list in the reply,
                    // is logged and reported as a server error.
                    LogUtils.d("getCitys " + e.getMessage());
                    ToastUtils.showToast(context, getString(R.string.server_error));
                }
            }
        };
        getNetHandler().getCitys(subscriber);
    }

    private void doRecivedms() {
        String tel = phone.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(context, getString(R.string.toast_phone_error));
        } else {
            // The countdown starts before the request so that getSmsCode's callbacks always have a
            // task to cancel when they reset the button after a failure.
            startDownCount();

            getSmsCode(tel);
        }
    }

    private void startDownCount() {
        getAutoCodeButton.setClickable(false);
        // 60 000 ms in steps of 1 000 ms, matching downCount's start of 60, so the label drops by
        // one per tick.
        downCountTask = new DownCountTask(60 * 1000, 1 * 1000);
        downCountTask.start();
    }

    /**
     * Requests a registration code with type "0". A network error or a non-0 status cancels the
     * countdown at once and restores the button and downCount to 60, so the user can retry without
     * waiting.
     */
    private void getSmsCode(final String phone) {
            Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    downCountTask.cancel();
                    getAutoCodeButton.setClickable(true);
                    getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                    downCount = 60;

                    ToastUtils.showToast(context, getString(R.string.server_error));
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    if (!getNetHandler().checkResult(LoginActivity.this, baseResponse)) {
                        downCountTask.cancel();
                        getAutoCodeButton.setClickable(true);
                        getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                        downCount = 60;
                    } else {
                        ToastUtils.showToast(context, baseResponse.getMessage());
                    }
                }
            };
            getNetHandler().getSmsCode(subscriber, phone, "0");
    }

    private void showBrokerTagWheel() {
        if (optionPicker == null) {
            // Labels follow list order, so the index the picker reports points to the same
            // BrokerTag in brokerTags.
            String[] datas = new String[brokerTags.size()];
            int index = 0;
            for (BrokerTag tag : brokerTags) {
                String data = tag.getTagName();
                datas[index] = data;
                index++;
            }
            optionPicker = new OptionPicker(this, datas);
            optionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // Tag types "2" and "3" need an ID number, so the ID row appears.
                    // checkParameter and checkSmsCode both test that row's visibility to decide
                    // whether the ID is required and sent.
                    if ("2".equals(brokerTags.get(index).getTagType()) || "3".equals(brokerTags.get(index).getTagType())) {
                        registerIdView.setVisibility(View.VISIBLE);
                    } else {
                        registerIdView.setVisibility(View.GONE);
                    }
                    brokerTag.setText(item);
                    // Only the tag named by this literal needs a card type, so its row is shown
                    // and tapping it fetches the types. Any other tag hides the row and drops an
                    // earlier card type so it is not sent.
                    if (item.equals("老业主")) {
                        TypeLayout.setVisibility(View.VISIBLE);
                        TypeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               getCardType();
                            }
                        });
                    } else {
                        TypeLayout.setVisibility(View.GONE);
                        cardType = null;
                    }
                }
            });
        }
        optionPicker.show();
    }
    private void showCardTypeWheel() {
        if (optionPicker2 == null) {
            // As with broker tags, labels follow list order, so the picked index selects the
            // matching CardType.
            String[] datas = new String[cardTypes.size()];
            int index = 0;
            for (CardType tag : cardTypes) {
                String data = tag.getValue();
                datas[index] = data;
                index++;
            }
            optionPicker2 = new OptionPicker(this, datas);
            optionPicker2.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker2.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // The code key, not the label, is kept for registration. A key of "1" makes
                    // checkParameter validate the ID number as an ID card.
                    cardType = cardTypes.get(index).getCodeKey();
                    brokerType.setText(item);
                }
            });
        }
        optionPicker2.show();
    }

    /**
     * isShow is false for the preload and true when the user tapped the tag row, so the picker
     * opens only on request. The loading dialog opens before subscribing and closes on completion
     * or error.
     */
    private void getBrokerTag(final boolean isShow) {
        showLoadingDialog();
        Subscriber<CRLLResponse<List<BrokerTag>>> subscriber = new Subscriber<CRLLResponse<List<BrokerTag>>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onNext(CRLLResponse<List<BrokerTag>> listCRLLResponse) {
                if (getNetHandler().checkResult(LoginActivity.this, listCRLLResponse)) {
                    // A successful reply replaces the cached list even when it is empty, and an
                    // empty list makes the next tap fetch again.
                    brokerTags = listCRLLResponse.getObjValue();
                    if (brokerTags == null || brokerTags.isEmpty()) {
                        ToastUtils.showToast(context, "未获取到经纪人");
                    } else {
                        if (isShow) {
                            showBrokerTagWheel();
                        }
                    }
                }
            }
        };
        getNetHandler().getBrokerTag(subscriber);
    }
    /**
     * Fetched on every tap of the card type row, although the picker itself is built only from the
     * first non-empty list.
     */
    private void getCardType() {
        showLoadingDialog();
        Subscriber<CRLLResponse<List<CardType>>> subscriber = new Subscriber<CRLLResponse<List<CardType>>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onNext(CRLLResponse<List<CardType>> listCRLLResponse) {
                if (getNetHandler().checkResult(LoginActivity.this, listCRLLResponse)) {
                    cardTypes = listCRLLResponse.getObjValue();
                    if (cardTypes == null || cardTypes.isEmpty()) {
                        ToastUtils.showToast(context, "未获取到证件类型");
                    } else {
                        showCardTypeWheel();
                    }
                }
            }
        };
        getNetHandler().getCardType(subscriber);
    }
    // 注册
    private void doReg() {
        // Checks run in this order: required and conditional fields, the nickname's characters,
        // then the agreement box. Only after all three pass is the SMS code verified, and that
        // reply starts the actual registration.
        String phoneNumber = phone.getText().toString().trim();
        String auotCode = code.getText().toString().trim();
        String nickName = nickname.getText().toString().trim();
        String passWord = password.getText().toString().trim();
        String comPassWord = compassword.getText().toString().trim();
        String choosecity = chooseCity.getText().toString().trim();

        String tag = brokerTag.getText().toString().trim();
        String id = registerIdEt.getText().toString().trim();

        if (checkParameter(phoneNumber, auotCode, nickName, passWord, comPassWord, choosecity, tag, id)) {
            if (!nameValidate(nickName)) {
                ToastUtils.showToast(context, "昵称不支持特殊符号");
                return;
            }
            if (!cbCheck.isChecked()) {
                ToastUtils.showToast(context, "请同意《服务条款》");
                return;
            }
            // 先验证短信验证码
            checkSmsCode(phoneNumber, auotCode);
        }
    }

    /**
     * Shows a toast for the first failing check and returns false. It returns true only when every
     * required field is filled, the card-type tag has a card type, the ID is filled while its row
     * is visible, both passwords match, and for card type "1" the ID passes the ID card check.
     * Example: matching passwords, a hidden ID row and a null card type with another tag give true
     * with an empty ID.
     */
    private boolean checkParameter(String phoneNumber, String auotCode, String nickName, String passWord,
                                   String comPassWord, String choosecity, String tag, String id) {
        boolean flag = false;
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(auotCode) || TextUtils.isEmpty(nickName)
                || TextUtils.isEmpty(passWord) || TextUtils.isEmpty(comPassWord) || TextUtils.isEmpty(choosecity) || TextUtils.isEmpty(tag)|| ("老业主".equals(tag) && cardType ==null)) {
            ToastUtils.showToast(this, getString(R.string.error_input));
        } else if (registerIdView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(id)) {
            ToastUtils.showToast(this, getString(R.string.error_input));
        } else if (!passWord.equals(comPassWord)) {
            ToastUtils.showToast(context, getString(R.string.hint_password_different));
        } else if ("1".equals(cardType) && !RegexUtils.checkIdCard(id)) {
            ToastUtils.showToast(context, "请检查身份证格式");
        }else {
            flag = true;
        }
        return flag;
    }

    // 使用正则表达式判断只包含中文、英文、数字
    public boolean nameValidate(String nickname) {
        // 昵称规则：昵称由汉字、英文、数字组成
        String regEx = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
        // The character class covers the common CJK ideograph range plus ASCII letters and digits,
        // and the anchors with + need at least one character. So "abc123" passes, while "a_b" or a
        // name with a space fails.
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(nickname);
        return mat.matches();
    }

    // 验证短信验证码接口
    private void checkSmsCode(final String phonenumeber, String aurocode) {
            // Verifies the registration code with type "0". On success it reads the form again, so
            // edits made while waiting are what gets sent. The tag type of the first BrokerTag
            // whose name equals the shown tag becomes the tag id, which stays empty if no name
            // matches. The ID number is sent only while its row is visible, otherwise null.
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
                    if (getNetHandler().checkResult(LoginActivity.this, baseResponse)) {
                        String phoneNumber = phone.getText().toString().trim();
                        String nickName = nickname.getText().toString().trim();
                        String passWord = password.getText().toString().trim();
                        String tag = brokerTag.getText().toString().trim();
                        String cityId = cityInfo.getId();

                        String tagId = "";
                        for (BrokerTag brokerTag : brokerTags) {
                            if (brokerTag.getTagName().equals(tag)) {
                                tagId = brokerTag.getTagType();
                                break;
                            }
                        }
                        if (registerIdView.getVisibility() == View.VISIBLE) {
                            String idCard = registerIdEt.getText().toString().trim();
                            register(phoneNumber, passWord, nickName, cityId, tagId, idCard);
                        } else {
                            register(phoneNumber, passWord, nickName, cityId, tagId, null);
                        }
                    }
                }
            };
            getNetHandler().checkSmsCode(subscriber, phonenumeber, "0", aurocode);
    }

    /**
     * Sends the form with the stored guest id and the current cardType. On success it stores the
     * user, token and identity 1 as loginSuccess does, posts 10001 and finishes. The posted event
     * also reaches getEventBusMessage, which sets the push tag and calls finish as well.
     */
    private void register(String phone, String password, String nickName, String cityId, String brokerTagId, String idCard) {
        Subscriber<CRLLResponse<UserInfo>> subscriber = new Subscriber<CRLLResponse<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (getNetHandler().checkResult(LoginActivity.this, userInfoCRLLResponse)) {
                    ToastUtils.showToast(context, userInfoCRLLResponse.getMessage());

                    UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                    UserManager.getInstance().setUserInfo(userInfo);

                    String token = userInfoCRLLResponse.getParamMap().getToken();
                    UserManager.getInstance().setToken(token);
                    LoginManager.getInstance().setLogin(true);

                    UserManager.getInstance().setIdentity(1);

                    EventBus.getDefault().post(new EventbusMessage(10001));

                    finish();
                }
            }
        };
        String guestId = UserManager.getInstance().getGuestid();
        getNetHandler().register(subscriber, guestId, phone, password, nickName, cityId, brokerTagId, idCard,cardType);
    }

    /**
     * 自定义计时器
     */
    class DownCountTask extends CountDownTimer {

        public DownCountTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the current downCount and then lowers it: 60 shows "60s" and leaves
            // 59. Once it reaches 0, later ticks change nothing until onFinish.
            if (downCount > 0) {
                int time = downCount--;
                getAutoCodeButton.setClickable(false);
                getAutoCodeButton.setText(time + "s");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and resets the count, so the next request starts again from
            // 60.
            getAutoCodeButton.setClickable(true);
            getAutoCodeButton.setText(R.string.btn_reg_get_verify);
            downCount = 60;
        }

    }
}
