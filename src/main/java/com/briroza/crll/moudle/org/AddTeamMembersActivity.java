/*
 * Shows a form for a team member's phone, real name, WeChat, QQ and email, in one of two modes
 * chosen by the serializable "INFO" extra. With no extra the form is editable, and ok submits a
 * new member through the network handler using the logged-in user's parent org id and id. With an
 * extra the fields are filled from it, locked, and ok is hidden. On a successful response it shows
 * the server message, posts an EventBus message and closes.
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
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.OrgBrokerInfo;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class AddTeamMembersActivity extends CLMPBaseActivity {

    private static final  String TAG = "AddTeamMembersActivity";
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.store_name)
    TextView storeName;

    @Bind(R.id.phone)
    EditText phone;

    @Bind(R.id.realname)
    EditText realname;

    @Bind(R.id.weichat)
    EditText weichat;

    @Bind(R.id.qq)
    EditText qq;

    @Bind(R.id.email)
    EditText email;

    @Bind(R.id.ok)
    Button ok;

    @Bind(R.id.back)
    AutoRelativeLayout back;

    @Bind(R.id.phone_layout)
    AutoRelativeLayout phoneLayout;

    @Bind(R.id.shore_layout)
    AutoLinearLayout shoreLayout;

    /**
     * Member shown in read-only mode; null means the screen is adding a new member.
     */
    private OrgBrokerInfo orgBrokerInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_members);
        // Binding has to come before init(), because initData and initView write into the bound
        // views.
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void initData() {
        setTAG(TAG);
        if (getIntent()!=null){

            // A missing extra yields null here and keeps the editable add mode; an extra of
            // another type would fail this cast.
            orgBrokerInfo = (OrgBrokerInfo) getIntent().getSerializableExtra("INFO");
            setDate();
        }
    }



    @Override
    protected void initView() {
        initTransStatusBar();

        // The title depends on orgBrokerInfo, which initData sets, so it matches the intent only
        // when init() runs initData before initView.
        if (orgBrokerInfo == null){
            title.setText(R.string.add_team_members);

        }else {
            title.setText("详细信息");
        }
        UserInfo info = UserManager.getInstance().getUserInfo();
        storeName.setText(info.getOrgFullName());
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ok,R.id.back})
    public void onClick(View v){
        // Both ids reach here through the binder's forwarding listeners; any other id falls
        // through and does nothing.
        switch (v.getId()){
            case R.id.ok:
                doAddTeamMember();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void doAddTeamMember() {
        // Every value is trimmed, so whitespace-only input such as "  " becomes "" and fails the
        // empty checks below.
        String moblie = phone.getText().toString().trim();
        String name = realname.getText().toString().trim();
        // The local qq shadows the field, which is why the EditText is reached as this.qq.
        String qq = this.qq.getText().toString().trim();
       String wx = this.weichat.getText().toString().trim();
       String email = this.email.getText().toString().trim();

        // Only phone and real name are required; WeChat, QQ and email may be empty strings and are
        // still sent.
        if(TextUtils.isEmpty(moblie)){
            ToastUtils.showToast(context, getString(R.string.hint_input_phone_number));
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast(context, getString(R.string.hint_my_setting_real_name));
            return;
        }


        UserInfo info = UserManager.getInstance().getUserInfo();
        String superOrgId, id;
        superOrgId = info.getOrgParentId();
        id =info.getId();

        // The password argument is passed as null; the member is tied to the current user's parent
        // org id and own id.
        addTeamMember(superOrgId,id,moblie, name,null, wx, qq, email);


    }

    private void addTeamMember(String superOrgId, String id,String mphone, String name, String pwd, String wx, String qq, String emails) {
        // The subscriber owns the loading dialog: it opens in onStart and closes in onCompleted or
        // onError.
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
                ToastUtils.showToast(context,getString(R.string.server_error));
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // checkResult decides success; when it returns false nothing further happens in
                // this method and onCompleted still dismisses the dialog.
                if(getNetHandler().checkResult(AddTeamMembersActivity.this, baseResponse)){
                    ToastUtils.showToast(context,baseResponse.getMessage());
                    // Posts a message with code 10010 on the default bus so subscribers elsewhere
                    // can react before this screen finishes.
                    EventBus.getDefault().post(new EventbusMessage(10010));

                    finish();
                }


            }
        };

        getNetHandler().addTeamMember(subscriber,superOrgId, id, mphone, name, pwd, wx, qq, emails);

    }

    private void setDate() {
        if (orgBrokerInfo!=null){

            // Each value is copied only when non-empty, leaving the field as inflated otherwise.
            if(!TextUtils.isEmpty(orgBrokerInfo.getmPhone()))
                phone.setText(orgBrokerInfo.getmPhone());

            if(!TextUtils.isEmpty(orgBrokerInfo.getName()))
                realname.setText(orgBrokerInfo.getName());

            if(!TextUtils.isEmpty(orgBrokerInfo.getQq()))
                qq.setText(orgBrokerInfo.getQq());

            if(!TextUtils.isEmpty(orgBrokerInfo.getWx()))
                weichat.setText(orgBrokerInfo.getWx());

            if(!TextUtils.isEmpty(orgBrokerInfo.getEmail()))
                email.setText(orgBrokerInfo.getEmail());


            // Hiding ok and disabling every field makes the form read-only, so doAddTeamMember
            // cannot be triggered in this mode.
            ok.setVisibility(View.GONE);
            //用户名不可编辑
            phone.setEnabled(false);
            //真实姓名不可编辑
            realname.setEnabled(false);
            //qq不可编辑
            qq.setEnabled(false);
            //微信不可编辑
            weichat.setEnabled(false);
            //email不可编辑
            email.setEnabled(false);

        }
    }
}
