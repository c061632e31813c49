/*
 * Converts dp to pixels rounded to nearest: 3 dp at density 1.5 gives 5.
 */
package com.zy.recordchart.util;

import android.content.Context;

public class ScreenDensityTransitionUtil {

    public static int dipToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
