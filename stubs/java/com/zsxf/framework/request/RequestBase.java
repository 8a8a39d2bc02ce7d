// Stand-in for the maker's framework (com.zsxf.framework): posts a request bean's fields as form
// params to the stand-in server (stubs/java/stubserver).
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class RequestBase {

    public static final String HOST = "http://api.example:8889";

    public static void post(String path, Object bean, StringCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(HOST + path);
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(bean).getAsJsonObject().entrySet()) {
            builder.addParams(e.getKey(), e.getValue().getAsString());
        }
        builder.build().execute(callback);
    }
}
