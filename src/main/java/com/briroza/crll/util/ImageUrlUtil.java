/*
 * Turns stored image paths into loadable URLs. A value that already starts with
 * Constant.IMAGE_PREFIX passes through, any other value gets a host from ConfigManager prepended,
 * and null or empty input gives an empty string.
 */
package com.briroza.crll.util;

import android.text.TextUtils;

import com.briroza.crll.constant.Constant;
import com.briroza.crll.manager.ConfigManager;
import com.ixvenor.library.utils.LogUtils;

public class ImageUrlUtil {

    public static String convertImgUrl(String url) {
        String urlstr="";
        if (TextUtils.isEmpty(url)) {
            urlstr = "";
        } else {
            // The prefix test uses the trimmed value, but the returned URL is the untrimmed input.
            if (url.trim().startsWith(Constant.IMAGE_PREFIX)) {
                LogUtils.d(url);
                urlstr = url;
            } else {
                LogUtils.d( ConfigManager.getINSTANCE().getImgHost()+url);
                urlstr = ConfigManager.getINSTANCE().getImgHost()+url;
            }

        }
        return urlstr;
    }

    public static String convertImgUrlNew(String url,String source) {
        String urlstr="";
        if (TextUtils.isEmpty(url)) {
            urlstr = "";
        } else {
            if (url.trim().startsWith(Constant.IMAGE_PREFIX)) {
                LogUtils.d(url);
                urlstr = url;
            } else if("2".equals(source)){
                urlstr = ConfigManager.getINSTANCE().getImgHost()+url;
            }else{
                urlstr = ConfigManager.getINSTANCE().getBUILDING_IMG_HOST()+url;
            }

        }
        return urlstr;
    }
}
