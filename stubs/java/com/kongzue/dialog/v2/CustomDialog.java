// Stands in for Kongzue Dialog v2's CustomDialog (com.kongzue.dialog.v2), which no registry here
// serves: a plain Dialog showing the given layout, handed to BindView before it is shown.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

public class CustomDialog {
    private Dialog dialog;

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog();
        View rootView = LayoutInflater.from(context).inflate(layoutResId, new FrameLayout(context), false);
        customDialog.dialog = new Dialog(context);
        customDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.dialog.setContentView(rootView, rootView.getLayoutParams());
        customDialog.dialog.setCancelable(false);
        bindView.onBind(customDialog, rootView);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }
}
