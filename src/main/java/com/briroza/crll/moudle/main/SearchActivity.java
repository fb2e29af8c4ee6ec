/*
 * Searches buildings by keyword in the current city and shows the results in a paged list, with an
 * empty-result view when nothing comes back. A new search starts from the keyboard's search action
 * or Enter, a pull to refresh, or certain EventBus messages; each goes through resetList, which
 * asks for page 1, while load more asks for the page that checkHasNextPage left in page. Results
 * are appended to mdatas, and isLoading keeps requests from overlapping. From a result row the
 * user can open its detail screen, recommend it, or call its hotline once the phone permission is
 * granted.
 */
package com.briroza.crll.moudle.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.MainHouseNewAdapter;
import com.briroza.crll.common.listener.BuildingClickListener;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.RecommentMessage;
import com.briroza.crll.manager.CityManager;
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
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SearchActivity extends CLMPBaseActivity {

    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.list)
    XListView list;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.no_search)
    AutoRelativeLayout noSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }


    /**
     * Passed to the adapter at creation; setContent appends to it and notifies the adapter, and a
     * first-page response with rows clears it.
     */
    private ArrayList<BuildingRespose> mdatas;
    private MainHouseNewAdapter houseAdapter;
    private boolean isLoading = false;
    /**
     * Next page to request: 1 after resetList, and raised by checkHasNextPage whenever the server
     * reports more rows.
     */
    private int page = 1;
    /**
     * Hotline of the last row whose phone button was tapped; the call placed after the permission
     * grant dials this value.
     */
    private String phone = "";

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so getEventMessage can trigger a refresh
        // only while the activity exists.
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
        mdatas = new ArrayList<>();
        houseAdapter = new MainHouseNewAdapter(this, mdatas);
        houseAdapter.setBuildingClickListener(new BuildingClickListener() {
            @Override
            public void onRecommend(BuildingRespose buildingRespose) {
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(SearchActivity.this, getString(R.string.txt_login_please));
                    Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Only identity 1 can recommend; other logged-in users get no response to the
                    // tap. The event carries type 10011, and the activity closes right after
                    // posting it.
                    if (UserManager.getInstance().getIdentity() == 1) {
                        if (buildingRespose != null) {
                            RecommentMessage recommentMessage = new RecommentMessage();
                            recommentMessage.setBuildId(buildingRespose.getId());
                            recommentMessage.setBuildName(buildingRespose.getSalesname());
                            recommentMessage.setSource(buildingRespose.getSource());
                            // Both are "" before a city is chosen; the recommend tab then keeps
                            // its own city.
                            recommentMessage.setCityName(CityManager.getInstance().getCurrentCityName());
                            recommentMessage.setCityId(CityManager.getInstance().getNewCurrentCityId());
                            EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));
                            finish();
                        }

                    }
                }
            }

            @Override
            public void onPhone(BuildingRespose buildingRespose) {
                // Kept in a field because dialling happens later, in requestContactSuccess, after
                // the permission round trip; an empty hotline shows no dialog.
                phone = buildingRespose.getHotline();
                if (!TextUtils.isEmpty(phone)) {
                    Utils.getDialog(SearchActivity.this, "提示", "确认拨打" + phone + "?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            contact();
                        }
                    }).show();
                }
            }
        });
        // The list starts hidden with the adapter in state 2; the first non-empty batch switches
        // the adapter to state 0 and shows the list.
        houseAdapter.setState(2);
        list.setAdapter(houseAdapter);
        list.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // One second after setup, a one-shot task toggles the soft keyboard; cancelling the timer
        // inside the task stops its background thread after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 1000);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // IME actions can arrive with a null KeyEvent, so Enter is checked only when an
                // event is present; true is returned only when a search actually started, leaving
                // other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!isLoading) {
                        resetList();
                        handled = true;
                    }
                }

                return handled;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Any exception from the item lookup, the cast or the id read is swallowed,
                    // and the tap then opens nothing.
                    BuildingRespose buildingRespose = (BuildingRespose) parent.getAdapter().getItem(position);
                    String buildid = buildingRespose.getId();
                    Intent intent = new Intent(SearchActivity.this, HouseNewDetailActivity.class);
                    intent.putExtra("BUILDID", buildid);
                    startActivity(intent);
                } catch (Exception e) {
                }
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
                    // Load more reuses the keyword as it now stands in the box, trimmed, together
                    // with the page already advanced by the last response.
                    String cityId = CityManager.getInstance().getNewCurrentCityId();
                    queryBuilding(search.getText().toString().trim(), page, cityId);
                }
            }
        });
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        finish();
    }

    private void setContent(List<BuildingRespose> buildingResposes) {
        // A null or empty batch shows the empty view and hides the list, whichever page it belongs
        // to; a non-empty batch is appended after any rows already in mdatas.
        if (buildingResposes != null && !buildingResposes.isEmpty()) {
            houseAdapter.setState(0);
            mdatas.addAll(buildingResposes);
            houseAdapter.notifyDataSetChanged();
            noSearch.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            noSearch.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }


    private void queryBuilding(final String keyword, final int pageNo, String cityId) {
        isLoading = true;
        Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new Subscriber<CRLLResponse<List<BuildingRespose>>>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog();
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                isLoading = false;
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
                ToastUtils.showToast(SearchActivity.this, getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Here pageNo is the page this request asked for. A failed first page shows
                    // the empty view and turns off load more; a failed later page keeps the rows
                    // shown and page unchanged, so the next pull repeats it.
                    if (pageNo == 1) {
                        noSearch.setVisibility(View.VISIBLE);
                        list.setVisibility(View.GONE);
                        list.setPullLoadEnable(false);
                    }

                }
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                if (getNetHandler().checkResult(SearchActivity.this, listCRLLResponse)) {
                    List<BuildingRespose> buildingResposes = listCRLLResponse.getObjValue();
                    // Rows from an earlier search are dropped only when page 1 returns rows; an
                    // empty page 1 leaves them in mdatas, hidden by setContent.
                    if (buildingResposes != null && buildingResposes.size() > 0) {
                        if (pageNo == 1) {
                            mdatas.clear();
                        }
                    }
                    // Runs before setContent so that page already names the following page when
                    // load more fires.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());

                    setContent(buildingResposes);

                }
            }
        };
        getNetHandler().queryBuilding(subscriber, keyword, pageNo, cityId);
    }

    private void resetList() {
        page = 1;
        // Load more is switched back on because a failed first page turns it off.
        list.setPullLoadEnable(true);
        String cityId = CityManager.getInstance().getNewCurrentCityId();
        queryBuilding(search.getText().toString().trim(), page, cityId);
    }

    /**
     * Example: count 45, pageSize 20, pageNo 1 gives 20 < 45, so page becomes 2; a later response
     * with pageNo 3 gives 60 >= 45 and ends loading. A null Page ends loading without advancing.
     */
    private void checkHasNextPage(Page page) {
        if (page == null) {
            if (list != null) {
                list.setLoadEnd();
            }
            return;
        }
        int count = page.getCount();
        int pageSize = page.getPageSize();
        int pageNo = page.getPageNo();
        if (pageSize * pageNo >= count) {

            if (list != null) {
                list.setLoadEnd();
            }
        } else {
            this.page++;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage == null) {
            return;
        }
        boolean needRefresh = false;
        // These event types reload the list from the first page with the current keyword.
        switch (eventbusMessage.getType()) {
            case 10001:
            case 10002:
            case 10004:
            case 10005:
                needRefresh = true;
                break;
            default:
                break;
        }
        if (needRefresh) {
            resetList();
        }

    }

    private void contact() {
        // Request code 20001 ties this request to the permission proxy, which calls
        // requestContactSuccess on a grant or requestContactFailed on a denial.
        MPermissions.requestPermissions(this, 20001, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // Even on the grant path the permission is checked again, and a missing grant is handled
        // as a denial; when it is granted, the stored hotline is dialled directly with
        // ACTION_CALL.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestContactFailed();
        } else if (!TextUtils.isEmpty(phone)) {
            Intent intent_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString().trim()));
            startActivity(intent_phone);
        }
    }

    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(context, "请同意拨打电话权限请求");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to MPermissions is what makes the 20001 grant or denial handlers
        // run.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
