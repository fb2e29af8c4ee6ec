/*
 * Form screen for entering a service organisation's logo, name, code, licence, bank, bank account,
 * commission rate, legal person and agent, then posting them to addChildOrg. When the intent
 * carries subOrgRankId, the existing record is fetched to fill the form, and that id is sent as
 * orgId with the submission. Picking a logo opens an image grid, uploads the chosen file with a
 * multipart OkHttp request and stores the returned path in photo. A Handler then redraws the
 * header and rechecks the form. Text changes in the watched fields also trigger that check, which
 * enables the add button only when every required value is present.
 */
package com.briroza.crll.moudle.org;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.widget.GradientDrawableButton;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

//服务机构信息录入
public class AddOrgActivity extends CLMPBaseActivity implements TextWatcher {

    /**
     * Tapping this image opens the picker, and it shows the uploaded or loaded logo as a circle.
     */
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.et_name)
    EditText et_name;//组织的全名
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_org_no)
    EditText et_org_no;//院所代码
    @Bind(R.id.et_license)
    EditText et_license;//营业执照
    @Bind(R.id.et_bank)
    EditText et_bank;//开户银行
    @Bind(R.id.et_bank_account)
    EditText et_bank_account;//开户银行账号
    @Bind(R.id.et_comission)
    EditText et_comission;//提成比例
    @Bind(R.id.et_legal_person)
    EditText et_legal_person;//法人名称
    @Bind(R.id.et_agent)
    EditText et_agent;//代理人
    @Bind(R.id.bu_add)
    GradientDrawableButton bu_add;
    /**
     * Logo path from the upload response or the existing record; it is sent as companyLogo, and
     * while it is empty the add button stays disabled.
     */
    private String photo;
    /**
     * Rate set by isCommissionValidate; commit sends this parsed value rather than the raw field
     * text.
     */
    private float commission;
    /**
     * Id of the organisation being edited, read from the intent; when it is empty, no details are
     * fetched and no orgId is sent.
     */
    private String subOrgRankId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_org);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.add_info);
        subOrgRankId=getIntent().getStringExtra("subOrgRankId");
    }

    @Override
    protected void initNetData() {
        super.initNetData();
        // Relies on initView having already read subOrgRankId from the intent.
        if (!TextUtils.isEmpty(subOrgRankId)){
            getOrgDetails(subOrgRankId);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // et_agent gets no watcher because it is not one of the fields check_edited requires.
        et_name.addTextChangedListener(this);
        et_org_no.addTextChangedListener(this);
        et_license.addTextChangedListener(this);
        et_bank.addTextChangedListener(this);
        et_bank_account.addTextChangedListener(this);
        et_comission.addTextChangedListener(this);
        et_legal_person.addTextChangedListener(this);
    }

    /**
     * The view binder routes clicks on all three ids to this method.
     */
    @OnClick({R.id.header,R.id.bu_add,R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header: {
                showPickPic();
                break;
            }
            case R.id.bu_add:{
                commit();
                break;
            }
            case R.id.back:{
                finish();
                break;
            }
        }
    }

    //提交信息
    private void commit() {
        // Validation also rewrites the field and sets commission, so it must run before the JSON
        // is built; an out-of-range or unparsable rate only shows the toast.
        if (!isCommissionValidate(et_comission.getText().toString())) {
            ToastUtils.showToast(this, "请输入小于1的小数");
        }else {
            JsonObject jsonObject=new JsonObject();
            // orgId is added only when editing, so a new organisation is posted without it.
            if (!TextUtils.isEmpty(subOrgRankId)){
                jsonObject.addProperty("orgId",subOrgRankId);
            }
            jsonObject.addProperty("companyLogo",photo);
            jsonObject.addProperty("orgFullName",et_name.getText().toString().trim());
            jsonObject.addProperty("orgCode",et_org_no.getText().toString().trim());
            jsonObject.addProperty("businessLicense",et_license.getText().toString().trim());
            jsonObject.addProperty("bankName",et_bank.getText().toString().trim());
            jsonObject.addProperty("bankNo",et_bank_account.getText().toString().trim());
            // commission is a float, so a rate of 0.5 is sent as the string "0.5".
            jsonObject.addProperty("commissionAmount", commission+ "");
            jsonObject.addProperty("legalName",et_legal_person.getText().toString().trim());
            jsonObject.addProperty("agentName",et_agent.getText().toString().trim());
            jsonObject.addProperty("orgType","0");
            // The logged-in user's id is sent as the parent organisation.
            jsonObject.addProperty("orgParentId", UserManager.getInstance().getUserInfo().getId());
            getNetHandler().addChildOrg(new Subscriber<BaseResponse>() {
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
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    // Only a response that passes checkResult shows the server message, posts
                    // EventbusMessage 10014 to subscribers and closes the form; errors just
                    // dismiss the loading dialog.
                    if (getNetHandler().checkResult(AddOrgActivity.this, baseResponse)) {
                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtils.showToast(AddOrgActivity.this, baseResponse.getMessage());
                        }
                        EventBus.getDefault().post(new EventbusMessage(10014));
                        finish();
                    }
                }
            }, jsonObject);
        }
    }
    //选择图片
    private void showPickPic() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // onActivityResult matches request code 20000 to recognise this picker's result.
        startActivityForResult(intent, 20000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 together with request 20000 is handled; any other result is
        // ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 20000) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && !images.isEmpty()) {
                    // Only the first selected image is uploaded.
                    File file = new File(images.get(0).path);
                    if (file != null && file.exists()) {
                        uploadImage(file);
                    } else {
                        LogUtils.d("file error");
                    }
                }
            }
        }
    }

    /**
     * Sends the file as form part filefield to commonApi/uploadPic; on success, the server's
     * objValue becomes photo and the handler is signalled.
     */
    private void uploadImage(File file) {
        showLoadingDialog();
        OkHttpClient client = getNetHandler().getOKClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("filefield", file.getName(), fileBody)
                .build();
        Request requestPostFile = new Request.Builder().url(AppConfig.BASE_URL + "commonApi/uploadPic").post(multipartBody).build();
        client.newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, "上传文件失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        CRLLResponse<String> crllResponse = gson.fromJson(result, CRLLResponse.class);
                        // An empty objValue leaves photo empty, which keeps the add button
                        // disabled after the handler recheck.
                        photo = crllResponse.getObjValue();
                        if (!TextUtils.isEmpty(crllResponse.getMessage())) {
                            ToastUtils.showToast(context, crllResponse.getMessage());
                        }
                        // OkHttp runs this callback off the main thread, so the header redraw and
                        // form check are handed to handler instead of being done here.
                        handler.sendEmptyMessage(-1);
                    } else {
                        LogUtils.d("uploadImage " + response.code());
                        response.body().close();
                        ToastUtils.showToast(context, "上传文件失败");
                    }
                } catch (Exception e) {
                    // Read and parse errors are printed and reported to the user, and photo keeps
                    // whatever value it had when the error was thrown.
                    e.printStackTrace();
                    ToastUtils.showToast(context, "上传文件失败");
                }
            }
        });
    }
    /**
     * Returns true only for a number strictly between 0 and 1, and then writes it back to the
     * field and into commission. For example, "1" or "0" return false with commission unchanged,
     * while "abc" returns false and resets commission to 0.
     */
    private boolean isCommissionValidate(String cms) {
        boolean result = false;
        float cm;
        try {
            cm = Float.parseFloat(cms);
            if (cm > 0 && cm < 1) {
                // A leading dot with four digits loses its last digit: ".1234" becomes ".123" and
                // commission 0.123, while "0.1234" does not start with a dot and is kept whole.
                if (cms.startsWith(".") && cms.length() == 5) {
                    cms = cms.substring(0, cms.length() - 1);
                }
                cm = Float.parseFloat(cms);
                // Setting the text fires afterTextChanged again, so check_edited reruns with the
                // trimmed value.
                et_comission.setText(cms);
                commission = cm;
                result = true;
            }
        } catch (Exception e) {
            result = false;
            commission = 0;
        } finally {
            // Returning from finally makes this the result in both the success and exception
            // paths.
            return result;
        }

    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        check_edited();
    }

    /**
     * Enables bu_add only when photo and the seven watched fields are non-empty. et_agent is not
     * checked, so the agent may be left blank. The commission is only checked for presence here;
     * its range is checked in commit.
     */
    private void check_edited() {
        if (TextUtils.isEmpty(photo)  ||
                TextUtils.isEmpty(et_name.getText().toString()) ||
                TextUtils.isEmpty(et_org_no.getText().toString())||
                TextUtils.isEmpty(et_license.getText().toString())||
                TextUtils.isEmpty(et_bank.getText().toString()) ||
                TextUtils.isEmpty(et_bank_account.getText().toString()) ||
                TextUtils.isEmpty(et_comission.getText().toString()) ||
                TextUtils.isEmpty(et_legal_person.getText().toString()))
        {
            bu_add.setEnabled(false);
        }else {
            bu_add.setEnabled(true);
        }
    }
    /**
     * Created with the activity, so its messages are handled on the main thread; the message's
     * what value is never inspected, so any message rechecks the form and reloads the header from
     * photo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            check_edited();
            if (!TextUtils.isEmpty(photo)) {
                // Paths already starting with Constant.IMAGE_PREFIX are loaded as given; other
                // paths are appended to the configured image host.
                if (photo.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(AddOrgActivity.this, photo, R.drawable.def_header, header);
                } else {
                    MTImageLoader.loadCircle(AddOrgActivity.this, ConfigManager.getINSTANCE().getImgHost() + photo, R.drawable.def_header, header);
                }
            } else {
                // With no photo, loadCircle gets null, with def_header as the placeholder.
                MTImageLoader.loadCircle(AddOrgActivity.this, null, R.drawable.def_header, header);
            }
        }
    };
    //获取指定的服务机构信息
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
                // A network error shows server_error, while a response rejected by checkResult
                // fills nothing.
                ToastUtils.showToast(context, getString(R.string.server_error));
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (getNetHandler().checkResult(AddOrgActivity.this, userInfoCRLLResponse)) {
                    setOrgUserInfo(userInfoCRLLResponse.getObjValue());
                }
            }
        };
        getNetHandler().getOrgDetails(subscriber, orgId);
    }
    /**
     * Only non-empty values overwrite the text fields, except commission, which is always set and
     * cleared when empty. photo is taken even when empty, and the handler message then redraws the
     * header and rechecks the button. Each setText on a watched field also reruns check_edited.
     */
    private void setOrgUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.photo = userInfo.getCompanyLogo();
            handler.sendEmptyMessage(-1);
            if (!TextUtils.isEmpty(userInfo.getOrgFullName())) {
                et_name.setText(userInfo.getOrgFullName());
            }
            if (!TextUtils.isEmpty(userInfo.getOrgCode())) {
                et_org_no.setText(userInfo.getOrgCode());
            }
            if (!TextUtils.isEmpty(userInfo.getBusinessLicense())) {
                et_license.setText(userInfo.getBusinessLicense());
            }
            if (!TextUtils.isEmpty(userInfo.getBankName())) {
                et_bank.setText(userInfo.getBankName());
            }
            if (!TextUtils.isEmpty(userInfo.getBankNo())) {
                et_bank_account.setText(userInfo.getBankNo());
            }
            if (!TextUtils.isEmpty(userInfo.getLegalName())){
                et_legal_person.setText(userInfo.getLegalName());
            }
            if (!TextUtils.isEmpty(userInfo.getAgentName())){
                et_agent.setText(userInfo.getAgentName());
            }
            et_comission.setText(TextUtils.isEmpty(userInfo.getCommissionAmount()) ? "" : userInfo.getCommissionAmount());
        }
    }
}
