/*
 * Drives a city home screen: a banner carousel, a scrolling notice strip, a paged list of
 * recommended buildings and a message entry with a new-message dot. Loading starts in checkCity,
 * which needs a current city from CityManager and then sends separate requests for banners,
 * notices, message count and the first building page; with no city it opens the city chooser
 * instead. The pageNo field is shared by pull-to-refresh, load-more and the building response
 * handler, which rolls it back when a page fails. EventBus events and one activity result trigger
 * reloads. Phone calls go through a confirm dialog and a CALL_PHONE permission request whose
 * outcome MPermissions delivers to the annotated methods.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.briroza.crll.common.adapter.BuildingMainAdapter;
import com.briroza.crll.common.adapter.NetworkImageHolderView;
import com.briroza.crll.common.listener.BuildingClickListener;
import com.briroza.crll.common.utils.Utils;
import com.briroza.crll.common.widget.UpdownAdv;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BannerResponse;
import com.briroza.crll.entity.BuildingRespose;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.Message;
import com.briroza.crll.entity.NewBannerResponse;
import com.briroza.crll.entity.NewCityInfo;
import com.briroza.crll.entity.Page;
import com.briroza.crll.entity.RecommentMessage;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.LoginManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.moudle.detail.HouseNewDetailActivity;
import com.briroza.crll.moudle.detail.InfoDetailActivity;
import com.briroza.crll.moudle.login.LoginActivity;
import com.briroza.crll.network.CRLLResponse;
import com.briroza.crll.view.CustomListView;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XScrollView;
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
 * Bound views are filled by ButterKnife in onCreateView; the views inside the scroll content are
 * found by hand in initViews, so they exist only after initView has run.
 */
public class BuildingFragment extends CLMPBaseFragment implements View.OnClickListener {
    private final static String TAG = "BuildingFragment";

    @Bind(R.id.city_name)
    TextView cityName;

    @Bind(R.id.message_layout)
    View messageView;
    @Bind(R.id.notice)
    ImageView noticeView;

    @Bind(R.id.scrollView)
    XScrollView mScrollView;

    /**
     * Pages come from networkImages; each banner click opens the entry at the same index in
     * newBannerResponses.
     */
    private ConvenientBanner convenientBanner;

    private UpdownAdv updownAdv;

    /**
     * Container for the recommended list, hidden when the first page comes back empty.
     */
    private View recommendView;
    private CustomListView recommendLv;
    private BuildingMainAdapter recommendAdapter;
    private TextView allBuildingBtn;
    private boolean startLocation = false;

    /**
     * Built and started only by the location code below. Each fix reaches myListener, which
     * queries buildings and stops the client.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Last fix from the location listener, read by locationSuccess.
     */
    private BDLocation bdLocation;

    /**
     * One handler for the three header views, chosen by view id.
     */
    @OnClick({R.id.choose_city_layout,R.id.message_layout, R.id.search_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.choose_city_layout:
                // Resetting to page 1 means the next building query after a city change starts a
                // fresh list instead of appending.
                pageNo = 1;
                Intent intent = new Intent(getActivity(), ChooseNewCityActivity.class);
                startActivity(intent);
                break;
            case R.id.message_layout:
                // Logged-out users see the message entry, so a tap sends them to login with a
                // toast instead of opening messages.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(getActivity(), "登录后才可以查看我的消息～～");
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.search_layout:
                Intent intent2 = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_building, container, false);
        // Binding before init means cityName, messageView, noticeView and mScrollView are already
        // set for any code that init reaches.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message dot on every resume, since login state or identity may have
        // changed on another screen.
        getMyNewMsg();
        updownAdv.start();
        // With only the single null placeholder from initViews, the size is 1, so the banner does
        // not loop; after two or more images load it turns every 5000 ms.
        if(networkImages.size()>1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.setCanLoop(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's auto-turning and the notice strip while hidden; onResume starts them
        // again.
        if(convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
        updownAdv.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and removes this fragment from EventBus, so events no longer
        // reach a torn-down view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        // Guarded because EventBus throws when the same subscriber is registered twice, which
        // could happen if the data setup runs again while still registered.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both pull-to-refresh and manual load-more are on. Auto-load is off, so the next page is
        // fetched only by an explicit load-more pull.
        mScrollView.setPullRefreshEnable(true);
        mScrollView.setPullLoadEnable(true);
        mScrollView.setAutoLoadEnable(false);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh goes back to page 1 and reloads every section through checkCity,
                // not just the building list.
                pageNo = 1;
                initNetData();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the page first; if the request fails, the handlers in
                // queryBuilding step it back so the same page is asked for again.
                pageNo++;
                queryBuilding();
            }
        });
        mScrollView.requestFocus();

        // The scroll view hosts a second layout that holds the banner, notice strip and
        // recommended list, so those views are looked up in that layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_building_layout, null);
        mScrollView.setView(view);
        initViews(view);
    }

    private void initViews(View view) {
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.banner);
        // Guarded for the placeholder state: while newBannerResponses is empty, a tap on the null
        // placeholder page opens nothing.
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (newBannerResponses != null && !newBannerResponses.isEmpty()) {
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("ID", newBannerResponses.get(position).getRelationId());
                    startActivity(intent);
                }
            }
        });
        //设置指示器位置（左、中、右）
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Seeds one null entry so the banner has a single placeholder page before any images
        // arrive; setBannerView replaces this list's contents later.
        networkImages.clear();;
        networkImages.add(null);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages);

        // Any notice tap opens the full notice list; the tapped position is not used.
        updownAdv = (UpdownAdv) view.findViewById(R.id.updownAdv);
        updownAdv.setClickListener(new UpdownAdv.ClickListener() {
            @Override
            public void click(int pos) {
                Intent intent = new Intent(getActivity(), NoticeActivity.class);
                startActivity(intent);
            }
        });

        recommendView = view.findViewById(R.id.view_recommend);
        recommendLv = (CustomListView) view.findViewById(R.id.lv_recommend);
        // The adapter shares recommendList, so queryBuilding changes that list in place and then
        // calls notifyDataSetChanged.
        recommendAdapter = new BuildingMainAdapter(getActivity(), recommendList);
        recommendLv.setAdapter(recommendAdapter);
        recommendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter at the tapped position and opens its detail page
                // with its id under "BUILDID".
                BuildingRespose respose = (BuildingRespose) parent.getAdapter().getItem(position);
                if(null!=respose){
                    Intent intent = new Intent(getActivity(), HouseNewDetailActivity.class);
                    intent.putExtra("BUILDID", respose.getId());
                    startActivity(intent);
                }
            }
        });
        recommendAdapter.setBuildingClickListener(new BuildingClickListener() {
            @Override
            public void onRecommend(BuildingRespose building) {
                // Logged-out users are sent to login. Among logged-in users, only identity 1 can
                // recommend; any other identity does nothing.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.showToast(getActivity(), getString(R.string.txt_login_please));
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (UserManager.getInstance().getIdentity() == 1) {
                    if (building != null) {
                        RecommentMessage recommentMessage = new RecommentMessage();
                        recommentMessage.setBuildId(building.getId());
                        recommentMessage.setBuildName(building.getSalesname());
                        recommentMessage.setSource(building.getSource());
                        recommentMessage.setCityName(cityName.getText().toString());
                        // The city id comes from CityManager's current city while the name is read
                        // from the header text, so both reflect whatever checkCity last showed.
                        recommentMessage.setCityId(CityManager.getInstance().getNewCurrentCity().getId());
                        // Hands the building over as an event of type 10011 with a
                        // RecommentMessage payload; this fragment's own handler does not act on
                        // that type.
                        EventBus.getDefault().post(new EventbusMessage(10011, recommentMessage));
                    }
                }
            }

            @Override
            public void onPhone(BuildingRespose building) {
                // The hotline is kept in a field because the actual call happens later, in
                // requestContactSuccess, after the permission result comes back.
                phone = building.getHotline();
                if (!TextUtils.isEmpty(phone)) {
                    // Confirming the dialog asks for the call permission through contact; an empty
                    // hotline shows no dialog.
                    MaterialDialog dialog = Utils.getDialog(getActivity(), "提示", "确认拨打" + phone + "?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            contact();
                        }
                    }).build();
                    dialog.show();
                }
            }
        });

        // The "all" button is handled by this fragment's onClick, separate from the annotated
        // click handler.
        allBuildingBtn = (TextView) view.findViewById(R.id.btn_all);
        allBuildingBtn.setOnClickListener(this);
    }

    /**
     * One-based page of the building list, shared by refresh, load-more and the query callbacks.
     */
    private int pageNo = 1;
    /**
     * Most recent hotline chosen from the list; starts empty so requestContactSuccess places no
     * call before a number is chosen.
     */
    private String phone = "";
    @Override
    protected void initNetData() {
        checkCity();
    }

    /**
     * Fills the header city name, then starts four independent requests; each one updates its own
     * section whenever its response arrives.
     */
    private void checkCity() {
        NewCityInfo city = CityManager.getInstance().getNewCurrentCity();
        if (city != null) {
            cityName.setText(city.getName());
            getBanners();
            queryNotice();
            getMyNewMsg();
            queryBuilding();
        } else {
            Intent intent = new Intent(getActivity(), ChooseNewCityActivity.class);
            startActivity(intent);
        }
    }

    private List<BannerResponse> bannerResponses = new ArrayList<BannerResponse>();
    private List<NewBannerResponse> newBannerResponses = new ArrayList<NewBannerResponse>();
    /**
     * Image URLs given to the banner. It holds null for missing images, and at least one entry
     * after initViews or setBannerView.
     */
    private List<String> networkImages = new ArrayList<>();

    /**
     * An empty cityId is sent when no city is set; the empty third argument is passed unchanged to
     * the network handler.
     */
    private void getBanners() {
        String cityId = "";
        NewCityInfo city = CityManager.getInstance().getNewCurrentCity();
        if (city != null) {
            cityId = city.getId();
        }

        Subscriber<CRLLResponse<List<NewBannerResponse>>> subscriber = new Subscriber<CRLLResponse<List<NewBannerResponse>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<List<NewBannerResponse>> listCRLLResponse) {
                // Only an accepted response replaces newBannerResponses, and it is replaced before
                // the pages are rebuilt, so click positions index the new list.
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    newBannerResponses = listCRLLResponse.getObjValue();
                    setBannerView(listCRLLResponse.getObjValue());

                }
            }
        };
        getNetHandler().getBanners(subscriber, cityId,"");
    }

    /**
     * Builds one URL per response in the same order, so banner page i matches newBannerResponses
     * entry i. A null list leaves the current pages untouched.
     */
    private void setBannerView(List<NewBannerResponse> responses) {
        if (responses != null) {
            networkImages.clear();;
            for (NewBannerResponse respose : responses) {
                if(!TextUtils.isEmpty(respose.getUrl())) {
                    // Absolute URLs are kept as they are; relative ones get the image host
                    // prepended, e.g. a relative URL u becomes getImgHost() + u.
                    if (respose.getUrl().toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                        networkImages.add(respose.getUrl());
                    } else {
                        networkImages.add(ConfigManager.getINSTANCE().getImgHost() + respose.getUrl());
                    }
                } else {
                    // A response with no URL still gets a slot, as null, so the indexes stay
                    // aligned with newBannerResponses.
                    networkImages.add(null);
                }
            }
            // An empty response list still leaves one null placeholder, so the banner always has a
            // page to show.
            if(responses.size()==0)
                networkImages.add(null);

            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImages);

            // Looping and 5-second turning need at least two pages; with one page, turning is
            // stopped in case an earlier, larger set had started it.
            if(networkImages.size()>1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
            } else {
                convenientBanner.setCanLoop(false);
                if(convenientBanner.isTurning())
                    convenientBanner.stopTurning();
            }
        }
    }

    private void queryNotice() {
        Subscriber<CRLLResponse<List<Message>>> subscriber = new Subscriber<CRLLResponse<List<Message>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<List<Message>> listCRLLResponse) {
                // This response is not passed through checkResult. Whatever list comes back goes
                // straight to setNoticeView, which clears the strip when the list is null or
                // empty.
                List<Message> noticeInfos = listCRLLResponse.getObjValue();
                setNoticeView(noticeInfos);
            }
        };
        // Maps the user identity to the value the notice request expects: 1 stays 1, 0 becomes 2,
        // 2 or 3 becomes 3, and any other value is sent unchanged (e.g. 5 stays 5).
        int i = UserManager.getInstance().getIdentity();
        int ii = i;
        if (i == 1) {
            ii = 1;
        } else if (i == 0) {
            ii =  2;
        } else if (i == 3 || i == 2) {
            ii =  3;
        }

        // Notices are only requested when a current city exists; the last argument asks for page
        // 1.
        if (CityManager.getInstance().getNewCurrentCity() != null) {
            String cityId = CityManager.getInstance().getNewCurrentCity().getId();
            getNetHandler().getNotice(subscriber, ii, cityId,1);
        }
    }

    private void setNoticeView(List<Message> messages) {
        if (messages != null && !messages.isEmpty()) {
            updownAdv.notifyDatas(messages);
        } else {
            updownAdv.clear();
        }
    }

    /**
     * Backing list of the recommended adapter. Page 1 replaces its contents and later pages append
     * to it.
     */
    private List<BuildingRespose> recommendList = new ArrayList<>();

    /**
     * Requests page pageNo of the city's buildings, 10 per page. The response either replaces or
     * extends recommendList and decides whether more pages can load.
     */
    private void queryBuilding() {
        String cityId = "";
        NewCityInfo city = CityManager.getInstance().getNewCurrentCity();
        if (city != null) {
            cityId = city.getId();
        }

        Subscriber<CRLLResponse<List<BuildingRespose>>> subscriber = new Subscriber<CRLLResponse<List<BuildingRespose>>>() {
            @Override
            public void onCompleted() {

            }

            // On a failed request the pull indicators stop and a server-error toast shows. A
            // load-more page is rolled back, e.g. from 3 to 2, so the next pull asks for page 3
            // again; page 1 stays 1.
            @Override
            public void onError(Throwable e) {
                mScrollView.stopRefresh();
                mScrollView.stopLoadMore();
                if (pageNo > 1)
                    pageNo--;
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<List<BuildingRespose>> listCRLLResponse) {
                // The pull indicators are stopped whether or not checkResult accepts the response.
                mScrollView.stopRefresh();
                mScrollView.stopLoadMore();
                // A response rejected by checkResult gets the same rollback as a network error,
                // but without the error toast.
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<BuildingRespose> buildingResposes = listCRLLResponse.getObjValue();
                    if(buildingResposes!=null && buildingResposes.size() > 0){
                        recommendView.setVisibility(View.VISIBLE);
                        // Page 1 clears the list first, so a refresh or city change replaces the
                        // old buildings instead of stacking them.
                        if(pageNo==1)
                            recommendList.clear();
                        recommendList.addAll(buildingResposes);
                        recommendAdapter.notifyDataSetChanged();
                    }else{
                        // An empty first page hides the whole section. An empty later page leaves
                        // the shown list and its visibility as they were.
                        if(pageNo==1)
                            recommendView.setVisibility(View.GONE);
                    }
                } else if (pageNo > 1) {
                    pageNo--;
                }
            }
        };

        // Request body with the city id (empty when no city is set), the current page, a page size
        // of 10 and type 0.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cityId",cityId);
        jsonObject.addProperty("pageNo",pageNo);
        jsonObject.addProperty("pageSize",10);
        jsonObject.addProperty("type",0);
        getNetHandler().getBuildingByCity(subscriber, jsonObject);
    }

    /**
     * Decides the message entry and its dot: shown when logged out, so a tap leads to login;
     * hidden for logged-in users whose identity is not 1; and for identity 1, shown and the unread
     * count is fetched.
     */
    private void getMyNewMsg() {
        if (!LoginManager.getInstance().isLogin()) {
            messageView.setVisibility(View.VISIBLE);
        } else if (UserManager.getInstance().getIdentity() != 1) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            Subscriber<CRLLResponse<String>> subscriber = new Subscriber<CRLLResponse<String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed count request hides the dot, so a stale dot is not left showing.
                    noticeView.setVisibility(View.GONE);
                }

                @Override
                public void onNext(CRLLResponse<String> stringCRLLResponse) {
                    if (getNetHandler().checkResult(getActivity(), stringCRLLResponse)) {
                        String num = stringCRLLResponse.getObjValue();
                        try {
                            // A count above zero shows the dot. Zero, a negative number, or text
                            // that does not parse (including null, which makes Integer.valueOf
                            // throw) hides it.
                            int i = Integer.valueOf(num);
                            if (i > 0) {
                                noticeView.setVisibility(View.VISIBLE);
                            } else {
                                noticeView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            noticeView.setVisibility(View.GONE);
                        }
                    }
                }
            };
            // Uses the same identity mapping as queryNotice; in this branch the identity is
            // already 1, so the value sent is 1.
            String brokerId = UserManager.getInstance().getUserInfo().getId();
            int i = UserManager.getInstance().getIdentity();
            if (i == 1) {
                i = 1;
            } else if (i == 0) {
                i =  2;
            } else if (i == 3 || i == 2) {
                i =  3;
            }
            getNetHandler().getMyNewMsg(subscriber, brokerId, i);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and result codes must be 40000. The resulting type 10000 event comes
        // back to getEventMessage while this fragment is registered, and that reloads the screen.
        if (requestCode == 40000 && resultCode == 40000) {
            EventBus.getDefault().post(new EventbusMessage(10000));
        }
    }

    /**
     * Decides whether load-more stays on. For example, with pageSize 10 and count 25, page 2 gives
     * 20 < 25 so more pages can load, while page 3 gives 30 ≥ 25 and loading ends. A missing page
     * object also ends loading.
     */
    private void checkHasNextPage(Page page) {
        if (page == null) {
            mScrollView.setLoadEnd();
        } else {
            int count = page.getCount();
            int size = page.getPageSize();
            int startRow = page.getPageNo();

            if ((size * startRow) < count) {
                mScrollView.setPullLoadEnable(true);
            } else {
                mScrollView.setLoadEnd();
            }
        }
    }

    /**
     * Runs on the main thread because every handled type reloads views. Types 10001, 10002, 10004
     * and 10005 reload and refresh the adapter, 10000 only reloads, and any other type is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d("getEventMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {
                case 10001:
                case 10002:
                case 10004:
                case 10005:
                    initNetData();
                    if(recommendAdapter!=null)
                        recommendAdapter.notifyDataSetChanged();
                    break;
                case 10000:
                    initNetData();
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_all:
                Intent intent2 = new Intent(getActivity(), BuildingListActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Called through the permission proxy when request 20002 is granted; it starts the location
     * client built by initLocation.
     */
    @PermissionGrant(20002)
    public void requestLocationSuccess() {
        mLocationClient.start();
    }

    @PermissionDenied(20002)
    public void requestLocationFailed() {
    }

    /**
     * Each fix is stored for locationSuccess, the building list for the current page is queried,
     * and the client is stopped so no further fixes arrive until it is started again.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            bdLocation = location;
            if(!locationSuccess()){
                queryBuilding();
            }else{
                queryBuilding();
            }
            mLocationClient.stop();
        }

    }

    /**
     * Creates the location client and registers myListener, but does not start it;
     * requestLocationSuccess starts it once the location permission is granted.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(getActivity().getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标

        option.setScanSpan(0);//设置发起定位请求的间隔，为0则仅定位一次

        option.setIsNeedAddress(true);//设置是否使用地址信息

        option.setOpenGps(true);//设置是否使用gps

        option.setLocationNotify(true);//设置是否当gps有效时输出GPS结果

        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果

        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果

        mLocationClient.setLocOption(option);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only when a fix exists and it reports a non-empty city name.
     */
    private boolean locationSuccess(){
        boolean flag = false;
        if(bdLocation!=null && !TextUtils.isEmpty(bdLocation.getCity())){
            flag = true;
        }
        return flag;
    }

    /**
     * Asks for CALL_PHONE under request code 20001. The outcome arrives in requestContactSuccess
     * or requestContactFailed via onRequestPermissionsResult.
     */
    private void contact() {
        MPermissions.requestPermissions(this, 20001,
                Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(20001)
    public void requestContactSuccess() {
        // Checks again that the permission is really held before placing the call; if it is not,
        // the user sees the same toast as on a denial.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestContactFailed();
            return;
        }
        if (!TextUtils.isEmpty(phone)) {
            // Dials the stored hotline, trimmed, as a tel: URI; ACTION_CALL places the call
            // directly instead of opening the dialer.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.toString().trim())));
        }
    }

    /**
     * Called for a denied request 20001; it only shows a toast asking the user to allow the phone
     * permission.
     */
    @PermissionDenied(20001)
    public void requestContactFailed() {
        ToastUtils.showToast(getActivity(), "请同意拨打电话权限请求");
    }
}
