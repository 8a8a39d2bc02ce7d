/*
 * Resolves a play URL for a video id, serving it from an in-memory cache for two hours after it
 * was fetched and otherwise requesting it from the server. Two static maps keyed by video id hold
 * the URL and the time it was stored. getLocationUrl reads both maps, and the success path of
 * getUrl writes both together. Results go to a BiliListener: success with the URL, or error with
 * the server message, the failure text, or a fixed message when starting the request throws.
 */
package com.oblatia.shengpotian.util;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;
import com.zsxf.framework.request.bilibili.RequestBilibili;

import java.util.HashMap;
import java.util.Map;

public class BiliUtil {

    private static final String TAG = "BiliUtil";
    //有效期
    private static final long pastTime = 2 * 60 * 60 * 1000;
    /**
     * Expired entries stay in both maps until the same id is fetched again and overwritten.
     */
    private static Map<String, String> map = new HashMap<String, String>();
    private static Map<String, Long> mapTime = new HashMap<String, Long>();

    private static String getLocationUrl(String vId){
        //获取当前时间戳 单位毫秒
        long nowMillis = System.currentTimeMillis();
        if(map.containsKey(vId)){
            // mapTime holds a time for every key in map because both are written together; a
            // missing time would fail when unboxed.
            long time = mapTime.get(vId);
            long elapsed = nowMillis - time;
            // Stored at 1,000 ms and checked at 7,201,000 ms gives elapsed 7,200,000, which equals
            // pastTime (2 h), so the cached URL is treated as expired.
            if(elapsed >= pastTime){
                return null;
            }else{
                return map.get(vId);
            }
        }else{
            return null;
        }
    }

    public static void getUrl(String vId,String path,BiliListener listener){
        try {

            String cachedUrl = getLocationUrl(vId);
            // A missing, expired or empty cached URL falls through to a network request.
            if(!StringUtils.isEmpty(cachedUrl)){
                listener.success(cachedUrl);
                return;
            }

            RequestBilibili.getPlayUrl(path, new BilibiliCallBackListener() {
                @Override
                public void success(String res) {
                    // The data field of the parsed response holds the play URL.
                    RespLoginBean  bean = new Gson().fromJson(res,RespLoginBean.class);
                    // Only a response with code "0" is cached and reported as success; any
                    // other code is reported through error with the server's message.
                    if("0".equals(bean.getCode())){
                        map.put(vId, bean.getData());
                        mapTime.put(vId,System.currentTimeMillis());
                        listener.success(bean.getData());
                    }else {
                        listener.error(bean.getMsg());
                    }
                }
                @Override
                public void fail(String res) {
                    listener.error(res);
                }
            });
        }catch (Exception e){
            listener.error("\u6570\u636e\u5f02\u5e38\u3001\u8bf7\u8054\u7cfb\u5ba2\u670d");
        }
    }
    public interface BiliListener{
        void success(String res);
        void error(String res);
    }
}
