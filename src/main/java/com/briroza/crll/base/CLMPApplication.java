/*
 * Sets up the app process. It first initialises the user, config and city managers with the
 * application context, then the logger. It then picks the server base URL and sends the config
 * request. Push and share SDKs start last. AppConfig.BASE_URL is assigned before getConfInfos
 * runs. The response reaches ConfigManager only through the Subscriber callbacks, and onCreate
 * itself never waits for it. setTag gives the push service a tag set built from one string.
 */
package com.briroza.crll.base;

import android.app.Application;
import android.text.TextUtils;

import com.briroza.crll.config.AppConfig;
import com.briroza.crll.manager.CityManager;
import com.briroza.crll.manager.ConfigManager;
import com.briroza.crll.manager.UserManager;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.NetHandler;
import com.briroza.crll.network.ParamMap;
import com.ixvenor.library.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import rx.Subscriber;

/**
 * 应用入口：初始化各管理类、服务器地址、服务器配置，以及推送和分享。
 */
public class CLMPApplication extends Application {

    private static final String TAG = "CRLL";
    /**
     * 设置后用它代替 AppConfig.getBaseUrl()（如指向本机的服务）
     */
    private static final String BASE_URL_PROPERTY = "crll.base.url";

    @Override
    public void onCreate() {
        super.onCreate();
        UserManager.getInstance().init(this);
        ConfigManager.getINSTANCE().init(this);
        CityManager.getInstance().init(this);
        LogUtils.init(TAG);

        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        // TextUtils.isEmpty is true for both null and "", so an unset or blank property falls back
        // to AppConfig.getBaseUrl().
        AppConfig.BASE_URL = TextUtils.isEmpty(baseUrl) ? AppConfig.getBaseUrl() : baseUrl;
        LogUtils.d("BASE_URL " + AppConfig.BASE_URL);

        getConfInfos();

        JPushInterface.init(this);
        ShareSDK.initSDK(this);
    }

    private void getConfInfos() {
        NetHandler.getInstace().getConfInfos(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, and ConfigManager keeps whatever it held
                // before.
                LogUtils.e("getConfInfos " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                // The config, image host and building image host are written only when checkResult
                // accepts the response and it carries a ParamMap. In any other case nothing is
                // changed.
                if (NetHandler.getInstace().checkResult(CLMPApplication.this, response) && response.getParamMap() != null) {
                    ParamMap paramMap = response.getParamMap();
                    ConfigManager.getINSTANCE().setConfig(paramMap);
                    ConfigManager.getINSTANCE().setImgHost(paramMap.getIMG_HOST());
                    ConfigManager.getINSTANCE().setBUILDING_IMG_HOST(paramMap.getBUILDING_IMG_HOST());
                }
            }
        });
    }

    /**
     * 推送标签：游客、经纪人或组织（Constant.XG_TAG_*）
     */
    public void setTag(String tag) {
        // The set holds exactly this one tag when it is passed to JPush.
        Set<String> tags = new HashSet<>();
        tags.add(tag);
        JPushInterface.setTags(this, tags);
    }
}
