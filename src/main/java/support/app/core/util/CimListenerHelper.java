/*
 * Builds a space-separated list of the simple class names of every listener in EventBus.listeners,
 * then logs it at debug level under the tag CIM.
 */
package support.app.core.util;

import android.util.Log;

import app.event.EventBus;
import app.event.MessageListener;

/** Logs which push listeners are registered. */
public final class CimListenerHelper {

    private CimListenerHelper() {
    }

    public static void check() {
        StringBuilder names = new StringBuilder();
        for (MessageListener listener : EventBus.listeners) {
            names.append(listener.getClass().getSimpleName()).append(' ');
        }
        Log.d("CIM", "listeners: " + names);
    }
}
