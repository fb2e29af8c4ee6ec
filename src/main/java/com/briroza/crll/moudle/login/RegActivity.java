/*
 * Runs a registration screen where the user enters a phone number, requests an SMS or voice
 * verification code, and fills in nickname, password twice, city and broker tag. On submit the
 * inputs are checked locally and the server is asked to confirm the code; only after that
 * confirmation is the register request sent. A successful registration stores the user, token and
 * login state, posts an event and closes the screen. Requesting a code starts a 60-second
 * countdown shared by both code buttons through downCount, which every end or failure path resets
 * to 60. The broker tag list is fetched at start-up and reused by the tag picker and by the tag-id
 * lookup done before registering.
 */
package com.briroza.crll.moudle.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.entity.BrokerTag;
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
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class RegActivity extends CLMPBaseActivity {
    private static final String TAG = "RegActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.activity_reg)
    AutoLinearLayout activityReg;
    @Bind(R.id.choose_city_layout)
    AutoRelativeLayout chooseCityLayout;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.get_auto_code_button)
    Button getAutoCodeButton;
    @Bind(R.id.get_voice_code_button)
    Button getVoiceCodeButton;
    @Bind(R.id.nickname)
    EditText nickname;
    @Bind(R.id.login_password)
    EditText password;
    @Bind(R.id.compassword)
    EditText compassword;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.service_provision)
    TextView serviceProvision;
    @Bind(R.id.rb_login_password_forget)
    Button rbLoginPasswordForget;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.choose_city)
    TextView chooseCity;
    @Bind(R.id.broker_tag)
    TextView brokerTag;
    /**
     * Built from the first successful city response and reused afterwards, so city data from later
     * responses never reaches it.
     */
    private AddressPicker addressPicker;
    /**
     * Replaced on each code request by startDownCount; onDestroy and the request failure paths
     * cancel the latest instance.
     */
    private DownCountTask downCountTask;
    /**
     * Seconds shown on the code buttons. The timer decrements it once per tick, and every reset
     * path sets it back to 60 so the next countdown starts from the same value.
     */
    private int downCount = 60;
    /**
     * Overwritten in initView with the current city and again when a city is picked; its id is
     * what register receives as cityId.
     */
    private CityInfo cityInfo = new CityInfo();
    /**
     * Filled by getBrokerTag; it stays null until a response that passes checkResult arrives.
     */
    private List<BrokerTag> brokerTags;
    /**
     * Like addressPicker, it is built once, from the brokerTags present at its first show.
     */
    private OptionPicker optionPicker;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it and fails
        // on any missing required id.
        setContentView(R.layout.activity_reg);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (downCountTask != null) {
            // Cancelling stops pending ticks, which would otherwise keep writing text into the
            // buttons of a destroyed screen.
            downCountTask.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }

    @Override
    protected void initNetData() {
        // Passing false fetches the tags without opening the picker; a non-empty result only
        // preselects the first tag's name in the field.
        getBrokerTag(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.title_reg);
        // Replacing the default CityInfo here means that, without a manual pick, registration
        // sends the current city's id.
        cityInfo = CityManager.getInstance().getCurrentCity();
        // The password hint comes from the app config, not from a string resource.
        password.setHint(ConfigManager.getINSTANCE().getConfig().getPassword_Formate());


    }

    @OnClick({R.id.back, R.id.choose_city_layout, R.id.get_auto_code_button, R.id.get_voice_code_button, R.id.rb_login_password_forget, R.id.service_provision,R.id.choose_broker_tag_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case is one of the ids registered in the annotation above; an id missing from
            // that list never reaches this switch.
            case R.id.back:
                finish();
                break;
            case R.id.service_provision:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The terms page address is the H5 base plus "xieyi.html"; it and the screen title
                // are passed under the keys "URL" and "TITLE".
                intent.putExtra("URL", AppConfig.getBaseH5() + "xieyi.html");
                intent.putExtra("TITLE", getString(R.string.service_provision));
                startActivity(intent);
                break;
            case R.id.get_auto_code_button:
                doRecivedms();
                break;
            case R.id.choose_city_layout:
                showCityWheel();
                break;
            case R.id.choose_broker_tag_layout:
                // If tags are already loaded, the picker opens at once. Otherwise they are fetched
                // with isShow true, so the picker opens when the response arrives.
                if (brokerTags != null && !brokerTags.isEmpty()) {
                    showBrokerTagWheel();
                } else {
                    getBrokerTag(true);
                }

                break;
            case R.id.rb_login_password_forget:
                // The button bound to this id is the one that submits the registration.
                doReg();
                break;
            case R.id.get_voice_code_button:
                doRecivedVoicems();
                break;
        }
    }


    /**
     * Requests the city list on every call, but the picker is built only from the first successful
     * response. Later responses just show the existing picker. A failed request shows a toast and an
     * exception while building is only logged; in those cases nothing opens.
     */
    private void showCityWheel() {

        // Each call builds a new subscriber and sends a new request, even when the picker already
        // exists.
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
                    // checkResult decides whether the response counts as success; when it returns
                    // false nothing is shown here.
                    if (getNetHandler().checkResult(RegActivity.this, listCRLLResponse)) {
                        List<CityInfo> ag = listCRLLResponse.getObjValue().getA_g();
                        List<CityInfo> hn = listCRLLResponse.getObjValue().getH_n();
                        List<CityInfo> ot = listCRLLResponse.getObjValue().getO_t();
                        List<CityInfo> uz = listCRLLResponse.getObjValue().getU_z();

                        // The four letter groups become four "cities" under one province, each
                        // holding its entries as "counties", so the user picks a range and then a
                        // city. For example, if h_n comes back empty, only A-G, O-T and U-Z are
                        // added and the first column has three entries.
                        if (addressPicker == null) {
                            ArrayList<Province> data = new ArrayList<>();
                            ArrayList<City> cities = new ArrayList<>();
                            City agCity = new City();

                            ArrayList<County> counties = new ArrayList<County>();
                            for (CityInfo cityInfo : ag) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                counties.add(county);
                            }
                            // Empty groups are left out so the picker never offers a range with no
                            // entries under it.
                            if (!ag.isEmpty()) {
                                agCity.setAreaName("A-G");
                                agCity.setCounties(counties);
                                cities.add(agCity);
                            }


                            City hnCity = new City();
                            ArrayList<County> counties1 = new ArrayList<County>();
                            for (CityInfo cityInfo : hn) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                counties1.add(county);
                            }
                            if (!hn.isEmpty()) {
                                hnCity.setAreaName("H-N");
                                hnCity.setCounties(counties1);
                                cities.add(hnCity);
                            }

                            City otCity = new City();
                            ArrayList<County> counties2 = new ArrayList<County>();
                            for (CityInfo cityInfo : ot) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                counties2.add(county);
                            }
                            if (!ot.isEmpty()) {
                                otCity.setAreaName("O-T");
                                otCity.setCounties(counties2);
                                cities.add(otCity);
                            }


                            City uzCity = new City();
                            ArrayList<County> counties3 = new ArrayList<County>();
                            for (CityInfo cityInfo : uz) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                counties3.add(county);
                            }
                            if (!uz.isEmpty()) {
                                uzCity.setAreaName("U-Z");
                                uzCity.setCounties(counties3);
                                cities.add(uzCity);
                            }

                            Province p = new Province();
                            p.setCities(cities);
                            data.add(p);
                            addressPicker = new AddressPicker(RegActivity.this, data);
                            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                                @Override
                                public void onAddressPicked(Province province, City city, County county) {
                                    LogUtils.d(city + " " + county.getAreaName());
                                    // The picked name is looked up again through CityManager to
                                    // get the full CityInfo, whose id is what registration later
                                    // sends.
                                    cityInfo = CityManager.getInstance().getCityInfoForName(county.getAreaName());
                                    chooseCity.setText(county.getAreaName());
                                }
                            });
                            addressPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
                            addressPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
                            // Hiding the province column keeps the single wrapper province out of
                            // sight.
                            addressPicker.setHideProvince(true);

                        }
                        addressPicker.show();
                    }
                } catch (Exception e) {
                    // An exception while reading the groups or building the picker is only logged,
                    // so the user sees neither a picker nor a message.
                    LogUtils.d("getCitys " + e.getMessage());
                }
            }
        };
        getNetHandler().getCitys(subscriber);
    }

    /**
     * Sends the SMS code request. On both failure paths the countdown started by the caller is
     * rolled back: timer cancelled, both buttons clickable again with their default text, and
     * downCount back to 60.
     */
    private void getSmsCode(String phone) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // downCountTask is non-null here because doRecivedms runs startDownCount before
                // sending this request.
                downCountTask.cancel();
                getVoiceCodeButton.setClickable(true);
                getAutoCodeButton.setClickable(true);
                getVoiceCodeButton.setText(R.string.btn_reg_voice_verify);
                getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                downCount = 60;
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (!getNetHandler().checkResult(RegActivity.this, baseResponse)) {
                    downCountTask.cancel();
                    getVoiceCodeButton.setClickable(true);
                    getAutoCodeButton.setClickable(true);
                    getVoiceCodeButton.setText(R.string.btn_reg_voice_verify);
                    getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                    downCount = 60;
                } else {
                    // On success only the server's message is shown; the countdown keeps running
                    // until its own onFinish.
                    ToastUtils.showToast(context, baseResponse.getMessage());

                }

            }
        };
        // The same fixed "0" is passed to every code request and code check on this screen.
        getNetHandler().getSmsCode(subscriber, phone, "0");
    }


    /**
     * Voice counterpart of getSmsCode, with the same rollback of the countdown on a failed or
     * rejected request.
     */
    private void getVoiceCode(String phone) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                downCountTask.cancel();
                getVoiceCodeButton.setClickable(true);
                getAutoCodeButton.setClickable(true);
                getVoiceCodeButton.setText(R.string.btn_reg_voice_verify);
                getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                downCount = 60;
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (!getNetHandler().checkResult(RegActivity.this, baseResponse)) {
                    downCountTask.cancel();
                    getVoiceCodeButton.setClickable(true);
                    getAutoCodeButton.setClickable(true);
                    getVoiceCodeButton.setText(R.string.btn_reg_voice_verify);
                    getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                    downCount = 60;
                } else {
                    ToastUtils.showToast(context, baseResponse.getMessage());

                }

            }
        };
        getNetHandler().getVoiceCode(subscriber, phone, "0");
    }

    /**
     * Asks the server to confirm the SMS code. Only when checkResult accepts the answer does it
     * read the form and call register, so a wrong code ends the flow here.
     */
    private void checkSmsCode(String phonenumeber, String aurocode) {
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
                if (getNetHandler().checkResult(RegActivity.this, baseResponse)) {
                    // Form values are read again when the response arrives, not when submit was
                    // tapped, so any edits made in between are what gets registered.
                    String phone = RegActivity.this.phone.getText().toString().trim();
                    String nickName = nickname.getText().toString().trim();
                    String passWord = password.getText().toString().trim();
                    String tag=brokerTag.getText().toString().trim();
                    String cityId=cityInfo.getId();
                    // The tag id defaults to empty. The loop matches the displayed tag text
                    // against the fetched names, and if none matches an empty id is sent.
                    String tagId = "";
                    for (BrokerTag brokerTag:brokerTags){
                        if(brokerTag.getTagName().equals(tag)){
                            tagId=brokerTag.getId();
                            break;
                        }
                    }
                    register(phone,passWord,nickName,cityId,tagId);
                }

            }
        };
        getNetHandler().checkSmsCode(subscriber, phonenumeber, "0", aurocode);
    }


    /**
     * Voice counterpart of checkSmsCode; on success it builds the same values and makes the same
     * register call.
     */
    private void checkVoiceCode(String phonenumeber, String aurocode) {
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
                if (getNetHandler().checkResult(RegActivity.this, baseResponse)) {
                    String phone = RegActivity.this.phone.getText().toString().trim();
                    String nickName = nickname.getText().toString().trim();
                    String passWord = password.getText().toString().trim();
                    String tag=brokerTag.getText().toString().trim();
                    String cityId=cityInfo.getId();
                    String tagId = "";
                    for (BrokerTag brokerTag:brokerTags){
                        if(brokerTag.getTagName().equals(tag)){
                            tagId=brokerTag.getId();
                            break;
                        }
                    }
                    register(phone,passWord,nickName,cityId,tagId);
                }

            }
        };
        getNetHandler().checkVoiceCode(subscriber, phonenumeber, "0", aurocode);
    }


    /**
     * Sends the registration. The session is saved only when checkResult accepts the response;
     * failures show a toast and leave the screen open.
     */
    private void register(String phone, String password, String nickName, String cityId,String brokerTagId) {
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
                if (getNetHandler().checkResult(RegActivity.this, userInfoCRLLResponse)) {
                    // User data and token are stored and the login flag set before the event is
                    // posted, so the session is already saved when the event goes out; finish then
                    // closes this screen.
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
        // The stored guest id is sent along with the form values; the last two arguments are
        // always null here.
        String guestId=UserManager.getInstance().getGuestid();
        getNetHandler().register(subscriber, guestId, phone, password, nickName, cityId,brokerTagId,null,null);
    }

    private void startDownCount() {
        // Both code buttons are made unclickable before the timer starts, so no second request can
        // be made while a countdown runs. The timer lasts 60000 ms and ticks every 1000 ms.
        getAutoCodeButton.setClickable(false);
        getVoiceCodeButton.setClickable(false);
        downCountTask = new DownCountTask(60000, 1000);
        downCountTask.start();
    }

    //获取短信验证码并开始倒计时
    private void doRecivedms() {
        String tel = phone.getText().toString().trim();
        // Only emptiness is checked; a non-empty number of any form is sent as it is.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(context, getString(R.string.toast_phone_error));
        } else {
            // The countdown starts before the request so the buttons lock immediately; the
            // request's failure callbacks undo it.
            startDownCount();
            getSmsCode(tel);

        }

    }

    /**
     * Same flow as doRecivedms, but it requests a voice code.
     */
    private void doRecivedVoicems() {
        String tel = phone.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(context, getString(R.string.toast_phone_error));
        } else {
            startDownCount();
            getVoiceCode(tel);

        }

    }


    //执行注册
    private void doReg() {
        String phone = this.phone.getText().toString().trim();
        String auotCode = code.getText().toString().trim();
        String nickName = nickname.getText().toString().trim();
        String passWord = password.getText().toString().trim();
        String comPassWord = compassword.getText().toString().trim();
        String city = chooseCity.getText().toString().trim();
        String tag = brokerTag.getText().toString().trim();

        // Checks run in this order: all fields filled and passwords equal, then the nickname's
        // characters, then the terms box. The first failure shows its own toast and stops.
        if (checkParameter(phone, auotCode, nickName, passWord, comPassWord, city,tag)) {
            if (!nameValidate(nickName)) {
                ToastUtils.showToast(context, "昵称不支持特殊符号");
                return;
            }

            if (!cbCheck.isChecked()) {
                ToastUtils.showToast(context, "请同意《服务条款》");
                return;
            }
            // a four-digit code is checked as a voice code, anything else as an SMS code
            if (auotCode.length() == 4) {
                checkVoiceCode(phone, auotCode);
            } else {
                checkSmsCode(phone, auotCode);
            }

        }

    }


    /**
     * Returns true only when all seven values are non-empty and the two passwords are equal. Empty
     * input and mismatched passwords show different toasts; for example, "abc1" with the
     * confirmation "abc2" returns false with the mismatch toast.
     */
    private boolean checkParameter(String phone, String auotCode, String nickName, String passWord, String comPassWord, String city, String tag) {
        boolean a = false;
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(auotCode) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(comPassWord)
                && !TextUtils.isEmpty(city) &&!TextUtils.isEmpty(tag)) {
            // Both passwords were trimmed by doReg, so surrounding spaces do not count toward the
            // comparison.
            if (!passWord.equals(comPassWord))
                ToastUtils.showToast(context, getString(R.string.hint_password_different));
            else {
                a = true;

            }
        } else {
            ToastUtils.showToast(this, getString(R.string.error_input));

        }

        return a;
    }


    /**
     * Updates the countdown text on both buttons by reading and writing the activity's downCount,
     * not by using millisUntilFinished.
     */
    class DownCountTask extends CountDownTimer {

        public DownCountTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (downCount > 0) {
                // t takes the value before the decrement, so successive ticks show "60s", "59s"
                // and so on. The guard keeps downCount from going below zero, so the lowest value
                // shown is "1s".
                int t = downCount--;
                getAutoCodeButton.setText(t + "s");
                getVoiceCodeButton.setText(t + "s");

            }
        }

        @Override
        public void onFinish() {
            getAutoCodeButton.setClickable(true);
            getVoiceCodeButton.setClickable(true);
            getAutoCodeButton.setText(R.string.btn_reg_get_verify);
            getVoiceCodeButton.setText(R.string.btn_reg_voice_verify);
            // When a full countdown ends, the SMS button is hidden and the voice button shown, so
            // later requests from this screen can only be for a voice code.
            getAutoCodeButton.setVisibility(View.GONE);
            getVoiceCodeButton.setVisibility(View.VISIBLE);
            downCount = 60;
        }
    }


    /**
     * Shows a loading dialog that onCompleted or onError dismisses. isShow decides what a
     * non-empty list does: true opens the tag picker, and false writes the first tag's name into
     * the field as a default.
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
                if (getNetHandler().checkResult(RegActivity.this, listCRLLResponse)) {
                    // The list is stored even when null or empty; the check below then chooses
                    // between using it and showing the toast.
                    brokerTags = listCRLLResponse.getObjValue();
                    if (brokerTags != null && !brokerTags.isEmpty()) {
                        if (isShow) {
                            showBrokerTagWheel();
                        } else {
                            brokerTag.setText(brokerTags.get(0).getTagName());
                        }

                    } else {
                        ToastUtils.showToast(context, "未获取到经纪人");
                    }

                }

            }
        };
        getNetHandler().getBrokerTag(subscriber);
    }


    /**
     * Callers reach it only when brokerTags is non-empty. The picker is built from that list once
     * and kept, so tags from a later fetch are not offered.
     */
    private void showBrokerTagWheel() {
        if (optionPicker == null) {
            int i = 0;
            String[] data = new String[brokerTags.size()];
            for (BrokerTag brokerTag : brokerTags) {
                String tag=brokerTag.getTagName();
                // Names go in list order, so picker entry i matches brokerTags.get(i).
                data[i]=tag;
                i++;
            }
            optionPicker = new OptionPicker(RegActivity.this,data);

            optionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // Only the name is stored; the code-check callbacks map it back to an id by
                    // comparing names.
                    brokerTag.setText(item);
                }

            });
        }
        optionPicker.show();
    }


    /**
     * Matches only when the whole name consists of CJK ideographs in the range U+4E00 to U+9FA5,
     * ASCII letters or digits. Because of the +, an empty string fails; for example, "Li3" passes
     * and "Li 3" fails on the space.
     */
    public boolean nameValidate(String name) {
        String reg = "^[\\u4e00-\\u9fa5a-zA-Z0-9]+$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }


}
