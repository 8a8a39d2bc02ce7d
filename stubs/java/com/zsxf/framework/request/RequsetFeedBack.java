// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqFeedBack;

public class RequsetFeedBack {

    public static void addData(ReqFeedBack req, StringCallback callback) {
        RequestBase.post("/feedback/add", req, callback);
    }
}
