package app.event;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered push listeners. Screens register themselves and remove themselves when destroyed; the
 * push receiver hands every event to each of them.
 */
public final class EventBus {

    public static final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static void register(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listeners.sort(Comparator.comparingInt(MessageListener::getListenerPriority));
        }
    }

    public static void unregister(MessageListener listener) {
        listeners.remove(listener);
    }
}
