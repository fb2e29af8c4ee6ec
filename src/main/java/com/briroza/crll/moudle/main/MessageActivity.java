/*
 * Shows the user's messages in a pull-to-refresh list, loaded page by page for a receiver type
 * derived from the identity. initNetData requests the current pageNo. A successful response
 * appends its items to the adapter, and checkHasNextPage either advances pageNo or marks the list
 * as ended. A refresh drops the adapter and starts again from page 1, and isLoading stops refresh
 * and load-more from starting a second request while one is running.
 */
package com.briroza.crll.moudle.main;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.NoticeAdapter;
import com.briroza.crll.entity.Message;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MessageActivity extends CLMPBaseActivity {
    private static final String TAG = "MessageActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    XListView list;
    /**
     * Next page to request, starting at 1; only checkHasNextPage advances it, and only resetList
     * sets it back to 1.
     */
    private int pageNo = 1;
    private boolean isLoading;
    /**
     * Null until the first page arrives; resetList clears it so the next result replaces the list
     * instead of appending to it.
     */
    private NoticeAdapter noticeAdapter;
    private int receiverType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Map the user identity to the message receiver type
        receiverType = UserManager.getInstance().getIdentity();
        // For example, identity 0 becomes 2, identities 2 and 3 both become 3, identity 1 stays 1,
        // and any other value passes through unchanged.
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
                // Ignored while a request is in flight.
                if (!isLoading) {
                    resetList();
                }
            }

            @Override
            public void onLoadMore() {
                if (!isLoading)
                    initNetData();
            }
        });
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_my_messages);
    }

    @Override
    protected void initNetData() {
        getMyMsg(receiverType, pageNo);
    }

    private void setContent(List<Message> messages) {
        // The first call creates and attaches the adapter; later calls append, so each new page
        // goes below the items already shown.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter(context, messages);
            list.setAdapter(noticeAdapter);
        } else {
            noticeAdapter.addData(messages);
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void getMyMsg(int receiverType, final int pageNo) {
        // Set before the request and cleared in both onCompleted and onError, so the pull
        // listeners stay blocked until one of them runs.
        isLoading = true;
        showLoadingDialog();
        Subscriber<CRLLResponse<List<Message>>> subscriber = new Subscriber<CRLLResponse<List<Message>>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
                dismissLoadingDialog();
                if (null != list) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
                dismissLoadingDialog();
                if (null != list) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // When the first page fails, an empty adapter is installed in state 1 and
                    // load-more is turned off, so the list shows that state instead of nothing.
                    if (pageNo == 1) {
                        setContent(new ArrayList<Message>());
                        noticeAdapter.setState(1);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<Message>> listCRLLResponse) {
                // Only responses accepted by checkResult update paging and content; any other
                // response leaves pageNo unchanged.
                if (getNetHandler().checkResult(MessageActivity.this, listCRLLResponse)) {
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<Message> messages = listCRLLResponse.getObjValue();
                    setContent(messages);
                }
            }
        };
        getNetHandler().getMyMsg(subscriber, receiverType, pageNo);
    }

    private void resetList() {
        // With noticeAdapter null, setContent builds a new adapter for page 1; load-more is turned
        // back on because the first-page failure path turns it off.
        pageNo = 1;
        isLoading = false;
        noticeAdapter = null;
        list.setPullLoadEnable(true);
        initNetData();
    }

    /**
     * The local pageNo comes from the server, while the field is only incremented by one. With
     * count 45, pageSize 20 and page 2, 40 < 45, so the field moves to 3; on page 3, 60 is not
     * below 45 and the list is marked as ended. A missing page object also ends the list.
     */
    private void checkHasNextPage(Page page) {
        if (page == null) {
            if (null != list) {
                list.setLoadEnd();
            }
        } else {
            int count = page.getCount();
            int pageSize = page.getPageSize();
            int pageNo = page.getPageNo();
            if (pageSize * pageNo < count) {
                this.pageNo++;
            } else {
                if (null != list) {
                    list.setLoadEnd();
                }
            }
        }
    }
}
