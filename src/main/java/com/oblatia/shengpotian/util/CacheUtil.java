/*
 * Empties the internal and external cache directories but leaves the directories themselves in
 * place.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;

import java.io.File;

public class CacheUtil {

    /**
     * 清除应用的缓存目录（内部和外部）
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            deleteDir(child);
            child.delete();
        }
    }
}
