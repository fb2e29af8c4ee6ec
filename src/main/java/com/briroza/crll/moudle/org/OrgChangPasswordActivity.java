/*
 * Lets a logged-in account change its password. Tapping ok reads the old, new and confirm fields
 * and checks them in doSetPassword. If they pass, it sends the old and new passwords with the
 * user's id through the network handler. A successful response shows the server's message and
 * closes the screen; back simply finishes the activity.
 */
package com.briroza.crll.moudle.org;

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
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.ixvenor.library.utils.ToastUtils;

import rx.Subscriber;

public class OrgChangPasswordActivity extends CLMPBaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.old_password)
    EditText oldPassword;
    @Bind(R.id.login_password)
    EditText password;
    @Bind(R.id.com_password)
    EditText comPassword;
    @Bind(R.id.ok)
    Button ok;
    /**
     * 新密码的 *
     */
    @Bind(R.id.password_star)
    TextView passwordStar;
    /**
     * 确认密码 *
     */
    @Bind(R.id.new_password_star)
    TextView newPasswordStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_chang_password);

        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void initNetData() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText(R.string.txt_my_settint_amend_password);
        // Shows the required-field asterisks next to the new and confirm password fields.
        passwordStar.setVisibility(View.VISIBLE);
        newPasswordStar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ok, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                doSetPassword();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Checks run in order: any blank field stops with a generic input error, then a mismatch stops
     * with its own message. Values are trimmed first, so a new password " x1 " and a confirmation
     * "x1" both become "x1", match, and are sent as "x1".
     */
    private void doSetPassword() {
        String oldPassWord = oldPassword.getText().toString().trim();
        String passWord = password.getText().toString().trim();
        String comPassWord = comPassword.getText().toString().trim();

        if (TextUtils.isEmpty(oldPassWord) || TextUtils.isEmpty(passWord)
                || TextUtils.isEmpty(comPassWord)) {
            ToastUtils.showToast(context, getString(R.string.error_input));
        } else if (!passWord.equals(comPassWord)) {
            ToastUtils.showToast(context, getString(R.string.hint_password_different));
        } else {
            modifyPwd(oldPassWord, passWord);
        }
    }


    private void modifyPwd(String oldPassword, String newPassword) {
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure in the request shows one generic server error and leaves the screen
                // open for another try.
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // checkResult decides whether the response counts as success. Only then is the
                // server message shown and the screen closed; otherwise the activity stays open.
                if (getNetHandler().checkResult(OrgChangPasswordActivity.this, baseResponse)) {
                    ToastUtils.showToast(context, baseResponse.getMessage());
                    finish();

                }
            }
        };
        String orgId = UserManager.getInstance().getUserInfo().getId();
        getNetHandler().updateOrgOrSubPwd(subscriber, orgId, oldPassword, newPassword);
    }


}
