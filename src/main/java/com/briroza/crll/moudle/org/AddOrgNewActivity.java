/*
 * Shows a form for creating a child organization, or for editing one when an id arrives in the
 * intent, and sends it to the server. In edit mode initNetData fetches the organization and
 * setOrgUserInfo fills the fields and the six picture paths. Each picture slot uses one code as
 * request code, upload callback type and handler message: a picked image is uploaded, its returned
 * path stored in the matching pic_ field, then loaded into the matching ImageView. Submit runs
 * checkValidate and the commission check, builds a JSON body, posts it through addChildOrg, and on
 * success posts an EventBus message and closes.
 */
package com.briroza.crll.moudle.org;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BrokerOrg;
import com.briroza.crll.entity.CityClassify;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.DateUtils;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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

/**
 * Builds on the project's base activity, which supplies init, the loading dialog, getNetHandler
 * and the context used by the toasts in this class.
 */
public class AddOrgNewActivity extends CLMPBaseActivity {

    /**
     * These fields are filled by AddOrgNewActivity$$ViewBinder during ButterKnife.bind in onCreate
     * and are null before that call.
     */
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.et_org_name)
    EditText et_org_name;
    @Bind(R.id.txt_city)
    TextView txt_city;
    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.et_licence)
    EditText et_licence;
    @Bind(R.id.et_bank)
    EditText et_bank;
    @Bind(R.id.et_bank_account)
    EditText et_bank_account;
    @Bind(R.id.et_comission)
    EditText et_comission;
    @Bind(R.id.add_logo)
    View add_logo;
    @Bind(R.id.img_logo)
    ImageView img_logo;
    @Bind(R.id.add_pic_legal)
    View add_pic_legal;
    @Bind(R.id.img_pic_legal)
    ImageView img_pic_legal;
    @Bind(R.id.et_legal_nickname)
    EditText et_legal_nickname;
    @Bind(R.id.txt_legal_sex)
    TextView txt_legal_sex;
    @Bind(R.id.txt_legal_birth)
    TextView txt_legal_birth;
    @Bind(R.id.et_legal_phone)
    EditText et_legal_phone;
    @Bind(R.id.et_legal_idcard)
    EditText et_legal_idcard;
    @Bind(R.id.add_legal_front_pic)
    View add_legal_front_pic;
    @Bind(R.id.img_legal_front_pic)
    ImageView img_legal_front_pic;
    @Bind(R.id.add_legal_back_pic)
    View add_legal_back_pic;
    @Bind(R.id.img_legal_back_pic)
    ImageView img_legal_back_pic;
    @Bind(R.id.et_agent_nickname)
    EditText et_agent_nickname;
    @Bind(R.id.txt_agent_sex)
    TextView txt_agent_sex;
    @Bind(R.id.txt_agent_birth)
    TextView txt_agent_birth;
    @Bind(R.id.et_agent_phone)
    EditText et_agent_phone;
    @Bind(R.id.et_agent_idcard)
    EditText et_agent_idcard;
    @Bind(R.id.add_agent_front_pic)
    View add_agent_front_pic;
    @Bind(R.id.img_agent_front_pic)
    ImageView img_agent_front_pic;
    @Bind(R.id.add_agent_back_pic)
    View add_agent_back_pic;
    @Bind(R.id.img_agent_back_pic)
    ImageView img_agent_back_pic;

    /**
     * Six consecutive codes, 30000 to 30005, one per picture slot: logo, legal photo, legal card
     * front and back, agent card front and back. Each value is used as the picker request code,
     * the FileCallback type and the handler message what, so the switches in onActivityResult,
     * FileCallback and handler must stay in step with them.
     */
    public static final int IMAGE_PICKER_1 = 30000;
    public static final int IMAGE_PICKER_2 = IMAGE_PICKER_1 + 1;
    public static final int IMAGE_PICKER_3 = IMAGE_PICKER_2 + 1;
    public static final int IMAGE_PICKER_4 = IMAGE_PICKER_3 + 1;
    public static final int IMAGE_PICKER_5 = IMAGE_PICKER_4 + 1;
    public static final int IMAGE_PICKER_6 = IMAGE_PICKER_5 + 1;

    /**
     * Built only once, on the first successful city fetch in showCityWheel, and reused on later
     * taps.
     */
    private AddressPicker addressPicker;
    /**
     * Filled from CityManager in initNetData; showCityWheel builds its picker from local lists of
     * the same names taken from the network response instead.
     */
    private List<CityInfo> ag;
    private List<CityInfo> hn;
    private List<CityInfo> ot;
    private List<CityInfo> uz;
    private DatePicker datePicker;
    /**
     * Replaced by a new picker on every showSexPicker call.
     */
    OptionPicker sexOptionPicker;
    /**
     * Organization id from the intent; when non-empty the screen loads that organization and
     * commit sends it as orgId.
     */
    private String subOrgRankId;


    /**
     * Picture paths as the server returned them, empty until loaded or uploaded. commit sends them
     * unchanged, and the handler skips an empty one.
     */
    private String pic_logo = "";
    private String pic_legal = "";
    private String pic_legal_front = "";
    private String pic_legal_back = "";
    private String pic_agent_front = "";
    private String pic_agent_back = "";


    /**
     * City from the picker or from the loaded organization; checkValidate requires it non-null
     * with id and name set, and commit sends its id.
     */
    private CityInfo cityInfo = new CityInfo();


    /**
     * Created with no Looper argument during activity construction, so it runs on the main thread;
     * FileCallback posts from OkHttp's callback thread and the image loading happens here. The
     * message what selects a slot. A path that already starts with Constant.IMAGE_PREFIX is loaded
     * as it is; any other path is appended to ConfigManager's image host, so a returned path p
     * loads from getImgHost() + p.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IMAGE_PICKER_1:
                    // An empty path means nothing has been uploaded or loaded for this slot, so
                    // the ImageView keeps its current content.
                    if (!TextUtils.isEmpty(pic_logo)) {
                        // Only the prefix test uses the trimmed text; the untrimmed path is what
                        // gets loaded or prefixed.
                        if (pic_logo.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_logo, pic_logo);
                        } else {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_logo,
                                    ConfigManager.getINSTANCE().getImgHost() + pic_logo);
                        }
                    }
                    break;
                case IMAGE_PICKER_2:
                    if (!TextUtils.isEmpty(pic_legal)) {
                        if (pic_legal.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_pic_legal, pic_legal);
                        } else {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_pic_legal,
                                    ConfigManager.getINSTANCE().getImgHost() + pic_legal);
                        }
                    }
                    break;
                case IMAGE_PICKER_3:
                    if (!TextUtils.isEmpty(pic_legal_front)) {
                        if (pic_legal_front.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_legal_front_pic, pic_legal_front);
                        } else {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_legal_front_pic,
                                    ConfigManager.getINSTANCE().getImgHost() + pic_legal_front);
                        }
                    }
                    break;
                case IMAGE_PICKER_4:
                    if (!TextUtils.isEmpty(pic_legal_back)) {
                        if (pic_legal_back.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_legal_back_pic, pic_legal_back);
                        } else {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_legal_back_pic,
                                    ConfigManager.getINSTANCE().getImgHost() + pic_legal_back);
                        }
                    }
                    break;
                case IMAGE_PICKER_5:
                    if (!TextUtils.isEmpty(pic_agent_front)) {
                        if (pic_agent_front.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_agent_front_pic, pic_agent_front);
                        } else {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_agent_front_pic,
                                    ConfigManager.getINSTANCE().getImgHost() + pic_agent_front);
                        }
                    }
                    break;
                case IMAGE_PICKER_6:
                    if (!TextUtils.isEmpty(pic_agent_back)) {
                        if (pic_agent_back.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_agent_back_pic, pic_agent_back);
                        } else {
                            MTImageLoader.loadImage(AddOrgNewActivity.this, img_agent_back_pic,
                                    ConfigManager.getINSTANCE().getImgHost() + pic_agent_back);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding comes before init so that the view fields exist when the base class's setup code
        // touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_org);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.add_info);
        right.setText(R.string.btn_my_setting_submit);
        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so the screen stays
        // in create mode.
        subOrgRankId = getIntent().getStringExtra("subOrgRankId");
    }

    @Override
    protected void initNetData() {
        super.initNetData();
        // The four group labels are the same ones showCityWheel uses when it groups cities in its
        // picker.
        ag = CityManager.getInstance().getCityForTitle("A-G");
        hn = CityManager.getInstance().getCityForTitle("H-N");
        ot = CityManager.getInstance().getCityForTitle("O-T");
        uz = CityManager.getInstance().getCityForTitle("U-Z");
        // Details load only in edit mode; in create mode the form starts blank.
        if (!TextUtils.isEmpty(subOrgRankId)) {
            getOrgDetails(subOrgRankId);
        }
    }

    /**
     * Uses an RxJava subscriber: onStart shows the loading dialog, onCompleted or onError hides
     * it, and onNext passes the payload to setOrgUserInfo only when the net handler's checkResult
     * accepts the response.
     */
    private void getOrgDetails(String orgId) {
        Subscriber<CRLLResponse<BrokerOrg>> subscriber = new Subscriber<CRLLResponse<BrokerOrg>>() {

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
                // Any failure shows the generic server error toast; the form stays as it is for
                // manual entry.
                ToastUtils.showToast(context, getString(R.string.server_error));
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CRLLResponse<BrokerOrg> userInfoCRLLResponse) {
                if (getNetHandler().checkResult(AddOrgNewActivity.this, userInfoCRLLResponse)) {
                    setOrgUserInfo(userInfoCRLLResponse.getObjValue());
                }
            }
        };
        getNetHandler().getOrgDetailsWithBrokerOrg(subscriber, orgId);
    }

    /**
     * Copies each non-empty server value into its field, so an empty value leaves the field as it
     * was. Commission is the exception and is always set, to an empty string when missing. A null
     * organization changes nothing.
     */
    private void setOrgUserInfo(BrokerOrg brokerOrg) {
        if (brokerOrg != null) {
            if (!TextUtils.isEmpty(brokerOrg.getOrgFullName())) {
                et_org_name.setText(brokerOrg.getOrgFullName());
            }
            if (!TextUtils.isEmpty(brokerOrg.getCityName())) {
                txt_city.setText(brokerOrg.getCityName());
            }
            // cityInfo may have been replaced by the city picker's lookup, so it is recreated when
            // null before the id and name are copied.
            if (cityInfo == null) {
                cityInfo = new CityInfo();
            }
            // Id and name are copied even when empty; if the server sends no city id,
            // checkValidate refuses submit until a city is picked.
            cityInfo.setId(brokerOrg.getCityId());
            cityInfo.setName(brokerOrg.getCityName());
            if (!TextUtils.isEmpty(brokerOrg.getOrgCode())) {
                et_user_name.setText(brokerOrg.getOrgCode());
            }
            if (!TextUtils.isEmpty(brokerOrg.getBusinessLicense())) {
                et_licence.setText(brokerOrg.getBusinessLicense());
            }
            if (!TextUtils.isEmpty(brokerOrg.getBankName())) {
                et_bank.setText(brokerOrg.getBankName());
            }
            if (!TextUtils.isEmpty(brokerOrg.getBankNo())) {
                et_bank_account.setText(brokerOrg.getBankNo());
            }
            et_comission.setText(TextUtils.isEmpty(brokerOrg.getCommissionAmount()) ? "" : brokerOrg.getCommissionAmount());

            // Picture paths go through the handler so they follow the same prefix rule as freshly
            // uploaded images.
            if (!TextUtils.isEmpty(brokerOrg.getCompanyLogo())) {
                pic_logo = brokerOrg.getCompanyLogo();
                handler.sendEmptyMessage(IMAGE_PICKER_1);
            }
            if (!TextUtils.isEmpty(brokerOrg.getPhotos())) {
                pic_legal = brokerOrg.getPhotos();
                handler.sendEmptyMessage(IMAGE_PICKER_2);
            }
            if (!TextUtils.isEmpty(brokerOrg.getLegalName())) {
                et_legal_nickname.setText(brokerOrg.getLegalName());
            }
            // Server gender "0" shows 男 and "1" shows 女; any other value leaves the text
            // unchanged. commit maps the text back, with 男 to "0" and everything else to "1".
            if (!TextUtils.isEmpty(brokerOrg.getLegalGender())) {
                if (brokerOrg.getLegalGender().toString().trim().equals("0")) {
                    txt_legal_sex.setText("男");
                } else if (brokerOrg.getLegalGender().toString().trim().equals("1")) {
                    txt_legal_sex.setText("女");
                }
            }
            if (!TextUtils.isEmpty(brokerOrg.getLegalBirth())) {
                txt_legal_birth.setText(brokerOrg.getLegalBirth());
            }
            if (!TextUtils.isEmpty(brokerOrg.getLegalPhone())) {
                et_legal_phone.setText(brokerOrg.getLegalPhone());
            }
            if (!TextUtils.isEmpty(brokerOrg.getLegalIdcard())) {
                et_legal_idcard.setText(brokerOrg.getLegalIdcard());
            }
            if (!TextUtils.isEmpty(brokerOrg.getLegalIdcardImg())) {
                pic_legal_front = brokerOrg.getLegalIdcardImg();
                handler.sendEmptyMessage(IMAGE_PICKER_3);
            }
            if (!TextUtils.isEmpty(brokerOrg.getLegalIdcardNegImg())) {
                pic_legal_back = brokerOrg.getLegalIdcardNegImg();
                handler.sendEmptyMessage(IMAGE_PICKER_4);
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentName())) {
                et_agent_nickname.setText(brokerOrg.getAgentName());
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentGender())) {
                if (brokerOrg.getAgentGender().toString().trim().equals("0")) {
                    txt_agent_sex.setText("男");
                } else if (brokerOrg.getAgentGender().toString().trim().equals("1")) {
                    txt_agent_sex.setText("女");
                }
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentBirth())) {
                txt_agent_birth.setText(brokerOrg.getAgentBirth());
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentPhone())) {
                et_agent_phone.setText(brokerOrg.getAgentPhone());
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentIdcard())) {
                et_agent_idcard.setText(brokerOrg.getAgentIdcard());
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentIdcardImg())) {
                pic_agent_front = brokerOrg.getAgentIdcardImg();
                handler.sendEmptyMessage(IMAGE_PICKER_5);
            }
            if (!TextUtils.isEmpty(brokerOrg.getAgentIdcardNegImg())) {
                pic_agent_back = brokerOrg.getAgentIdcardNegImg();
                handler.sendEmptyMessage(IMAGE_PICKER_6);
            }

        }
    }

    /**
     * Adds nothing to the base class; click handling comes from the ButterKnife binding.
     */
    @Override
    protected void initEvent() {
        super.initEvent();

    }

    /**
     * Single entry point for every clickable id; the ViewBinder forwards all listeners here and
     * the switch picks the action by view id. The add_ and img_ views of a slot share a code, and
     * the sex and date pickers take 0 for the legal person and 1 for the agent.
     */
    @OnClick({R.id.layout_city, R.id.add_logo, R.id.img_logo, R.id.add_pic_legal, R.id.img_pic_legal,
            R.id.layout_legal_sex, R.id.layout_legal_birth, R.id.add_legal_front_pic, R.id.add_legal_back_pic,
            R.id.img_legal_front_pic, R.id.img_legal_back_pic, R.id.layout_agent_sex, R.id.layout_agent_birth,
            R.id.add_agent_front_pic, R.id.img_agent_front_pic, R.id.add_agent_back_pic, R.id.img_agent_back_pic,
            R.id.back, R.id.right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_city:
                showCityWheel();
                break;
            case R.id.add_logo:
            case R.id.img_logo:
                showPickPic(IMAGE_PICKER_1);
                break;
            case R.id.add_pic_legal:
            case R.id.img_pic_legal:
                showPickPic(IMAGE_PICKER_2);
                break;
            case R.id.layout_legal_sex:
                showSexPicker(0);
                break;
            case R.id.layout_legal_birth:
                showDatePicker(0);
                break;
            case R.id.add_legal_front_pic:
            case R.id.img_legal_front_pic:
                showPickPic(IMAGE_PICKER_3);
                break;
            case R.id.add_legal_back_pic:
            case R.id.img_legal_back_pic:
                showPickPic(IMAGE_PICKER_4);
                break;
            case R.id.layout_agent_sex:
                showSexPicker(1);
                break;
            case R.id.layout_agent_birth:
                showDatePicker(1);
                break;
            case R.id.add_agent_front_pic:
            case R.id.img_agent_front_pic:
                showPickPic(IMAGE_PICKER_5);
                break;
            case R.id.add_agent_back_pic:
            case R.id.img_agent_back_pic:
                showPickPic(IMAGE_PICKER_6);
                break;
            case R.id.back:
                finish();
                break;
            // Submit sits on right_layout, the header container, not on the right TextView.
            case R.id.right_layout:
                commit();
                break;
        }
    }

    /**
     * checkValidate runs first. The JSON body is then filled from the form and the pic_ fields,
     * with the commission check in the middle, so a bad commission stops before any request is
     * made. Legal-person values are always sent, while agent values are sent only when filled in.
     */
    private void commit() {
        if (checkValidate()) {
            JsonObject jsonObject = new JsonObject();
            // orgId appears only in edit mode; in create mode the body has no orgId key.
            if (!TextUtils.isEmpty(subOrgRankId)) {
                jsonObject.addProperty("orgId", subOrgRankId);
            }
            jsonObject.addProperty("companyLogo", pic_logo);//companyLogo
            jsonObject.addProperty("orgFullName", et_org_name.getText().toString().trim());//orgFullName
            jsonObject.addProperty("cityId", cityInfo.getId());//cityId
            jsonObject.addProperty("cityName", txt_city.getText().toString().trim());//cityName
            jsonObject.addProperty("orgCode", et_user_name.getText().toString().trim());//orgCode
            jsonObject.addProperty("businessLicense", et_licence.getText().toString().trim());//businessLicense
            jsonObject.addProperty("bankName", et_bank.getText().toString().trim());//bankName
            jsonObject.addProperty("bankNo", et_bank_account.getText().toString().trim());//bankNo
            // The value comes from the commission float, which isCommissionValidate takes from the
            // et_comission text. "" + commission turns 0.5f into "0.5", and an empty text into "0.0".
            // A typed value outside 0 to 1 is refused with AddOrgActivity's toast.
            String commissionText = et_comission.getText().toString().trim();
            if (!isCommissionValidate(commissionText) && !TextUtils.isEmpty(commissionText)) {
                ToastUtils.showToast(this, "请输入小于1的小数");
                return;
            }
            // Sends the float last stored by isCommissionValidate; for example, typed .1234 is cut
            // to .123 and sent as "0.123".
            jsonObject.addProperty("commissionAmount", "" + commission);//commissionAmount
            jsonObject.addProperty("photos", pic_legal);//photos
            jsonObject.addProperty("legalName", et_legal_nickname.getText().toString().trim());//legalName
            // Any text other than 男, including an empty label, sends "1".
            jsonObject.addProperty("legalGender", txt_legal_sex.getText().toString().trim().equals("男") ? "0" : "1");//legalGender
            jsonObject.addProperty("legalBirth", txt_legal_birth.getText().toString().trim());//legalBirth
            jsonObject.addProperty("legalPhone", et_legal_phone.getText().toString().trim());//legalPhone
            jsonObject.addProperty("legalIdcard", et_legal_idcard.getText().toString().trim());//legalIdcard
            jsonObject.addProperty("legalIdcardImg", pic_legal_front);//legalIdcardImg
            jsonObject.addProperty("legalIdcardNegImg", pic_legal_back);//legalIdcardNegImg
            // Emptiness is tested on the untrimmed text, so whitespace-only input still sends the
            // key, with an empty string after trim.
            if (!TextUtils.isEmpty(et_agent_nickname.getText().toString())) {
                jsonObject.addProperty("agentName", et_agent_nickname.getText().toString().trim());//agentName
            }
            if (!TextUtils.isEmpty(txt_agent_sex.getText().toString())) {
                jsonObject.addProperty("agentGender", txt_agent_sex.getText().toString().trim().equals("男") ? "0" : "1");//agentGender
            }
            if (!TextUtils.isEmpty(txt_agent_birth.getText().toString())) {
                jsonObject.addProperty("agentBirth", txt_agent_birth.getText().toString().trim());//agentBirth
            }
            if (!TextUtils.isEmpty(et_agent_phone.getText().toString())) {
                jsonObject.addProperty("agentPhone", et_agent_phone.getText().toString().trim());//agentPhone
            }
            if (!TextUtils.isEmpty(et_agent_idcard.getText().toString())) {
                jsonObject.addProperty("agentIdcard", et_agent_idcard.getText().toString().trim());//agentIdcard
            }
            if (!TextUtils.isEmpty(pic_agent_front)) {
                jsonObject.addProperty("agentIdcardImg", pic_agent_front);//agentIdcardImg
            }
            if (!TextUtils.isEmpty(pic_agent_back)) {
                jsonObject.addProperty("agentIdcardNegImg", pic_agent_back);//agentIdcardNegImg
            }
            // orgType is fixed at "0", and the parent is the signed-in user's id, so getUserInfo
            // must return a user here or the call throws.
            jsonObject.addProperty("orgType", "0");//orgType
            jsonObject.addProperty("orgParentId", UserManager.getInstance().getUserInfo().getId());//orgParentId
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
                    // Errors only close the dialog; no message is shown and the screen stays open
                    // for another try.
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    // Only a response accepted by checkResult shows the server message, posts the
                    // event and closes the screen.
                    if (getNetHandler().checkResult(AddOrgNewActivity.this, baseResponse)) {
                        if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                            ToastUtils.showToast(AddOrgNewActivity.this, baseResponse.getMessage());
                        }
                        // Posts an EventbusMessage with code 10014 on the default bus before
                        // finishing.
                        EventBus.getDefault().post(new EventbusMessage(10014));
                        finish();
                    }
                }
            }, jsonObject);
        }
    }

    /**
     * Checks, in order, the org name, the city and the et_user_name field, and shows a toast only
     * for the first one that fails. It returns true only when all three pass. Texts are tested
     * untrimmed, so spaces alone pass. The city needs a non-null cityInfo with id and name and a
     * non-empty city label.
     */
    private boolean checkValidate() {
        boolean flag = false;
        if (TextUtils.isEmpty(et_org_name.getText().toString())) {
            ToastUtils.showToast(this, "请填写机构全称");
        } else if (cityInfo == null || TextUtils.isEmpty(cityInfo.getId()) ||
                TextUtils.isEmpty(cityInfo.getName()) || TextUtils.isEmpty(txt_city.getText().toString())) {
            ToastUtils.showToast(this, "请选择城市");
        } else if (TextUtils.isEmpty(et_user_name.getText().toString())) {
            ToastUtils.showToast(this, "请填写用户名");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Last accepted commission. isCommissionValidate sets it on success, resets it to 0 when
     * parsing fails, and leaves it unchanged for an out-of-range number.
     */
    private float commission;

    /**
     * Accepts only a number strictly between 0 and 1. The finally block returns flag on every
     * path, so the result is true only after the in-range branch. Empty or non-numeric text throws
     * in parseFloat and resets commission to 0. An out-of-range value such as 0 or 1.5 returns
     * false and keeps the previous commission.
     */
    private boolean isCommissionValidate(String cfm_equip) {
        boolean flag = false;
        try {
            float temp = Float.parseFloat(cfm_equip);
            if (temp > 0 && temp < 1) {
                // Only a leading-dot entry of five characters is shortened: .1234 becomes .123,
                // while 0.1234 stays as typed.
                if (cfm_equip.startsWith(".") && cfm_equip.length() == 5) {
                    cfm_equip = cfm_equip.substring(0, cfm_equip.length() - 1);
                }
                temp = Float.parseFloat(cfm_equip);
                // Writes the possibly shortened text back into the field, so the field shows the
                // value that is sent.
                et_comission.setText(cfm_equip);
                commission = temp;
                flag = true;
                return flag;
            }
            return flag;
        } catch (Exception e) {
            commission = 0;
            return flag;
        } finally {
            return flag;
        }
    }

    /**
     * Picks a date from 1970-01-01 up to today, starting on today. Type 0 fills the legal birth
     * label and any other type fills the agent's, joined as year-month-day from the picker's
     * strings.
     */
    private void showDatePicker(final int type) {
        datePicker = new DatePicker(this, 0);
        Date currentDay = new Date();
        int year = DateUtils.getYear(currentDay);
        int month = DateUtils.getMonth(currentDay);
        int day = DateUtils.getDay(currentDay);
        datePicker.setRangeStart(1970, 1, 1);
        datePicker.setRangeEnd(year, month, day);
        datePicker.setSelectedItem(year, month, day);
        datePicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));//顶部栏取消按钮文字颜色
        datePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));//顶部栏确定按钮文字颜色
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                if (type == 0) {
                    txt_legal_birth.setText(year + "-" + month + "-" + day);
                } else {
                    txt_agent_birth.setText(year + "-" + month + "-" + day);
                }
            }
        });
        datePicker.show();
    }

    /**
     * Fetches the city list on every tap but builds the AddressPicker only on the first success;
     * later taps show that same picker whatever the new response holds. Cities appear under one
     * hidden province, grouped into A-G, H-N, O-T and U-Z, with each place stored as a county and
     * any empty group left out.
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
                    if (getNetHandler().checkResult(AddOrgNewActivity.this, listCRLLResponse)) {
                        // These locals shadow the fields of the same names for the rest of this
                        // block.
                        List<CityInfo> ag = listCRLLResponse.getObjValue().getA_g();
                        List<CityInfo> hn = listCRLLResponse.getObjValue().getH_n();
                        List<CityInfo> ot = listCRLLResponse.getObjValue().getO_t();
                        List<CityInfo> uz = listCRLLResponse.getObjValue().getU_z();
                        if (addressPicker == null) {
                            ArrayList<Province> provinces = new ArrayList<>();
                            ArrayList<City> cities = new ArrayList<>();
                            City agCity = new City();
                            ArrayList<County> agCounties = new ArrayList<>();
                            // The loop variable shadows the cityInfo field only inside the loop.
                            for (CityInfo cityInfo : ag) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                agCounties.add(county);
                            }
                            if (!ag.isEmpty()) {
                                agCity.setAreaName("A-G");
                                agCity.setCounties(agCounties);
                                cities.add(agCity);
                            }
                            City hnCity = new City();
                            ArrayList<County> hnCounties = new ArrayList<>();
                            for (CityInfo cityInfo : hn) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                hnCounties.add(county);
                            }
                            if (!hn.isEmpty()) {
                                hnCity.setAreaName("H-N");
                                hnCity.setCounties(hnCounties);
                                cities.add(hnCity);
                            }
                            City otCity = new City();
                            ArrayList<County> otCounties = new ArrayList<>();
                            for (CityInfo cityInfo : ot) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                otCounties.add(county);
                            }
                            if (!ot.isEmpty()) {
                                otCity.setAreaName("O-T");
                                otCity.setCounties(otCounties);
                                cities.add(otCity);
                            }
                            City uzCity = new City();
                            ArrayList<County> uzCounties = new ArrayList<>();
                            for (CityInfo cityInfo : uz) {
                                County county = new County();
                                county.setAreaId(cityInfo.getId());
                                county.setAreaName(cityInfo.getName());
                                uzCounties.add(county);
                            }
                            if (!uz.isEmpty()) {
                                uzCity.setAreaName("U-Z");
                                uzCity.setCounties(uzCounties);
                                cities.add(uzCity);
                            }
                            Province province = new Province();
                            province.setCities(cities);
                            provinces.add(province);
                            addressPicker = new AddressPicker(AddOrgNewActivity.this, provinces);
                            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                                @Override
                                public void onAddressPicked(Province province, City city, County county) {
                                    LogUtils.d(city + " " + county.getAreaName());
                                    // Assigns the activity's cityInfo field from a lookup by the
                                    // picked name; if the lookup gives null, checkValidate's null
                                    // test blocks submit.
                                    cityInfo = CityManager.getInstance().getCityInfoForName(county.getAreaName());
                                    txt_city.setText(county.getAreaName());
                                }
                            });
                            addressPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));//顶部栏取消按钮文字颜色
                            addressPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));//顶部栏确定按钮文字颜色
                            addressPicker.setHideProvince(true);//隐藏省级，直接选市县镇
                        }
                        addressPicker.show();
                    }
                } catch (Exception e) {
                    LogUtils.d("getCitys " + e.getMessage());
                    ToastUtils.showToast(context, getString(R.string.server_error));
                }
            }
        };
        getNetHandler().getCitys(subscriber);
    }

    /**
     * Offers 男 and 女; type 0 sets the legal sex label and any other type sets the agent's. The
     * chosen text is stored as shown, and commit converts it to a code.
     */
    private void showSexPicker(final int type) {
        String[] sexString = new String[]{"男", "女"};
        sexOptionPicker = new OptionPicker(this, sexString);
        sexOptionPicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));//顶部栏取消按钮文字颜色
        sexOptionPicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));//顶部栏确定按钮文字颜色
        sexOptionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String item) {
                if (type == 0) {
                    txt_legal_sex.setText(item);
                } else {
                    txt_agent_sex.setText(item);
                }
            }
        });
        sexOptionPicker.show();
    }

    /**
     * Shows the loading dialog and posts the file as multipart form part filefield, keeping its
     * file name, to BASE_URL + commonApi/uploadPic. enqueue runs the call off the main thread, and
     * the callback is responsible for closing the dialog on both outcomes, as FileCallback does.
     */
    private void uploadImage(File file, Callback callback) {
        showLoadingDialog();
        OkHttpClient okHttpClient = getNetHandler().getOKClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("filefield", file.getName(), fileBody)
                .build();
        Request requestPostFile = new Request.Builder()
                .url(AppConfig.BASE_URL + "commonApi/uploadPic")
                .post(requestBody)
                .build();
        okHttpClient.newCall(requestPostFile).enqueue(callback);
    }


    /**
     * Passes the slot code as request code so that onActivityResult can tell which slot the picked
     * image belongs to.
     */
    private void showPickPic(int code) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, code);
    }

    /**
     * Acts only on result code 1004 carrying a non-empty extra_result_items list; just the first
     * image is uploaded. A request code outside the six slots passes through the switch without
     * any action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && !images.isEmpty()) {
                    File file = new File(images.get(0).path);
                    // exists() filters out a path that no longer points to a file on disk.
                    if (file != null && file.exists()) {
                        switch (requestCode) {
                            case IMAGE_PICKER_1:
                                uploadImage(file, new FileCallback(IMAGE_PICKER_1));
                                break;
                            case IMAGE_PICKER_2:
                                uploadImage(file, new FileCallback(IMAGE_PICKER_2));
                                break;
                            case IMAGE_PICKER_3:
                                uploadImage(file, new FileCallback(IMAGE_PICKER_3));
                                break;
                            case IMAGE_PICKER_4:
                                uploadImage(file, new FileCallback(IMAGE_PICKER_4));
                                break;
                            case IMAGE_PICKER_5:
                                uploadImage(file, new FileCallback(IMAGE_PICKER_5));
                                break;
                            case IMAGE_PICKER_6:
                                uploadImage(file, new FileCallback(IMAGE_PICKER_6));
                                break;
                        }
                    } else {
                        LogUtils.d("file error");
                    }
                }
            }
        }
    }

    /**
     * Remembers which slot an upload belongs to. Its methods run on OkHttp's callback thread, and
     * the new path reaches the main thread through the handler with the same code.
     */
    class FileCallback implements Callback {
        private int type = 0;

        public FileCallback(int type) {
            this.type = type;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            dismissLoadingDialog();
            ToastUtils.showToast(context, "上传文件失败");
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Dismissed before anything else, so the dialog closes whatever the response contains.
            dismissLoadingDialog();
            try {
                if (response.isSuccessful()) {
                    // string() reads the whole body, which also closes it.
                    String body = response.body().string();
                    Gson gson = new Gson();
                    // Parsed with the raw CRLLResponse class, so the type of objValue comes from
                    // the JSON; an exception here or in the String assignment below falls to the
                    // catch.
                    CRLLResponse<String> baseResponse = gson.fromJson(body, CRLLResponse.class);
                    if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                        ToastUtils.showToast(context, baseResponse.getMessage());
                    }
                    // Server path of the uploaded image; it is stored in the slot's pic_ field and
                    // later sent by commit.
                    String pic = baseResponse.getObjValue();
                    switch (type) {
                        case IMAGE_PICKER_1:
                            pic_logo = pic;
                            break;
                        case IMAGE_PICKER_2:
                            pic_legal = pic;
                            break;
                        case IMAGE_PICKER_3:
                            pic_legal_front = pic;
                            break;
                        case IMAGE_PICKER_4:
                            pic_legal_back = pic;
                            break;
                        case IMAGE_PICKER_5:
                            pic_agent_front = pic;
                            break;
                        case IMAGE_PICKER_6:
                            pic_agent_back = pic;
                            break;
                    }
                    // Asks the handler to show the new image on the main thread.
                    handler.sendEmptyMessage(type);
                } else {
                    LogUtils.d("uploadImage " + response.code());
                    // On a failed status the body is closed unread and a failure toast is shown.
                    response.body().close();
                    ToastUtils.showToast(context, "上传文件失败");
                }
            } catch (Exception e) {
                // Parse errors are only printed, and the slot keeps its previous path.
                e.printStackTrace();
            }
        }
    }

}
