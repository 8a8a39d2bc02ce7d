// Stand-in for the maker's framework WeChat payment: a plain stand-in, no WeChat client, nothing is paid.
package com.zsxf.framework.pay.wxpay;

import android.content.Context;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    public static void registerApp(Context context) {
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
    }
}
