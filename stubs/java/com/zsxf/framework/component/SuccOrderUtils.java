// Stand-in for the maker's framework (com.zsxf.framework): recent paid orders from the stand-in
// server, one line each in the flipper, which is shown only when there are any.
package com.zsxf.framework.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.request.RequestBase;

import okhttp3.Call;

public class SuccOrderUtils {

    public static void getSuccOrderList(ReqOrderBean req, Context context, ViewFlipper flipper) {
        RequestBase.post("/order/succList", req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                if (json == null || !"0".equals(json.get("code").getAsString())
                        || json.getAsJsonArray("data").size() == 0) {
                    return;
                }
                flipper.removeAllViews();
                for (JsonElement e : json.getAsJsonArray("data")) {
                    JsonObject o = e.getAsJsonObject();
                    TextView tv = new TextView(context);
                    tv.setText(o.get("userName").getAsString() + " 开通了" + o.get("productName").getAsString());
                    flipper.addView(tv);
                }
                flipper.setVisibility(View.VISIBLE);
                if (flipper.getChildCount() > 1) {
                    flipper.startFlipping();
                }
            }
        });
    }
}
