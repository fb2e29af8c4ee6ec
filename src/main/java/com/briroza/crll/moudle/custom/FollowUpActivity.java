/*
 * Screen for recording a follow-up on one customer. The customer's name, id, phone and building id
 * come from the launching Intent, and the logged-in user supplies the broker name and id. The user
 * types notes, picks a follow-up style and picks an appointment day. Styles are fetched from the
 * server on the first tap of the style field and cached, and selectPos remembers the chosen index.
 * checkButtonEnable runs after every notes edit and every picker choice, keeping submit disabled
 * until the notes and style are valid. submit then posts everything and closes the screen on a
 * checked success.
 */
package com.briroza.crll.moudle.custom;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.widget.GradientDrawableButton;
import com.briroza.crll.entity.FollowStyleBean;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.DateUtils;
import com.ixvenor.library.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * 跟进
 */
public class FollowUpActivity extends CLMPBaseActivity {

    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.txt_count)
    TextView txt_count;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.txt_style)
    TextView txt_style;
    @Bind(R.id.txt_appoint_day)
    TextView txt_appoint_day;
    @Bind(R.id.bu_submit)
    GradientDrawableButton bu_submit;

    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_day)
    TextView txt_day;
    @Bind(R.id.txt_person)
    TextView txt_person;

    /**
     * Style options cached after the first successful load; submit reads the chosen entry from
     * here by selectPos.
     */
    private ArrayList<FollowStyleBean> followStyleBeens = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    private Calendar selectedDate;
    /**
     * Index of the chosen style. It starts at 0 and also preselects that row whenever the picker
     * is rebuilt.
     */
    private int selectPos = 0;

    private UserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);
        // ButterKnife.bind has to come after setContentView, because it looks the ids up in the
        // inflated layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.customer_followup);
        initTimePicker();
        // A missing or empty "name" extra shows as an empty string rather than null.
        txt_name.setText(TextUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name"));
        userInfo = UserManager.getInstance().getUserInfo();
        // Broker name preference is real name, then screen name, then blank; with no user info the
        // row keeps whatever the layout shows.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getName())) {
                txt_person.setText(userInfo.getName());
            } else if (!TextUtils.isEmpty(userInfo.getScreenName())) {
                txt_person.setText(userInfo.getScreenName());
            } else {
                txt_person.setText("");
            }
        }
        // txt_day shows when this screen was opened, formatted to the minute.
        txt_day.setText(DateUtils.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining-character counter uses the untrimmed length, so 25 typed
                // characters show 115.
                txt_count.setText("" + (140 - et_content.getText().toString().length()));
                checkButtonEnable();
            }
        });
    }

    @OnClick({R.id.back, R.id.txt_style, R.id.txt_appoint_day, R.id.bu_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bu_submit:
                submit();
                break;
            case R.id.txt_style:
                // Taps use the cached list when it has entries; otherwise the list is loaded and
                // the picker opens from the load's onNext.
                if (followStyleBeens != null && followStyleBeens.size() > 0) {
                    showFollowStyle();
                } else {
                    loadFollowStyle();
                }
                break;
            case R.id.txt_appoint_day:
                // pvTime is built in initView, so it exists by the time the field can be tapped.
                pvTime.show();
                break;
            default:
                break;
        }
    }

    private void loadFollowStyle() {
        getNetHandler().getFollowType(new Subscriber<CRLLResponse<List<FollowStyleBean>>>() {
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
                ToastUtils.showToast(FollowUpActivity.this, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<FollowStyleBean>> listCRLLResponse) {
                if (getNetHandler().checkResult(FollowUpActivity.this, listCRLLResponse)) {
                    // A null or empty result leaves the cache and picker untouched, so the next
                    // tap on the style field tries the load again.
                    if (listCRLLResponse.getObjValue() != null && listCRLLResponse.getObjValue().size() > 0) {
                        followStyleBeens.clear();
                        followStyleBeens.addAll(listCRLLResponse.getObjValue());
                        showFollowStyle();
                    }
                }
            }
        });
    }

    /**
     * Submit is enabled only when the trimmed notes have at least 20 characters and the style text
     * is not blank. For example, "  hello  " trims to 5 and stays disabled, while 20 trimmed
     * characters plus a chosen style enable it.
     */
    public void checkButtonEnable() {
        if (et_content.getText().toString().trim().length() <= 0) {
            bu_submit.setEnabled(false);
        } else if (txt_style.getText().toString().trim().length() <= 0) {
            bu_submit.setEnabled(false);
        } else if (et_content.getText().toString().trim().length() < 20) {
            bu_submit.setEnabled(false);
        } else {
            bu_submit.setEnabled(true);
        }
    }


    private void showFollowStyle() {
        // A new picker is built on every call; its callback stores the index for submit, shows the
        // chosen text and re-checks the button.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectPos = options1;
                String tx = followStyleBeens.get(options1).getPickerViewText();
                txt_style.setText(tx);
                checkButtonEnable();
            }
        }).setSubmitText("确定")     //确定按钮文字
                .setCancelText("取消") //取消按钮文字
                .setTitleSize(20)     //标题文字大小
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .isDialog(false)//是否显示为对话框样式
                .setSelectOptions(selectPos)
                .setTypeface(Typeface.SANS_SERIF)//设置字体
                .setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(20).build();
        // Rows come from each bean's getPickerViewText, the same text the callback copies into
        // txt_style.
        pvOptions.setPicker(followStyleBeens);
        pvOptions.show();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // selectedDate only seeds the wheel's starting position; selections never write back to
        // it.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.set(date.getYear(), date.getMonth(), date.getDay());
                // Only the day text, formatted by getTime, is shown and later submitted.
                txt_appoint_day.setText(getTime(date));
                checkButtonEnable();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setDate(selectedDate)
                .build();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // The yyyy-MM-dd text produced here is exactly what submit sends as the appointment day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 提交
     */
    private void submit() {
        Subscriber<CRLLResponse<BaseResponse>> subscriber = new Subscriber<CRLLResponse<BaseResponse>>() {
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
            public void onNext(CRLLResponse<BaseResponse> baseResponseCRLLResponse) {
                // Only a response accepted by checkResult shows the success toast and closes the
                // screen.
                if (getNetHandler().checkResult(FollowUpActivity.this, baseResponseCRLLResponse)) {
                    ToastUtils.showToast(context, "提交成功");
                    finish();
                }
            }
        };

        // Without user info the broker id is sent as an empty string.
        String brokerId = "";
        if (userInfo != null) {
            brokerId = userInfo.getId();
        }

        // Arguments in order are customer id, phone, broker id, building id, style id, style
        // value, appointment text and trimmed notes. The appointment is not part of
        // checkButtonEnable, so its text may still be empty here.
        NetHandler.getInstace().addClientFollowUp(subscriber, getIntent().getStringExtra("id"), getIntent().getStringExtra("phone"),
                brokerId, getIntent().getStringExtra("buildingId"), followStyleBeens.get(selectPos).getId()
                , followStyleBeens.get(selectPos).getValue(), txt_appoint_day.getText().toString(), et_content.getText().toString().trim());
    }

}
