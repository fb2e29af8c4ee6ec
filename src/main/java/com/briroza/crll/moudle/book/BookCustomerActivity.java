/*
 * Shows a screen for booking a visit for one customer and sends the booking to the server. The
 * intent extras are read into fields in initData and copied into the views in initView, so
 * initData has to run before initView. The visit date comes from a lazily built date picker or
 * from a prefilled bookDate extra. book() requires a date, posts it with the remark through the
 * net handler, and closes the screen once the success dialog is dismissed. A separate button opens
 * the service terms page in WebViewActivity.
 */
package com.briroza.crll.moudle.book;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.moudle.units.WebViewActivity;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.DateUtils;
import com.ixvenor.library.utils.ToastUtils;

import java.util.Date;

import rx.Subscriber;

public class BookCustomerActivity extends CLMPBaseActivity {

    /**
     * Read from the "id" extra and sent as relationId in the booking request.
     */
    private String relationId;
    //user data
    private String name;
    private String phone;
    private String building;
    private String recommendDate;

    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_phone)
    TextView phoneTv;
    @Bind(R.id.tv_building)
    TextView buildingTv;
    @Bind(R.id.see_date)
    TextView dateEt;
    @Bind(R.id.mark)
    TextView markEt;
    /**
     * Created on the first request to show it and reused after that, so its range, colours and
     * listener are set up only once.
     */
    private DatePicker datePicker;
    /**
     * Prefills the date field when the "bookDate" extra is non-empty, for example when this screen
     * is opened from a row of the booking record list.
     */
    private String bookDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_customer);
        // Must follow setContentView, because the views are looked up in the content view; init()
        // runs afterwards, once the bound fields are non-null.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null for an absent key, and setText(null) then shows an empty
        // text.
        relationId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        building = getIntent().getStringExtra("building");
        recommendDate = getIntent().getStringExtra("date");
        bookDate = getIntent().getStringExtra("bookDate");
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.btn_book_customer);
        nameTv.setText(name);
        phoneTv.setText(phone);
        buildingTv.setText(building);
        // Only overwrites the field when a date was passed, so an empty extra leaves the field as
        // the layout defines it.
        if (!TextUtils.isEmpty(bookDate))
            dateEt.setText(bookDate);
    }

    @OnClick({R.id.back, R.id.see_date_layout, R.id.see_date, R.id.btn_book, R.id.btn_instruction})
    public void onClick(View v) {
        // see_date and see_date_layout both open the same picker, so tapping the text or the area
        // around it behaves the same.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.see_date:
            case R.id.see_date_layout:
                showDatePicker();
                break;
            case R.id.btn_book:
                book();
                break;
            case R.id.btn_instruction:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The page address is the base H5 address from AppConfig with "xieyi.html"
                // appended.
                intent.putExtra("URL", AppConfig.getBaseH5() + "xieyi.html");
                intent.putExtra("TITLE", getString(R.string.service_provision));
                startActivity(intent);
                break;
        }
    }

    //预约
    private void book() {
        // Only the date is required; an empty remark is still sent, as an empty string.
        if (TextUtils.isEmpty(dateEt.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.toast_see_date));
        } else {
            Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(BookCustomerActivity.this, getString(R.string.server_error));
                }

                @Override
                public void onNext(CRLLResponse<String> baseResponse) {
                    // When checkResult returns false, nothing further is shown from this callback.
                    if (getNetHandler().checkResult(BookCustomerActivity.this, baseResponse)) {
                        // Status "0" means success; any other status shows the server's message
                        // and leaves the screen open.
                        if (baseResponse.getStatus().equals("0")) {
                            MaterialDialog dialog = Utils.getDialog(BookCustomerActivity.this,
                                    "提示", getString(R.string.book_success), "确定", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            // The listener is attached after show() and still fires on any later
                            // dismissal, whether from the confirm button or from another way of
                            // closing the dialog, so every dismissal finishes the activity.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.showToast(BookCustomerActivity.this, baseResponse.getMessage());
                        }
                    }
                }
            };
            // The request body has the form {"relationId": id, "bespeakVisitDate": date text,
            // "bespeakRemark": remark text}, taken from the fields as they are at the moment of
            // tapping.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("relationId", relationId);
            jsonObject.addProperty("bespeakVisitDate", dateEt.getText().toString());
            jsonObject.addProperty("bespeakRemark", markEt.getText().toString());
            // The loading dialog is dismissed in both onCompleted and onError, so either way the
            // request ends clears it.
            getNetHandler().bookCustomer(subscriber, jsonObject);
        }
    }

    //选择时间控件
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePicker(this, 0);
            Date date = new Date();
            int currentYear = DateUtils.getYear(date);
            int currentMonth = DateUtils.getMonth(date);
            int currentDay = DateUtils.getDay(date);
            // The range starts at today, so earlier days cannot be chosen, and the initial
            // selection is today as well.
            datePicker.setRangeStart(currentYear, currentMonth, currentDay);
            datePicker.setSelectedItem(currentYear, currentMonth, currentDay);
            datePicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The date is joined as year-month-day with hyphens from the strings the
                    // picker supplies, and this text is later sent as bespeakVisitDate.
                    dateEt.setText(year + "-" + month + "-" + day);
                }
            });
        }
        datePicker.show();
    }
}
