/*
 * Switches the status bar icons between dark and light by toggling the light-status-bar flag on
 * the window's decor view.
 */
package com.briroza.crll.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /*
     * 设置状态栏深色浅色切换
     */
    public static void setDarkStatusIcon(Activity activity, boolean bDark) {
        // The flag exists only from API 23, so on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 6.0
            // 6.0以上
            View decor = activity.getWindow().getDecorView();
            if (decor != null) {
                // Reading the current flags and changing one bit keeps the other system UI flags
                // intact. When bDark is true the light-status-bar flag is set, and that flag draws
                // dark icons.
                int ui = decor.getSystemUiVisibility();
                if (bDark) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decor.setSystemUiVisibility(ui);
            }
        }
    }


    private static void xiaomi(Activity activity, boolean bDark) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = 67108864;

        if (bDark) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        window.setAttributes(winParams);
    }
}
