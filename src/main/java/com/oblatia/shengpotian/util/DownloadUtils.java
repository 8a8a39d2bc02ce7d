/*
 * Downloads a URL into the app's external Music folder, naming the file with the title plus a
 * suffix. It reports loading, success and failure through the caller's PromptDialog.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;
import android.os.Environment;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;
import okhttp3.Call;

/**
 * 歌曲下载到应用的 Music 目录
 */
public class DownloadUtils {

    public static void setDownload(Context context, String title, String url, PromptDialog promptDialog) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // The URL's own suffix is used only if its last dot comes after its last slash: a/b.m4a
        // gives .m4a, while a.host/song gives .mp3.
        String suffix = url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.')) : ".mp3";
        promptDialog.showLoading("正在下载...");
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir.getAbsolutePath(), title + suffix) {
            @Override
            public void onError(Call call, Exception e, int id) {
                promptDialog.showError("下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                promptDialog.showSuccess("已保存到 " + response.getAbsolutePath());
            }
        });
    }
}
