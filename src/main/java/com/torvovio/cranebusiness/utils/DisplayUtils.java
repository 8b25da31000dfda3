/*
 * Screen width and dp-to-pixel conversion rounded to nearest: 3 dp at density 1.5 gives 4.5 + 0.5
 * = 5 px.
 */
package com.torvovio.cranebusiness.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dptoPx(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
