// Stands in for PromptDialog (me.leefeng.promptlibrary), which no registry here serves:
// a plain Dialog with a spinner (loading only) and a TextView holding the last shown text.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long DISMISS_DELAY = 2000;

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = this::dismiss;

    public PromptDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        progressBar = new ProgressBar(activity);
        textView = new TextView(activity);
        layout.addView(progressBar);
        layout.addView(textView);
        dialog.setContentView(layout);
    }

    public void setViewAnimDuration(long duration) {
        // no show/hide animation here
    }

    public void showLoading(String text) {
        show(text, true);
    }

    /**
     * Success, error and warn all look the same here, showing only the text with no icon, unlike
     * the library's PromptDialog, which draws a distinct icon for each of the three.
     */
    public void showSuccess(String text) {
        show(text, false);
    }

    public void showError(String text) {
        show(text, false);
    }

    public void showWarn(String text) {
        show(text, false);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        dialog.dismiss();
    }

    private void show(String text, boolean loading) {
        handler.removeCallbacks(dismissRunnable);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(text);
        dialog.setCancelable(!loading);
        dialog.show();
        if (!loading) {
            handler.postDelayed(dismissRunnable, DISMISS_DELAY);
        }
    }
}
