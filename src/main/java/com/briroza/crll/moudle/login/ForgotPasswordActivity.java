/*
 * Runs a two-phase password reset on one screen. In the first phase the user enters a phone
 * number, requests an SMS or voice code, which starts a 60-second countdown on the SMS button, and
 * submits the code. A successful check sets isSetNewPassword, hides the phone and code rows and
 * shows the two password rows. The same next-step button then validates the passwords and sends
 * them with the phone number. Each request hands an RxJava Subscriber to the base activity's net
 * handler, whose checkResult decides success.
 */
package com.briroza.crll.moudle.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.network.BaseResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.Subscriber;

/**
 * Description:找回密码的Activity
 */
public class ForgotPasswordActivity extends CLMPBaseActivity {
    private static final String TAG = "ForgotPasswordActivity";
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.get_auto_code_button)
    Button getAutoCodeButton;
    @Bind(R.id.login_password)
    EditText password;
    @Bind(R.id.com_password)
    EditText comPassword;
    @Bind(R.id.next_step)
    Button nextStep;
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone_layout)
    AutoRelativeLayout phoneLayout;
    @Bind(R.id.code_layout)
    AutoRelativeLayout codeLayout;
    @Bind(R.id.new_password_layout)
    AutoRelativeLayout newPasswordLayout;
    @Bind(R.id.com_new_password_layout)
    AutoRelativeLayout comNewPasswordLayout;

    @Bind(R.id.new_password_star)
    TextView newPasswordStar;
    @Bind(R.id.txt_allert)
    TextView txt_allert;

    @Bind(R.id.activity_forgot_password)
    AutoLinearLayout activityForgotPassword;
    /**
     * Selects what the next-step button does: false means verify the code, true means submit the
     * new password. It only turns true inside a successful code check and is never reset, so the
     * screen does not go back to the first phase.
     */
    private boolean isSetNewPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding needs the layout set on the line above; before setContentView no bound view
        // exists and the required lookups would fail.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The new-password hint comes from the shared config, so the format text shown stays in
        // step with what the config holds.
        password.setHint(ConfigManager.getINSTANCE().getConfig().getPassword_Formate());
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.title_login_password_forget);

        // The screen opens in the code-verification phase, so both password rows start hidden
        // until a code check succeeds.
        newPasswordLayout.setVisibility(View.GONE);
        comNewPasswordLayout.setVisibility(View.GONE);
        newPasswordStar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the button after the activity is destroyed.
        if (downCountTask != null) {
            downCountTask.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.next_step, R.id.back, R.id.get_auto_code_button,R.id.get_voice_code_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step://下一步
                // One button serves both phases; isSetNewPassword picks between verifying the code
                // and setting the password.
                if (!isSetNewPassword) {
                    nextStep();
                } else {
                    doSetPassword();
                }
                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.get_auto_code_button://获取验证码
                doRecivedms();
                break;
            case R.id.get_voice_code_button://获取语音验证码
                doRecivedVoicems();
                break;
        }
    }

    private void nextStep() {
        String phoneNumber = phone.getText().toString().trim();
        String auotCode = code.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(auotCode)) {
            ToastUtils.showToast(context, getString(R.string.error_input));
        } else {
            // The code's length picks the verification endpoint: for example "1234" goes to
            // checkVoiceCode, while "123456" or any other length that is not four goes to
            // checkSmsCode.
            if (auotCode.length() == 4){ //语音验证码位数
                checkVoiceCode(phoneNumber, auotCode);
            } else { //短信验证码位数
                checkSmsCode(phoneNumber, auotCode);
            }
        }
    }

    private void doRecivedms() {
        String tel = phone.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(context, getString(R.string.toast_phone_error));
        } else {
            // The countdown starts before the request is sent, so downCountTask is already set
            // when the request callbacks cancel it on failure.
            startDownCount();
            getSmsCode(tel);
        }
    }
    private void doRecivedVoicems() {
        String tel = phone.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showToast(context, getString(R.string.toast_phone_error));
        } else {
            startDownCount();
            getVoiceCode(tel);
        }
    }

    private void startDownCount() {
        if (downCountTask != null) {
            downCountTask.cancel();
        }
        // Cancelling any earlier timer and resetting downCount to 60 means a second request
        // restarts the count from 60 rather than running two timers. Only the SMS button is made
        // unclickable here.
        downCount = 60;
        getAutoCodeButton.setClickable(false);
        downCountTask = new DownCountTask(60 * 1000, 1000);
        downCountTask.start();
    }

    /**
     * The running countdown, or null before the first code request; onDestroy and the request
     * callbacks cancel it.
     */
    private DownCountTask downCountTask;
    /**
     * Seconds left to show on the button; onTick decrements it, and onFinish and the failure paths
     * reset it to 60.
     */
    private int downCount = 60;

    /**
     * Counts down on the SMS button, ticking once a second for sixty seconds, then restores the
     * button.
     */
    class DownCountTask extends CountDownTimer {
        /**
         *
         * @param millisInFuture 从开始调用start()方法到倒计时完成后onFinish()方法被调用的时长
         * @param countDownInterval 接收onTick(long)回调的时间间隔(每隔countDownInterval毫秒会回调一次onTick()方法)
         */
        public DownCountTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

            // The post-decrement shows the current value and then lowers it, so the button reads
            // "60s", then "59s" and so on. The check keeps the label from going to zero or below
            // if extra ticks arrive.
            if (downCount > 0) {
                getAutoCodeButton.setText(downCount-- + "s");
            }
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the full minute has passed without
            // a failure.
            getAutoCodeButton.setClickable(true);
            getAutoCodeButton.setText(R.string.btn_reg_get_verify);
            downCount = 60;
        }
    }

    private void getSmsCode(String phone) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network failure the countdown is stopped and the button restored at once,
                // so the user can request again without waiting out the minute.
                downCountTask.cancel();
                getAutoCodeButton.setClickable(true);
                getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                downCount = 60;
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse response) {
                // A response that checkResult rejects also releases the button early; only an
                // accepted one keeps the countdown running and shows the server's message.
                if (!getNetHandler().checkResult(ForgotPasswordActivity.this, response)) {
                    downCountTask.cancel();
                    getAutoCodeButton.setClickable(true);
                    getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                    downCount = 60;
                } else {
                    ToastUtils.showToast(context, response.getMessage());
                }
            }
        };
        getNetHandler().getSmsCode(subscriber, phone,"1");
    }

    private void getVoiceCode(String phone) {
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
            public void onNext(BaseResponse response) {
                if (!getNetHandler().checkResult(ForgotPasswordActivity.this, response)) {
                    downCountTask.cancel();
                    getAutoCodeButton.setClickable(true);
                    getAutoCodeButton.setText(R.string.btn_reg_get_verify);
                    downCount = 60;
                } else {
                    ToastUtils.showToast(context, response.getMessage());
                }
            }
        };
        getNetHandler().getVoiceCode(subscriber, phone,"1");
    }

    private void checkSmsCode(String phonenumeber, String aurocode) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onStart() {
                // The loading dialog opens when the subscription starts; onCompleted and onError
                // both close it, so it is closed on either outcome.
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse response) {
                // Passing the check switches the screen to the password phase. The phone field
                // stays filled while hidden, because doSetPassword reads it again.
                if (getNetHandler().checkResult(ForgotPasswordActivity.this, response)) {
                    isSetNewPassword = true;
                    phoneLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.GONE);
                    newPasswordLayout.setVisibility(View.VISIBLE);
                    comNewPasswordLayout.setVisibility(View.VISIBLE);
                    txt_allert.setVisibility(View.GONE);
                    nextStep.setText(R.string.btn_forget_complete);
                }
            }
        };
        getNetHandler().checkSmsCode(subscriber, phonenumeber, "1", aurocode);
    }
    /**
     * Same as checkSmsCode, but sends the code to the voice-code check endpoint.
     */
    private void checkVoiceCode(String phonenumeber, String aurocode) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (getNetHandler().checkResult(ForgotPasswordActivity.this, response)) {
                    isSetNewPassword = true;
                    phoneLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.GONE);
                    newPasswordLayout.setVisibility(View.VISIBLE);
                    comNewPasswordLayout.setVisibility(View.VISIBLE);
                    txt_allert.setVisibility(View.GONE);
                    nextStep.setText(R.string.btn_forget_complete);
                }
            }
        };
        getNetHandler().checkVoiceCode(subscriber, phonenumeber, "1", aurocode);
    }

    private void doSetPassword() {
        String passWord = password.getText().toString().trim();
        String comPassWord = comPassword.getText().toString().trim();
        // The phone number is read again from the now-hidden field from the first phase, so it is
        // the same number the code was checked for.
        String phoneNumber = phone.getText().toString().trim();
        if (TextUtils.isEmpty(passWord) || TextUtils.isEmpty(comPassWord)) {
            ToastUtils.showToast(context, getString(R.string.error_input));
        } else if (!passWord.equals(comPassWord)){
            ToastUtils.showToast(context, getString(R.string.hint_password_different));
        }else {
            setPwd(phoneNumber, passWord);
        }
    }

    private void setPwd(String phone, String pwd) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse response) {
                if (getNetHandler().checkResult(ForgotPasswordActivity.this, response)) {
                    ToastUtils.showToast(context, response.getMessage());
                    // The activity closes only after an accepted response; a rejected one or an
                    // error leaves the password form open for another try.
                    finish();
                }
            }
        };
        getNetHandler().setPwd(subscriber, phone, pwd);
    }
}
