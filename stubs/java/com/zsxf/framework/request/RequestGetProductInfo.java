// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean req, StringCallback callback) {
        RequestBase.post("/product/list", req, callback);
    }
}
