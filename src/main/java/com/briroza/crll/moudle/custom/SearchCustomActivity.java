/*
 * Customer search screen. The keyboard's search action stores the trimmed keyword and restarts at
 * page 1, pull-to-refresh restarts with the same keyword, and load-more fetches the next page.
 * queryClientList maps each returned SearchCustomInfo into a CustomListInfo and hands the page to
 * setContent, which builds a fresh adapter after a reset and appends afterwards. isLoading keeps a
 * second request from starting while one is in flight, and checkHasNextPage either advances page
 * or marks the list ended. Tapping a row opens CustomDetailActivity with the customer and relation
 * ids.
 */
package com.briroza.crll.moudle.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.CustomAdapter;
import com.briroza.crll.entity.CustomListInfo;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.SearchCustomInfo;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ClickUtil;
import com.ixvenor.library.utils.SystemUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;

/**
 * 搜索
 */
public class SearchCustomActivity extends CLMPBaseActivity {
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.no_search)
    AutoRelativeLayout noSearch;

    /**
     * Set when a request starts and cleared in onCompleted or onError; search, refresh and
     * load-more all skip while it is true.
     */
    private boolean isLoading = false;
    //当前页数
    private int page = 1;

    private CustomAdapter customAdapter;
    /**
     * The last submitted search text, reused unchanged by refresh and load-more.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_custom);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        search.setHint("输入客户姓名或手机号");
    }

    @Override
    protected void initEvent() {
        // One second after setup the soft keyboard is toggled, then the timer is cancelled so its
        // background thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 1000);

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Both the IME search action and a hardware Enter key start a search.
                if (i == EditorInfo.IME_ACTION_SEARCH || (null != keyEvent &&
                        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // ClickUtil.canClick() and isLoading gate the search; a rejected attempt falls
                    // through and returns false.
                    if (ClickUtil.canClick() && !isLoading) {
                        page = 1;
                        keyword = search.getText().toString().trim();
                        resetList();//搜索全部，刷新UI
                        SystemUtils.hideKeyBoard(SearchCustomActivity.this);
                        // Returning true marks the action as handled, so the editor does not also
                        // process the key.
                        return true;
                    }
                }
                return false;
            }
        });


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
                    // Load-more requests the current page value, which checkHasNextPage already
                    // advanced after the previous response.
                    queryClientList(keyword, page);
                }
            }
        });

    }

    private void setContent(List<CustomListInfo> customListInfos) {
        // A null adapter means this is the first page after a reset. An empty first page shows the
        // no-result view and leaves the adapter null, so the next non-empty page still builds one.
        if (customAdapter == null) {

            if (customListInfos == null || customListInfos.isEmpty()) {
                noSearch.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                return;
            }

            customAdapter = new CustomAdapter(context, customListInfos);
            list.setAdapter(customAdapter);
            noSearch.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            customAdapter.setShowDetailOnClick(new CustomAdapter.ShowDetailOnClick() {
                @Override
                public void onClick(int position, String id,String relationId) {
                    Intent intent = new Intent(SearchCustomActivity.this, CustomDetailActivity.class);
                    intent.putExtra("ID", id);
                    intent.putExtra("relationId", relationId);
                    startActivity(intent);
                }
            });
        } else {
            // Later pages are appended to the existing adapter rather than replacing the rows.
            customAdapter.addData(customListInfos);
        }
    }

    /**
     * 获取客户列表
     */
    private void queryClientList(String customName, final int pageNo) {
        // The flag is set before the request, so a refresh or load-more fired meanwhile is
        // ignored.
        isLoading = true;
        Subscriber<CRLLResponse<List<SearchCustomInfo>>> subscriber = new Subscriber<CRLLResponse<List<SearchCustomInfo>>>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                isLoading = false;

                // The list field is null-checked in case the callback arrives after unbind has
                // cleared it.
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                isLoading = false;
                ToastUtils.showToast(SearchCustomActivity.this, getString(R.string.server_error));

                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // A failed first page switches to the no-result view and turns off load-more;
                    // a failed later page keeps the rows already shown.
                    if (pageNo == 1) {
                        noSearch.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<SearchCustomInfo>> listCRLLResponse) {
                if (getNetHandler().checkResult(SearchCustomActivity.this, listCRLLResponse)) {
                    // Paging is checked before the rows are added, so page already points at the
                    // next request when load-more fires.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<SearchCustomInfo> searchCustomInfos = listCRLLResponse.getObjValue();
                    List<CustomListInfo> customInfos = new ArrayList<CustomListInfo>();
                    for (SearchCustomInfo searchCustomInfo : searchCustomInfos) {
                        CustomListInfo customListInfo = new CustomListInfo();
                        // Client id, name, phone, status, building name, inner broker name and
                        // relation id are copied into the list item; the building name goes into
                        // the salesname field.
                        customListInfo.setId(searchCustomInfo.getClientId());
                        customListInfo.setName(searchCustomInfo.getClientName());
                        customListInfo.setPhone(searchCustomInfo.getClientPhone());
                        customListInfo.setClientStatus(searchCustomInfo.getClientStatus());
                        customListInfo.setSalesname(searchCustomInfo.getBuildingName());
                        customListInfo.setInnerBrokerName(searchCustomInfo.getInnerBrokerName());
                        customListInfo.setRelationId(searchCustomInfo.getRelationId());

                        customInfos.add(customListInfo);
                    }
                    setContent(customInfos);
                }
            }
        };

        getNetHandler().queryClientList(subscriber, customName, pageNo);
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        finish();
    }

    /**
     * Clearing the adapter makes setContent rebuild the list from the next result instead of
     * appending to the old rows. Load-more is re-enabled in case an earlier first-page error
     * turned it off.
     */
    private void resetList() {
        page = 1;
        isLoading = false;
        customAdapter = null;
        list.setPullLoadEnable(true);
        queryClientList(keyword, page);
    }

    /**
     * Missing paging info is treated as the last page.
     */
    private void checkHasNextPage(Page listInfo) {
        if (listInfo == null) {
            if (list != null) {
                list.setLoadEnd();
            }
        } else {
            int count = listInfo.getCount();
            int size = listInfo.getPageSize();
            int number = listInfo.getPageNo();
            //如果总数小于等于页面数据和
            if (size * number >= count) {
                if (list != null) {
                    list.setLoadEnd();
                }
            } else {
                page++;
            }
        }
    }

}
