package com.ixvenor.library.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimUtils {

    /**
     * Uses the system display metrics, so no context is needed.
     */
    public static float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

}
