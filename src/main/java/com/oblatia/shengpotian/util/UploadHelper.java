/*
 * Uploads one local file as a multipart form to the address stored under upload_url and returns
 * the URL the server reports. The call runs synchronously on the shared OkHttp client. A missing
 * address, a missing file, an I/O error or a non-success answer all end in an empty string.
 */
package com.oblatia.shengpotian.util;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zsxf.framework.bean.ResponseBaseUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadHelper {
    private static final String TAG = "UploadHelper";

    /**
     * 上传本地文件到 upload_url（DeviceUtils.initOssConfig 取得），返回访问地址，失败返回空串。
     * 同步请求，不可在主线程调用
     */
    public static String uploadFile(String localPath) {
        String uploadUrl = SPUtils.getInstance().getString("upload_url");
        File file = new File(localPath);
        if (StringUtils.isEmpty(uploadUrl) || !file.isFile()) {
            return "";
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("appId", "YOUR_APP_ID")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(uploadUrl).post(body).build();
        // try-with-resources closes the response, and its body with it, on every path out of this
        // block.
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(request).execute()) {
            // The raw body goes through ResponseBaseUtils.getRealResponse before the success
            // check. On success the URL is read from data.url of that JSON.
            String resp = ResponseBaseUtils.getRealResponse(response.body().string());
            if (ResponseUtils.isSuccess(resp)) {
                return JsonParser.parseString(resp).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
            }
        } catch (IOException e) {
            Log.e(TAG, "uploadFile: " + e);
        }
        return "";
    }
}
