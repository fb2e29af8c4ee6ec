/*
 * Static helpers for screens: empty-safe text, a config-controlled decoder for values that may
 * arrive Base64-encoded inside one extra character at each end, and two MaterialDialog builders.
 * The builders return the Builder unshown, so callers still call show() or build() themselves.
 */
package com.briroza.crll.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briroza.crll.R;
import com.briroza.crll.manager.ConfigManager;
import com.ixvenor.library.utils.BASE64Utils;

public class Utils {

    /**
     * The value itself, or "" for null or empty, so that shown text never reads "null".
     */
    public static String textOf(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * When the config flag equals "1", drops the first and last character of key and
     * Base64-decodes the rest, falling back to the whole key if decoding throws; any other flag
     * returns key unchanged. With decoding on, key must be non-null and at least two characters
     * long, because the substring runs before the try. For a 6-character key, characters 1 to 4
     * are decoded, while a 1-character key throws StringIndexOutOfBoundsException.
     */
    public static String getXcfcTrueValue(String key) {
        if ("1".equals(ConfigManager.getINSTANCE().getConfig().getIs_encoding())) {//进行解码处理
            String value = key.substring(1, key.length() - 1);
            String finalString = null;
            try {
                finalString = BASE64Utils.decodeBase64(value);
            } catch (Exception e) {
                finalString = key;
            }
            return finalString;
        } else {
            return key;
        }
    }

    /**
     * 两个按钮修改本方法
     */
    public static MaterialDialog.Builder getDialog(Context context, String title, String content, String possitive, String negative, MaterialDialog.SingleButtonCallback callback) {
        // Two buttons: the negative one only dismisses, while the positive one runs just the
        // caller's callback.
        return new MaterialDialog.Builder(context)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }

                }).title(title)
                .content(content)
                .onPositive(callback)
                .positiveText(possitive)
                .positiveColorRes(R.color.colorPrimary)
                .negativeText(negative)
                .negativeColorRes(R.color.text_color_3);
    }

    /**
     * 一个按钮调用本方法
     */
    public static MaterialDialog.Builder getDialog(Context context, String title, String content, String possitive, final MaterialDialog.SingleButtonCallback callback) {
        // The single button is the negative one, labelled with possitive. Tapping it dismisses
        // the dialog and then runs the callback, if one was given.
        return new MaterialDialog.Builder(context)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onClick(dialog, which);
                        }
                    }

                }).title(title)
                .content(content)
                .negativeText(possitive)
                .negativeColorRes(R.color.colorPrimary);
    }

}
