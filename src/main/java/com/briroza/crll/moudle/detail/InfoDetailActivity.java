/*
 * Fetches one news article by the ID intent extra and renders it as a header plus a vertical run
 * of body blocks. initData stores the id, and initNetData hands it to getNewsInfo, whose
 * subscriber passes a checked, non-null result to setContent. setContent fills the title, time and
 * header image. It then maps each content item through createViewByType to a section, subtitle,
 * image or video view, sizes it in fillViewParams and appends it to llContentContainer. Image
 * paths not starting with Constant.IMAGE_PREFIX are prefixed with the configured image host.
 */
package com.briroza.crll.moudle.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.constant.Constant;
import com.briroza.crll.entity.NewNewsInfoDetail;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.network.CRLLResponse;
import com.ixvenor.library.MTImageLoader;
import com.ixvenor.library.utils.ScreenUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import rx.Subscriber;

public class InfoDetailActivity extends CLMPBaseActivity {
    private static final String TAG = "InfoDetailActivity";
    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.txt_info_title)
    TextView txtInfoTitle;
    @Bind(R.id.txt_info_subtitle)
    TextView txtInfoSubtitle;
    @Bind(R.id.txt_info_time)
    TextView txtInfoTime;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.ll_content_container)
    LinearLayout llContentContainer;
    /**
     * Stays null if the ID extra is absent, and is sent to the request unchanged.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initData() {
        setTAG(TAG);
        if (getIntent() != null) {
            id = getIntent().getStringExtra("ID");
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        title.setText(R.string.txt_activity_info_detail1);
    }

    @Override
    protected void initNetData() {
        getNewsInfo(id);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void getNewsInfo(String id) {
        // The dialog opened here is closed in both onCompleted and onError, so it does not stay up
        // after a failed request.
        showLoadingDialog();

        Subscriber<CRLLResponse<NewNewsInfoDetail>> subscriber = new Subscriber<CRLLResponse<NewNewsInfoDetail>>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(CRLLResponse<NewNewsInfoDetail> newsInfoDetailCRLLResponse) {
                // Only a response accepted by checkResult and carrying a non-null object reaches
                // setContent; otherwise the header and body stay as laid out.
                if (getNetHandler().checkResult(InfoDetailActivity.this, newsInfoDetailCRLLResponse)) {
                    if (newsInfoDetailCRLLResponse.getObjValue() == null) {
                        return;
                    }
                    setContent(newsInfoDetailCRLLResponse.getObjValue());
                }
            }
        };
        getNetHandler().getNewsInfo(subscriber, id);
    }

    private void setContent(NewNewsInfoDetail newsInfoDetail) {
        // Each text field is set only when non-empty, leaving the layout's text otherwise.
        if (!TextUtils.isEmpty(newsInfoDetail.getTitle())) {
            txtInfoTitle.setText(newsInfoDetail.getTitle());
        }
        if (!TextUtils.isEmpty(newsInfoDetail.getCreateTime())) {
            txtInfoTime.setText(newsInfoDetail.getCreateTime());
        }

        // A path that, trimmed, starts with Constant.IMAGE_PREFIX is used as given; a relative one
        // such as pic/a.jpg is loaded from getImgHost() followed by pic/a.jpg.
        if (!TextUtils.isEmpty(newsInfoDetail.getThumbnailPic())) {
            if (newsInfoDetail.getThumbnailPic().toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                MTImageLoader.loadImage(context, ivTop, newsInfoDetail.getThumbnailPic());
            } else {
                MTImageLoader.loadImage(context, ivTop, ConfigManager.getINSTANCE().getImgHost() + newsInfoDetail.getThumbnailPic());
            }
        }

        // Without content items, only the header is filled.
        if (newsInfoDetail.getContents() == null || newsInfoDetail.getContents().isEmpty()) {
            return;
        }
        List<NewNewsInfoDetail.NewsContents> itemsBeanList = newsInfoDetail.getContents();
        // Blocks are appended in list order without clearing the container first; items that yield
        // null, from an unknown type or null content, are skipped.
        for (int i = 0; i < itemsBeanList.size(); i++) {
            View view = createViewByType(itemsBeanList.get(i), i);
            if (view != null) {
                llContentContainer.addView(view);
            }
        }
    }


    /**
     * Chooses the block by attach type: 3 gives a subtitle, 1 a section, 4 an image and 9 a video,
     * and anything else gives null. For a video, getNum() supplies the cover image path and
     * getContent() the path of the video itself. fillViewParams is called even for null and
     * ignores it.
     */
    private View createViewByType(NewNewsInfoDetail.NewsContents item, int postion) {
        View view;
        if ("3".equals(item.getAttachType())) {
            view = createSubtitle(item.getTitle(),item.getContent());
        } else if ("1".equals(item.getAttachType())) {
            view = createSection(item.getTitle(),item.getContent());
        } else if ("4".equals(item.getAttachType())) {
            view = createImage(item.getContent());
        } else if ("9".equals(item.getAttachType())) {
            view = createVideo(item.getNum(), item.getContent());
        } else {
            view = null;
        }

        fillViewParams(view, postion, item.getAttachType());
        return view;
    }

    /**
     * Every non-null block gets a dp_10 bottom margin. Type 4 keeps the LinearLayout params that
     * setOriginalParams already put on the image container, so its 25% screen height survives.
     * Every other type, video included, gets new MATCH_PARENT by WRAP_CONTENT params, which
     * replace the 35% height createVideo set.
     */
    private void fillViewParams(View view, int position, String type) {
        if (view != null) {
            LinearLayout.LayoutParams params;
            if ("4".equals(type)) {
                params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
            }
            // This is the same margin the branches above already set, so subtitles end up spaced
            // like sections.
            if ("3".equals(type)) {
                params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * A null body drops the item. The bold title line appears only when title is non-empty, while
     * the body line is always added; both share the same gray, size and 1.4 line spacing
     * multiplier.
     */
    private View createSection(String title,String value) {
        if (value==null){
            return  null;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(this);
        TextView tvSection = new TextView(this);
        tvTitle.setTextColor(Color.parseColor("#686868"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.I_title));
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setLineSpacing(0,1.4f);
        tvSection.setTextColor(Color.parseColor("#686868"));
        tvSection.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.I_title));
        tvSection.setLineSpacing(0,1.4f);
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            linearLayout.addView(tvTitle);
        }
        tvSection.setText(TextUtils.isEmpty(value) ? "" : value);
        linearLayout.addView(tvSection);
        return linearLayout;
    }

    /**
     * Applies the same null rule as createSection and then delegates to it, so subtitles render
     * exactly like sections.
     */
    private View createSubtitle(String title,String value) {
        if (value==null){
            return  null;
        }
        return createSection(title, value);
    }

    private LinearLayout createImage(String value) {
        if (value==null){
            return  null;
        }
        // The image sits in a vertical, centered container sized by setOriginalParams, and
        // asyncLoadImage then starts loading into the inner ImageView.
        LinearLayout ivContainer = new LinearLayout(this);
        ImageView iv = new ImageView(this);
        setOriginalParams(ivContainer, iv);
        asyncLoadImage(value, ivContainer, iv);
        return ivContainer;
    }


    private View createVideo(String value, final String url) {

        if (value==null){
            return  null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_info_detail_video, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Tapping the block opens VideoActivity. The video path is always prefixed with the image
        // host, with no Constant.IMAGE_PREFIX check, unlike the cover.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InfoDetailActivity.this, VideoActivity.class);
                intent.putExtra("url", ConfigManager.getINSTANCE().getImgHost() + url);
                startActivity(intent);
            }
        });
        // Height is 35% of the screen, truncated: 0.35 × 1920 px gives 672 px.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(context) * 0.35));
        view.setLayoutParams(containerParams);
        String imgUrl = "";
        if (!TextUtils.isEmpty(value)) {
            if (value.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                imgUrl = value;
            } else {
                imgUrl = ConfigManager.getINSTANCE().getImgHost() + value;
            }
        }
        Glide.with(context).load(imgUrl)
                .crossFade().centerCrop().into(iv);
        return view;
    }

    private void asyncLoadImage(String uri, View ivContainer, ImageView iv) {
        if (!TextUtils.isEmpty(uri)) {
            // Follows the same rule as the header image: trimmed paths starting with
            // Constant.IMAGE_PREFIX load as given, and others get the image host in front. An
            // empty uri loads nothing.
            if (uri.toString().trim().startsWith(Constant.IMAGE_PREFIX)) {
                MTImageLoader.loadImage(context, iv, uri);
            } else {
                MTImageLoader.loadImage(context, iv, ConfigManager.getINSTANCE().getImgHost() + uri);
            }
        }
    }


    private void setOriginalParams(LinearLayout ivContainer, ImageView iv) {
        // A quarter of the screen height, truncated: 1920 px gives 480.
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.25);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        ivContainer.setLayoutParams(containerParams);
        ivContainer.setOrientation(LinearLayout.VERTICAL);
        ivContainer.setGravity(Gravity.CENTER);
        // FIT_XY stretches the picture over the full container, ignoring its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        iv.setLayoutParams(params);
        ivContainer.addView(iv);
    }

}
