/*
 * Sizes a placeholder view to the status bar and colours the system bars of an activity. Each
 * method acts only on the view or window passed in and keeps no state.
 */
package com.oblatia.shengpotian.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * 把占位的 View 设为状态栏的高度
     */
    public static void setMyBarHeight(View view, Context context) {
        int height = 0;
        // The height comes from the platform dimen resource. When that resource is not found the
        // id is 0, so the placeholder gets height 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static void setNavbarColor(Activity activity) {
        AndroidWorkaround.setNavbarColor(activity);
    }

    /**
     * 状态栏颜色，colorRes 为颜色资源 id
     */
    public static void setStatusBar(Activity activity, int colorRes) {
        // The window must draw system bar backgrounds, or the colour set on the next line does not
        // show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
