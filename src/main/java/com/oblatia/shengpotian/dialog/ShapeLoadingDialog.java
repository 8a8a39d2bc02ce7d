/*
 * Builds its dialog entirely in code, with no layout resource. The Builder collects a context and
 * a message, and build() creates the view tree and Dialog once. show and dismiss only forward to
 * that same Dialog, so one instance can be shown and dismissed repeatedly.
 */
package com.oblatia.shengpotian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner above the text given to the Builder.
 */
public class ShapeLoadingDialog {
    private final Dialog mDialog;

    private ShapeLoadingDialog(Builder builder) {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels, and the int cast truncates. At density 2.0 that is 48 px on
        // each side; at 1.5 it is 36.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // If loadText was never called, text is null and the label shows empty.
        text.setText(builder.loadText);
        layout.addView(text);
        mDialog = new Dialog(context);
        // Neither the back key nor a tap outside closes it, so only dismiss() removes it.
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence loadText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(CharSequence loadText) {
            this.loadText = loadText;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(this);
        }
    }
}
