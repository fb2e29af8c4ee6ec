// Stand-in for autolayout's AutoUtils: the layouts here are sized in dp, so there is nothing to rescale.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }

    public static void auto(View view) {
    }
}
