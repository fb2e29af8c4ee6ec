/*
 * A fragment that lists news items for the current city, paged from the network handler, with an
 * auto-turning image banner as the list header. Its view is inflated and initialised once and
 * cached. Later onCreateView calls reuse it after detaching it from any old parent. The page field
 * is the next page to fetch: checkHasNextPage moves it forward after each accepted response that
 * reports more pages, and refresh sets it back to 1. EventBus event 10000 clears the rows and the
 * banner and sets resetCity. The reload then runs in onHiddenChanged once the fragment is visible.
 */
package com.briroza.crll.moudle.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.base.CLMPBaseFragment;
import com.briroza.crll.common.adapter.ConsulationAdapter;
import com.briroza.crll.common.adapter.NetworkImageHolderView;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.BannerResponse;
import com.briroza.crll.entity.ConsulationInfo;
import com.briroza.crll.entity.EventbusMessage;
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

/**
 * Description:资讯页面子Fragment
 */
public class ConsultationChildFragment extends CLMPBaseFragment {

    private View view;
    private XListView list;
    /**
     * Next page to request, advanced only by checkHasNextPage and reset to 1 by refresh or
     * resetData.
     */
    private int page=1;
    private int type=0;

    private ArrayList<NewConsulationInfo> mConsulationIfos;
    private ConsulationAdapter mAdapter;
    /**
     * Set by resetData and cleared by onHiddenChanged, so each reset triggers exactly one reload.
     */
    private boolean resetCity=false;
    private View bannerView;
    private ConvenientBanner convenientBanner;
    private List<BannerResponse> bannerResponses;


    /**
     * The type goes into the arguments so it survives re-creation; initData reads it back,
     * defaulting to 0.
     */
    public static ConsultationChildFragment getInstance(int type){
        ConsultationChildFragment fragment=new ConsultationChildFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and init only once; later calls reuse the cached view, bound and registered
        // again because onDestroyView undid both.
        if(view==null){
            view = inflater.inflate(R.layout.fragment_child_consulation, container, false);
            ButterKnife.bind(this,view);
            list=(XListView)view.findViewById(R.id.list);
            init();
        } else {
            ButterKnife.bind(this,view);
            EventBus.getDefault().register(this);
        }
        // A view can have only one parent, so the cached view is removed from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments()!=null){
            type=getArguments().getInt("type",0);
        }
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initNetData() {
        super.initNetData();
        // Banner and first news page are requested independently, so either can succeed without
        // the other.
        queryBanners(CityManager.getInstance().getNewCurrentCityId());
        getNews(page);
    }

    /**
     * pageNo is captured as a parameter, so the callbacks compare against the page actually
     * requested even after checkHasNextPage changes the page field.
     */
    private void getNews(final int pageNo){
        ((CLMPBaseActivity)getActivity()).showLoadingDialog();
        Subscriber<CRLLResponse<List<NewConsulationInfo>>> subscriber = new Subscriber<CRLLResponse<List<NewConsulationInfo>>>() {
            @Override
            public void onCompleted() {
                ((CLMPBaseActivity)getActivity()).dismissLoadingDialog();
                // Under RxJava's contract onCompleted does not follow onError, so the error path
                // also dismisses the dialog and stops the indicators.
                list.setRefreshSuccess();
                list.stopRefresh();
                list.stopLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                ((CLMPBaseActivity)getActivity()).dismissLoadingDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.server_error));
                if (list != null) {
                    list.setRefreshFail();
                    list.stopRefresh();
                    list.stopLoadMore();
                    // A failed first page empties the list, puts the adapter in state 1 and turns
                    // off load-more. A failed later page keeps the rows already shown.
                    if (pageNo == 1) {
                        mConsulationIfos.clear();
                        mAdapter.setState(1);
                        list.setPullLoadEnable(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNext(CRLLResponse<List<NewConsulationInfo>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(),listCRLLResponse)){
                    // Runs before the rows are merged, so page advances even when the returned
                    // list is empty.
                    checkHasNextPage(listCRLLResponse.getParamMap().getPage());
                    List<NewConsulationInfo> datas = listCRLLResponse.getObjValue();
                    if (datas != null && datas.size() > 0) {
                        // Page 1 replaces the rows and later pages append; state 0 is set whenever
                        // rows arrive.
                        if (pageNo == 1) {
                            mConsulationIfos.clear();
                        }
                        mConsulationIfos.addAll(datas);
                        mAdapter.setState(0);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list and sets adapter state 2. An empty
                        // later page changes nothing.
                        if ( pageNo == 1) {
                            mConsulationIfos.clear();
                            mAdapter.setState(2);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        };
        // The request always uses the current city id and 0 as its last argument.
        getNetHandler().queryNews(subscriber, CityManager.getInstance().getNewCurrentCityId(), pageNo, 0);
    }

    /**
     * 获取Banner
     * @param cityId
     */
    private void queryBanners(String cityId){
        Subscriber<CRLLResponse<List<BannerResponse>>> subscriber = new Subscriber<CRLLResponse<List<BannerResponse>>>() {
            @Override
            public void onCompleted() {}
            // Banner errors are ignored, leaving the current banner as it is.
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(CRLLResponse<List<BannerResponse>> listCRLLResponse) {
                if (getNetHandler().checkResult(getActivity(),listCRLLResponse)){
                    // Kept so that banner clicks can map a position to its sourceId.
                    bannerResponses=listCRLLResponse.getObjValue();
                    setBannerView(listCRLLResponse.getObjValue());
                }

            }
        };
        getNetHandler().queryBanners(subscriber, cityId);
    }

    @Override
    protected void initView() {
        super.initView();
        // initBanner must run before addHeader, which adds bannerView, and initList creates the
        // row list and adapter that other methods use.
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
                // The guard covers clicks that arrive before any banner data has loaded.
                if(bannerResponses != null && !bannerResponses.isEmpty()){
                    Intent intent = new Intent(getActivity(),InfoDetailActivity.class);
                    intent.putExtra("ID",bannerResponses.get(position).getSourceId());
                    startActivity(intent);
                }
            }
        });
        list.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and turns load-more back on, since setLoadEnd or
                // a first-page failure may have turned it off.
                page=1;
                list.setPullLoadEnable(true);
                queryBanners(CityManager.getInstance().getNewCurrentCityId());
                getNews(page);
            }

            @Override
            public void onLoadMore() {
                // Loads the page that the last checkHasNextPage advanced to.
                getNews(page);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConsulationInfo consulationInfo = (ConsulationInfo) parent.getAdapter().getItem(position);
                if(consulationInfo!=null){
                    Intent intent = new Intent(getActivity(),InfoDetailActivity.class);
                    intent.putExtra("ID",consulationInfo.getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 添加Header
     */
    private void addHeader(){
        list.addHeaderView(bannerView);
    }
    private void initList(){
        mConsulationIfos = new ArrayList<NewConsulationInfo>();
        list.setPullLoadEnable(true);
        list.setPullRefreshEnable(true);
        mAdapter = new ConsulationAdapter(list,mConsulationIfos,getActivity());
        list.setAdapter(mAdapter);
    }
    /**
     * A missing page object, or pageSize × pageNo reaching count, ends loading. Otherwise page
     * moves forward by one. For example, with count 25 and pageSize 10, server page 2 gives 20 <
     * 25 and page becomes 3; page 3 gives 30 ≥ 25, so loading ends.
     */
    private void checkHasNextPage(Page paramPage) {
        if (paramPage == null) {
            if(list!=null)
                list.setLoadEnd();

        } else {
            int count = paramPage.getCount();
            int pageSize = paramPage.getPageSize();
            int pageNo = paramPage.getPageNo();
            if (pageSize * (pageNo) < count) {
                page+=1;
            } else {
                if(list!=null)
                    list.setLoadEnd();
            }
        }
    }

    /**
     * 设置Banner图片
     * @param bannerResponses
     */
    private void setBannerView(List<BannerResponse> bannerResponses){
        // A null list leaves the banner untouched. Otherwise the image list is rebuilt from
        // scratch.
        if (bannerResponses!=null){
            networkImages.clear();
            for(BannerResponse bannerResponse:bannerResponses){
                // Entries with an empty picUrl are skipped.
                if(!TextUtils.isEmpty(bannerResponse.getPicUrl())){
                    // URLs that already start with IMAGE_PREFIX are used as they are; all others
                    // are prefixed with the configured image host.
                    if(bannerResponse.getPicUrl() .startsWith(Constant.IMAGE_PREFIX)){
                        networkImages.add(bannerResponse.getPicUrl());
                    }else{
                        networkImages.add(ConfigManager.getINSTANCE().getImgHost()+bannerResponse.getPicUrl());
                    }
                }
            }
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {

                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }

            }, networkImages);
        }

    }
    /**
     * Shared by setBannerView, which fills it, onResume, which decides looping from its size, and
     * resetData, which clears it.
     */
    List<String> networkImages=new ArrayList<>();
    private void initBanner(){
        // Inflated with the list as parent only for layout params; it is not attached until
        // addHeader.
        bannerView= LayoutInflater.from(getActivity()).inflate(R.layout.banner_layout,list,false);
        convenientBanner=(ConvenientBanner)bannerView.findViewById(R.id.convenientBanner);
        AutoUtils.autoSize(bannerView);
        convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if(networkImages.size()>1){
            // Looping and five-second turning start only with more than one image. This is decided
            // on resume, so banners loaded later do not start turning until the next resume.
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(5000);
        }else{
            convenientBanner.setCanLoop(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if(convenientBanner.isTurning())
            convenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the registration in onCreateView or initData, so the subscriber never stays
        // registered after the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventbusMessage eventbusMessage) {
        if (eventbusMessage != null) {
            LogUtils.d("getEventMessage " + eventbusMessage.getType());
            switch (eventbusMessage.getType()) {
                // Event 10000 resets state; a hidden fragment reloads when it is shown.
                case 10000:
                    // resetData only clears state; the reload happens in onHiddenChanged.
                    resetData();
                    break;
            }
        }
    }

    /**
     * Nothing is requested here. onHiddenChanged notifies the adapter and reloads from page 1; a
     * shown fragment gets no onHiddenChanged, so it is called at once.
     */
    private void resetData(){
        page=1;
        resetCity=true;
        // Clearing the images means the next onResume will not loop an old city's banner.
        networkImages.clear();

        list.setPullLoadEnable(true);
        mConsulationIfos.clear();
        // The adapter stays in state 3 until the reload's response sets a new state.
        mAdapter.setState(3);
        if (!isHidden()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // resetCity is cleared first, so showing the fragment again without a new reset does
            // not reload.
            if (resetCity){
                resetCity=false;
                // An empty page list clears the old city's banner before the new banners arrive.
                convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, new ArrayList<String>());
                mAdapter.notifyDataSetChanged();

                // Reloads banners and news starting from page 1, which resetData already set.
                queryBanners(CityManager.getInstance().getNewCurrentCityId());
                getNews(page);
            }
        }
    }
}
