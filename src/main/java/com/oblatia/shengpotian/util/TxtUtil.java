/*
 * Reads and writes whole text files as UTF-8, logging I/O errors instead of throwing them.
 */
package com.oblatia.shengpotian.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TxtUtil {
    private static final String TAG = "TxtUtil";

    /**
     * 读取文本文件，不存在时返回空串
     */
    public static String getFileContent(File file) {
        try {
            // A directory or a missing path is not a file, so it also yields the empty string
            // without any read.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            Log.e(TAG, "getFileContent: " + e);
            return "";
        }
    }

    /**
     * 写入（覆盖）文本文件
     */
    public static void writeTxtToFile(String content, String dirPath, String fileName) {
        try {
            File dir = new File(dirPath);
            // Missing parent folders are created first. The result is ignored, so a failure
            // surfaces as an IOException from the write below.
            dir.mkdirs();
            Files.write(new File(dir, fileName).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "writeTxtToFile: " + e);
        }
    }
}
