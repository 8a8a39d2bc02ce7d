// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;

public class RequestGetOrderInfo {

    public static void getData(ReqOrderBean req, StringCallback callback) {
        RequestBase.post("/order/create", req, callback);
    }
}
