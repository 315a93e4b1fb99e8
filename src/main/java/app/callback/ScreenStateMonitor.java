/*
 * Passes the system screen-on and screen-off broadcasts to a single ScreenStateListener.
 * registerListener stores the listener and registers the receiver at most once, guarded by the
 * registered flag, and unregisterListener undoes both. The inner receiver reads its outer
 * monitor's listener field when each broadcast arrives, so a new listener takes effect without
 * registering the receiver again.
 */
package app.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏/熄屏广播，并回调给注册的监听
 */
public class ScreenStateMonitor {
    public final Context context;
    public final ScreenReceiver receiver;
    public ScreenStateListener listener;
    private boolean registered;

    public ScreenStateMonitor(Context context) {
        // The application context outlives any one screen, so the registration does not keep the
        // caller's own context.
        this.context = context.getApplicationContext();
        receiver = new ScreenReceiver();
    }

    public void registerListener(ScreenStateListener _listener) {
        listener = _listener;
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // A second call only replaces the listener; the flag stops the same receiver from being
        // registered twice.
        if (!registered) {
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    /**
     * Unregisters the receiver and drops the listener; call when the owning screen is destroyed.
     */
    public void unregisterListener() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
        listener = null;
    }

    public interface ScreenStateListener {
        void onScreenOn2();
        void onScreenOff2();
    }

    public class ScreenReceiver extends BroadcastReceiver {
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
                listener.onScreenOn2();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                listener.onScreenOff2();
            }
        }
    }
}
