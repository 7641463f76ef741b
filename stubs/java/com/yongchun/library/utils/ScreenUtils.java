/*
 * Stand-in for the image picker library's ScreenUtils, written for this app.
 */
package com.yongchun.library.utils;

import android.content.Context;

public class ScreenUtils {

    /** Converts dp to whole pixels for the context's screen density. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
