// Stand-in for the maker's framework (com.zsxf.framework): asks the stand-in server for the
// newest version and shows a dialog only when it is newer than the running one.
package com.zsxf.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.request.RequestBase;

import okhttp3.Call;

public class UpdateChecker {

    private final Context context;
    private final ReqVersion reqVersion;

    private UpdateChecker(Context context, ReqVersion reqVersion) {
        this.context = context;
        this.reqVersion = reqVersion;
    }

    public static UpdateChecker getInstance(Context context, ReqVersion reqVersion) {
        return new UpdateChecker(context, reqVersion);
    }

    public void checkForUpdates() {
        RequestBase.post("/version/check", reqVersion, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json == null || !"0".equals(json.get("code").getAsString()) || !json.has("data")) {
                    return;
                }
                JsonObject data = json.getAsJsonObject("data");
                String version = data.get("versionName").getAsString();
                if (compare(version, reqVersion.getAppCode()) > 0) {
                    show(version, data.get("content").getAsString(), data.get("downloadUrl").getAsString());
                }
            }
        });
    }

    private void show(String version, String content, String url) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 v" + version)
                .setMessage(content)
                .setPositiveButton("立即更新", (d, w) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Compares dotted versions part by part as numbers, e.g. 1.0.10 > 1.0.9. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
