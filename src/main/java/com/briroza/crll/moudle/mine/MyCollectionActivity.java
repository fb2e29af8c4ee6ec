/*
 * Shows the user's collected buildings as a paged, pull-to-refresh list whose rows open the
 * building detail, recommend the building or dial its hotline. A refresh restarts at page 1 and
 * drops the adapter, while load-more requests the current page. Each page's rows either replace
 * the list, when the adapter was dropped, or are appended to it. The page counter moves forward
 * only when the server's paging data says more items remain. Dialing goes through a confirm
 * dialog, a CALL_PHONE request with code 20001, and permission callbacks that read the shared
 * phone field.
 */
package com.briroza.crll.moudle.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.CollectionAdapter;
import com.briroza.crll.common.listener.BuildingDetailClickListener;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.RecommentMessage;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.detail.HouseNewDetailActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class MyCollectionActivity extends CLMPBaseActivity {
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.list)
    XListView list;

    /**
     * True from the start of a request until its subscriber completes or fails; the pull listeners
     * start nothing while it is set.
     */
    private boolean isLoading = false;
    /**
     * Next page to request, counted from 1; it is reset to 1 on refresh and advanced only by
     * checkHasNextPage.
     */
    private int page = 1;
    /**
     * Null means the next loaded page becomes a fresh adapter set on the list; otherwise pages are
     * appended to it.
     */
    private CollectionAdapter collectionAdapter;

    /**
     * Hotline of the row whose phone action was last tapped, kept so the permission callback,
     * which runs later, can still dial it.
     */
    private String phone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }


    @Override
    protected void initData() {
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
        title.setText(R.string.mine_collection);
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
                    queryBuildingCollect(page);
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    String id = ((BuildDetail) adapterView.getAdapter().getItem(i)).getId();
                    Intent intent = new Intent(MyCollectionActivity.this, HouseNewDetailActivity.class);
                    intent.putExtra("BUILDID", id);
                    startActivity(intent);
                } catch (Exception e) {
                    // items that are not buildings (e.g. list headers) are ignored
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
     * Called for each accepted page. The first call after a reset builds the adapter with its row
     * callbacks and attaches it to the list; later calls append the content to the existing rows.
     */
    private void setContent(List<BuildDetail> content) {
        if (collectionAdapter == null) {
            collectionAdapter = new CollectionAdapter(context, content);
            collectionAdapter.setBuildingDetailClickListener(new BuildingDetailClickListener() {
                @Override
                public void onRecommend(BuildDetail buildDetail) {
                    // Recommending needs a signed-in user; otherwise a toast is shown, the login
                    // screen opens and this screen stays.
                    if (!LoginManager.getInstance().isLogin()) {
                        ToastUtils.showToast(MyCollectionActivity.this, getString(R.string.txt_login_please));
                        Intent loginIntent = new Intent(MyCollectionActivity.this, LoginActivity.class);
                        MyCollectionActivity.this.startActivity(loginIntent);
                    } else if (UserManager.getInstance().getIdentity() == 1 && buildDetail != null) {
                        RecommentMessage m = new RecommentMessage();
                        m.setBuildId(buildDetail.getId());
                        m.setBuildName(buildDetail.getSalesname());
                        m.setCityId(buildDetail.getCity());
                        m.setCityName(buildDetail.getCityName());
                        m.setSource(buildDetail.getSource());
                        // Posts type 10011 with the building's id, name, city and source; this
                        // activity is itself subscribed and also finishes on 10011.
                        EventBus.getDefault().post(new EventbusMessage(10011, m));
                        finish();
                    }
                }

                @Override
                public void onPhone(BuildDetail buildDetail) {
                    // The hotline is stored in the field before the dialog because the permission
                    // callback reads it later; an empty hotline shows no dialog.
                    phone = buildDetail.getHotline();
                    if (!TextUtils.isEmpty(phone)) {
                        Utils.getDialog(MyCollectionActivity.this, "提示", "确认拨打" + phone.trim() + "?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                contact();
                            }
                        }).show();
                    }
                }
            });
            list.setAdapter(collectionAdapter);

        } else {
            collectionAdapter.addData(content);
        }
    }

    private void queryBuildingCollect(final int page) {
        isLoading = true;
        showLoadingDialog();
        Subscriber<CRLLResponse<List<BuildDetail>>> subscriber = new Subscriber<CRLLResponse<List<BuildDetail>>>() {
            @Override
            public void onCompleted() {
                isLoading = false;
                dismissLoadingDialog();
                list.setRefreshSuccess();
                list.stopRefresh();
                list.stopLoadMore();

            }

            @Override
            public void onError(Throwable throwable) {
                isLoading = false;
                dismissLoadingDialog();
                ToastUtils.showToast(MyCollectionActivity.this, getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Only a failed first page shows the empty state: an empty list goes into the
                    // adapter, state 1 is set and load-more is turned off. A failed later page
                    // keeps the shown rows and the counter, so the next load-more retries it.
                    if (page == 1) {
                        setContent(new ArrayList<BuildDetail>());
                        collectionAdapter.setState(1);
                        list.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<BuildDetail>> listCRLLResponse) {
                // When checkResult rejects the response, no rows are added and the page counter
                // stays put.
                if (getNetHandler().checkResult(MyCollectionActivity.this, listCRLLResponse)) {
                    // The counter advances before the rows are added, so the next load-more asks
                    // for the page after this one.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<BuildDetail> content = listCRLLResponse.getObjValue();
                    setContent(content);

                }
            }
        };
        getNetHandler().queryBuildingCollect(subscriber, page);

    }


    /**
     * Nulling the adapter makes the page-1 result replace all rows instead of being appended.
     * Load-more is re-enabled in case the page-1 error path turned it off.
     */
    private void resetList() {
        this.page = 1;
        this.isLoading = false;
        this.collectionAdapter = null;
        list.setPullLoadEnable(true);
        queryBuildingCollect(page);
    }


    private void checkHasNextPage(Page p) {
        if (p == null) {
            if (list != null) {
                list.setLoadEnd();
            }
            return;
        }
        int count = p.getCount();
        int pageSize = p.getPageSize();
        int pageNo = p.getPageNo();

        // More pages remain while the items covered so far are fewer than count. For example,
        // pageSize 10, pageNo 2 and count 25 gives 20 < 25, so page becomes 3; with count 20 the
        // list is marked as ended.
        if ((pageSize * pageNo) < count) {
            this.page++;
        } else {
            if (list != null) {
                list.setLoadEnd();
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage msg) {
        switch (msg.getType()) {
            // Type 10011 is the same type onRecommend posts, so any post of it closes this screen.
            case 10011:
                finish();
                break;
        }

    }


    private void contact() {
        // The result arrives through onRequestPermissionsResult and the permission proxy, which
        // calls requestContactSuccess or requestContactFailed for code 20001.
        MPermissions.requestPermissions(this, 20001, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // The grant is checked again with the system before dialing; if CALL_PHONE is still not
        // granted, it falls back to the denied message.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestContactFailed();
        } else if (!TextUtils.isEmpty(phone)) {
            // ACTION_CALL places the call directly, which is why CALL_PHONE is needed; phone is
            // the hotline saved by onPhone.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString().trim()));
            startActivity(intent);
        }
    }

    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(context, "请同意拨打电话权限请求");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results must be handed to MPermissions here, or the annotated grant and denied methods
        // are never called.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
