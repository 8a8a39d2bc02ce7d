/*
 * Makes an activity lay out behind the system bars. On devices found to have a navigation bar, it
 * also keeps the content view's height equal to the bottom of the visible display frame.
 * setNavbarColor checks for the bar, attaches a resizing helper to the content view, then sets the
 * window flags. The helper is referenced only by its global layout listener, which recomputes the
 * usable height on each layout pass and reapplies it when it changes.
 */
package com.oblatia.shengpotian.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidWorkaround {
	/**
	 * 导航栏颜色建议不要与APP顶部TitleBar中接近或相同，否则会看不到文字
	 * @param activity Activity
	 */
	public static void setNavbarColor(Activity activity) {
		if (checkDeviceHasNavigationBar(activity)) {
			View mRootView = activity.findViewById(android.R.id.content);
			AndroidWorkaround.assistActivity(mRootView);
		}

		Window window = activity.getWindow();
		// Translucent bar flags are cleared and system bar backgrounds enabled, while the layout
		// flags let content extend under the status and navigation bars.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION|WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		View decor = window.getDecorView();
		decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	}

	public static void assistActivity(View content) {
		new AndroidWorkaround(content);
	}

	private View mChildOfContent;
	/**
	 * Last height applied; it starts at 0, so the first nonzero measurement is always applied.
	 */
	private int usableHeightPrevious;
	private ViewGroup.LayoutParams frameLayoutParams;

	private AndroidWorkaround(View content) {
		mChildOfContent = content;
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		// The layout params are captured once; possiblyResizeChildOfContent writes its height into
		// this same object.
		frameLayoutParams = mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		if (usableHeightNow != usableHeightPrevious) {
			frameLayoutParams.height = usableHeightNow;
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// Returns the frame's bottom edge, not its height, so space above the frame's top is
		// counted too; a frame from 63 to 1794 yields 1794.
		return (r.bottom);
	}

	/**
	 * 检查设备是否存在NavigationBar.
	 *
	 * @param context
	 *     上下文
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		Resources rs = context.getResources();
		// The framework's config_showNavigationBar boolean gives the default; an id of 0 means the
		// resource is absent, and the answer stays false.
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			// Reflection reads the non-public system property qemu.hw.mainkeys: "1" forces false,
			// "0" forces true, and any other value or a reflection failure keeps the resource
			// answer.
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
		return hasNavigationBar;
	}
}
