/*
 * Sends share requests through ShareSDK to WeChat friends, WeChat Moments, SMS and Sina Weibo, and
 * shows a toast in the given activity for the result. Each method builds ShareParams, looks up the
 * platform, attaches a listener and then calls share, so the callbacks arrive later. The overloads
 * that take an image URL and a type also call getScore after a successful share. getScore asks the
 * server for points only when the user is logged in and UserManager reports identity 1. The bitmap
 * overloads never award points.
 */
package com.briroza.crll.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.briroza.crll.R;
import com.briroza.crll.base.CLMPBaseActivity;
import com.briroza.crll.network.BaseResponse;
import com.briroza.crll.network.NetHandler;
import com.ixvenor.library.utils.LogUtils;
import com.ixvenor.library.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ShareManager {

    /*
    * 分享微信好友
    * */
    public static void shareWeixinFriend(final CLMPBaseActivity context, String share_url, final String title, String text, Bitmap bitmap){
        // Webpage type makes WeChat show a link card built from the title, text, url and image.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(share_url);
        sp.setImageData(bitmap);
        // The listener is set before share so that it receives this share's callbacks.
        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("ShareManager","onError "+i+" "+throwable.getMessage());
                // On failure the toast depends on whether WeChat looks installed: a general error
                // if it does, a client-unavailable message if it does not.
                if (isWeixinAvilible(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.share_err));
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.ssdk_wechat_client_inavailable));
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("ShareManager","onComplete "+i);
                ToastUtils.showToast(context, context.getString(R.string.share_ok));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareManager","onCancel "+i);
            }
        });
        // share returns at once; the outcome arrives only through the listener above.
        wechat.share(sp);
    }
    /*
    * 分享微信好友
    * */
    public static void shareWeixinFriend(final CLMPBaseActivity context, String share_url, final String title, String text, String image_url, final int type){
        LogUtils.d("shareWeixinFriend share_url "+share_url+"\ntitle "+title+"\ntext "+text+"\nimage_url "+image_url);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(share_url);
        sp.setImageUrl(image_url);
        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d("onError " + i + " " + throwable.getMessage());
                if (isWeixinAvilible(context)) {
                    ToastUtils.showToast(context, context.getString(R.string.share_err));
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.ssdk_wechat_client_inavailable));
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.d("onComplete " + i);
                ToastUtils.showToast(context, context.getString(R.string.share_ok));
                // Points are requested only after a completed share, never on error or cancel.
                getScore(context,type);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d("onCancel " + i);
            }
        });
        wechat.share(sp);
    }
    /*
    * 分享微信朋友圈
    * */
    public static void shareWeixinMoments(final CLMPBaseActivity context, String share_url, String title, String text, Bitmap bitmap){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(share_url);
        sp.setImageData(bitmap);
        Platform weMoment=ShareSDK.getPlatform(context,WechatMoments.NAME);
        weMoment.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if(isWeixinAvilible(context)){
                    ToastUtils.showToast(context,context.getString(R.string.share_err));
                }else{
                    ToastUtils.showToast(context,context.getString(R.string.ssdk_wechat_client_inavailable));
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast(context, context.getString(R.string.share_ok));
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weMoment.share(sp);
    }

    /*
    * 分享微信朋友圈
    * */
    public static void shareWeixinMoments(final CLMPBaseActivity context, String share_url, String title, String text, String image_url, final int type){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(share_url);
        sp.setImageUrl(image_url);
        Platform weMoment=ShareSDK.getPlatform(context,WechatMoments.NAME);
        weMoment.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if(isWeixinAvilible(context)){
                    ToastUtils.showToast(context,context.getString(R.string.share_err));
                }else{
                    ToastUtils.showToast(context,context.getString(R.string.ssdk_wechat_client_inavailable));
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast(context, context.getString(R.string.share_ok));
                // type is passed on unchanged and sent to the server as a string.
                getScore(context,type);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weMoment.share(sp);
    }

    /*
    * 分享短信
    * */
    public static void shareSMS(final CLMPBaseActivity context, String share_url, String title){
        try {
            // Weibo's ShareParams class is used only to carry the text for the short message
            // platform.
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setText(title + share_url);
            Platform sms = ShareSDK.getPlatform(context, ShortMessage.NAME);
            sms.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    // Asynchronous errors are only printed; the catch below handles exceptions
                    // thrown while setting up the share, not this callback.
                    throwable.printStackTrace();
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            sms.share(sp);
        }catch (Exception e){
            // The toast appears only when building or starting the share throws right away.
            ToastUtils.showToast(context, context.getString(R.string.share_error));
        }
    }

    /*
    * 分享新浪微博
    * */
    public static void shareSinaWeibo(final CLMPBaseActivity context,String share_url, String title, String image_url, final int type){
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(title + share_url);
        sp.setImageUrl(image_url);
        Platform weibo=ShareSDK.getPlatform(context,SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Weibo uses the share_error and share_success strings, not the share_err and
                // share_ok strings used by the WeChat methods.
                ToastUtils.showToast(context, context.getString(R.string.share_error));
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast(context, context.getString(R.string.share_success));
                // Like the WeChat URL overloads, points are asked for only after a completed post.
                getScore(context,type);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weibo.share(sp);
    }

    /**
     * Bitmap version of the Weibo share: the same toasts, but no points.
     */
    public static void shareSinaWeibo(final CLMPBaseActivity context,String share_url, String title, Bitmap bitmap){
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(title + share_url);
        sp.setImageData(bitmap);
        Platform weibo=ShareSDK.getPlatform(context,SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast(context, context.getString(R.string.share_error));
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showToast(context, context.getString(R.string.share_success));
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weibo.share(sp);
    }


    /**
     * Scans every installed package and returns true at the first name that starts with the given
     * prefix, so any package with that prefix counts as the client.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags 0 asks only for basic package info, which is enough to read packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.startsWith("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both checks must pass before any request is made: the user is logged in and the stored
     * identity equals 1; otherwise nothing happens.
     */
    public static void getScore(CLMPBaseActivity context,int type){
        if(LoginManager.getInstance().isLogin()&&UserManager.getInstance().getIdentity()==1) {
            // Every callback is empty, so the server's answer and any network error are ignored.
            NetHandler.getInstace().getPoints(new Subscriber<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(BaseResponse baseResponse) {

                }
            }, UserManager.getInstance().getUserInfo().getId(), "" + type);
        }
    }
}
