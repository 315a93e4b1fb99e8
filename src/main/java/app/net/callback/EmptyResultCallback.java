/*
 * Listener that discards every response, failures included.
 */
package app.net.callback;

public final class EmptyResultCallback implements HttpClient.ResponseListener {
    /**
     * A single shared instance is enough, because the listener holds no state.
     */
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void onResponse(int code, String msg, String data) {
    }
}
