// Stand-in for the maker's framework sign-in chooser: a plain dialog listing the offered ways.
package com.zsxf.framework.component;

import android.app.Activity;
import android.app.AlertDialog;

public class LoginDialogUtil {

    public interface LoginListener {
        void loginFromWX();

        void loginFromQQ();

        void loginFromAccount();
    }

    public static void showLoginDialog(Activity activity, String[] types, LoginListener listener) {
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            if ("weixin".equals(types[i])) {
                names[i] = "微信登录";
            } else if ("qq".equals(types[i])) {
                names[i] = "QQ登录";
            } else {
                names[i] = "手机号登录";
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setItems(names, (dialog, which) -> {
                    if ("weixin".equals(types[which])) {
                        listener.loginFromWX();
                    } else if ("qq".equals(types[which])) {
                        listener.loginFromQQ();
                    } else {
                        listener.loginFromAccount();
                    }
                })
                .show();
    }
}
