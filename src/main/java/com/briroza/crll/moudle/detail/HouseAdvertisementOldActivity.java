/*
 * Shows a building's sales poster built from its full building detail. The launching intent
 * supplies the building id, initView shows the signed-in user's avatar and name, and initNetData
 * requests the detail. When the detail arrives, setContent spreads it over the name, price, sale
 * start date, first picture and type tags. The detail is kept in buildDetail, and the share
 * methods build a link and an image url from it. Those methods are reached through the ShareDialog
 * opened by the share view, while the back view finishes the screen.
 */
package com.briroza.crll.moudle.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.briroza.crll.entity.BuildDetail;
import com.briroza.crll.entity.UserInfo;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.ShareManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import rx.Subscriber;

public class HouseAdvertisementOldActivity extends CLMPBaseActivity implements ShareDialog.ShareItemClickListening{

    /**
     * Last detail that passed checkResult. While it is null, every share method does nothing.
     */
    private BuildDetail buildDetail;
    private static final  String TAG = "HouseAdvertisementActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.house_name)
    TextView house_name;
    @Bind(R.id.house_status)
    TextView house_status;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.tv_open_date)
    TextView tv_open_date;
    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.agentName)
    TextView agentName;
    /**
     * Taken from the "BUILDID" extra; null if the intent lacks it.
     */
    private String buildId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as the poster screen is inflated, so it must also hold the house_name,
        // house_status, price, tv_open_date and flowlayout ids bound for this class.
        setContentView(R.layout.activity_house_adviserment);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        if (null != getIntent()) {
            buildId = getIntent().getStringExtra("BUILDID");
        }
        // Sharing is set up here, before the share dialog can be opened.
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
        if(userInfo!=null){
            // Photo paths without Constant.IMAGE_PREFIX are prefixed with the configured image
            // host. An empty path is still passed to loadCircle, as null, with def_header.
            if (!TextUtils.isEmpty(userInfo.getPhotosrc())) {
                if (userInfo.getPhotosrc().startsWith(Constant.IMAGE_PREFIX)) {
                    MTImageLoader.loadCircle(this, userInfo.getPhotosrc(), R.drawable.def_header, this.header);
                } else {
                    MTImageLoader.loadCircle(this, ConfigManager.getINSTANCE().getImgHost() + userInfo.getPhotosrc(), R.drawable.def_header, this.header);
                }
            } else {
                MTImageLoader.loadCircle(this, null, R.drawable.def_header, this.header);
            }
            // Order of preference is name, then screen name, then an empty string.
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
        // Needs buildId from initData to have been read first.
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
        Subscriber<CRLLResponse<BuildDetail>> subscriber = new Subscriber<CRLLResponse<BuildDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast, and the views keep their layout defaults.
                ToastUtils.showToast(context, getString(R.string.server_error));
            }

            @Override
            public void onNext(CRLLResponse<BuildDetail> buildDetailCRLLResponse) {
                // Only a response accepted by checkResult replaces buildDetail and refreshes the
                // views. setContent itself returns at once for a null detail.
                if (getNetHandler().checkResult(HouseAdvertisementOldActivity.this, buildDetailCRLLResponse)) {
                    buildDetail = buildDetailCRLLResponse.getObjValue();
                    setContent(buildDetail);
                }

            }
        };
        getNetHandler().getBuildingInfo(subscriber, buildId);
    }

    private void setContent(BuildDetail buildDetail){
        if(buildDetail!=null){
            // Each text view is written only when its value is non-empty, so a missing value keeps
            // whatever the view showed before.
            if(!TextUtils.isEmpty(buildDetail.getSaleStartAt())){
                tv_open_date.setText(buildDetail.getSaleStartAt());
            }
            if(!TextUtils.isEmpty(buildDetail.getPrice())){
                price.setText(buildDetail.getPrice());
            }
            if(!TextUtils.isEmpty(buildDetail.getSalesname())){
                house_name.setText(buildDetail.getSalesname());
            }
            // Only the first picture is shown; of three items, only index 0 is loaded. A null
            // first item or an empty url leaves img unchanged.
            if(buildDetail.getPicItems()!=null&&buildDetail.getPicItems().size()>0){
                BuildDetail.PicItem picItem = buildDetail.getPicItems().get(0);
                if(picItem!=null&&!TextUtils.isEmpty(picItem.getPicUrl())){
                    if (picItem.getPicUrl().startsWith(Constant.IMAGE_PREFIX)) {
                        MTImageLoader.loadImage(this, img, picItem.getPicUrl());
                    } else {
                        MTImageLoader.loadImage(this,img, ConfigManager.getINSTANCE().getImgHost()+ picItem.getPicUrl());
                    }
                }
            }

            //设置标签
            if(!TextUtils.isEmpty(buildDetail.getBuildingType())){
                // Tags are split on the enumeration comma "、". For example, "A、B、C" gives three
                // tags, and "A、B、" gives two, because split drops trailing empty strings.
                String[] type=buildDetail.getBuildingType().split("、");
                //将要显示的标签tag生成标签view，然后添加到flowlayout中
                for(int i=0;i<type.length;i++) {
                    // Each tag view is added directly here. After the loop, initTip also sets an
                    // adapter over the same array.
                    View tipView=getTipView(i,type[i]);
                    flowlayout.addView(tipView);
                }
                //初始化tag的adapter
                initTip(type);
            }
        }
    }

    /**
     * 将要显示的标签tag生成标签view，然后添加到flowlayout中
     * @param position 标签位置
     * @param tip 标签string
     * @return 返回生成的标签view
     */
    private View getTipView(int position,String tip) {
        // Inflated with no parent, so the new view is not attached anywhere until the caller adds
        // it or hands it back to the adapter.
        View tipView = LayoutInflater.from(context).inflate(R.layout.tip_view, null, false);
        View bg = tipView.findViewById(R.id.tip_view_layout);
        TextView tipTextView=(TextView) tipView.findViewById(R.id.tip);
        // The background and text color are fixed here, so every tag looks the same whatever its
        // position.
        bg.setBackgroundResource(R.drawable.bg_haibao_tip);
        tipTextView.setText(tip);
        tipTextView.setTextColor(context.getResources().getColor(R.color.tip_haibao));
        return tipView;
    }
    /**
     * 初始化tag的adapter
     * @param tipString 标签tag
     */
    private void initTip(String[] tipString) {
        // getView hands back a freshly inflated view from getTipView for each tag, so
        // adapter-built tags match the ones added in setContent.
        flowlayout.setAdapter(new TagAdapter<String>(tipString) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return getTipView(position,s);
            }
        });
    }

    /**
     * 分享dialog
     */
    private void showShareDialog() {
        // Choices made in the dialog reach the share methods below through the listener set right
        // after show().
        ShareDialog shareDialog = new ShareDialog(context, R.style.Dialog);
        shareDialog.show();
        shareDialog.setShareItemClickListening(this);
    }

    @Override
    public void shareWeChatFriend() {
        String shareUrl;
        if(buildDetail!=null&&UserManager.getInstance().getUserInfo()!=null){
            // The link is the poster share URL, then the detail id, then
            // "&pageSource=poster&brokerId=", then the user id. For example, detail 5 and user 9
            // give the URL followed by "5&pageSource=poster&brokerId=9".
            shareUrl=ConfigManager.getINSTANCE().getConfig().getSharePosterURL()+buildDetail.getId()+"&pageSource=poster&brokerId="+UserManager.getInstance().getUserInfo().getId();
            String url=getShareImageUrl(buildDetail.getListPic());
            // The sales name serves as the title and the summary as the description.
            ShareManager.shareWeixinFriend(this,shareUrl,buildDetail.getSalesname(),buildDetail.getSummary(),url, 1);
        }
    }

    @Override
    public void shareWeChatMoments() {
        String shareUrl;
        if(buildDetail!=null&&UserManager.getInstance().getUserInfo()!=null){
            // Same link and image as the friend share; only the ShareManager target differs.
            shareUrl=ConfigManager.getINSTANCE().getConfig().getSharePosterURL()+buildDetail.getId()+"&pageSource=poster&brokerId="+UserManager.getInstance().getUserInfo().getId();
            String url=getShareImageUrl(buildDetail.getListPic());
            ShareManager.shareWeixinMoments(this,shareUrl,buildDetail.getSalesname(),buildDetail.getSummary(),url, 1);
        }
    }

    @Override
    public void shareXinLangWeibo() {
        String shareUrl;
        if(buildDetail!=null&&UserManager.getInstance().getUserInfo()!=null){
            shareUrl=ConfigManager.getINSTANCE().getConfig().getSharePosterURL()+buildDetail.getId()+"&pageSource=poster&brokerId="+UserManager.getInstance().getUserInfo().getId();
            String url=getShareImageUrl(buildDetail.getListPic());
            // The Weibo call takes the title, link and image url but no summary.
            ShareManager.shareSinaWeibo(this,shareUrl,buildDetail.getSalesname(),url, 1);
        }
    }

    /**
     * Trimming is used only for the checks. " x.jpg", which does not start with the prefix,
     * becomes host + " x.jpg" with the space kept, while null, empty or blank input becomes "".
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
