// Stand-in for the maker's framework Alipay payment: a plain stand-in, billing is not rebuilt.
// Every payment answers unpaid; only a test may set answerPaid.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class AlipayUtils {
    public static boolean answerPaid = false;

    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                listener.success("9000");
            } else {
                listener.error("6001");
            }
        });
    }

    public static void notifyOrder(String prepayid) {
    }
}
