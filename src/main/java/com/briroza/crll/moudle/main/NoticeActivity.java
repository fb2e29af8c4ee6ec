/*
 * Shows a paged list of notices for the current user and city, with pull to refresh and load more.
 * The user's identity is mapped once to a receiver type, and each request sends that type, the
 * current city id and pageNo. isLoading blocks a second request while one is running. A successful
 * response first advances pageNo if more rows remain, then either builds the adapter or appends to
 * it; resetList drops the adapter and rewinds to page 1, so the next response replaces the rows.
 * Tapping a notice whose smsMsg is "2" opens PrivateMessageActivity with its title, time and
 * content.
 */
package com.briroza.crll.moudle.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.NoticeAdapter;
import com.briroza.crll.entity.Message;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.detail.PrivateMessageActivity;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class NoticeActivity extends CLMPBaseActivity {
    private final static String TAG = "NoticeActivity";
    /**
     * Next page to request; starts at 1, is set back to 1 by resetList, and is raised by
     * checkHasNextPage.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        init();
    }

    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    XListView list;
    /**
     * Null until the first response arrives, and null again after resetList; setContent uses that
     * null to choose between building a new adapter and appending.
     */
    private NoticeAdapter noticeAdapter;
    /**
     * True from getNotice until onCompleted or onError, and also cleared by resetList; the pull
     * listeners ignore refresh and load more while it is set.
     */
    private boolean isLoading;
    private int receiverType;

    @Override
    protected void initData() {
        setTAG(TAG);
        // Identity to receiver type: 1 stays 1, 0 becomes 2, and 2 or 3 become 3; any other value
        // is sent unchanged. For example, identity 0 makes every request ask for receiver type 2.
        receiverType = UserManager.getInstance().getIdentity();
        if (receiverType == 1) {
            receiverType = 1;
        } else if (receiverType == 0) {
            receiverType = 2;
        } else if (receiverType == 3 || receiverType == 2) {
            receiverType = 3;
        }
    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading) {
                    resetList();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isLoading) {
                    initNetData();
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Message message = (Message) parent.getAdapter().getItem(position);
                    // Only a message whose smsMsg is exactly "2" opens the detail screen; other
                    // taps do nothing, and any exception from the item lookup or cast is
                    // swallowed.
                    if (!TextUtils.isEmpty(message.getSmsMsg()) && message.getSmsMsg().equals("2")) {
                        Intent intent = new Intent(NoticeActivity.this, PrivateMessageActivity.class);
                        intent.putExtra("TITLE", message.getTitle());
                        intent.putExtra("TIME", message.getCreateTime());
                        intent.putExtra("MESSAGE", message.getContent());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.tv_notice);
    }

    @Override
    protected void initNetData() {
        getNotice();
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

    private void getNotice() {
        isLoading = true;
        showLoadingDialog();
        Subscriber<CRLLResponse<List<Message>>> subscriber = new Subscriber<CRLLResponse<List<Message>>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
                dismissLoadingDialog();
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
                dismissLoadingDialog();
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // When pageNo is still 1, an empty batch goes through setContent, the adapter
                    // is put in state 1 and load more is turned off; otherwise the rows shown stay
                    // and pageNo is unchanged, so the next pull repeats the same page.
                    if (pageNo == 1) {
                        setContent(new ArrayList<Message>());
                        noticeAdapter.setState(1);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<Message>> listCRLLResponse) {
                // The page check runs before setContent, so pageNo already names the following
                // page by the time the user pulls up again.
                if (getNetHandler().checkResult(NoticeActivity.this, listCRLLResponse)) {
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<Message> messages = listCRLLResponse.getObjValue();
                    setContent(messages);
                }
            }
        };
        String cityId = CityManager.getInstance().getNewCurrentCity().getId();
        getNetHandler().getNotice(subscriber, receiverType, cityId, pageNo);
    }

    private void setContent(List<Message> messages) {
        // With no adapter, the messages become the new adapter's data; otherwise they are
        // appended, so a refresh replaces rows only because resetList nulls the adapter first.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter(context, messages);
            list.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.addData(messages);
        }
    }

    private void resetList() {
        pageNo = 1;
        isLoading = false;
        noticeAdapter = null;
        list.setPullLoadEnable(true);
        initNetData();
    }

    /**
     * Example: pageNo 2, pageSize 10, count 25 gives 20 < 25, so pageNo becomes 3; a response with
     * pageNo 3 gives 30 >= 25 and ends loading. A null Page also ends loading and leaves pageNo
     * unchanged.
     */
    private void checkHasNextPage(Page page) {
        if (page == null) {
            if (list != null) {
                list.setLoadEnd();
            }
            return;
        }
        // A page that reaches count is the last page; any other non-null Page advances by one.
        if (page.getPageNo() * page.getPageSize() >= page.getCount()) {
            if (list != null) {
                list.setLoadEnd();
            }
            return;
        }
        this.pageNo++;
    }
}
