/*
 * Shows messages through one shared Toast that is created once and afterwards only has its text
 * replaced, so a new message replaces the one on screen instead of queuing. Each call starts a
 * thread that only posts the work to a main-looper handler, so every Toast call runs on the main
 * thread whatever thread the caller is on.
 */
package com.melvilia.toparcade.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object synObj = new Object();

	
	public static void showMessage(final Context context, final String msg) {
		showMessages(context, msg);
	}

	private static void showMessages(final Context context, final String msg) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (synObj) {
							if (toast != null) {
								// Reusing the toast keeps the duration and context it was created
								// with; only the text changes.
								toast.setText(msg);
							} else {
								toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
							}
							toast.show();
						}
					}
				});
			}
		}).start();
	}

	
	public static void showMessage(final Context context, final String msg, final int len) {
		showMessages(context, msg, len);
	}

	private static void showMessages(final Context act, final String msg, final int len) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (synObj) {
							// len applies only if this call creates the toast, and later calls
							// keep the earlier duration. Exceptions from creating or showing the
							// toast are dropped here, unlike the two-argument variant.
							try {
								if (toast != null) {
									toast.setText(msg);
								} else {
									toast = Toast.makeText(act.getApplicationContext(), msg, len);
								}
								toast.show();
							} catch (Exception e) {
							}
						}
					}
				});
			}
		}).start();
	}
}
