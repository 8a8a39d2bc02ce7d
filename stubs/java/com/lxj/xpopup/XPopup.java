// Stands in for XPopup (com.lxj.xpopup), which no registry here serves: the builder makes
// plain android.app.AlertDialogs (confirm, list, input) that the caller shows.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean darkTheme;
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDarkTheme(boolean darkTheme) {
            this.darkTheme = darkTheme;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            // each popup here is a new dialog anyway
            return this;
        }

        /**
         * The flag is ignored here; in XPopup, hasStatusBarShadow(true) draws a shadow under the
         * status bar.
         */
        public Builder hasStatusBarShadow(boolean hasShadow) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpen) {
            this.autoOpenSoftInput = autoOpen;
            return this;
        }

        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                     CharSequence confirmText, OnConfirmListener confirmListener,
                                     OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = dialogBuilder().setTitle(title).setMessage(content)
                    .setPositiveButton(confirmText, (dialog, which) -> confirmListener.onConfirm());
            if (!isHideCancel) {
                // A null cancelListener throws when cancel is tapped, unlike XPopup, whose confirm
                // popup skips a null listener.
                builder.setNegativeButton(cancelText, (dialog, which) -> cancelListener.onCancel());
            }
            return builder.create();
        }

        public AlertDialog asBottomList(CharSequence title, String[] data, OnSelectListener selectListener) {
            AlertDialog dialog = dialogBuilder().setTitle(title)
                    .setItems(data, (d, which) -> selectListener.onSelect(which, data[which]))
                    .create();
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }

        public AlertDialog asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                          CharSequence hint, OnInputConfirmListener confirmListener) {
            EditText editText = new EditText(context);
            editText.setText(inputContent);
            editText.setHint(hint);
            AlertDialog dialog = dialogBuilder().setTitle(title).setMessage(content).setView(editText)
                    .setPositiveButton("确定", (d, which) -> confirmListener.onConfirm(editText.getText().toString()))
                    .setNegativeButton("取消", null)
                    .create();
            if (autoOpenSoftInput) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            return dialog;
        }

        private AlertDialog.Builder dialogBuilder() {
            return new AlertDialog.Builder(context, darkTheme
                    ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                    : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        }
    }
}
