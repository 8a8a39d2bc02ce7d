/*
 * True when the string is neither null nor of length zero.
 */
package com.oblatia.shengpotian.util;

import android.text.TextUtils;

public class EmptyUtils {

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
