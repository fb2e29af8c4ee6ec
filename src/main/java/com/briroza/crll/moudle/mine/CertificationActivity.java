/*
 * Runs a broker real-name certification screen: it fills a form from saved approval data, lets the
 * user choose sex, broker tag, date and profession from wheel pickers, picks four card photos and
 * then submits everything. Submission is split across threads through EventBus. doCertification
 * checks the required fields and posts an upload request. A background subscriber then uploads
 * each newly chosen photo with a blocking OkHttp call and swaps its local path for the returned
 * server path, and a main-thread subscriber turns the outcome into dialog changes and, on success,
 * the brokerConfirm request. The image path fields and their isPostNet flags are the state shared
 * by picking, loading, uploading and submitting.
 */
package com.briroza.crll.moudle.mine;

import android.content.Intent;
import android.os.Bundle;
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

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.ApproveInfo;
import com.briroza.crll.entity.BrokerTag;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.DateUtils;
import com.ixvenor.library.utils.FileUtils;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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

/**
 * Photo slots are numbered 1 to 4 throughout: 1 bank card front, 2 bank card reverse, 3 identity
 * card front, 4 identity card reverse. The request codes, the image path fields, the isPostNet
 * flags, the position argument of uploadImage and the image arguments of brokerConfirm all follow
 * this numbering, so a slot must be changed in all of them together.
 */
public class CertificationActivity extends CLMPBaseActivity {
    //bankCardFront	银行卡正面
    //bankCardReverse	银行卡反面
    //identityCardFront	身份证正面
    //identityCardReverse	身份证反面
    private static final String TAG = "CertificationActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_layout)
    AutoRelativeLayout rightLayout;
    @Bind(R.id.true_name)
    EditText trueName;
    @Bind(R.id.card_type)
    TextView card_type;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.sex_layout)
    AutoRelativeLayout sexLayout;
    @Bind(R.id.broker_tag)
    TextView brokerTag;
    @Bind(R.id.broker_tag_layout)
    AutoRelativeLayout brokerTagLayout;
    @Bind(R.id.qq)
    EditText qq;
    @Bind(R.id.weichat)
    EditText weichat;
    @Bind(R.id.email)
    EditText email;
    @Bind(R.id.bank_accout_name)
    EditText bankAccoutName;
    @Bind(R.id.bank_name)
    EditText bankName;
    @Bind(R.id.bank_accout)
    EditText bankAccout;
    @Bind(R.id.add_bank_card_front)
    AutoRelativeLayout addBankCardFront;
    @Bind(R.id.bank_card_front)
    ImageView bankCardFront;
    @Bind(R.id.add_bank_card_reverse)
    AutoRelativeLayout addBankCardReverse;
    @Bind(R.id.bank_card_reverse)
    ImageView bankCardReverse;
    @Bind(R.id.identity_card)
    EditText identityCard;
    @Bind(R.id.add_identity_card_front)
    AutoRelativeLayout addIdentityCardFront;
    @Bind(R.id.identity_card_front)
    ImageView identityCardFront;
    @Bind(R.id.add_identity_card_reverse)
    AutoRelativeLayout addIdentityCardReverse;
    @Bind(R.id.identity_card_reverse)
    ImageView identityCardReverse;
    /**
     * The pickers are created on first use and reused afterwards, so their options and colors are
     * fixed when each is first shown.
     */
    private DatePicker datePicker;
    private OptionPicker sexOptionPicker;
    private OptionPicker brokerTagOptionPicker;
    private OptionPicker professionOptionPicker;
    /**
     * Stays null until a profession fetch succeeds; onClick treats null as the signal to fetch
     * before showing the picker.
     */
    private List<String> professions;
    /**
     * Filled by getBrokerTag. Its order gives the wheel options, and brokerConfirm searches it by
     * name to find the tag id to send.
     */
    private List<BrokerTag> brokerTags;
    /**
     * Each path holds a local file path after a pick, or a server path after approval info loads
     * or an upload succeeds. Whatever is stored here when brokerConfirm runs is what gets
     * submitted.
     */
    private String image1Path;
    private String image2Path;
    private String image3Path;
    private String image4Path;
    /**
     * True while the matching path is a local file that still needs uploading. It is set in
     * onActivityResult and cleared only by a successful uploadImage. uploadImages reads it both to
     * choose which slots to upload and to decide between failure and completion.
     */
    private boolean isPostNet1;
    private boolean isPostNet2;
    private boolean isPostNet3;
    private boolean isPostNet4;

    /**
     * Last approval info received; when it is non-null, the initial tag load may fill in a default
     * tag name.
     */
    private ApproveInfo approveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must follow setContentView, since the binder looks views up in the inflated
        // layout and fails on any missing required id.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void initData() {
        setTAG(TAG);
        // Registration must be in place before a submit, because the whole upload and confirm
        // sequence travels as events to this activity's @Subscribe methods. onDestroy unregisters
        // so a finished activity receives no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initEvent() {
        trueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Copies each change of the real name into the bank account name, overwriting
                // whatever was typed there; for example, typing a name fills both fields with the
                // same text.
                bankAccoutName.setText(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_my_setting_real_name_certification);
        right.setText(R.string.btn_my_setting_submit);
    }

    @Override
    protected void initNetData() {
        // Starts the load chain: approval info first, then broker tags from its success callback.
        getBrokerApproveInfo();
    }

    /**
     * Dispatches on the clicked view's id. For each photo slot, the add layout and the image view
     * map to the same request code, so tapping either one replaces that slot's photo.
     */
    @OnClick({R.id.profession_layout, R.id.brithday_layout, R.id.add_identity_card_front,
            R.id.add_identity_card_reverse, R.id.add_bank_card_front, R.id.add_bank_card_reverse,
            R.id.identity_card_front, R.id.identity_card_reverse, R.id.bank_card_front,
            R.id.bank_card_reverse, R.id.back, R.id.right_layout, R.id.sex_layout, R.id.broker_tag_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brithday_layout:
                showDatePicker();
                break;
            case R.id.sex_layout:
                showSexPicker();
                break;
            case R.id.profession_layout:
                // A failed fetch leaves professions null, so the next tap retries. On success the
                // picker opens from the fetch callback instead of from here.
                if (professions == null) {
                    getProfession();
                } else {
                    showProfessionPicker();
                }
                break;
            case R.id.add_identity_card_front:
            case R.id.identity_card_front:
                //身份证正面
                showPickPic(IMAGE_PICKER_3);
                break;
            case R.id.add_identity_card_reverse:
            case R.id.identity_card_reverse:
                //身份证反面
                showPickPic(IMAGE_PICKER_4);
                break;
            case R.id.add_bank_card_front:
            case R.id.bank_card_front:
                //银行卡正面
                showPickPic(IMAGE_PICKER_1);
                break;
            case R.id.add_bank_card_reverse:
            case R.id.bank_card_reverse:
                //银行卡反面
                showPickPic(IMAGE_PICKER_2);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.right_layout:
                doCertification();
                break;
            case R.id.broker_tag_layout:
                // Null and empty both trigger a reload with isShowWheel true, so the wheel opens
                // once tags arrive. An empty result shows a toast and leaves nothing to show.
                if (brokerTags == null || brokerTags.isEmpty()) {
                    getBrokerTag(true);
                } else {
                    showBrokerTagWheel();
                }
                break;
        }
    }

    private void showDatePicker() {
        // Built only once, so the last selectable day and the preselected day are both the day the
        // picker was first opened. Keeping the activity open past midnight leaves the previous day
        // as the end of the range.
        if (datePicker == null) {
            datePicker = new DatePicker(CertificationActivity.this, 0);
            Date currentDay = new Date();
            int year = DateUtils.getYear(currentDay);
            int month = DateUtils.getMonth(currentDay);
            int day = DateUtils.getDay(currentDay);
            //需要根据具本情况对时间初始化
            datePicker.setRangeStart(1970, 1, 1);//起始日期
            datePicker.setRangeEnd(year, month, day);//结束日期
            datePicker.setSelectedItem(year, month, day);//设置选中的年月日

            datePicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            //滑动设值监听
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                }
            });
        }
        datePicker.show();
    }

    private void showSexPicker() {
        if (sexOptionPicker == null) {
            // These labels are stored as the sex text, and brokerConfirm and setContent compare
            // against the same two strings, so all three places must stay in step.
            String[] sexString = {"男", "女"};
            sexOptionPicker = new OptionPicker(this, sexString);
            sexOptionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            sexOptionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            sexOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    sex.setText(item);
                }
            });
        }
        sexOptionPicker.show();
    }

    /**
     * Fetches the profession list behind the loading dialog. The dialog is dismissed on completion
     * or error, and only a result that passes checkResult is stored.
     */
    private void getProfession() {
        showLoadingDialog();
        Subscriber<CRLLResponse<List<String>>> subscriber = new Subscriber<CRLLResponse<List<String>>>() {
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
            public void onNext(CRLLResponse<List<String>> listCRLLResponse) {
                if (getNetHandler().checkResult(CertificationActivity.this, listCRLLResponse)) {
                    professions = listCRLLResponse.getObjValue();
                    showProfessionPicker();
                }
            }
        };
        getNetHandler().getProfession(subscriber);
    }

    private void showProfessionPicker() {
        if (professionOptionPicker == null) {
            // Copies the list into an array for OptionPicker. Because the picker is cached, a
            // later fetch would not change its options.
            String[] professionString = new String[professions.size()];
            for (int i = 0; i < professions.size(); i++) {
                professionString[i] = professions.get(i);
            }
            professionOptionPicker = new OptionPicker(this, professionString);
            professionOptionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            professionOptionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            professionOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                }
            });
        }
        professionOptionPicker.show();
    }

    /**
     * isShowWheel is true when a tap on the tag layout asked for the list, so the wheel opens when
     * the tags arrive. False marks the silent load after approval info, which may only fill in a
     * default.
     */
    private void getBrokerTag(boolean isShowWheel) {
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
                if (getNetHandler().checkResult(CertificationActivity.this, listCRLLResponse)) {
                    brokerTags = listCRLLResponse.getObjValue();
                    // A null or empty list is kept as it is and reported with a toast, which makes
                    // the next tap on the tag layout fetch again.
                    if (brokerTags == null || brokerTags.isEmpty()) {
                        ToastUtils.showToast(context, "未获取到经纪人");
                    } else {
                        // For the silent load, a tag already filled in from approval info is kept.
                        // Only a blank field, with approval info present, gets the first tag's
                        // name; for example, tags [A, B] and no saved tag show A.
                        if (isShowWheel) {
                            showBrokerTagWheel();
                        } else if (approveInfo != null) {
                            if (TextUtils.isEmpty(brokerTag.getText().toString().trim())) {
                                brokerTag.setText(brokerTags.get(0).getTagName());
                            }
                        }
                    }
                }
            }
        };
        getNetHandler().getBrokerTag(subscriber);
    }

    private void showBrokerTagWheel() {
        if (brokerTagOptionPicker == null) {
            String[] options = new String[brokerTags.size()];
            int index = 0;
            // Option i is the name of tag i. Only the name is written to the field, and
            // brokerConfirm later finds the id by matching that name.
            for (BrokerTag brokerTag : brokerTags) {
                String tag = brokerTag.getTagName();
                options[index] = tag;
                index++;
            }
            brokerTagOptionPicker = new OptionPicker(this, options);
            brokerTagOptionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            brokerTagOptionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            brokerTagOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    brokerTag.setText(item);
                }
            });
        }
        brokerTagOptionPicker.show();
    }


    /**
     * Request codes for photo slots 1 to 4. onActivityResult routes results by them, so the four
     * values must stay distinct.
     */
    public static final int IMAGE_PICKER_1 = 20000;
    public static final int IMAGE_PICKER_2 = 20001;
    public static final int IMAGE_PICKER_3 = 20002;
    public static final int IMAGE_PICKER_4 = 20003;

    /**
     * 选择单张照片
     */
    private void showPickPic(int imagePickerType) {
        // The slot's request code is passed to startActivityForResult, which is how the chosen
        // image finds its way back to the right slot.
        Intent intent = new Intent(CertificationActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, imagePickerType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选图返回
        if (resultCode == 1004) {
            // Only the result code 1004 is handled, reading the selected items from the
            // extra_result_items extra. Any other result, such as a cancelled pick, leaves the
            // slot's path and flag as they were.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (data != null && images != null && !images.isEmpty()) {
                switch (requestCode) {
                    case IMAGE_PICKER_1:
                        // Only the first selected item is used: its local path is stored, the slot
                        // is flagged for upload, and the preview shows the local file.
                        image1Path = images.get(0).path;
                        isPostNet1 = true;
                        MTImageLoader.loadImage(context, bankCardFront, images.get(0).path, false);
                        break;
                    case IMAGE_PICKER_2:
                        image2Path = images.get(0).path;
                        isPostNet2 = true;
                        MTImageLoader.loadImage(context, bankCardReverse, images.get(0).path, false);
                        break;
                    case IMAGE_PICKER_3:
                        image3Path = images.get(0).path;
                        isPostNet3 = true;
                        MTImageLoader.loadImage(context, identityCardFront, images.get(0).path, false);
                        break;
                    case IMAGE_PICKER_4:
                        image4Path = images.get(0).path;
                        isPostNet4 = true;
                        MTImageLoader.loadImage(context, identityCardReverse, images.get(0).path, false);
                        break;
                }
            }
        }
    }

    /**
     * Checks name, gender and ID number in that order and shows the hint for the first blank one.
     * For example, a filled name with no sex chosen shows the sex hint and posts nothing.
     */
    private void doCertification() {
        String name = trueName.getText().toString().trim();
        String gender = sex.getText().toString().trim();
        String broker_tag = brokerTag.getText().toString().trim();
        String qqNumber = qq.getText().toString().trim();
        String weichatNumber = weichat.getText().toString().trim();
        String emailAddress = email.getText().toString().trim();
        String identity_card = identityCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(context, getString(R.string.hint_my_setting_real_name));
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtils.showToast(context, getString(R.string.hint_my_setting_sex_no));
        } else if (TextUtils.isEmpty(identity_card)) {
            ToastUtils.showToast(context, getString(R.string.hint_my_setting_cadr_no));
        } else {
            // Posting the request instead of uploading here hands the work to
            // getEvenBusMessageBackgroud, which EventBus runs off the main thread because this
            // post comes from a click.
            EventBus.getDefault().post(new EventbusMessage(EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD));
        }
    }

    /**
     * Uploading single image to net
     *
     * @param path path of image
     */
    private void uploadImage(String path, int postion) {
        // Uploads one local file with a blocking OkHttp call and, on success, puts the returned
        // server path into the slot chosen by postion and clears its flag. It must not run on the
        // main thread; uploadImages calls it from the EventBus background thread.
        File file = new File(path);
        // A missing file shows a toast and returns with the slot's flag still set, so uploadImages
        // reports failure and no confirm follows.
        if (file == null) {
            ToastUtils.showToast(context, "文件未找到（" + path + ")");
            return;
        } else if (!file.exists()) {
            ToastUtils.showToast(context, "文件未找到（" + path + ")");
            return;
        }
        LogUtils.d("uploadImage " + file.getPath());
        Map<String, RequestBody> photos = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        Random random = new Random();
        int x = random.nextInt(899999);
        x = x + 100000;
        String ex = FileUtils.getExtensionName(file.getName());
        String fileName = x + "." + ex;
        LogUtils.d("-------" + fileName);
        photos.put("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName, requestBody);
        OkHttpClient client = getNetHandler().getOKClient();
        // The file is sent as the multipart form field filefield, under its own file name, to the
        // commonApi/uploadPic path of AppConfig.BASE_URL.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        /**
         * 请求的body
         */
        RequestBody multipartRequestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("filefield", file.getName(), fileBody).build();
        /**
         * 请求的构造
         */
        Request requestPostFile = new Request.Builder()
                .url(AppConfig.BASE_URL + "commonApi/uploadPic")
                .post(multipartRequestBody)
                .build();
        try {
            // execute() blocks this thread until the server answers or the call fails.
            Response response = client.newCall(requestPostFile).execute();
            if (response.isSuccessful()) {
                String message = response.body().string();
                Gson gson = new Gson();
                CRLLResponse<String> crllResponse = gson.fromJson(message, new TypeToken<CRLLResponse<String>>() {
                }.getType());
                //返回的objValue是网络路径
                String netPath = crllResponse.getObjValue();
                // postion 1 to 4 selects the slot; any other value parses the reply but stores
                // nothing. Clearing the flag here is what lets uploadImages report completion.
                if (postion == 1) {
                    image1Path = netPath;
                    isPostNet1 = false;
                } else if (postion == 2) {
                    image2Path = netPath;
                    isPostNet2 = false;
                } else if (postion == 3) {
                    image3Path = netPath;
                    isPostNet3 = false;
                } else if (postion == 4) {
                    image4Path = netPath;
                    isPostNet4 = false;
                }
                LogUtils.d("uploadImage " + message);
            } else {
                // A non-success HTTP status shows the code and message in a toast and closes the
                // response. The flag stays set, so the failure event comes from uploadImages.
                LogUtils.d("uploadImage " + response.code());
                ToastUtils.showToast(context, "上传文件失败（" + response.code() + response.message() + ")");
                response.close();
            }
        } catch (Exception e) {
            // Network errors and replies that cannot be parsed land here. The flag stays set, and
            // a failure event is posted at once, which dismisses the loading dialog.
            e.printStackTrace();
            EventBus.getDefault().post(new EventbusMessage(EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_FAILURE));
            ToastUtils.showToast(context, "上传文件失败（" + e.getMessage() + ")");
        }
    }

    /**
     * Event types carried by EventbusMessage. Both subscriber methods receive every
     * EventbusMessage on the default bus and filter by type, so these values must differ from one
     * another and from the types other senders post.
     */
    private static final int EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD = 10007;
    private static final int EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_COMPLETED = 10006;
    private static final int EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_FAILURE = 10008;
    private static final int EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_START = 10009;


    /**
     * Main-thread side of the upload sequence: START shows the loading dialog, FAILURE dismisses
     * it, and COMPLETED dismisses it and starts brokerConfirm. The IMAGEUPLOAD request also
     * arrives here and falls through to default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvenBusMessage(EventbusMessage event) {
        switch (event.getType()) {
            case EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_COMPLETED:
                //图片上传结束
                dismissLoadingDialog();
                brokerConfirm();
                break;
            case EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_FAILURE:
                //图片上传失败
                dismissLoadingDialog();
                break;
            case EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_START:
                //图片上传开始
                showLoadingDialog();
                break;
            default:

                break;
        }
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus delivers an event posted from the main thread on a
     * background thread, and an event posted from a background thread in that same thread. Either
     * way, the blocking uploads stay off the main thread. The START, COMPLETED and FAILURE events
     * also arrive here and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getEvenBusMessageBackgroud(EventbusMessage event) {
        switch (event.getType()) {

            case EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD:
                //图片上传
                uploadImages();
                break;
        }
    }

    private void uploadImages() {
        // START is posted first so the dialog is showing while the uploads run; the slots are then
        // uploaded one after another, from 1 to 4.
        EventBus.getDefault().post(new EventbusMessage(EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_START));
        // Only flagged slots are uploaded. A slot holding a server path, from approval info or an
        // earlier successful upload, is skipped; for example, when only the identity card front
        // was newly picked, a single request is sent.
        if (isPostNet1) {
            uploadImage(image1Path, 1);
        }

        if (isPostNet2) {
            uploadImage(image2Path, 2);
        }

        if (isPostNet3) {
            uploadImage(image3Path, 3);
        }

        if (isPostNet4) {
            uploadImage(image4Path, 4);
        }
        // Posted after all four attempts only when every upload succeeded, so brokerConfirm follows.
        // A slot whose upload did not succeed still holds its local path, and its flag stays set.
        if (isPostNet1 || isPostNet2 || isPostNet3 || isPostNet4) {
            EventBus.getDefault().post(new EventbusMessage(EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_FAILURE));
            return;
        }
        EventBus.getDefault().post(new EventbusMessage(EVENTBUS_MESSAGE_TYPE_IMAGEUPLOAD_COMPLETED));
    }

    /**
     * Reads the form, turns blank optional values into null and sends the confirmation through the
     * network handler. A reply that passes checkResult closes the screen and shows the server's
     * message. The dialog is shown again here because the COMPLETED handler dismissed it just
     * before calling this method.
     */
    private void brokerConfirm() {
        showLoadingDialog();
        LogUtils.d("brokerConfirm");
        Subscriber<BaseResponse> subscriber = new Subscriber<BaseResponse>() {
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
                if (getNetHandler().checkResult(CertificationActivity.this, baseResponse)) {
                    finish();
                    ToastUtils.showToast(context, baseResponse.getMessage());
                }
            }
        };
        String name = trueName.getText().toString().trim();
        String gender = sex.getText().toString().trim();
        // The shown tag name is sent as the id of the first loaded tag with that name, as
        // MineSeetingsActivity does.
        String tagId = null;
        // tagId stays null when tags never loaded or no name matches, for example when the tag
        // field is blank.
        if (brokerTags != null) {
            for (BrokerTag tag : brokerTags) {
                if (tag.getTagName().equals(brokerTag.getText().toString().trim())) {
                    tagId = tag.getId();
                    break;
                }
            }
        }
        String agentQQ = qq.getText().toString().trim();
        String agentWeiXin = weichat.getText().toString().trim();
        String agentEmail = email.getText().toString().trim();
        String bankNameString = bankName.getText().toString().trim();
        String bankAccoutString = bankAccout.getText().toString().trim();
        String identityCardNum = identityCard.getText().toString().trim();

        // Maps the sex label to its code: for example, a female label becomes "2" and a blank
        // field becomes null. Any other text would pass through unchanged, though the picker only
        // offers the two labels.
        if (TextUtils.isEmpty(gender)) {
            gender = null;
        } else if ("男".equals(gender)) {
            gender = "1";
        } else if ("女".equals(gender)) {
            gender = "2";
        }

        // Optional contacts are sent as null rather than as empty strings when left blank.
        if (TextUtils.isEmpty(agentQQ)) {
            agentQQ = null;
        }


        if (TextUtils.isEmpty(agentWeiXin)) {
            agentWeiXin = null;
        }


        if (TextUtils.isEmpty(agentEmail)) {
            agentEmail = null;
        }
        LogUtils.d("brokerConfirm getNetHandler");
        System.out.println("--image3Path--" + image3Path + "--image4Path--" + image4Path + "--tagId--" + tagId + "--image1Path--" + image1Path + "--image2Path--" + image2Path);
        // Argument order matters: the identity card paths (slots 3 and 4) come before the ID
        // number, and the bank card paths (slots 1 and 2) come last. Since this runs only after
        // COMPLETED, no slot is still flagged, so each path is either a server path or null if
        // that slot was never filled.
        getNetHandler().brokerConfirm(subscriber,
                name, bankAccoutString, bankNameString,
                image3Path, image4Path, identityCardNum, gender, null,
                agentQQ, agentWeiXin, agentEmail,
                null, tagId, image1Path, image2Path);
    }

    /**
     * Loads the saved approval info behind the loading dialog. On success it stores the info,
     * fills the form and only then starts the silent tag load.
     */
    private void getBrokerApproveInfo() {
        showLoadingDialog();
        Subscriber<CRLLResponse<ApproveInfo>> subscriber = new Subscriber<CRLLResponse<ApproveInfo>>() {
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
            public void onNext(CRLLResponse<ApproveInfo> approveInfoCRLLResponse) {
                if (getNetHandler().checkResult(CertificationActivity.this, approveInfoCRLLResponse)) {
                    // The order matters: approveInfo is set and setContent fills the tag field
                    // before getBrokerTag(false) runs, since that call decides on a default tag
                    // from both.
                    approveInfo = approveInfoCRLLResponse.getObjValue();
                    setContent(approveInfo);
                    //获取经纪人标签
                    getBrokerTag(false);

                }
            }
        };
        getNetHandler().getBrokerApproveInfo(subscriber);
    }

    /**
     * A null approval leaves the form untouched. Each value is written only when it is non-empty,
     * so missing values keep whatever the layout shows.
     */
    private void setContent(ApproveInfo approveInfo) {
        if (approveInfo != null) {
            // State "2" disables editing and hides the submit layout, so doCertification cannot be
            // reached from this screen.
            if (!TextUtils.isEmpty(approveInfo.getApproveState()) && "2".equals(approveInfo.getApproveState())) {
                //如果审批中时禁用UI
                disableUI();
            }

            if (!TextUtils.isEmpty(approveInfo.getName())) {
                trueName.setText(approveInfo.getName());
                bankAccoutName.setText(approveInfo.getName());
            }
            if (!TextUtils.isEmpty(approveInfo.getCardType())) {
                card_type.setText(approveInfo.getCardType());
            }
            if (!TextUtils.isEmpty(approveInfo.getGender())) {
                // Inverse of the mapping in brokerConfirm: "1" and "2" select the two sex labels,
                // and any other code leaves the sex field as it was.
                if ("1".equals(approveInfo.getGender())) {
                    sex.setText("男");
                } else if ("2".equals(approveInfo.getGender())) {
                    sex.setText("女");
                }
            }

            // A saved tag name is shown directly, and getBrokerTag(false) keeps it rather than
            // replacing it with the first tag.
            if (!TextUtils.isEmpty(approveInfo.getTagName())) {
                brokerTag.setText(approveInfo.getTagName());
            }

            if (!TextUtils.isEmpty(approveInfo.getAgentQQ())) {
                qq.setText(approveInfo.getAgentQQ());
            }
            if (!TextUtils.isEmpty(approveInfo.getAgentWeixin())) {
                weichat.setText(approveInfo.getAgentWeixin());
            }
            if (!TextUtils.isEmpty(approveInfo.getAgentEmail())) {
                email.setText(approveInfo.getAgentEmail());
            }


            if (!TextUtils.isEmpty(approveInfo.getBankName())) {
                bankName.setText(approveInfo.getBankName());
            }
            if (!TextUtils.isEmpty(approveInfo.getBankNo())) {
                // The bank number and, below it, the ID number are passed through
                // Utils.getXcfcTrueValue before being shown, rather than shown as received.
                bankAccout.setText(Utils.getXcfcTrueValue(approveInfo.getBankNo()));
            }
            //身份证号
            if (!TextUtils.isEmpty(approveInfo.getIdcardNum())) {
                identityCard.setText(Utils.getXcfcTrueValue(approveInfo.getIdcardNum()));
            }

            //bank front
            if (!TextUtils.isEmpty(approveInfo.getBankImg())) {
                // A saved image path is stored without setting the upload flag, so it is never
                // re-uploaded and goes back to the server unchanged. Paths starting with
                // Constant.IMAGE_PREFIX are loaded as they are. Any other path gets
                // ConfigManager's image host prepended for display only, while the stored path
                // stays as received.
                image1Path = approveInfo.getBankImg();
                if (image1Path.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadImage(context, bankCardFront, image1Path);
                } else {
                    MTImageLoader.loadImage(context, bankCardFront, ConfigManager.getINSTANCE().getImgHost() + image1Path);
                }
            }
            //bank reverse
            if (!TextUtils.isEmpty(approveInfo.getBankNegImg())) {
                image2Path = approveInfo.getBankNegImg();
                if (image2Path.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadImage(context, bankCardReverse, image2Path);
                } else {
                    MTImageLoader.loadImage(context, bankCardReverse, ConfigManager.getINSTANCE().getImgHost() + image2Path);
                }
            }

            //idcard front
            if (!TextUtils.isEmpty(approveInfo.getIdcardImg())) {
                image3Path = approveInfo.getIdcardImg();
                if (image3Path.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadImage(context, identityCardFront, image3Path);
                } else {
                    MTImageLoader.loadImage(context, identityCardFront, ConfigManager.getINSTANCE().getImgHost() + image3Path);
                }
            }
            //idcard reverse
            if (!TextUtils.isEmpty(approveInfo.getIdcardNegImg())) {
                image4Path = approveInfo.getIdcardNegImg();
                if (image4Path.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadImage(context, identityCardReverse, image4Path);
                } else {
                    MTImageLoader.loadImage(context, identityCardReverse, ConfigManager.getINSTANCE().getImgHost() + image4Path);
                }
            }
        }
    }


    /**
     * Disables the text inputs, the add-photo layouts and the sex and tag picker layouts, then
     * hides the submit layout.
     */
    private void disableUI() {
        trueName.setEnabled(false);
        sex.setEnabled(false);
        brokerTag.setEnabled(false);
        qq.setEnabled(false);
        weichat.setEnabled(false);
        email.setEnabled(false);
        bankName.setEnabled(false);
        bankAccout.setEnabled(false);
        identityCard.setEnabled(false);
        addBankCardFront.setEnabled(false);
        addBankCardReverse.setEnabled(false);
        addIdentityCardFront.setEnabled(false);
        addIdentityCardReverse.setEnabled(false);
        sexLayout.setEnabled(false);
        brokerTagLayout.setEnabled(false);

        rightLayout.setVisibility(View.GONE);
    }
}
