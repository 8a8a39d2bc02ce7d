// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;

public class RequestUserFuction {

    public static void getUserFunction(ReqUserFuction req, StringCallback callback) {
        RequestBase.post("/user/function", req, callback);
    }

    public static void editUseNum(ReqUserFuction req, StringCallback callback) {
        RequestBase.post("/user/function/use", req, callback);
    }
}
