/*
 * Provides screen sizes, dp-to-pixel conversion and status bar height from static state.
 * setUpContext stores a Context and its default Display. The size getters reuse that Display or
 * fetch it again through the stored Context. If a size getter or dp2Px is called before
 * setUpContext, mContext is still null.
 */
package com.melvilia.toparcade.tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.melvilia.toparcade.base.MyApplication2;

public class ScreenMeasureTool {
	private static Context mContext;
	private static Display display;
	
	public static void setUpContext(Context context) {
		mContext = context;
		display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
	
	public static int getScreenHeight() {
		if(display == null)
			display = ((WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}
	
	public static int getScreenWidth() {
		if(display == null)
			display = ((WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}

	/**
	 * 获取屏幕高度
	 */
	public static int getScreenRealHeight() {
		if (display == null) {
			display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		}
		DisplayMetrics metricss = new DisplayMetrics();
		// getRealMetrics reports the full physical display including system bars, which getHeight
		// and getWidth may leave out.
		display.getRealMetrics(metricss);
		return metricss.heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenRealWeight() {
		if (display == null) {
			display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		}
		DisplayMetrics metricss = new DisplayMetrics();
		display.getRealMetrics(metricss);
		return metricss.widthPixels;

	}

	public static int dp2Px(float dp) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
		// 27.5 + 0.5 = 28.
		return (int) (dp * scale + 0.5f);
	}
	
	/**
	 * 获取通知栏高度
     */
	private static int statusBarHeight = -1;
	public static int getStatusBarHeight() {
		// -1 marks "not yet found". If the framework dimen is missing, the value stays -1, so the
		// lookup repeats on each call and -1 is returned.
		if (-1 != statusBarHeight)
			return statusBarHeight;
		// Uses the application context from MyApplication2, so this works even if setUpContext was
		// never called.
		int resourceId = MyApplication2.getContext().getResources()
				.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
			statusBarHeight = MyApplication2.getContext().getResources()
					.getDimensionPixelSize(resourceId);
		return statusBarHeight;
	}
}
