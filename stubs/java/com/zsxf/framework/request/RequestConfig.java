// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        RequestBase.post("/config/get", req, callback);
    }
}
