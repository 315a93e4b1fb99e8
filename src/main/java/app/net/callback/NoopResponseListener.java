/*
 * Response listener whose onResponse does nothing; one shared instance suffices, since it holds no
 * state.
 */
package app.net.callback;

/**
 * 忽略响应的监听器
 */
public final class NoopResponseListener implements HttpClient.ResponseListener {
    public static final NoopResponseListener INSTANCE = new NoopResponseListener();

    @Override
    public void onResponse(int httpCode, String why, String body) {}
}
