// Stand-in for the maker's framework (com.zsxf.framework): asks the stand-in server for a course's
// play URL; the answer is {"code":"0","data":"<url>"}.
package com.zsxf.framework.request.bilibili;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.request.RequestBase;

import java.util.Collections;

import okhttp3.Call;

public class RequestBilibili {

    public static void getPlayUrl(String path, BilibiliCallBackListener listener) {
        RequestBase.post("/video/playUrl", Collections.singletonMap("path", path), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.fail(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                listener.success(response);
            }
        });
    }
}
