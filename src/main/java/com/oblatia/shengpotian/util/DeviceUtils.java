/*
 * Sends two fire-and-forget POSTs to the app's backend: one registers this device and the other
 * fetches upload settings. Registration sends the stored oaid when there is one, and otherwise the
 * id from DeviceUuidFactory, along with the stored channel number. The upload call saves uploadUrl
 * and fileUrl into SPUtils as upload_url and file_url. Those keys stay absent until a successful
 * response arrives.
 */
package com.oblatia.shengpotian.util;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatia.shengpotian.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;

import okhttp3.Call;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    private static final String HOST = "http://api.example:8889";

    /**
     * 向服务器登记本设备（有 oaid 时用 oaid）
     */
    public static void addDevice(Context context) {
        String deviceNo = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());
        // Without a default, SPUtils returns an empty string for a missing key, so isEmpty then
        // picks deviceNo; any non-empty stored oaid is sent instead.
        String oaId = SPUtils.getInstance().getString("app_aoid");
        OkHttpUtils.post().url(HOST + "/device/add")
                .addParams("appId", "YOUR_APP_ID")
                .addParams("deviceNo", StringUtils.isEmpty(oaId) ? deviceNo : oaId)
                .addParams("channelNumber", SPUtils.getInstance().getString("app_channel_no", "Umeng"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "addDevice onError = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is only logged; nothing is stored or retried.
                        Log.d(TAG, "addDevice: " + ResponseBaseUtils.getRealResponse(response));
                    }
                });
    }

    /**
     * 获取上传配置，存为 upload_url（上传地址）和 file_url（文件访问前缀）
     */
    public static void initOssConfig() {
        OkHttpUtils.post().url(HOST + "/upload/config")
                .addParams("appId", "YOUR_APP_ID")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "initOssConfig onError = " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        // A non-zero code or an unparseable body writes nothing, so values stored
                        // earlier stay in effect.
                        if (ResponseUtils.isSuccess(resp)) {
                            JsonObject data = JsonParser.parseString(resp).getAsJsonObject().getAsJsonObject("data");
                            SPUtils.getInstance().put("upload_url", data.get("uploadUrl").getAsString());
                            SPUtils.getInstance().put("file_url", data.get("fileUrl").getAsString());
                        }
                    }
                });
    }
}
