/*
 * Thin wrapper over android.util.Log; String.valueOf lets any object be logged as text, and a null
 * message is printed as "null".
 */
package com.melvilia.toparcade.tools;

import android.util.Log;

/**
 * 日志输出：不带标签时使用应用的默认标签
 */
public class Logger {

	private static final String TAG = "TopArcade";

	public static void d(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, Object msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
