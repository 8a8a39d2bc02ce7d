/*
 * Holds app start until the user accepts the privacy policy and user agreement. showYsDialog reads
 * the "ysxy" flag from SPUtils; unless it is "1" it builds and shows the dialog, otherwise it
 * calls the listener's success at once. Builder's constructor inflates the layout and finds its
 * views, and create() then wires them. Agreeing with the box ticked saves "1" and reports success,
 * while declining saves "0" and exits the app. Two text links open ServiceProtocolActivity with a
 * title and protocol key.
 */
package com.oblatia.shengpotian.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.github.lguipeng.library.animcheckbox.AnimCheckBox;
import com.oblatia.shengpotian.App;
import com.oblatia.shengpotian.R;
import com.oblatia.shengpotian.ui.activity.ServiceProtocolActivity;
import com.oblatia.shengpotian.ui.bean.DialogBean;
import com.oblatia.shengpotian.util.AppUtils;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 描述：隐私政策与用户协议确认dialog
 */

public class AmDialog extends Dialog {
    /**
     * Private, so instances come only from Builder.
     */
    private AmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * The default "0" makes a first launch show the dialog, and any value other than "1" shows it
     * again. A null listener with "1" stored makes this call do nothing.
     */
    public static void showYsDialog(Context context, YsDialogListener listener) {
        String ysxy = SPUtils.getInstance().getString("ysxy", "0");
        if (!ysxy.equals("1")) {
            Builder builder = new Builder(context, listener);
            AmDialog dialog = builder.create();
            dialog.show();
        } else {
            if (listener != null) {
                listener.success();
            }
        }
    }

    public static class Builder {
        private Context mContext;
        private AmDialog mDialog;
        private View mLayout;
        private TextView mAgree;
        private TextView mFinish;
        private TextView mDescribe;

        private YsDialogListener mlistener;

        private AnimCheckBox yszcBox;
        private TextView mTvYS;
        private TextView mTvYH;

        private PromptDialog promptDialog;
        private DialogBean bean;

        /**
         * The context must be an Activity, because it is cast for PromptDialog and a non-Activity
         * throws ClassCastException here.
         */
        public Builder(Context context, YsDialogListener listener) {
            mContext = context;
            this.mlistener = listener;
            promptDialog = new PromptDialog((Activity) mContext);
            mDialog = new AmDialog(mContext, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_itme, null, false);
            // Inflated with no parent, so the width and height come from these params: full width,
            // content height.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            mAgree = mLayout.findViewById(R.id.tv_close);
            mFinish = mLayout.findViewById(R.id.tv_finish);
            mDescribe = mLayout.findViewById(R.id.tv_desc);
            mTvYS = mLayout.findViewById(R.id.tv_ys);
            mTvYH = mLayout.findViewById(R.id.tv_yh);
            yszcBox = mLayout.findViewById(R.id.yszcBox);
        }


        /**
         * @return Dialog
         * 依照dialog_itme创建自定义dialog
         */


        public AmDialog create() {
            // Only a ticked box lets the user through; otherwise a toast asks for it and the
            // dialog stays open. The flag is saved before success runs, so code in success already
            // sees "1".
            mAgree.setOnClickListener(v -> {
                if (yszcBox.isChecked()) {
                    mDialog.dismiss();
                    SPUtils.getInstance().put("ysxy", "1");
                    if (mlistener != null) {
                        mlistener.success();
                    }
                } else {
                    Toast.makeText(mContext, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                }


            });

            // Resetting the flag to "0" makes the dialog appear again on the next launch.
            mFinish.setOnClickListener(v -> {
                mDialog.dismiss();
                SPUtils.getInstance().put("ysxy", "0");
                App.exitAPP();
            });
            String appName = AppUtils.getAppName(mContext);

            mDescribe.setText("        欢迎使用本产品!\n" +
                    "\n" +
                    "请您先阅读并了解《用户协议》和《隐私协议》我们将严格按照上述协议为你提供服务，为向您提供安全稳定的服务、保障您的账户财产安全、预防冒名登录，我们需要记录您的设备型号、MAC地址、IP地址、设备软件版本信息、设备序列号、设备传感器数据、唯一移动设备识别码（IMEI、IMSI、MEID、Android ID、UUID、IDFA、IDFV 、ICCID、OAID、SIM卡序列号）、已安装APP信息或运行中的进程信息。如果您不同意我们记录前述信息，可能无法完成风控验证，而无法使用我们的软件，点击同意表示您已阅读并同意全部条款，可以继续使用我们的产品和服务\n\n");
            mDialog.setContentView(mLayout);
            // The back key can dismiss the dialog without saving a flag or calling the listener,
            // while taps outside are ignored.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);

            SpannableString spannableString = new SpannableString("隐私政策");
            SpannableString spannableString2 = new SpannableString("用户协议");
            // Both links open ServiceProtocolActivity. They differ only in the "txtTitle" and
            // "protocol" extras.
            mTvYS.setOnClickListener(new View.OnClickListener() {//设置点击事件
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ServiceProtocolActivity.class);
                    intent.putExtra("txtTitle", "隐私政策");
                    intent.putExtra("protocol", "app.privacy.url");
                    mContext.startActivity(intent);
                }

            });
            mTvYH.setOnClickListener(new View.OnClickListener() {//设置点击事件
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ServiceProtocolActivity.class);
                    intent.putExtra("txtTitle", "用户协议");
                    intent.putExtra("protocol", "app.protocol.url");
                    mContext.startActivity(intent);

                }
            });
            // Returned unshown; showYsDialog calls show() itself.
            return mDialog;
        }
    }

    /**
     * success fires either at once, when the flag is already "1", or after the user agrees.
     */
    public interface YsDialogListener {
        void success();

        void error();
    }
}
