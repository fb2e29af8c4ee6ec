/*
 * Shows a paged list of all buildings in the current city, fetched ten at a time from the network
 * handler and merged into one list the adapter displays. pageNo is the shared state.
 * Pull-to-refresh and certain EventBus messages reset it to 1, load-more increments it, and failed
 * requests roll it back. Tapping a row opens the building's detail screen. For logged-in users of
 * identity 1, the recommend action posts an event with the building and city, then closes. The
 * phone action asks for confirmation and then requests CALL_PHONE, and the result comes back
 * through the generated permission proxy to requestContactSuccess or requestContactFailed.
 */
package com.briroza.crll.moudle.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.google.gson.JsonObject;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.adapter.BuildingMainAdapter;
import com.briroza.crll.common.listener.BuildingClickListener;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.NewCityInfo;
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
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Description:全部楼盘列表
 */
public class BuildingListActivity extends CLMPBaseActivity {

    @Bind(R.id.title)
    TextView titleTv;//标题

    @Bind(R.id.lv)
    XListView xListView;//列表

    private BuildingMainAdapter buildingMainAdapter;

    /**
     * The page to request. It starts at 1, and every request sends the current value.
     */
    private int pageNo=1;
    /**
     * Rows behind the adapter: page 1 replaces them, and later pages append to them.
     */
    private List<BuildingRespose> buildingResposeList=new ArrayList<>();

    @OnClick(R.id.back)
    void back(){
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach getEventMessage for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread because reloading touches the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            // These types re-run the query from page 1. All other types
            // are ignored.
            switch (eventbusMessage.getType()) {
                case 10001:
                case 10002:
                case 10004:
                case 10005:
                    // Resetting to page 1 makes the response replace the current rows instead of
                    // appending to them.
                    pageNo=1;
                    initNetData();
                    break;
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();

        titleTv.setText("全部楼盘");

        buildingMainAdapter=new BuildingMainAdapter(this,buildingResposeList);
        xListView.setAdapter(buildingMainAdapter);
        // Load-more stays on until checkHasNextPage finds the last page and calls setLoadEnd.
        xListView.setPullLoadEnable(true);
        xListView.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo=1;
                queryBuilding();
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request, and failure paths undo it. For
                // example, if page 3 fails, pageNo drops back to 2, so the next load-more asks for
                // page 3 again.
                pageNo++;
                queryBuilding();
            }
        });

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent's adapter, the one the list view indexes with
                // this position. A null item is ignored.
                BuildingRespose buildingRespose=(BuildingRespose)parent.getAdapter().getItem(position);
                if (buildingRespose!=null){
                    Intent intent = new Intent(BuildingListActivity.this,HouseNewDetailActivity.class);
                    intent.putExtra("BUILDID",buildingRespose.getId());
                    startActivity(intent);
                }
            }
        });
        buildingMainAdapter.setBuildingClickListener(new BuildingClickListener() {
            @Override
            public void onRecommend(BuildingRespose buildingRespose) {
                // Guests get a toast and are sent to the login screen, and nothing is recommended.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(BuildingListActivity.this, getString(R.string.txt_login_please));
                    Intent intent = new Intent(BuildingListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Only identity 1 can recommend; for any other identity the tap does nothing.
                    if (UserManager.getInstance().getIdentity() == 1) {
                        if (buildingRespose!=null){
                            RecommentMessage recommentMessage = new RecommentMessage();
                            recommentMessage.setBuildId(buildingRespose.getId());
                            recommentMessage.setBuildName(buildingRespose.getSalesname());
                            recommentMessage.setSource(buildingRespose.getSource());
                            NewCityInfo currentCity=CityManager.getInstance().getNewCurrentCity();
                            // Without a current city, the message is posted with its city fields
                            // unset.
                            if (currentCity!=null){
                                recommentMessage.setCityName(currentCity.getName());
                                recommentMessage.setCityId(currentCity.getId());
                            }
                            // Event 10011 carries the recommendation, and the list then closes
                            // itself.
                            EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onPhone(BuildingRespose buildingRespose) {
                //拨号
                phone=buildingRespose.getHotline();
                // The hotline is kept in the phone field because the permission callback dials it
                // later. An empty hotline shows no dialog.
                if (!TextUtils.isEmpty(phone)){
                    Utils.getDialog(BuildingListActivity.this, "提示",
                            "确认拨打" + phone + "?", "确定", "取消",
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Confirming only requests the permission; the call is placed
                                    // in requestContactSuccess.
                                    contact();
                                }
                            }).show();
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initNetData() {
        super.initNetData();

        // Uses the current pageNo, which is 1 on first load and after any reset.
        queryBuilding();
    }

    /**
     * 按城市获取楼盘列表
     */
    private void queryBuilding(){
        // cityId stays empty when there is no current city and is sent that way.
        String cityId="";
        NewCityInfo cityInfo=CityManager.getInstance().getNewCurrentCity();
        if (cityInfo!=null){
            cityId=cityInfo.getId();
        }

        Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {
                // Both indicators are stopped because a failure can follow either a refresh or a
                // load-more.
                xListView.stopRefresh();
                xListView.stopLoadMore();
                // Undoes the load-more increment. Page 1 is never lowered, so pageNo stays at
                // least 1.
                if (pageNo>1){
                    pageNo--;
                }
                ToastUtils.showToast(BuildingListActivity.this, getString(R.string.server_error));
            }
            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                // Indicators are stopped and data merged only when checkResult accepts the
                // response; otherwise the page number is rolled back as in onError.
                if (getNetHandler().checkResult(BuildingListActivity.this, listCRLLResponse)){
                    xListView.stopRefresh();
                    xListView.stopLoadMore();
                    // The page info comes from the response's paramMap and decides whether
                    // load-more stays on.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());

                    List<BuildingRespose> buildingResposes=listCRLLResponse.getObjValue();
                    // A null or empty page changes nothing, so on a page-1 reload the previous
                    // rows stay visible.
                    if (buildingResposes!=null&&buildingResposes.size()>0){
                        if (pageNo==1){
                            buildingResposeList.clear();
                        }
                        buildingResposeList.addAll(buildingResposes);
                        buildingMainAdapter.notifyDataSetChanged();
                    }
                } else if (pageNo>1){
                    pageNo--;
                }

            }
        };

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cityId", cityId);
        jsonObject.addProperty("pageNo", pageNo);
        // A fixed page size of 10 means page n covers rows 10(n-1)+1 to 10n.
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("type", 0);//0 全部楼盘

        getNetHandler().getBuildingByCity(subscriber,jsonObject);
    }

    /**
     * A missing page object counts as the last page. Otherwise the list ends once pageSize ×
     * pageNo reaches count. For example, with count 25 and pageSize 10, page 2 gives 20 < 25 and
     * loading continues, while page 3 gives 30 ≥ 25 and loading ends.
     */
    private void checkHasNextPage(Page paramPage) {
        if(paramPage==null){
            xListView.setLoadEnd();
        }else{
            int count = paramPage.getCount();
            int pageSize = paramPage.getPageSize();
            // This local pageNo is the server's page number and shadows the field.
            int pageNo = paramPage.getPageNo();
            if (pageSize * pageNo >= count) {
                xListView.setLoadEnd();
            }
        }
    }


    /**
     * Hotline of the building whose phone action was last tapped, read when permission is granted.
     */
    private String phone="";

    private void contact() {
        // 20001 ties this request to the @PermissionGrant and @PermissionDenied methods through
        // the generated proxy.
        MPermissions.requestPermissions(BuildingListActivity.this, 20001, Manifest.permission.CALL_PHONE);
    }

    /**
     * 已授权，拨打电话
     */
    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // The permission is checked again before ACTION_CALL, which needs CALL_PHONE; if it is not
        // granted, the user sees the same toast as on denial.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestContactFailed();
        } else {
            if (!TextUtils.isEmpty(phone)){
                // The number is trimmed before it becomes a tel: URI.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString().trim())));
            }
        }
    }

    /**
     * 授权失败
     */
    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(context, "请同意拨打电话权限请求");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the annotated grant or denial method for
        // the request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
