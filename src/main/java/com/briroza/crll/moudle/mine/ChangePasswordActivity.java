/*
 * Lets the user change their password. The next-step button reads the old password, the new one
 * and its confirmation. It checks that the new pair is filled in and matches, then sends the old
 * and new values to the network handler. A reply that passes checkResult shows the server's
 * message and closes the screen, and a network error shows a generic server-error toast. The back
 * button only finishes the activity.
 */
package com.briroza.crll.moudle.mine;

import android.os.Bundle;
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
import com.zhy.autolayout.AutoRelativeLayout;

import rx.Subscriber;

/**
 * 修改密码页面
 */

public class ChangePasswordActivity extends CLMPBaseActivity {
    private static final String TAG = "ChangePasswordActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.old_password_layout)
    AutoRelativeLayout oldPasswordLayout;
    @Bind(R.id.login_password)
    EditText password;
    @Bind(R.id.com_password)
    EditText comPassword;
    @Bind(R.id.next_step)
    Button nextStep;
    @Bind(R.id.password_star)
    TextView passwordStar;
    @Bind(R.id.new_password_star)
    TextView newPasswordStar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since binding looks views up in it, and both come
        // before init.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.txt_my_settint_amend_password);
        passwordStar.setVisibility(View.VISIBLE);
        newPasswordStar.setVisibility(View.VISIBLE);
        // The new-password hint is the password-format text from the app config, so the expected
        // format shows inside the empty field.
        password.setHint(ConfigManager.getINSTANCE().getConfig().getPassword_Formate());
    }

    @Override
    protected void initData() {
        setTAG(TAG);
    }


    @OnClick({R.id.next_step, R.id.back})
    public void onClick(View view) {
        // Both clicks arrive through one handler and are told apart by view id. Any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.next_step:
                doSetPassword();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 验证内容
     */
    private void doSetPassword() {
        // All three inputs are trimmed, so leading or trailing spaces never become part of the
        // password that is compared or sent.
        String oldPassWord = oldPassword.getText().toString().trim();
        String passWord = password.getText().toString().trim();
        String comPassWord = comPassword.getText().toString().trim();
        // An empty new password or empty confirmation stops here with the error_input toast, and
        // no request is made.
        if (TextUtils.isEmpty(passWord) || TextUtils.isEmpty(comPassWord)) {
            ToastUtils.showToast(context, getString(R.string.error_input));
            return;
        }
        // The comparison is exact and case sensitive after trimming. For example, "Abc1" and
        // "abc1" give the hint_password_different toast.
        if (!passWord.equals(comPassWord)) {
            ToastUtils.showToast(context, getString(R.string.hint_password_different));
            return;
        }
        modifyPwd(oldPassWord, passWord);
    }

    private void modifyPwd(String oldPassword, String newPassword) {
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

                // checkResult decides whether the reply counts as success. Only then is the
                // server's message shown and the screen closed. Otherwise the page stays open with
                // the typed values.
                if (getNetHandler().checkResult(ChangePasswordActivity.this, baseResponse)) {
                    ToastUtils.showToast(context, baseResponse.getMessage());
                    finish();
                }


            }
        };
        // The request starts here, and all feedback to the user comes from the subscriber's
        // callbacks above.
        getNetHandler().modifyPwd(subscriber, oldPassword, newPassword);

    }


}
