/*
 * Writes text under a subfolder of the app's cache directory. createCachePath makes sure
 * cache/<dir> exists. createCacheFile writes the content there as UTF-8, replacing any existing
 * file with the same name.
 */
package com.oblatia.shengpotian.lz;

import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 应用缓存目录（cache/<dir>）下的文件，导出的 html 和 doc 放在这里
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static String createCachePath(String dir) {
        // Relies on the application registered through Utils.init, which App.initUtils performs.
        File folder = new File(Utils.getApp().getCacheDir(), dir);
        // The mkdirs result is ignored; it returns false when the folder already exists.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * 写入缓存文件，返回文件路径
     */
    public static String createCacheFile(String dir, String fileName, String content) {
        File file = new File(createCachePath(dir), fileName);
        try {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged. The path below is returned anyway, so the caller may
            // receive the path of a file that was never written.
            Log.e(TAG, "createCacheFile: " + e);
        }
        return file.getAbsolutePath();
    }
}
