/*
 * Shows toasts through one shared Toast, so a new message replaces the text and duration of the
 * current toast instead of queuing another.
 */
package com.ixvenor.library.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;//避免toast重复弹出

    public static void showToast(final Context context, final CharSequence text) {
        try {
            showToast(context, text, Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * context must be an Activity, because it is cast in order to post to the UI thread. The
     * two-argument overload catches the resulting exception, but this one does not.
     */
    public static void showToast(final Context context, final CharSequence text, final int duration) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    // Using the application context keeps the static Toast from holding on to the
                    // Activity.
                    mToast = Toast.makeText(context.getApplicationContext(), text, duration);
                } else {
                    mToast.setText(text);
                    mToast.setDuration(duration);
                }
                mToast.show();
            }
        });

    }

}
