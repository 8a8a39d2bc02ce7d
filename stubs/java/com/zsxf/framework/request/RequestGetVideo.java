// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        RequestBase.post("/video/list", req, callback);
    }
}
