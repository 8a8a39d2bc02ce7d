/*
 * Two form POSTs for the music library. checkData sends no parameters, and musicData sends one
 * targetid value. Each raw reply string goes to the given callback.
 */
package com.oblatia.shengpotian.reqeust;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 音乐曲库：分类与分类下的歌曲
 */
public class MusicUtils {
    private static final String HOST = "http://api.example:8889";

    public static void checkData(StringCallback callback) {
        OkHttpUtils.post().url(HOST + "/music/cols").build().execute(callback);
    }

    public static void musicData(String targetId, StringCallback callback) {
        OkHttpUtils.post().url(HOST + "/music/list").addParams("targetid", targetId).build().execute(callback);
    }
}
