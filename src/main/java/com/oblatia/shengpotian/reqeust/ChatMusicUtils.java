/*
 * Joins tag lists into one string and checks a keyword against the server's sensitive-word
 * endpoint. It converts the raw HTTP callback into a SensitiveListener: result receives the body
 * with its numeric code, and error receives a JSON string on every failure path.
 */
package com.oblatia.shengpotian.reqeust;

import com.google.gson.JsonObject;
import com.oblatia.shengpotian.ui.bean.SensitiveBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * AI 创作：标签拼接、敏感词检测
 */
public class ChatMusicUtils {
    private static final String HOST = "http://api.example:8889";

    public interface SensitiveListener {
        void result(String response, int code);

        void error(String msg);
    }

    /**
     * The separator goes only between items, so [a, b, c] with "," gives "a,b,c". A null item is
     * appended as the text null.
     */
    public static String List2String(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * 检测结果 code 为 0 表示通过；请求失败时 error 收到与接口同形的 {"code":..,"msg":..}
     */
    public static void sensitive(SensitiveBean bean, SensitiveListener listener) {
        OkHttpUtils.post().url(HOST + "/sensitive/check").addParams("keyword", bean.getKeyword()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        JsonObject msg = new JsonObject();
                        msg.addProperty("code", -1);
                        // String.valueOf turns a null exception message into the text "null", so
                        // msg always holds a string.
                        msg.addProperty("msg", String.valueOf(e.getMessage()));
                        listener.error(msg.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A body that is not JSON, or that lacks an integer code, throws here
                            // and is routed to onError. The listener then gets error instead of
                            // result.
                            listener.result(response, new JSONObject(response).getInt("code"));
                        } catch (Exception e) {
                            // Passes null for call, which onError never reads.
                            onError(null, e, id);
                        }
                    }
                });
    }
}
