/*
 * Shows the user's own posters in a pull-to-refresh list that loads page by page. Tapping an item
 * opens that poster's building, and each row can delete its poster. initNetData starts the first
 * load through resetList, load-more asks for later pages, and checkHasNextPage advances the page
 * counter or marks the end from each reply's paging info. The isLoading flag stops a pull gesture
 * from starting a second request while one is running. Between initData and onDestroy the screen
 * listens on the default EventBus.
 */
package com.briroza.crll.moudle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.PosterAdapter;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.Poster;
import com.briroza.crll.moudle.detail.HouseAdvertisementActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MineAdvertisementActivity extends CLMPBaseActivity {
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    XListView list;
    /**
     * True from the start of a list request until it completes or fails. Refresh and load-more
     * gestures are ignored while it is set.
     */
    private boolean isLoading = false;
    /**
     * The next page number to request. It starts at 1, resetList puts it back to 1, and it only
     * grows when a reply shows more items remain.
     */
    private int page = 1;
    /**
     * The backing list is shared with the adapter, so it is changed in place and the adapter
     * notified, never replaced.
     */
    private ArrayList<Poster> mdatas;
    private PosterAdapter posterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_advertisement);
        ButterKnife.bind(this);
        init();
    }



    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy, so the bus stops delivering messages to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.my_poster);
        mdatas=new ArrayList<>();
        // A delete request from any row goes to delPoster with that row's poster and position.
        posterAdapter=new PosterAdapter(list, mdatas, context, new PosterAdapter.Callback() {
            @Override
            public void deletePoster(Poster poster, int pos) {
                delPoster(poster, pos);
            }
        });
        // A spacer is added as a list header before setAdapter. ListView then wraps the adapter,
        // so positions reported by the list include the header.
        View v = LayoutInflater.from(this).inflate(R.layout.space, list, false);
        list.addHeaderView(v);
        list.setAdapter(posterAdapter);
    }

    @Override
    protected void initEvent() {
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that arrives while a request is running is dropped, not queued.
                if (!isLoading)
                    resetList();
            }

            @Override
            public void onLoadMore() {
                if (!isLoading)
                    queryPosterList(page);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // parent.getAdapter() is the header-aware adapter, so position matches the
                    // list. A tap on a row that yields no Poster throws, the exception is caught,
                    // and nothing opens.
                    String id1=((Poster)parent.getAdapter().getItem(position)).getBuildingId();
                    Intent intent = new Intent(MineAdvertisementActivity.this, HouseAdvertisementActivity.class);
                    intent.putExtra("BUILDID", id1);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    protected void initNetData() {
        resetList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Loads one page of posters. Page 1 replaces the rows and any later page appends to them. The
     * loading dialog stays up until onCompleted or onError closes it.
     */
    private void queryPosterList(final int pageNo) {
        isLoading = true;
        showLoadingDialog();
        Subscriber<CRLLResponse<List<Poster>>> subscriber = new Subscriber<CRLLResponse<List<Poster>>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
                dismissLoadingDialog();
                list.setRefreshSuccess();
                list.stopRefresh();
                list.stopLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                isLoading = false;
                dismissLoadingDialog();
                ToastUtils.showToast(MineAdvertisementActivity.this, getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Only a failed first page empties the list, sets adapter state 1 and turns
                    // load-more off. A failed later page keeps the rows already shown.
                    if (pageNo == 1) {
                        mdatas.clear();
                        posterAdapter.setState(1);
                        list.setPullLoadEnable(false);
                        posterAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<Poster>> listCRLLResponse) {
                if (getNetHandler().checkResult(MineAdvertisementActivity.this, listCRLLResponse)) {
                    // Paging info is read before the rows are applied, so page already holds the
                    // next number when the user pulls up again.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<Poster> list=listCRLLResponse.getObjValue();
                    // An empty or missing first page clears the rows and sets state 2. An empty
                    // later page leaves the display unchanged.
                    if (list == null || list.size() <= 0) {
                        if (pageNo == 1) {
                            mdatas.clear();
                            posterAdapter.setState(2);
                            posterAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (pageNo == 1)
                            mdatas.clear();
                        mdatas.addAll(list);
                        posterAdapter.setState(0);
                        posterAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        getNetHandler().getPosterList(subscriber,pageNo);
    }

    private void resetList() {
        // Restarts at page 1 and turns load-more back on, since a failed first page switches it
        // off. isLoading is cleared here because initNetData calls this without the gesture guard.
        page = 1;
        isLoading = false;
        list.setPullLoadEnable(true);
        queryPosterList(page);
    }

    private void checkHasNextPage(Page paramPage) {
        // A reply with no paging info is treated as the last page.
        if (paramPage == null) {
            if (list != null)
                list.setLoadEnd();
        } else {
            int count = paramPage.getCount();
            int pageSize = paramPage.getPageSize();
            int pageNo = paramPage.getPageNo();
            // For example, count 25 with pageSize 10 and pageNo 2 gives 20 < 25, so page becomes
            // 3. On pageNo 3, 30 is not below 25, so the list is marked as ended.
            if ((pageSize * pageNo) < count) {
                page++;
            } else {
                if (list != null)
                    list.setLoadEnd();
            }
        }
    }

    /**
     * 收到事件后关闭页面
     *
     * @param eventbusMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        // Only a message of type 10011 is acted on, and it closes this page. Every other type is
        // ignored.
        switch (eventbusMessage.getType()) {
            case 10011:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Deletes one poster on the server. On success it removes the row at pos from the shared data
     * and refreshes the list.
     */
    private void delPoster(final Poster poster, final int pos){
        Subscriber<CRLLResponse<BaseResponse>> subscriber=new Subscriber<CRLLResponse<BaseResponse>>() {
            @Override
            public void onStart() {
                // The dialog appears in onStart, before the request is sent, and onCompleted or
                // onError closes it.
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
                if(getNetHandler().checkResult(MineAdvertisementActivity.this,baseResponseCRLLResponse)){
                    // remove(int) is the call used, so pos is taken as an index into mdatas, not
                    // an object to match.
                    mdatas.remove(pos);
                    // Deleting the last poster sets state 2, the same state an empty first page
                    // uses.
                    if(mdatas.size()<=0){
                        posterAdapter.setState(2);
                    }else {
                        posterAdapter.setState(0);
                    }
                    posterAdapter.notifyDataSetChanged();
                }

            }
        };
        getNetHandler().delPoster(subscriber,poster.getPosterId());
    }
}
