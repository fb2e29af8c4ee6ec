/*
 * Drives the home screen that lists buildings for the current city: a pull-to-refresh list with a
 * banner header and a tab header holding shortcut buttons, a notice ticker and four building tabs.
 * Each tab keeps its own result list, next-page number and end-of-data flag. The query methods
 * fetch 10-item pages through the net handler and store them in the tab's list, and showDatas
 * copies the selected tab's list into mdatas, which the adapter displays. The nearby tab needs a
 * location fix, obtained through a runtime permission request and a single-shot location client.
 * EventBus messages trigger a full reset with a city recheck, or a notice refresh.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.MainHouseNewAdapter;
import com.briroza.crll.common.adapter.NetworkImageHolderView;
import com.briroza.crll.common.listener.BuildingClickListener;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.UpdownAdv;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BannerResponse;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.entity.CityInfo;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.Message;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.RecommentMessage;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.commission.CommissionActivity;
import com.briroza.crll.moudle.custom.MineCustomActivity;
import com.briroza.crll.moudle.detail.HouseNewDetailActivity;
import com.briroza.crll.moudle.detail.InfoDetailActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.moudle.mine.MineAdvertisementActivity;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class HouseNewFragment extends CLMPBaseFragment implements View.OnClickListener {

    private static final String TAG = "HouseFragment";
    XListView list;

    /**
     * Per-tab result lists: buildsDatas for tab 0, arroundsDatas for tab 1, tourstsDatas for tab 2
     * and allDatas for tab 3. mdatas is the list handed to the adapter and is rebuilt from one of
     * them by showDatas, so callbacks for a tab that is not selected can fill their list without
     * disturbing what is shown.
     */
    private ArrayList<BuildingRespose> buildsDatas;
    private ArrayList<BuildingRespose> arroundsDatas;
    private ArrayList<BuildingRespose> tourstsDatas;
    private ArrayList<BuildingRespose> allDatas;
    private ArrayList<BuildingRespose> mdatas;
    private MainHouseNewAdapter mainHouseAdapter;
    private ConvenientBanner convenientBanner;//顶部广告栏
    private UpdownAdv updownAdv;
    private View bannerView;
    private View tabView;
    private View affcheView;

    private View layout_wallet;
    private View layout_follow_up;
    private View layout_my_poster;
    private View layout_score_shop;

    private View layout_recomment;
    private View layout_arround;
    private View layout_tourist;
    private View layout_all_builds;
    private View layout_tab;


    /**
     * Selected tab, 0 to 3. It starts at -1 so that the first tabSelect(0, false) call from
     * initView passes its "tab changed" check.
     */
    private int tab_select = -1;
    //分页码
    private int page1 = 1;
    /**
     * page1 to page4 hold the next page to request for tabs 0 to 3. onNext first sets the counter
     * to the page just loaded, and checkHasNextPage then adds one if more pages exist, so
     * load-more always asks for the following page.
     */
    private int page2 = 1;
    private int page3 = 1;
    private int page4 = 1;

    /**
     * loadEnd1 to loadEnd4 are true once the matching tab has loaded its last page. They are fed
     * to list.setLoadNormalOrEnd when switching tabs or after a failed load-more, so the footer
     * shows the right state for the tab on screen.
     */
    private Boolean loadEnd1 = false;
    private Boolean loadEnd2 = false;
    private Boolean loadEnd3 = false;
    private Boolean loadEnd4 = false;

    /**
     * Last banner list accepted from the server. Banner clicks index into it by page position,
     * which matches because setBannerView adds exactly one page per entry.
     */
    private List<BannerResponse> bannerResponses;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house, container, false);
        ButterKnife.bind(this, view);
        // The list is looked up by hand rather than bound by ButterKnife, and it must be set
        // before init() so that the view and event setup can reach it.
        list = (XListView) view.findViewById(R.id.list);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticker and banner autoplay that onPause stopped. Autoplay turns pages every
        // 5000 ms, and only when at least two pages exist; a lone placeholder or single banner is
        // left static.
        updownAdv.start();
        if (networkImages.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.setCanLoop(false);
        }


        // Identities 2 and 3 hide layout_tab and its spacer. Logged-out users and every other
        // identity see both, so the visibility is re-evaluated on each resume after a possible
        // login change.
        if (LoginManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getIdentity() == 3
                    || UserManager.getInstance().getIdentity() == 2) {
                layout_tab.setVisibility(View.GONE);
                tabView.findViewById(R.id.space1).setVisibility(View.GONE);
            } else {
                layout_tab.setVisibility(View.VISIBLE);
                tabView.findViewById(R.id.space1).setVisibility(View.VISIBLE);
            }
        } else {
            layout_tab.setVisibility(View.VISIBLE);
            tabView.findViewById(R.id.space1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops autoplay only if it is running, then pauses the notice ticker so neither animates
        // while the fragment is hidden.
        if (convenientBanner.isTurning())
            convenientBanner.stopTurning();
        updownAdv.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Balances the registration done in initData, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {
        setTAG(TAG);
        // The location client is created here so that it already exists when the nearby tab's
        // permission grant calls mLocationClient.start().
        initLocation();
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initEvent() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter rather than by indexing mdatas, so
                // the header rows above the data do not shift the lookup. A null item starts
                // nothing.
                BuildingRespose BuildingRespose = (BuildingRespose) parent.getAdapter().getItem(position);
                if (BuildingRespose != null) {
                    Intent intent = new Intent(getActivity(), HouseNewDetailActivity.class);
                    intent.putExtra("BUILDID", BuildingRespose.getId());
                    startActivity(intent);
                    LogUtils.d("BUILDID " + BuildingRespose.getId());
                }
            }
        });

        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads page 1 of the selected tab and the banners through
                // resetList.
                resetList(tab_select);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the tab's stored next page. For example, after a first page
                // of a 25-item result, page1 is 2.
                String id = CityManager.getInstance().getCurrentCityId();
                if (tab_select == 0) {//推荐楼盘
                    queryBuilding(id, page1);
                } else if (tab_select == 1) {//附近楼盘
                    // Without a fix that carries a city, nearby buildings cannot be queried, so
                    // the spinners are stopped and the tab is marked ended.
                    if (locationSuccess())
                        queryArround(id, page2);
                    else {
                        doComplete();
                        loadEnd2 = true;
                        list.setLoadNormalOrEnd(loadEnd2);
                    }

                } else if (tab_select == 2) {//旅游地产
                    queryTourist(id, page3);
                } else if (tab_select == 3) {//所有楼盘
                    queryAllBuildings(id, page4);
                }

            }
        });
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // initBanner shows a null placeholder page before any server data arrives, so a
                // click can come while bannerResponses is still null. The guard keeps such clicks
                // from opening a detail page.
                if (bannerResponses != null && !bannerResponses.isEmpty()) {
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("ID", bannerResponses.get(position).getSourceId());
                    startActivity(intent);
                }
            }
        });
        affcheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Order matters. The banner, adapter and tab header must exist before initAffcheView looks
        // inside tabView and addHeader attaches both headers. tabSelect(0, false) then highlights
        // tab 0 without a query, leaving the first load to initNetData.
        initBanner();
        initList();
        initTabView();
        initAffcheView();
        addHeader();
        tabSelect(0, false);
    }

    @Override
    protected void initNetData() {
        // checkCity either reloads the selected tab through resetList or opens the city picker.
        // Notices are requested in both cases.
        checkCity();
        getNotice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the city picker started by checkCity finishes with result 40000, event 10000 is
        // posted. getEventMessage handles it by clearing all tabs and rechecking the city.
        if (requestCode == 40000 && resultCode == 40000) {
            EventBus.getDefault().post(new EventbusMessage(10000));
        }
    }

    private void initBanner() {
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, list, false);
        convenientBanner = (ConvenientBanner) bannerView.findViewById(R.id.convenientBanner);
        AutoUtils.autoSize(bannerView);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // A single null entry is a placeholder page until queryBanners supplies real URLs. With
        // one entry, onResume keeps looping off.
        networkImages.clear();
        networkImages.add(null);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages);
    }

    private void initAffcheView() {
        affcheView = tabView.findViewById(R.id.affcheView);
        updownAdv = (UpdownAdv) tabView.findViewById(R.id.updownAdv);
        // Every ticker click opens the notice screen; the clicked position is not used.
        updownAdv.setClickListener(new UpdownAdv.ClickListener() {

            @Override
            public void click(int pos) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTabView() {
        // The list is passed only so the layout params resolve (attach is false). The view is
        // attached later by addHeader.
        tabView = LayoutInflater.from(getActivity()).inflate(R.layout.house_tab_layout, list, false);
        AutoUtils.autoSize(tabView);
        layout_tab = (View) tabView.findViewById(R.id.layout_tab);
        layout_wallet = (View) tabView.findViewById(R.id.layout_wallet);
        layout_follow_up = (View) tabView.findViewById(R.id.layout_follow_up);
        layout_my_poster = (View) tabView.findViewById(R.id.layout_my_poster);
        layout_score_shop = (View) tabView.findViewById(R.id.layout_score_shop);

        layout_recomment = (View) tabView.findViewById(R.id.layout_recomment);
        layout_arround = (View) tabView.findViewById(R.id.layout_arround);
        layout_tourist = (View) tabView.findViewById(R.id.layout_tourist);
        layout_all_builds = (View) tabView.findViewById(R.id.layout_all_builds);

        // All eight buttons route to this fragment's onClick, which dispatches on view id.
        layout_wallet.setOnClickListener(this);
        layout_follow_up.setOnClickListener(this);
        layout_my_poster.setOnClickListener(this);
        layout_score_shop.setOnClickListener(this);

        layout_recomment.setOnClickListener(this);
        layout_arround.setOnClickListener(this);
        layout_tourist.setOnClickListener(this);
        layout_all_builds.setOnClickListener(this);
    }

    private void addHeader() {
        // The banner header is added first and sits above the tab header.
        list.addHeaderView(bannerView);
        list.addHeaderView(tabView);
    }

    private void initList() {
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        // All lists and the adapter are created here. showDatas, the query callbacks and
        // resetAllBuildingData assume initList has already run.
        mdatas = new ArrayList<>();
        buildsDatas = new ArrayList<>();
        arroundsDatas = new ArrayList<>();
        tourstsDatas = new ArrayList<>();
        allDatas = new ArrayList<>();
        mainHouseAdapter = new MainHouseNewAdapter(getActivity(), mdatas);
        mainHouseAdapter.setBuildingClickListener(new BuildingClickListener() {
            @Override
            public void onRecommend(BuildingRespose entity) {
                // Logged-out users get a toast and the login screen. Only identity 1 with a
                // non-null building posts event 10011 carrying the building's id, name and source;
                // other identities get no response.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(getActivity(), getString(R.string.txt_login_please));
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (UserManager.getInstance().getIdentity() == 1) {
                        if (entity != null) {
                            RecommentMessage recommentMessage = new RecommentMessage();
                            recommentMessage.setBuildId(entity.getId());
                            recommentMessage.setBuildName(entity.getSalesname());
                            recommentMessage.setSource(entity.getSource());
                            EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));

                        }
                    }

                }
            }

            @Override
            public void onPhone(BuildingRespose entity) {
                // The hotline is kept in the phone field because the call happens later, after the
                // dialog's confirm button and the permission callback requestContactSuccess.
                phone = entity.getHotline();
                Utils.getDialog(getActivity(), "提示", "确认拨打" + Utils.textOf(phone).trim() + "?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        contact();
                    }
                }).show();
            }
        });
        // The adapter starts in state 2, the same state used for an empty first page. showDatas
        // switches it to 0 when there is data, and failed first-page loads set 1.
        mainHouseAdapter.setState(2);
        list.setAdapter(mainHouseAdapter);
    }

    private void setBannerView(List<BannerResponse> bannerResponses) {

        // A null list leaves the banner as it is. An empty list still ends with one null
        // placeholder page.
        if (bannerResponses != null) {
            networkImages.clear();
            for (BannerResponse bannerResponse : bannerResponses) {
                if (!TextUtils.isEmpty(bannerResponse.getPicUrl())) {
                    // URLs that already start with Constant.IMAGE_PREFIX are used as they are;
                    // others are treated as relative and get the configured image host prepended.
                    // A blank URL adds a null page, so page indices stay aligned with
                    // bannerResponses for click handling.
                    if (bannerResponse.getPicUrl().toString().trim().startsWith(Constant.IMAGE_PREFIX))
                        networkImages.add(bannerResponse.getPicUrl());
                    else
                        networkImages.add(ConfigManager.getINSTANCE().getImgHost() + bannerResponse.getPicUrl());
                } else {
                    networkImages.add(null);
                }
            }
            if (bannerResponses.size() == 0) {
                networkImages.add(null);
            }
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImages);
            // Same rule as onResume: autoplay only with two or more pages, otherwise stop any turn
            // already running.
            if (networkImages.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
            } else {
                convenientBanner.setCanLoop(false);
                if (convenientBanner.isTurning())
                    convenientBanner.stopTurning();
            }
        }
    }

    private void setNoticeView(List<Message> messages) {
        // A null or empty list clears the ticker.
        if (messages != null && !messages.isEmpty()) {
            updownAdv.notifyDatas(messages);
        } else {
            updownAdv.clear();
        }
    }

    private void queryBanners(String cityId) {
        Subscriber<CRLLResponse<List<BannerResponse>>> subscriber = new rx.Subscriber<CRLLResponse<List<BannerResponse>>>() {
            @Override
            public void onCompleted() {
            }

            // A failed request is ignored and the previous banner stays.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<List<BannerResponse>> listCRLLResponse) {
                // Only a response that passes checkResult replaces bannerResponses, which keeps it
                // in step with the pages built by setBannerView.
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    bannerResponses = listCRLLResponse.getObjValue();
                    setBannerView(listCRLLResponse.getObjValue());
                }
            }
        };
        getNetHandler().queryBanners(subscriber, cityId);
    }

    /**
     * Fetches one page of tab 0's buildings (request type 1). The request runs whatever tab is
     * showing; a result that arrives after a tab switch still fills buildsDatas but is drawn only
     * while tab 0 is selected.
     */
    private void queryBuilding(String cityId, final int pageNo) {
        rx.Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new rx.Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {
                // Stops both pull indicators once the request finishes.
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(),getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Only while tab 0 is showing. A failed first page empties the tab, sets
                    // adapter state 1 and disables load-more until resetList re-enables it. A
                    // failed later page keeps the data and restores the footer from loadEnd1.
                    if (tab_select == 0) {
                        if (page1 == 1) {
                            buildsDatas.clear();
                            mdatas.clear();
                            mainHouseAdapter.setState(1);
                            mainHouseAdapter.notifyDataSetChanged();
                            list.setPullLoadEnable(false);
                        } else {
                            list.setLoadNormalOrEnd(loadEnd1);
                        }
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    // page1 is first set to the loaded page, and checkHasNextPage then raises it
                    // if more pages exist. For example, pageNo 2 with count 35 and pageSize 10
                    // gives 20 < 35, so page1 becomes 3.
                    page1 = pageNo;
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage(), 0);
                    List<BuildingRespose> entities = listCRLLResponse.getObjValue();
                    if (entities != null) {
                        // Page 1 replaces the tab's data, as on a refresh; later pages append.
                        if (pageNo == 1)
                            buildsDatas.clear();
                        buildsDatas.addAll(entities);
                        if (tab_select == 0)
                            showDatas();
                    }
                }
            }
        };
        // Pages hold 10 items, and type 1 selects this tab's list on the server.
        JsonObject params = new JsonObject();
        params.addProperty("cityId", cityId);
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        params.addProperty("type", 1);
        getNetHandler().getBuildingByCity(subscriber, params);
    }

    /**
     * Same flow as queryBuilding for tab 1 (request type 2), with the fix's city, latitude and
     * longitude added. bdLocation is dereferenced here, so every caller first checks
     * locationSuccess.
     */
    private void queryArround(String cityId, final int pageNo) {
        rx.Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new rx.Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Same failure handling as tab 0, keyed on page2 and loadEnd2.
                    if (tab_select == 1) {
                        if (page2 == 1) {
                            arroundsDatas.clear();
                            mdatas.clear();
                            mainHouseAdapter.setState(1);
                            mainHouseAdapter.notifyDataSetChanged();
                            list.setPullLoadEnable(false);
                        } else {
                            list.setLoadNormalOrEnd(loadEnd2);

                        }


                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    // Same page bookkeeping as queryBuilding, using page2 and tab index 1.
                    page2 = pageNo;
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage(), 1);
                    List<BuildingRespose> entities = listCRLLResponse.getObjValue();
                    if (entities != null) {
                        if (pageNo == 1)
                            arroundsDatas.clear();
                        arroundsDatas.addAll(entities);
                        if (tab_select == 1)
                            showDatas();
                    }
                }
            }
        };
        JsonObject params = new JsonObject();
        params.addProperty("cityId", cityId);
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        params.addProperty("currentCity", bdLocation.getCity());
        params.addProperty("latitude", bdLocation.getLatitude());
        params.addProperty("longitude", bdLocation.getLongitude());
        params.addProperty("type", 2);
        getNetHandler().getBuildingByCity(subscriber, params);
    }

    /**
     * Same flow as queryBuilding for tab 2, with request type 3.
     */
    private void queryTourist(String cityId, final int pageNo) {
        rx.Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new rx.Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Same failure handling as tab 0, keyed on page3 and loadEnd3.
                    if (tab_select == 2) {
                        if (page3 == 1) {
                            mainHouseAdapter.setState(1);
                            tourstsDatas.clear();
                            mdatas.clear();
                            mainHouseAdapter.notifyDataSetChanged();
                            list.setPullLoadEnable(false);
                        } else {
                            list.setLoadNormalOrEnd(loadEnd3);
                        }
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    // Same page bookkeeping as queryBuilding, using page3 and tab index 2.
                    page3 = pageNo;
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage(), 2);
                    List<BuildingRespose> entities = listCRLLResponse.getObjValue();
                    if (entities != null) {
                        if (pageNo == 1)
                            tourstsDatas.clear();
                        tourstsDatas.addAll(entities);
                        if (tab_select == 2)
                            showDatas();

                    }

                }

            }
        };
        JsonObject params = new JsonObject();
        params.addProperty("cityId", cityId);
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        params.addProperty("type", 3);
        getNetHandler().getBuildingByCity(subscriber, params);

    }


    /**
     * Same flow as queryBuilding for tab 3, with request type 0.
     */
    private void queryAllBuildings(String cityId, final int pageNo) {
        rx.Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new rx.Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {
                if (list != null) {
                    list.setRefreshSuccess();
                    list.stopRefresh();
                    list.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Same failure handling as tab 0, keyed on page4 and loadEnd4.
                    if (tab_select == 3) {
                        if (page4 == 1) {
                            allDatas.clear();
                            mdatas.clear();
                            mainHouseAdapter.setState(1);
                            mainHouseAdapter.notifyDataSetChanged();
                            list.setPullLoadEnable(false);
                        } else {
                            list.setLoadNormalOrEnd(loadEnd4);
                        }
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    // Same page bookkeeping as queryBuilding, using page4 and tab index 3.
                    page4 = pageNo;
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage(), 3);
                    List<BuildingRespose> entities = listCRLLResponse.getObjValue();
                    if (entities != null) {
                        if (pageNo == 1)
                            allDatas.clear();
                        allDatas.addAll(entities);
                        if (tab_select == 3)
                            showDatas();
                    }
                }
            }
        };
        JsonObject params = new JsonObject();
        params.addProperty("cityId", cityId);
        params.addProperty("pageNo", pageNo);
        params.addProperty("pageSize", 10);
        params.addProperty("type", 0);
        getNetHandler().getBuildingByCity(subscriber, params);
    }


    /**
     * Ends any pending refresh or load-more without a request. Used when switching tabs and when
     * the nearby tab cannot query.
     */
    private void doComplete() {
        if (list != null) {
            list.setRefreshSuccess();
            list.stopRefresh();
            list.stopLoadMore();
        }
    }

    /**
     * Decides from the server's paging info whether the tab has another page. If pageSize * pageNo
     * < count, the tab's counter goes up and its end flag clears; otherwise the footer shows the
     * end and the flag is set. For example, count 20, size 10 and pageNo 2 give 20 < 20, which is
     * false, so the tab ends. A null page also ends the tab, and the footer is updated even when
     * the tab is not the selected one.
     */
    private void checkHasNextPage(Page page, int tab) {
        if (page == null) {
            if (list != null) {
                setLoadEnd(tab);
                list.setLoadEnd();
            }

        } else {
            int count = page.getCount();
            int size = page.getPageSize();
            int no = page.getPageNo();
            if (size * no < count) {
                if (tab == 0) {
                    page1 = page1 + 1;
                    loadEnd1 = false;
                } else if (tab == 1) {
                    page2 = page2 + 1;
                    loadEnd2 = false;
                } else if (tab == 2) {
                    page3 = page3 + 1;
                    loadEnd3 = false;
                } else if (tab == 3) {
                    page4 = page4 + 1;
                    loadEnd4 = false;
                }
            } else {
                if (list != null) {
                    list.setLoadEnd();
                    setLoadEnd(tab);
                }

            }
        }
    }

    /**
     * Marks tab 0 to 3 as fully loaded; any other value does nothing.
     */
    public void setLoadEnd(int tab) {

        switch (tab) {
            case 0:
                loadEnd1 = true;
                break;
            case 1:
                loadEnd2 = true;
                break;

            case 2:
                loadEnd3 = true;
                break;
            case 3:
                loadEnd4 = true;
                break;
            default:
                break;
        }
    }


    /**
     * Banner page URLs shared by initBanner, setBannerView and onResume. Null entries are
     * placeholder pages.
     */
    List<String> networkImages = new ArrayList<>();

    /**
     * Rebuilds mdatas from the selected tab's list and picks the adapter state: 2 when the tab's
     * counter is 1 and the list is empty, else 0. For example, a first page that came back empty
     * with count 0 leaves page1 at 1, giving state 2. For tab_select -1 nothing is copied and page
     * stays 0, so state 0 is set with an empty list.
     */
    private void showDatas() {
        mdatas.clear();
        int page = 0;
        if (tab_select == 0) {
            page = page1;
            mdatas.addAll(buildsDatas);
        } else if (tab_select == 1) {
            page = page2;
            mdatas.addAll(arroundsDatas);
        } else if (tab_select == 2) {
            page = page3;
            mdatas.addAll(tourstsDatas);
        } else if (tab_select == 3) {
            page = page4;
            mdatas.addAll(allDatas);
        }
        if (page == 1 && mdatas.isEmpty()) {
            mainHouseAdapter.setState(2);
            mainHouseAdapter.notifyDataSetChanged();
        } else {
            mainHouseAdapter.setState(0);
            mainHouseAdapter.notifyDataSetChanged();
        }
    }

    private void getNotice() {
        Subscriber<CRLLResponse<List<Message>>> subscriber = new Subscriber<CRLLResponse<List<Message>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<List<Message>> listCRLLResponse) {
                List<Message> noticeInfos = listCRLLResponse.getObjValue();
                setNoticeView(noticeInfos);

            }
        };
        // Maps identity to the notice receiver type: 1 stays 1, 0 becomes 2, and 2 or 3 become 3.
        // Any other value is sent unchanged.
        int receiverType = UserManager.getInstance().getIdentity();
        if (receiverType == 1) {
            receiverType = 1;
        } else if (receiverType == 0) {
            receiverType = 2;
        } else if (receiverType == 3 || receiverType == 2) {
            receiverType = 3;
        }
        // Without a current city, no notice request is made and the ticker keeps its content.
        if (CityManager.getInstance().getCurrentCity() != null) {
            String cityId = CityManager.getInstance().getCurrentCity().getId();
            getNetHandler().getNotice(subscriber, receiverType, cityId, 1);
        }


    }

    /**
     * Reloads page 1 of the tab in tab_select and always refreshes the banners. Load-more is
     * re-enabled first because a failed first page turns it off.
     */
    private void resetList(int tab_pos) {
        if (list != null)
            list.setPullLoadEnable(true);
        String id = CityManager.getInstance().getCurrentCityId();
        if (tab_select == 0) {//推荐楼盘
            queryBuilding(id, 1);
        } else if (tab_select == 1) {//附近楼盘
            // For the nearby tab without a usable fix, the spinners stop and the tab is marked
            // ended instead of querying.
            if (locationSuccess())
                queryArround(id, 1);
            else {
                doComplete();
                loadEnd2 = true;
                list.setLoadNormalOrEnd(loadEnd2);
            }

        } else if (tab_select == 2) {//旅游地产
            queryTourist(id, 1);
        } else if (tab_select == 3) {//所有楼盘
            queryAllBuildings(id, 1);
        }
        queryBanners(id);
        if (LoginManager.getInstance().isLogin()) {

        }


    }

    /**
     * Keeps the fragment on a city known to CityManager. With no current city, an empty city list,
     * or a current id absent from the list, it opens the city picker with request code 40000;
     * otherwise it reloads the selected tab.
     */
    private void checkCity() {
        CityInfo city = CityManager.getInstance().getCurrentCity();
        LogUtils.d("checkCity " + (city == null));
        if (city != null) {
            String id = city.getId();
            List<CityInfo> allCtities = CityManager.getInstance().getAllCity();
            if (allCtities == null || allCtities.isEmpty()) {
                ToastUtils.showToast(getActivity(), "当前城市已无楼盘，请重新选择城市");
                Intent intent = new Intent(getActivity(), ChooseOldCityActivity.class);
                startActivityForResult(intent, 40000);
            } else {
                boolean haveCity = false;
                for (CityInfo city2 : allCtities) {
                    // Cities are matched by id with equals, and the first match ends the scan.
                    if (city2.getId().equals(id)) {
                        haveCity = true;
                        break;
                    }
                }
                if (haveCity)
                    resetList(tab_select);
                else {
                    ToastUtils.showToast(getActivity(), "当前城市已无楼盘，请重新选择城市");
                    Intent intent = new Intent(getActivity(), ChooseOldCityActivity.class);
                    startActivityForResult(intent, 40000);
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), ChooseOldCityActivity.class);
            startActivityForResult(intent, 40000);
        }


    }

    /**
     * Runs on the main thread because the handlers touch views and the adapter. Type 10000, which
     * onActivityResult also posts, clears every tab and then rechecks the city and notices. Types
     * 10001, 10002, 10004 and 10005 refresh notices and redraw the rows; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage message) {

        if (message != null) {
            LogUtils.d("getEventMessage " + message.getType());
            switch (message.getType()) {
                case 10000:
                    resetAllBuildingData();
                    checkCity();
                    getNotice();
                    break;
                case 10001:
                case 10002:
                case 10004:
                case 10005:
                    getNotice();
                    if (mainHouseAdapter != null)
                        mainHouseAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    /**
     * Returns every tab to its initial paging state (page 1, not ended) and shows the empty state,
     * so the next load starts from page 1.
     */
    private void resetAllBuildingData() {
        mdatas.clear();
        buildsDatas.clear();
        arroundsDatas.clear();
        tourstsDatas.clear();
        allDatas.clear();
        loadEnd1 = false;
        loadEnd2 = false;
        loadEnd3 = false;
        loadEnd4 = false;
        page1 = 1;
        page2 = 1;
        page3 = 1;
        page4 = 1;
        if (mainHouseAdapter != null) {
            mainHouseAdapter.setState(2);
            mainHouseAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wallet://我的钱包
                if (!LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The wallet opens the commission screen for identities 1 to 3. A logged-in
                    // user with any other identity gets no response.
                    if (UserManager.getInstance().getIdentity() == 1 || UserManager.getInstance().getIdentity() == 2 || UserManager.getInstance().getIdentity() == 3) {
                        Intent intent = new Intent(getActivity(), CommissionActivity.class);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        break;

                    }
                }
                break;
            case R.id.layout_follow_up://我的跟进
                if (!LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Follow-ups are for identity 1 only; others get a toast.
                    if (UserManager.getInstance().getIdentity() == 1) {
                        Intent intent = new Intent(getActivity(), MineCustomActivity.class);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity(), "只有经纪人才可以查看客戶跟进");
                    }
                }

                break;
            case R.id.layout_my_poster://我的海报
                if (!LoginManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Posters are likewise limited to identity 1.
                    if (UserManager.getInstance().getIdentity() == 1) {
                        Intent intent = new Intent(getActivity(), MineAdvertisementActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity(), "个人经纪人才可以查看海报");
                    }
                }

                break;
            case R.id.layout_score_shop://积分商城
                ToastUtils.showToast(getActivity(), "敬请期待");
                break;
            // The four tab buttons switch tabs through tabSelect with load true.
            case R.id.layout_recomment:
                tabSelect(0, true);
                break;

            case R.id.layout_arround:
                tabSelect(1, true);
                break;

            case R.id.layout_tourist:
                tabSelect(2, true);
                break;

            case R.id.layout_all_builds:
                tabSelect(3, true);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when pos is already selected. Otherwise it ends pending indicators, highlights
     * one tab button, restores that tab's footer from its end flag and shows its cached data, then
     * queries only if the tab is empty. The load flag gates only tab 0, so the initial
     * tabSelect(0, false) draws tab 0 without a request.
     */
    private void tabSelect(int pos, boolean load) {
        if (tab_select != pos) {
            tab_select = pos;
            switch (pos) {
                case 0:
                    doComplete();
                    layout_recomment.setSelected(true);
                    layout_arround.setSelected(false);
                    layout_tourist.setSelected(false);
                    layout_all_builds.setSelected(false);
                    list.setLoadNormalOrEnd(loadEnd1);
                    showDatas();
                    if (load && buildsDatas.size() == 0) {
                        String id = CityManager.getInstance().getCurrentCityId();
                        queryBuilding(id, page1);
                    }
                    break;
                case 1:
                    doComplete();
                    layout_recomment.setSelected(false);
                    layout_arround.setSelected(true);
                    layout_tourist.setSelected(false);
                    layout_all_builds.setSelected(false);
                    list.setLoadNormalOrEnd(loadEnd2);
                    showDatas();
                    // The first time the nearby tab is chosen, startLocation is false, so location
                    // permission is requested under code 20002. The grant starts the client, and
                    // the fix triggers queryArround from the listener. Later selections query
                    // directly when a fix exists and no data is cached.
                    if (startLocation) {
                        if (arroundsDatas.size() == 0 && locationSuccess()) {
                            String id = CityManager.getInstance().getCurrentCityId();
                            queryArround(id, page2);
                        }

                    } else {
                        startLocation = true;
                        MPermissions.requestPermissions(this, 20002, Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                    break;
                case 2:
                    doComplete();
                    layout_recomment.setSelected(false);
                    layout_arround.setSelected(false);
                    layout_tourist.setSelected(true);
                    layout_all_builds.setSelected(false);
                    list.setLoadNormalOrEnd(loadEnd3);
                    showDatas();
                    // Tabs 2 and 3 query whenever their list is empty.
                    if (tourstsDatas.size() == 0) {
                        String id = CityManager.getInstance().getCurrentCityId();
                        queryTourist(id, page3);
                    }
                    break;
                case 3:
                    doComplete();
                    layout_recomment.setSelected(false);
                    layout_arround.setSelected(false);
                    layout_tourist.setSelected(false);
                    layout_all_builds.setSelected(true);
                    list.setLoadNormalOrEnd(loadEnd4);
                    showDatas();
                    if (allDatas.size() == 0) {
                        String id = CityManager.getInstance().getCurrentCityId();
                        queryAllBuildings(id, page4);
                    }
                    break;
            }
        }
    }

    /**
     * Set once the location permission has been requested, so later nearby selections skip the
     * request.
     */
    private boolean startLocation = false;
    /**
     * Latest location fix, set by MyLocationListener and read by locationSuccess and queryArround.
     */
    private BDLocation bdLocation;
    /**
     * Created in initLocation and started only after the location permission is granted.
     */
    public LocationClient mLocationClient = null;
    /**
     * Registered with mLocationClient in initLocation.
     */
    public BDLocationListener myListener = new MyLocationListener();


    /**
     * Reached through the permission proxy when code 20002 is granted. It starts a location
     * request whose result arrives in MyLocationListener.
     */
    @PermissionGrant(20002)
    public void requestLocationSuccess() {
        mLocationClient.start();
    }

    /**
     * A denial leaves bdLocation unset, so the nearby tab stays without data until a later fix.
     */
    @PermissionDenied(20002)
    public void requestLocationFailed() {
        ToastUtils.showToast(getActivity(), "无法定位，请同意权限请求");
    }

    /**
     * Configures high-accuracy location with bd09ll coordinates, GPS enabled and address details
     * requested. The listener stops the client after its first result, so each start yields one
     * fix.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度

        option.setCoorType("bd09ll");
        //设置返回的定位结果坐标系

        int span = 0;
        option.setScanSpan(span);
        //设置发起定位请求的间隔

        option.setIsNeedAddress(true);
        //设置需要地址信息

        option.setOpenGps(true);
        //设置使用gps

        option.setLocationNotify(true);
        //设置当gps有效时输出GPS结果

        option.setIsNeedLocationDescribe(true);
        //设置需要位置语义化结果

        option.setIsNeedLocationPoiList(true);
        //设置需要POI结果

        option.setIgnoreKillProcess(false);
        //设置是否在stop的时候杀死定位服务进程

        option.SetIgnoreCacheException(false);
        //设置是否收集CRASH信息

        option.setEnableSimulateGps(false);
        //设置是否需要过滤gps仿真结果

        mLocationClient.setLocOption(option);
    }

    /**
     * A fix counts as usable only if it is non-null and carries a non-empty city, which
     * queryArround sends as currentCity.
     */
    private boolean locationSuccess() {
        boolean locationSuccess = false;
        if (bdLocation != null) {
            if (!TextUtils.isEmpty(bdLocation.getCity()))
                locationSuccess = true;
        }
        return locationSuccess;
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Stores every fix, even an unusable one. A fix with a city loads the nearby page held in
         * page2; without a city the user gets a toast.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            bdLocation = location;
            if (!locationSuccess()) {
                ToastUtils.showToast(getActivity(), "定位失败，未获取到定位信息");
            } else {
                String id = CityManager.getInstance().getCurrentCityId();
                queryArround(id, page2);
            }
            // Stopping after each result makes every start a single request.
            mLocationClient.stop();
        }

    }

    /**
     * Number chosen in onPhone and read later by requestContactSuccess.
     */
    private String phone = "";

    /**
     * Requests CALL_PHONE under code 20001. The proxy then calls requestContactSuccess or
     * requestContactFailed.
     */
    private void contact() {
        MPermissions.requestPermissions(this, 20001, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // Rechecks the permission because ACTION_CALL throws a SecurityException without
        // CALL_PHONE. A failed check is reported like a denial.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestContactFailed();
            return;
        }
        // A null hotline becomes empty so the tel: URI can still be built.
        if (phone == null)
            phone = "";
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString().trim())));
    }

    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(UserManager.context, "请同意拨打电话权限请求");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches through
        // HouseNewFragment$$PermissionProxy to the annotated grant and denial methods, before the
        // default handling runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



}
