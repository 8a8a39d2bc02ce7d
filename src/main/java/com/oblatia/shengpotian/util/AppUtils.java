/*
 * Returns the app's label from the package manager as a string.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;

public class AppUtils {

    public static String getAppName(Context context) {
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
