/*
 * Two asynchronous form POSTs to the same host. chatData02 sends text plus an instruction, and
 * inGiisoJobDetail sends a task id. Both return immediately; the raw reply string, or an error,
 * arrives later in the given callback.
 */
package com.oblatia.shengpotian.gpt;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * AI 写作：提交生成任务、查询任务结果
 */
public class ChatGPTUtils {
    private static final String HOST = "http://api.example:8889";

    public static void chatData02(String text, String instruction, StringCallback callback) {
        OkHttpUtils.post().url(HOST + "/gpt/chatData02")
                .addParams("text", text)
                .addParams("instruction", instruction)
                .build().execute(callback);
    }

    public static void inGiisoJobDetail(String taskId, StringCallback callback) {
        OkHttpUtils.post().url(HOST + "/gpt/jobDetail").addParams("taskId", taskId).build().execute(callback);
    }
}
