/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel: 10dp at density 2.75
 * gives 27.5 + 0.5, which is 28.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;

public class DisplayUtil {

    public static int dipToPix(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
