// Stand-in for the maker's framework (com.zsxf.framework): posts to the stand-in server.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqCheckQrcodeLimit;
import com.zsxf.framework.bean.req.ReqUploadLogBean;

public class RequestUpload {

    public static void saveLog(ReqUploadLogBean req, StringCallback callback) {
        RequestBase.post("/upload/saveLog", req, callback);
    }

    public static void checkLimit(ReqCheckQrcodeLimit req, StringCallback callback) {
        RequestBase.post("/upload/checkLimit", req, callback);
    }
}
