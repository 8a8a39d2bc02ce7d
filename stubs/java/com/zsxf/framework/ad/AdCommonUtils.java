// Stand-in for the maker's framework ads (com.zsxf.framework.ad): a plain stand-in, no ad is ever shown.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity, ViewGroup container,
                                     AdCallBackListener listener) {
        sendAdRequest(param, context, activity, container, listener, true);
    }

    public static void sendAdRequest(ReqAdParamBean param, Context context, Activity activity, ViewGroup container,
                                     AdCallBackListener listener, boolean showDialog) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad"));
        }
    }
}
