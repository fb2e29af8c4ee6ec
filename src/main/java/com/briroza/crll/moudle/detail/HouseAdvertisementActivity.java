/*
 * Shows a property poster for the building id passed in the launching intent, with the signed-in
 * user's avatar and name shown as the agent, and lets the user share it. initData reads the id,
 * initView fills in the user header, and initNetData requests the poster. When the response
 * arrives, its image is loaded and the poster is kept in mposterInfo. The back view finishes the
 * screen, and the share view opens a ShareDialog whose choices call back into the three share
 * methods. Those methods do nothing until a poster has loaded and a user is signed in.
 */
package com.briroza.crll.moudle.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.widget.ShareDialog;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.PosterInfo;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.ShareManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.Subscriber;

public class HouseAdvertisementActivity extends CLMPBaseActivity implements ShareDialog.ShareItemClickListening{

    /**
     * Poster from the last response that passed checkResult. It is null until then, and each share
     * method checks it before use.
     */
    private PosterInfo mposterInfo;
    private static final  String TAG = "HouseAdvertisementActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.agentName)
    TextView agentName;
    /**
     * Read from the "BUILDID" extra and passed unchanged to the poster request. It stays null when
     * the intent carries no such extra.
     */
    private String buildId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_adviserment);
        // Binding needs the inflated layout, so it comes after setContentView. It comes before
        // init() so the view fields are set before any init step uses them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        if (null != getIntent()) {
            buildId = getIntent().getStringExtra("BUILDID");
        }
        // ShareSDK is set up here, before any share dialog can reach the ShareManager calls.
        ShareSDK.initSDK(context);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        initTransStatusBar();
        title.setText(R.string.detail_advertisement);
        //加载broker头像
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no signed-in user, the header and name keep whatever the layout shows.
        if(userInfo!=null){
            if (!TextUtils.isEmpty(userInfo.getPhotosrc())) {
                // A photo path that already starts with Constant.IMAGE_PREFIX is used as is. Any
                // other path is treated as relative and gets the configured image host in front,
                // so a path p becomes host + p.
                if (userInfo.getPhotosrc().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(this, userInfo.getPhotosrc(), R.drawable.def_header, this.header);
                } else {
                    MTImageLoader.loadCircle(this, ConfigManager.getINSTANCE().getImgHost() + userInfo.getPhotosrc(), R.drawable.def_header, this.header);
                }
            } else {
                MTImageLoader.loadCircle(this, null, R.drawable.def_header, this.header);
            }
            // The real name is preferred, then the screen name. If both are empty, the text is set
            // to "" rather than left at the layout's text.
            if(!TextUtils.isEmpty(userInfo.getName())){
                agentName.setText(userInfo.getName());
            }else if(!TextUtils.isEmpty(userInfo.getScreenName())){
                agentName.setText(userInfo.getScreenName());
            }else{
                agentName.setText("");
            }
        }
    }

    @Override
    protected void initNetData() {
        // Relies on buildId having already been read in initData.
        getBuildingInfo(buildId);

    }

    @OnClick({R.id.back, R.id.share_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_layout:
                showShareDialog();
                break;
        }
    }

    private void getBuildingInfo(String buildId) {
        // The poster arrives through this subscriber. onCompleted does nothing, and an error only
        // shows the server_error toast, leaving the image untouched.
        Subscriber<CRLLResponse<PosterInfo>> subscriber = new Subscriber<CRLLResponse<PosterInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<PosterInfo> posterInfoCRLLResponse) {
                // checkResult decides whether the response counts as a success. Only a successful
                // response replaces mposterInfo.
                if (getNetHandler().checkResult(HouseAdvertisementActivity.this, posterInfoCRLLResponse)) {
                    if (null != posterInfoCRLLResponse) {
                        mposterInfo = posterInfoCRLLResponse.getObjValue();
                        if (mposterInfo != null) {
                            // An empty poster image leaves img unchanged, but mposterInfo is still
                            // stored, so sharing works without a visible poster.
                            if(!TextUtils.isEmpty(mposterInfo.getPosterImg())){
                                if (mposterInfo.getPosterImg().startsWith(Constant.IMAGE_PREFIX)) {
                                    MTImageLoader.loadImage(HouseAdvertisementActivity.this, img, mposterInfo.getPosterImg());
                                } else {
                                    MTImageLoader.loadImage(HouseAdvertisementActivity.this,img, ConfigManager.getINSTANCE().getImgHost()+mposterInfo.getPosterImg());
                                }
                            }

                        }
                    }

                }

            }
        };
        getNetHandler().getPosterInfo(subscriber, buildId);
    }

    /**
     * 分享dialog
     */
    private void showShareDialog() {
        // The dialog's item callbacks land on this activity's share methods through the listener
        // set just after show().
        ShareDialog shareDialog = new ShareDialog(context, R.style.Dialog);
        shareDialog.show();
        shareDialog.setShareItemClickListening(this);
    }

    @Override
    public void shareWeChatFriend() {
        String shareUrl;
        if(mposterInfo !=null && UserManager.getInstance().getUserInfo()!=null){
            // The link is the configured poster share URL, then the building id, then
            // "&pageSource=poster&brokerId=", then the user id. For example, building 12 and user
            // 7 give the URL followed by "12&pageSource=poster&brokerId=7".
            shareUrl=ConfigManager.getINSTANCE().getConfig().getSharePosterURL()+mposterInfo.getBuildingId()+"&pageSource=poster&brokerId="+UserManager.getInstance().getUserInfo().getId();
            String url=getShareImageUrl(mposterInfo.getListPic());
            ShareManager.shareWeixinFriend(this,shareUrl, mposterInfo.getName(), mposterInfo.getSummary(),url, 1);
        }
    }

    @Override
    public void shareWeChatMoments() {
        String shareUrl;
        if(mposterInfo !=null && UserManager.getInstance().getUserInfo()!=null){
            // Same link and image as the friend share; only the ShareManager target differs.
            shareUrl=ConfigManager.getINSTANCE().getConfig().getSharePosterURL()+mposterInfo.getBuildingId()+"&pageSource=poster&brokerId="+UserManager.getInstance().getUserInfo().getId();
            String url=getShareImageUrl(mposterInfo.getListPic());
            ShareManager.shareWeixinMoments(this,shareUrl, mposterInfo.getName(), mposterInfo.getSummary(),url, 1);
        }
    }

    @Override
    public void shareXinLangWeibo() {
        String shareUrl;
        if(mposterInfo !=null && UserManager.getInstance().getUserInfo()!=null){
            shareUrl=ConfigManager.getINSTANCE().getConfig().getSharePosterURL()+mposterInfo.getBuildingId()+"&pageSource=poster&brokerId="+UserManager.getInstance().getUserInfo().getId();
            String url=getShareImageUrl(mposterInfo.getListPic());
            // The Weibo call takes the title, link and image url but no summary.
            ShareManager.shareSinaWeibo(this,shareUrl, mposterInfo.getName(),url, 1);
        }
    }

    /**
     * Turns a list picture path into a full url. Null, empty or whitespace-only input gives "". A
     * value that starts with Constant.IMAGE_PREFIX after trimming is returned untrimmed and
     * unchanged. Anything else gets the image host prepended, still untrimmed.
     */
    private String getShareImageUrl(String url){
        if(!TextUtils.isEmpty(url)&&!TextUtils.isEmpty(url.trim())){
            if (url.trim().startsWith(Constant.IMAGE_PREFIX)) {//本来就是图片网址
            } else {
                url = ConfigManager.getINSTANCE().getImgHost() + url;
            }
        }else{
            url = "";
        }
        return url;
    }
}
