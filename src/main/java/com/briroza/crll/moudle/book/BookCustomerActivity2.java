/*
 * Books a visit for one customer while showing the recommended date next to the customer's name.
 * initData reads the id, name, recommended date and optional booking date from the intent, and
 * initView turns the recommended timestamp into a plain date for the label. Clicks on the date
 * area open a lazily created date picker, and the book button posts the chosen date and remark
 * through the net handler. Once the success dialog is dismissed, the screen closes.
 */
package com.briroza.crll.moudle.book;

import android.content.DialogInterface;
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
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.util.CalendarUtils;
import com.ixvenor.library.utils.DateUtils;
import com.ixvenor.library.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;

public class BookCustomerActivity2 extends CLMPBaseActivity {

    private String relationId;
    //user data
    private String name;
    /**
     * Expected as "yyyy-MM-dd HH:mm:ss" text, because initView parses it with exactly that
     * pattern.
     */
    private String recommendDate;

    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_date)
    TextView dateTv;
    @Bind(R.id.see_date)
    TextView dateEt;
    @Bind(R.id.mark)
    TextView markEt;
    private DatePicker datePicker;
    private String bookDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_customer);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        relationId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        recommendDate = getIntent().getStringExtra("date");
        bookDate = getIntent().getStringExtra("bookDate");
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.btn_book_customer);
        nameTv.setText(name);
        // The full timestamp is parsed and then formatted again without its time part, leaving
        // only the year, month and day for the label.
        Calendar calendar = CalendarUtils.parse("yyyy-MM-dd HH:mm:ss", recommendDate);
        String date = CalendarUtils.format("yyyy-MM-dd", calendar.getTimeInMillis());
        // The recommend_date string is used as a format pattern, and the trimmed date fills its
        // placeholder.
        dateTv.setText(String.format(getString(R.string.recommend_date), date));
        // A non-empty bookDate extra prefills the booking date; otherwise the field keeps its
        // layout text.
        if (!TextUtils.isEmpty(bookDate))
            dateEt.setText(bookDate);
    }

    /**
     * Handles the same ids as BookCustomerActivity apart from the instruction button, which this
     * screen does not wire.
     */
    @OnClick({R.id.back, R.id.see_date_layout, R.id.see_date, R.id.btn_book})
    public void onClick(View v) {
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
        }
    }

    //预约
    private void book() {
        // Without a date nothing is sent and a toast asks for one; the remark can be empty.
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
                    ToastUtils.showToast(BookCustomerActivity2.this, getString(R.string.server_error));
                }

                @Override
                public void onNext(CRLLResponse<String> baseResponse) {
                    if (getNetHandler().checkResult(BookCustomerActivity2.this, baseResponse)) {
                        // "0" is the only status treated as success; for any other status the
                        // server's message is shown in a toast.
                        if (baseResponse.getStatus().equals("0")) {
                            MaterialDialog dialog = Utils.getDialog(BookCustomerActivity2.this,
                                    "提示", getString(R.string.book_success), "确定", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).show();
                            // Finishing happens in the dismiss listener, not in the button
                            // callback, so closing the dialog by any means also leaves the screen.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.showToast(BookCustomerActivity2.this, baseResponse.getMessage());
                        }
                    }
                }
            };
            // The fields are read when the book button is tapped, so the request carries whatever
            // date and remark are on screen at that moment.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("relationId", relationId);
            jsonObject.addProperty("bespeakVisitDate", dateEt.getText().toString());
            jsonObject.addProperty("bespeakRemark", markEt.getText().toString());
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
            // Today is both the earliest selectable day and the first selection, so past dates
            // cannot be picked.
            datePicker.setRangeStart(currentYear, currentMonth, currentDay);
            datePicker.setSelectedItem(currentYear, currentMonth, currentDay);
            datePicker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
            datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // The picker's year, month and day strings are joined with hyphens in that
                    // order; this text is the value posted as bespeakVisitDate.
                    dateEt.setText(year + "-" + month + "-" + day);
                }
            });
        }
        datePicker.show();
    }
}
