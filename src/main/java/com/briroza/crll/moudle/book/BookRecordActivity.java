/*
 * Lists a customer's booking records and lets the user reopen the booking screen from any record.
 * initData reads the customer details from the intent, and initView attaches an adapter backed by
 * the list field. initNetData then requests the records for the relationId. Their arrival fills
 * that same list and refreshes the adapter. Tapping a row starts BookCustomerActivity with the
 * same customer details plus that row's visit date as "bookDate".
 */
package com.briroza.crll.moudle.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.BookRecordAdapter;
import com.briroza.crll.entity.BookRecord;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BookRecordActivity extends CLMPBaseActivity {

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
    @Bind(R.id.list)
    ListView listView;
    /**
     * Shared by the adapter and the request callback: the callback adds to this list and then
     * tells the adapter, so the list must not be replaced with a new object.
     */
    private List<BookRecord> list = new ArrayList<>();
    private BookRecordAdapter bookRecordAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_record);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        super.initData();
        relationId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        building = getIntent().getStringExtra("building");
        recommendDate = getIntent().getStringExtra("date");
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.btn_book_record);
        nameTv.setText(name);
        bookRecordAdapter = new BookRecordAdapter(this, list);
        listView.setAdapter(bookRecordAdapter);
        // Every row forwards the same customer extras; only "bookDate" depends on the tapped
        // position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BookRecordActivity.this, BookCustomerActivity.class);
                intent.putExtra("id", relationId);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("building", building);
                intent.putExtra("date", recommendDate);
                // position indexes straight into list, which matches the rows because the adapter
                // was built on this same list.
                intent.putExtra("bookDate", list.get(position).getBespeakVisiteDate());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNetData() {
        super.initNetData();
        getBookRecord();
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    //获取预约记录
    private void getBookRecord() {
        Subscriber<CRLLResponse<List<BookRecord>>> subscriber = new Subscriber<CRLLResponse<List<BookRecord>>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(BookRecordActivity.this, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<BookRecord>> baseResponse) {
                if (getNetHandler().checkResult(BookRecordActivity.this, baseResponse)) {
                    if (baseResponse.getStatus().equals("0")) {
                        // Records are appended without clearing the list first, and the adapter is
                        // notified right after, so the rows show the new data.
                        list.addAll(baseResponse.getObjValue());
                        bookRecordAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(BookRecordActivity.this, baseResponse.getMessage());
                    }
                }
            }
        };
        // relationId comes from the "id" extra, so the records are requested for the customer this
        // screen was opened for.
        getNetHandler().getBookRecord(subscriber, relationId);
    }
}
