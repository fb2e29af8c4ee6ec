/*
 * Shows and edits the signed-in user's profile settings (avatar, display name, nickname,
 * certification state and broker tag) and offers logout. Each onResume asks the server for fresh
 * user info, stores it in UserManager and repaints the screen from it. Nickname, tag and avatar
 * edits go to the server, and on success post an EventBus message of type 10003. This activity
 * also receives that message and answers by fetching user info again, so the screen refreshes
 * through that loop. Logout asks for confirmation, calls the server, then resets the login and
 * user managers with the returned token and guest id, and closes the screen.
 */
package com.briroza.crll.moudle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPApplication;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.SuperTextView;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BrokerTag;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.FileUtils;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MineSeetingsActivity extends CLMPBaseActivity {

    private final static String TAG = "MineSeetingsActivity";
    /**
     * Request code passed to the image picker and checked again in onActivityResult to recognize
     * its result.
     */
    public static final int IMAGE_PICKER = 20000;
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.header)
    CircleImageView header;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.nickname)
    SuperTextView nickname;
    @Bind(R.id.change_password)
    SuperTextView changePassword;
    @Bind(R.id.certification)
    SuperTextView certification;
    @Bind(R.id.broker_tip)
    SuperTextView brokerTip;
    @Bind(R.id.logout)
    Button logout;
    @Bind(R.id.mine_settings_personal_info_layout)
    View mine_settings_personal_info_layout;
    /**
     * Built lazily by showBrokerTagWheel on its first call and reused after that.
     */
    private OptionPicker optionPicker;
    /**
     * Holds the last tag list returned by getBrokerTag.
     */
    private List<BrokerTag> brokerTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_seetings);
        // setContentView must come first, because ButterKnife.bind looks up the annotated ids in
        // the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means that returning from the password or certification screens redraws
        // the profile with the server's latest data.
        getBrokerInfo();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Paired with the unregister in onDestroy. Until then, getEvenBusMessage receives events
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_my_settint);
        String brokerType = UserManager.getInstance().getUserInfo().getBrokerType();
        // Broker type "1" hides the broker-tag row. initUserInfo uses the same test to hide the
        // certification row.
        if ("1".equals(brokerType)) {
            brokerTip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.nickname, R.id.change_password, R.id.certification, R.id.broker_tip, R.id.logout, R.id.mine_settings_personal_info_layout})
    public void onClick(View view) {
        // All seven clickable views route here and are told apart by id. Any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.nickname:
                showChanageNicknameDialog();
                break;
            case R.id.logout:
                // Logout is not immediate: revoke runs only from the callback passed to the
                // confirmation dialog.
                Utils.getDialog(this, "退出账号", "是否退出账号？", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        revoke();
                    }
                }).show();
                break;
            case R.id.mine_settings_personal_info_layout:
                // The whole personal-info row opens the image picker. Its result arrives in
                // onActivityResult.
                showPickPic();
                break;
            case R.id.change_password:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.certification:
                Intent intent2 = new Intent(this, CertificationActivity.class);
                startActivity(intent2);
                break;
            case R.id.broker_tip:
                getBrokerTag();
                break;
        }
    }

    /**
     * Repaints the profile widgets from the UserInfo cached in UserManager. An empty field leaves
     * its widget's current text in place.
     */
    private void initUserInfo() {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhotosrc())) {
                // Loading is queued on header's message queue rather than run inline. Paths
                // starting with Constant.IMAGE_PREFIX are loaded as is; any other path gets the
                // configured image host prepended.
                header.post(new Runnable() {
                    @Override
                    public void run() {
                        if (userInfo.getPhotosrc().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(context, header, userInfo.getPhotosrc());
                        } else {
                            MTImageLoader.loadImage(context, header, ConfigManager.getINSTANCE().getImgHost() + userInfo.getPhotosrc());
                        }
                    }
                });
            }
            // Name falls back to the screen name when the real name is empty. If both are empty,
            // the text is not touched.
            if (!TextUtils.isEmpty(userInfo.getName())) {
                name.setText(userInfo.getName());
            } else if (!TextUtils.isEmpty(userInfo.getScreenName())) {
                name.setText(userInfo.getScreenName());
            }
            if (!TextUtils.isEmpty(userInfo.getScreenName())) {
                nickname.setRightString(userInfo.getScreenName());
            }
            if (!TextUtils.isEmpty(userInfo.getApproveState())) {
                // Approve states map as follows: "2" to approve_pass, "0" to
                // approve_uncertificate, "-1" to approve_unpass and "1" to approve_waiting. Any
                // other value leaves the row text unchanged.
                if (userInfo.getApproveState().equals("2")) {
                    certification.setRightString(getString(R.string.approve_pass));
                } else if (userInfo.getApproveState().equals("0")) {
                    certification.setRightString(getString(R.string.approve_uncertificate));
                } else if (userInfo.getApproveState().equals("-1")) {
                    certification.setRightString(getString(R.string.approve_unpass));
                } else if (userInfo.getApproveState().equals("1")) {
                    certification.setRightString(getString(R.string.approve_waiting));
                }

            }
            if (!TextUtils.isEmpty(userInfo.getTag())) {
                brokerTip.setRightString(userInfo.getTag());
            }
            String brokerType = userInfo.getBrokerType();
            // Unlike the broker-tag row in initView, certification visibility is set both ways on
            // every refresh, so it follows broker type changes across refreshes.
            if ("1".equals(brokerType)) {
                certification.setVisibility(View.GONE);
            } else {
                certification.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showChanageNicknameDialog() {
        String screenName = UserManager.getInstance().getUserInfo().getScreenName();
        // A null screen name becomes an empty string, so the dialog's input opens blank.
        if (screenName == null) {
            screenName = "";
        }

        // autoDismiss(false) keeps the dialog open after the positive button. An all-space entry
        // can then show a toast and let the user retype. inputRange limits the raw text to 1 to 16
        // characters.
        new MaterialDialog.Builder(this)
                .title("修改昵称")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .inputRange(1, 16)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .input("输入新昵称", screenName, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Input is trimmed before both the check and the send, so "  Bob " is
                        // saved as "Bob". The tag id argument is null for a nickname change.
                        if (!TextUtils.isEmpty(input.toString().trim())) {
                            modifyUserInfo(input.toString().trim(), null);
                            dialog.dismiss();
                        } else {
                            ToastUtils.showToast(context, "昵称不能为空");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 注销
     */
    private void logout(String token, String guestid) {
        // Runs only after the server accepted the logout. The returned token and guest id are
        // stored, identity resets to 0 and cached user info is cleared. The application tag is
        // then set to Constant.XG_TAG_GUEST before type 10002 is posted and the screen closes.
        LoginManager.getInstance().setLogin(false);
        UserManager.getInstance().setGuestid(guestid);
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setIdentity(0);
        UserManager.getInstance().clearUserInfo();
        ((CLMPApplication) getApplicationContext()).setTag(Constant.XG_TAG_GUEST);
        EventBus.getDefault().post(new EventbusMessage(10002));

        finish();
    }

    private void revoke() {
        // The loading dialog stays up until the request completes or fails. logout runs only when
        // checkResult accepts the response.
        showLoadingDialog();

        Subscriber<CRLLResponse<BaseResponse>> subscriber = new Subscriber<CRLLResponse<BaseResponse>>() {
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
            public void onNext(CRLLResponse<BaseResponse> stringCRLLResponse) {
                if (getNetHandler().checkResult(MineSeetingsActivity.this, stringCRLLResponse)) {
                    logout(stringCRLLResponse.getParamMap().getToken(), stringCRLLResponse.getParamMap().getGuestId());
                }
            }
        };
        getNetHandler().logout(subscriber);
    }

    /**
     * Sends either a nickname or a tag id change; the other argument is null in every call here.
     * No loading dialog is shown. A successful result posts type 10003, which makes
     * getEvenBusMessage call getBrokerInfo and redraw the screen.
     */
    private void modifyUserInfo(String nickName, String tagId) {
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
                if (getNetHandler().checkResult(MineSeetingsActivity.this, baseResponse)) {
                    ToastUtils.showToast(context, baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10003));
                }
            }

        };
        getNetHandler().modifyUserInfo(subscriber, nickName, tagId);
    }

    private void getBrokerInfo() {
        // On error nothing happens and the screen keeps its last state. A checked, non-null user
        // info replaces the cached copy before the redraw, so initUserInfo reads the new data.
        Subscriber<CRLLResponse<UserInfo>> subscriber = new Subscriber<CRLLResponse<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<UserInfo> userInfoCRLLResponse) {
                if (getNetHandler().checkResult(MineSeetingsActivity.this, userInfoCRLLResponse)) {
                    UserInfo userInfo = userInfoCRLLResponse.getObjValue();
                    if (userInfo != null) {
                        UserManager.getInstance().setUserInfo(userInfo);
                        initUserInfo();
                    }
                }
            }
        };
        getNetHandler().getBrokerInfo(subscriber);
    }

    /**
     * 处理EvenBus发送过来的消息
     *
     * @param eventbusMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvenBusMessage(EventbusMessage eventbusMessage) {
        // Only type 10003 is acted on. Other types, including the 10002 posted by logout, are
        // ignored here.
        if (eventbusMessage != null) {
            switch (eventbusMessage.getType()) {
                case 10003:
                    getBrokerInfo();
                    break;
            }
        }
    }

    private void showPickPic() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, IMAGE_PICKER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == 1004) {
            // Only result code 1004 together with the IMAGE_PICKER request is handled. The first
            // selected image is uploaded if its file exists, and an empty selection does nothing.
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && !images.isEmpty()) {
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
     * Uploads the file as a multipart form field named filefield. It posts directly through the
     * OkHttp client from getNetHandler rather than through a Subscriber, and closes the loading
     * dialog in both callbacks.
     */
    private void uploadImage(File file) {
        showLoadingDialog();
        LogUtils.d("uploadImage " + file.getPath());
        Map<String, RequestBody> photos = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        int x = new Random().nextInt(899999) + 100000;
        String ex = FileUtils.getExtensionName(file.getName());
        final String fileName = x + "." + ex;
        LogUtils.d("-------" + fileName);
        photos.put("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName, requestBody);

        OkHttpClient client = getNetHandler().getOKClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody requestBody1 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("filefield", file.getName(), fileBody)
                .build();
        Request requestPostFile = new Request.Builder()
                .url(AppConfig.BASE_URL + "commonApi/uploadBrokerPhotoPic")
                .post(requestBody1)
                .build();
        // enqueue returns at once. Exactly one of onFailure or onResponse runs later, when the
        // request ends.
        client.newCall(requestPostFile).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                LogUtils.d("uploadImage " + e.getMessage());
                ToastUtils.showToast(context, "上传文件失败（" + e.getMessage() + ")");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                // A 2xx reply is parsed with Gson into BaseResponse, its message is shown, and
                // type 10003 is posted so the avatar is refetched. Any other code shows the status
                // code and message in a toast.
                if (response.isSuccessful()) {
                    String message = response.body().string();
                    Gson gson = new Gson();
                    BaseResponse baseResponse = gson.fromJson(message, BaseResponse.class);
                    LogUtils.d("uploadImage " + message);
                    ToastUtils.showToast(context, baseResponse.getMessage());
                    EventBus.getDefault().post(new EventbusMessage(10003));
                } else {
                    LogUtils.d("uploadImage " + response.code());
                    ToastUtils.showToast(context, "上传文件失败（" + response.code() + response.message() + ")");
                    response.body().close();
                }
            }
        });
    }

    private void getBrokerTag() {
        // The loading dialog stays up until the stream completes or errors. A checked result is
        // stored in brokerTags and handed to the picker.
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
            }

            @Override
            public void onNext(CRLLResponse<List<BrokerTag>> listCRLLResponse) {
                if (getNetHandler().checkResult(MineSeetingsActivity.this, listCRLLResponse)) {
                    brokerTags = listCRLLResponse.getObjValue();
                    showBrokerTagWheel(brokerTags);
                }
            }

        };
        getNetHandler().getBrokerTag(subscriber);
    }

    private void showBrokerTagWheel(final List<BrokerTag> brokerTags) {
        // Options are built from the list passed on the first call only. Later calls reuse that
        // picker and its options, whatever list they receive.
        if (optionPicker == null) {
            String[] options = new String[brokerTags.size()];
            int i = 0;
            for (BrokerTag brokerTag : brokerTags) {
                options[i] = brokerTag.getTagName();
                i++;
            }
            optionPicker = new OptionPicker(this, options);
            optionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String option) {
                    // The chosen label is matched back to its tag by name, and the first match
                    // wins. For example, picking "Senior" from tags [{id 7, "Senior"}] sends tagId
                    // 7. With no match, an empty tagId is sent.
                    String tagId = "";
                    for (BrokerTag brokerTag : brokerTags) {
                        if (brokerTag.getTagName().equals(option)) {
                            tagId = brokerTag.getId();
                            break;
                        }
                    }
                    modifyUserInfo(null, tagId);
                }
            });
        }
        optionPicker.show();
    }
}
