/*
 * Shows a paged news list below an image banner, with two tabs that each switch both the news
 * category and the banner category. The overridden setup hooks build the banner, the header views,
 * the adapter and the listeners, register with EventBus, and send the first banner and news
 * requests. Each request reports through an RxJava Subscriber. queryBanners feeds setBannerView,
 * and getNews fills the shared mConsulationIfos list that the adapter displays. The fields page,
 * newsType and bannerType are state shared by tab clicks, pull-to-refresh and the reset event, and
 * each of these resets page before reloading.
 */
package com.briroza.crll.moudle.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.ConsulationAdapter;
import com.briroza.crll.common.adapter.NetworkImageHolderView;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.EventbusMessage;
import com.briroza.crll.entity.NewBannerResponse;
import com.briroza.crll.entity.NewConsulationInfo;
import com.briroza.crll.entity.Page;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.moudle.detail.InfoDetailActivity;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;
import com.ixvenor.library.widget.pulltorefresh.OnPullToRefreshListener;
import com.ixvenor.library.widget.pulltorefresh.XListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ConsultationNewFragment extends CLMPBaseFragment {
    private View view;
    private XListView list;
    private ConsulationAdapter mAdapter;
    private ArrayList<NewConsulationInfo> mConsulationIfos;
    /**
     * Header views inflated by initBanner and attached to the list by addHeader.
     */
    private  View bannerView,spaceView;
    private  ConvenientBanner convenientBanner;
    /**
     * Next page number to request. It starts at 1 and only checkHasNextPage increases it, when the
     * server reports more rows.
     */
    private int page = 1;
    /**
     * Set by resetData and cleared by onHiddenChanged, so the reload after a reset runs once.
     */
    private boolean resetCity = false;
    /**
     * Last banner list received; banner clicks index into it by page position.
     */
    private List<NewBannerResponse> bannerResponses;
    @Bind(R.id.lin_tab1) LinearLayout lin_tab1;
    @Bind(R.id.lin_tab2) LinearLayout lin_tab2;
    @Bind(R.id.tv_tab1) TextView tv_tab1;
    @Bind(R.id.tv_tab2) TextView tv_tab2;
    /**
     * Image URLs handed to the banner, one per banner in server order, with null for a banner that
     * has no URL.
     */
    List<String> networkImages = new ArrayList<>();
    /**
     * 0 for the first tab and 1 for the second. newsType goes to queryNews, and bannerType goes to
     * getBanners as a string.
     */
    private int newsType = 0;
    private int bannerType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so inflation and init() run only
        // once per fragment instance. onDestroyView unbinds and unregisters, so a cached view is
        // bound and registered again.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_new_consulation, container, false);
            ButterKnife.bind(this, view);
            list = (XListView) view.findViewById(R.id.list);
            init();
        } else {
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
        }
        // A cached view can still be attached to the previous container, and a view may have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @OnClick({R.id.lin_tab1,R.id.lin_tab2})
    public void onClick(View v) {
        // Both tabs run the same steps: swap the visible indicator, set both type fields, rewind
        // page to 1 so getNews replaces the list instead of appending, then reload banner and news
        // for the current city.
        switch (v.getId()) {
            case R.id.lin_tab1:
                tv_tab1.setVisibility(View.VISIBLE);
                tv_tab2.setVisibility(View.INVISIBLE);
                newsType = 0;
                bannerType = 0;
                page = 1;
                queryBanners(CityManager.getInstance().getNewCurrentCityId());
                getNews(page);
                break;
            case R.id.lin_tab2:
                tv_tab2.setVisibility(View.VISIBLE);
                tv_tab1.setVisibility(View.INVISIBLE);
                newsType = 1;
                bannerType = 1;
                page = 1;
                queryBanners(CityManager.getInstance().getNewCurrentCityId());
                getNews(page);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Pairs with the unregister in onDestroyView; onCreateView registers again when it reuses
        // a cached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initNetData() {
        super.initNetData();
        queryBanners(CityManager.getInstance().getNewCurrentCityId());
        getNews(page);
    }

    /**
     * Shows the loading dialog, then requests page pageNo of the current newsType for the current
     * city. A pageNo of 1 replaces the rows and a higher page appends. Adapter state is set to 0
     * after rows arrive, to 2 for an empty first page and to 1 for a failed first page.
     */
    private void getNews(final int pageNo){
        ((CLMPBaseActivity)getActivity()).showLoadingDialog();
        Subscriber<CRLLResponse<List<NewConsulationInfo>>> subscriber = new Subscriber<CRLLResponse<List<NewConsulationInfo>>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                list.setRefreshSuccess();
                list.stopRefresh();
                list.stopLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity) getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if(list != null){
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // Only a failed first page clears the rows and turns off load-more; a failed
                    // later page keeps the rows already shown.
                    if(pageNo == 1){
                        mConsulationIfos.clear();
                        mAdapter.setState(1);
                        list.setPullLoadEnable(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<NewConsulationInfo>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    // Runs before the rows are added, so page already points at the next page when
                    // onLoadMore fires.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<NewConsulationInfo> datas = listCRLLResponse.getObjValue();
                    if (datas != null && datas.size() > 0) {
                        if (pageNo == 1){
                            mConsulationIfos.clear();
                        }
                        mConsulationIfos.addAll(datas);
                        mAdapter.setState(0);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves the list and its state untouched.
                        if (pageNo == 1) {
                            mConsulationIfos.clear();
                            mAdapter.setState(2);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        System.out.println("____newsType_________________"+newsType);
        getNetHandler().queryNews(subscriber, CityManager.getInstance().getNewCurrentCityId(), pageNo, newsType);
    }

    /**
     * Errors and completion are ignored, so a failed request keeps the current banner. On success
     * the list is stored for click lookup and the banner pages are rebuilt from it.
     */
    private void queryBanners(String cityId){
        Subscriber<CRLLResponse<List<NewBannerResponse>>> subscriber = new Subscriber<CRLLResponse<List<NewBannerResponse>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CRLLResponse<List<NewBannerResponse>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(), listCRLLResponse)) {
                    bannerResponses = listCRLLResponse.getObjValue();
                    setBannerView(listCRLLResponse.getObjValue());
                }
            }
        };
        getNetHandler().getBanners(subscriber, cityId,bannerType+"");
    }
    @Override
    protected void initView() {
        super.initView();
        // initBanner must run first, because it creates bannerView and spaceView, which addHeader
        // attaches.
        initBanner();
        initList();
        addHeader();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When no banners are loaded, the banner shows a single null placeholder page, and
                // this guard makes a click on it do nothing.
                if (bannerResponses == null || bannerResponses.isEmpty()) return;
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                intent.putExtra("ID", bannerResponses.get(position).getRelationId());
                startActivity(intent);
            }
        });
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 and turns load-more back on, since an
                // earlier last page may have ended it.
                page = 1;
                list.setPullLoadEnable(true);
                queryBanners(CityManager.getInstance().getNewCurrentCityId());
                getNews(page);
            }

            @Override
            public void onLoadMore() {
                // page was already advanced by checkHasNextPage, so this fetches the page after
                // the last one loaded.
                getNews(page);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions count the header rows, so the item comes from the view's own adapter
                // rather than mConsulationIfos, and the null check skips rows that have no item.
                NewConsulationInfo consulationInfo = (NewConsulationInfo) adapterView.getAdapter().getItem(i);
                if (consulationInfo != null) {
                    Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                    intent.putExtra("ID", consulationInfo.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 添加header.
     */
    private void addHeader() {
        // Banner is added first, so it sits above the spacer.
        list.addHeaderView(bannerView);
        list.addHeaderView(spaceView);
    }

    private void initList() {
        mConsulationIfos = new ArrayList<>();
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        mAdapter = new ConsulationAdapter(list, mConsulationIfos, getActivity());
        list.setAdapter(mAdapter);
    }

    /**
     * 判断是否加载结束.
     */
    private void checkHasNextPage(Page page){
        if (page == null) {
            if(list != null){
                list.setLoadEnd();
            }
        } else {
            int count = page.getCount();
            int pageSize = page.getPageSize();
            int pageNo = page.getPageNo();
            if (pageSize*pageNo < count) {
                // this.page is the fragment's counter, not the Page parameter of the same name.
                this.page++;
                list.setPullLoadEnable(true);
            } else {
                if(list != null){
                    list.setLoadEnd();
                }
            }
        }
    }

    /**
     * 设置bannerView.
     */
    private void setBannerView(List<NewBannerResponse> banners) {
        // A null list leaves the banner unchanged. URLs that start with IMAGE_PREFIX are kept as
        // they are, and others get the image host prepended. The trim only affects the check, not
        // the stored URL.
        if (banners != null) {
            networkImages.clear();
            for (NewBannerResponse banner : banners) {
                if(!TextUtils.isEmpty(banner.getUrl())){
                    if(banner.getUrl().trim().startsWith(Constant.IMAGE_PREFIX)) {
                        networkImages.add(banner.getUrl());
                    } else {
                        networkImages.add(ConfigManager.getINSTANCE().getImgHost()+banner.getUrl());
                    }
                } else{
                    networkImages.add(null);
                }
            }
            // An empty list still gets one null page, so the banner always has something to show.
            if(banners.size() == 0){
                networkImages.add(null);
            }
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, networkImages);
        }
    }

    private void initBanner() {
        // Inflated with the list as parent only for layout parameters; addHeader attaches it
        // later.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout, list, false);
        convenientBanner = (ConvenientBanner) bannerView.findViewById(R.id.convenientBanner);
        AutoUtils.autoSize(bannerView);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Starts with a single null placeholder page until queryBanners returns.
        networkImages.clear();
        networkImages.add(null);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, networkImages);

       spaceView = LayoutInflater.from(getActivity()).inflate(R.layout.space, list, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Looping and turning every 5000 ms are enabled only for more than one image. The check
        // reads networkImages at resume time, so banners that arrive later do not change looping
        // until the next resume.
        if (networkImages.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.setCanLoop(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound tab views. Unregistering pairs with the registration in
        // initData or in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d("getEventMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {
                // Type 10000 marks the data for reset; a hidden fragment reloads when it is shown
                // again.
                case 10000:
                    resetData();
                    break;
            }
        }
    }

    /**
     * 重置数据.
     */
    private void resetData() {
        // The list is cleared here but the adapter is notified in onHiddenChanged, together with
        // the reload. A shown fragment gets no onHiddenChanged, so it reloads at once.
        page = 1;
        resetCity = true;
        networkImages.clear();
        list.setPullLoadEnable(true);
        mConsulationIfos.clear();
        mAdapter.setState(3);
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the pending reset reload only when the fragment becomes visible.
        if(!hidden && resetCity){
            resetCity = false;
            // An empty page list drops the old city's images before the new banners arrive.
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, new ArrayList<String>());
            // Shows the cleared rows with the state resetData set, before getNews starts again
            // from page 1.
            mAdapter.notifyDataSetChanged();
            queryBanners(CityManager.getInstance().getNewCurrentCityId());
            getNews(page);
        }
    }
}
