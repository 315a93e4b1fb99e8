/*
 * Runnable that, when run, parses a JSON string with Gson and hands the result to
 * HomePageEventListCallback.onSuccess.
 */
package app.net.callback;

import app.callback.HomePageEventListCallback;

import com.google.gson.Gson;

public final class JsonListTask implements Runnable {
    public final ApiClient host;
    public final HomePageEventListCallback callback;
    public final String json;

    public JsonListTask(ApiClient host, HomePageEventListCallback callback, String json) {
        this.host = host;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        // The Type from HomePageEventListType decides what Gson builds; malformed json throws
        // here, and onSuccess is then not reached.
        callback.onSuccess(new Gson().fromJson(json, new HomePageEventListType(host).getType()));
    }
}
