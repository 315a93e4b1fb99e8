/*
 * A shared, stateless listener whose onResponse does nothing, so status and body are discarded.
 */
package app.net.callback;

public final class EmptyResponseHandler implements HttpClient.ResponseListener {
    public static final EmptyResponseHandler INSTANCE = new EmptyResponseHandler();

    @Override
    public final void onResponse(int status, String message, String body) {
    }
}
