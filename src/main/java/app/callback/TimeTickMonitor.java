/*
 * Forwards the system's once-a-minute time tick broadcast to a single TimeTickListener.
 * registerListener saves the listener and registers the receiver only on the first call, with the
 * registered flag guarding it; later calls just swap the listener. The receiver also listens for
 * time-changed broadcasts, but it only logs them and does not notify the listener.
 */
package app.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.melvilia.toparcade.tools.Logger;

/**
 * 监听系统每分钟的时间广播，并回调给注册的监听
 */
public class TimeTickMonitor {
    public Context context = null;
    public TimeTickReceiver receiver = null;
    public TimeTickListener listener;
    public boolean registered;

    public TimeTickMonitor(Context context) {
        // Registering on the application context keeps the receiver apart from the caller's
        // lifetime.
        this.context = context.getApplicationContext();
        if (receiver == null) {
            receiver = new TimeTickReceiver();
        }
    }

    public void registerListener(TimeTickListener timeTickListener) {
        listener = timeTickListener;
        if (!registered) {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public interface TimeTickListener {
        void onTimeTick();      // 系统时间
    }

    public class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // listener is read from the outer monitor on each tick, so the most recently
            // registered listener receives it.
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                Logger.d("TimeTickReceiver ACTION_TIME_TICK");
                listener.onTimeTick();
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                Logger.d("TimeTickReceiver ACTION_TIME_CHANGED");
            }
        }
    }
}
