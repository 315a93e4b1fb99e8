package app.event;

import android.net.NetworkInfo;

import app.event.message.ActivityStateEvent;
import app.event.message.ConnectEvent;
import app.event.message.MessageEvent;

/**
 * A screen that hears the push connection. Registered with {@link EventBus}; the push receiver calls each
 * registered listener, in the order of {@link #getListenerPriority()}.
 */
public interface MessageListener {

    /** A message pushed by the server. */
    void onMessageReceived(MessageEvent event);

    /** The server's reply to a request, e.g. type "client_bind" with code "200". */
    void onReplyReceived(ConnectEvent event);

    /** A request was written to the server. */
    void onActivityState(ActivityStateEvent event);

    void onNetworkChanged(NetworkInfo networkInfo);

    /** The socket is connected; hasAutoBind is true when the service bound the stored account itself. */
    void onConnectFinished(boolean hasAutoBind);

    void onConnectionClosed();

    void onConnectFailed();

    /** Listeners with a lower value hear each event first. */
    int getListenerPriority();
}
