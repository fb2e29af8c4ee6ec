/*
 * Shows a web page with a title bar whose back area closes the screen and whose right area can
 * open a share dialog. The launching Intent supplies the URL, TITLE, SHARE and PATH extras, which
 * initData reads. initView then sets up sharing, installs a WebViewClient and, once the view is
 * laid out, loads the URL with the user's token, a computed content height and the share code as
 * query parameters. The ShareDialog callbacks build a link from the configured HTML5 base and the
 * user's share code, then pass it with the app icon bitmap to ShareManager.
 */
package com.briroza.crll.moudle.units;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.common.widget.ProgressBarWebView;
import com.briroza.crll.common.widget.ShareDialog;
import com.briroza.crll.config.AppConfig;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.ShareManager;
import com.briroza.crll.manager.UserManager;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ScreenUtils;
import com.zhy.autolayout.AutoRelativeLayout;

public class WebViewActivity extends CLMPBaseActivity implements ShareDialog.ShareItemClickListening {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.webview)
    ProgressBarWebView webview;

    @Bind(R.id.back)
    AutoRelativeLayout back;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.right_layout)
    AutoRelativeLayout rightLayout;

    private String url;
    private String titleString;
    /**
     * Taken from the SHARE extra and false when it is absent. It gates the ShareSDK setup, the
     * icon bitmap and the share dialog.
     */
    private boolean isShowShare;
    /**
     * Appended verbatim after the code parameter, so it must carry its own separator. For example,
     * a PATH of "&a=1" gives "...&code=AB&a=1".
     */
    private String path;
    private Bitmap shareBitmap;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must come first because initData and initView write to the bound views, which
        // are still null before this call.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareBitmap is only decoded when sharing is on, so it may be null here. Recycling frees
        // its pixels once the screen is gone.
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("URL");
            titleString = getIntent().getStringExtra("TITLE");
            isShowShare = getIntent().getBooleanExtra("SHARE", false);
            path = getIntent().getStringExtra("PATH");
            if (!TextUtils.isEmpty(titleString)) {
                title.setText(titleString);
            }
            // setOnClickListener keeps a single listener, so this replaces the debounced one set
            // during binding, and a tap on rightLayout no longer reaches onClick for this title.
            if (getString(R.string.mine_code_custom).equals(titleString)) {
                right.setText("邀请注册");
                right.setTextColor(Color.WHITE);
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("URL", AppConfig.getBaseH5() + "qcode.html");
                        // The two trailing spaces make the new page's title differ from
                        // mine_code_custom, so that page does not add this same button again.
                        intent.putExtra("TITLE", getString(R.string.mine_code_custom) + "  ");
                        intent.putExtra("SHARE", true);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void initView() {
        initTransStatusBar();
        if (isShowShare) {
            // ShareSDK is initialised here so it is ready before any share callback from the
            // dialog runs.
            ShareSDK.initSDK(getApplicationContext());
            right.setBackgroundResource(R.drawable.icon_share);
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
        }

        webview.setWebViewClient(new WebViewClient() {
            @Override

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links that do not start with "http" are ignored. Because the method always
                // returns true, the WebView never handles a link on its own.
                if (url.startsWith("http")) {
                    webview.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load of any page whose certificate check fails.
                handler.cancel();
            }
        });
        // Posting defers the work until after layout, so back.getHeight() returns the measured
        // title bar height rather than 0.
        webview.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                float density = metric.density;
                LogUtils.d("density " + density);
                String token = UserManager.getInstance().getToken();
                // The height is converted to dp. For example, with a 1920 px screen, a 75 px
                // status bar, a 150 px back area and density 3, the result is (1920-75-150)/3 =
                // 565.
                int height = (int) ((ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusHeight(context) - back.getHeight())/density);
                // The code stays empty when no user info is loaded, which sends "code=" with no
                // value.
                String code = "";
                if (UserManager.getInstance().getUserInfo() != null) {
                    code = UserManager.getInstance().getUserInfo().getShareCode();
                }
                if (TextUtils.isEmpty(path)) {
                    webview.loadUrl(url + "?token=" + token + "&height=" + height + "&code=" + code);
                    LogUtils.d(url + "?height=" + height + "&code=" + code);
                } else {
                    webview.loadUrl(url + "?token=" + token + "&height=" + height + "&code=" + code + path);
                    LogUtils.d(url + "?height=" + height + "&code=" + code + path);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initNetData() {

    }


    @OnClick({R.id.back, R.id.right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_layout:
                // The right area does nothing unless SHARE was set. This activity is passed as the
                // dialog's item listener, so the three share methods below receive the taps.
                if (isShowShare) {
                    ShareDialog shareDialog = new ShareDialog(this, R.style.Dialog);
                    shareDialog.setShareItemClickListening(this);
                    shareDialog.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's page history and only closes the activity when
        // there is nothing left to go back to.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    //微信分享
    @Override
    public void shareWeChatFriend() {
        String code = UserManager.getInstance().getUserInfo().getShareCode();
        String url = ConfigManager.getINSTANCE().getConfig().getHtml5URL() + "qcode.html?auto=1&code=" + code;
        LogUtils.d(url);
        ShareManager.shareWeixinFriend(this, url, getString(R.string.app_name_prod), titleString, shareBitmap);
    }

    //微信朋友圈分享
    @Override
    public void shareWeChatMoments() {
        String code = UserManager.getInstance().getUserInfo().getShareCode();
        String url = ConfigManager.getINSTANCE().getConfig().getHtml5URL() + "qcode.html?auto=1&code=" + code;
        ShareManager.shareWeixinMoments(this, url, getString(R.string.app_name_prod), titleString, shareBitmap);
    }

    //分享新浪微博
    @Override
    public void shareXinLangWeibo() {
        String code = UserManager.getInstance().getUserInfo().getShareCode();
        String url = ConfigManager.getINSTANCE().getConfig().getHtml5URL() + "qcode.html?auto=1&code=" + code;
        // Unlike the two WeChat shares, this one passes no titleString, only the app name and the
        // bitmap.
        ShareManager.shareSinaWeibo(this, url, getString(R.string.app_name_prod), shareBitmap);
    }

}
