package com.melvilia.toparcade.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.oaid.OaidInitTask;

/**
 * Device identifier (OAID) and navigation bar state.
 */
public class PhoneUtils {

	public interface OAidListener {
		String getOAID(String oaid);
	}

	public interface OnNavigationStateListener {
		void onNavigationState(boolean isShowing, int height);
	}

	/**
	 * Starts the OAID SDK on a worker thread; the identifier reaches the listener when the SDK
	 * reports it.
	 */
	public static void getOAId(Context context, OAidListener listener) {
		new Thread(new OaidInitTask(context, listener)).start();
	}

	/**
	 * Reports, each time the window insets are applied, whether a navigation bar shows at the
	 * bottom and its height in pixels.
	 */
	public static void isNavigationBarExist(Activity activity, OnNavigationStateListener listener) {
		View decorView = activity.getWindow().getDecorView();
		decorView.setOnApplyWindowInsetsListener((view, insets) -> {
			int height = insets.getSystemWindowInsetBottom();
			listener.onNavigationState(height > 0, height);
			return view.onApplyWindowInsets(insets);
		});
	}
}
