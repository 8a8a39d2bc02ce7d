/*
 * Context helpers for the app's root folder path and for checking whether a given package is
 * installed.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

public class Utils {

    /**
     * 应用文件目录，以分隔符结尾
     */
    public static String getRootDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            // getExternalFilesDir gives null when shared storage is unavailable, so internal
            // storage is used instead. The trailing separator lets callers append a file name
            // directly.
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
