/*
 * Logs the outcome of ad SDK initialization under the tag TTAdManagerHolder. A failure is logged
 * with its code and message, and a success with the SDK's own isInitSuccess flag.
 */
package app.ads;

import android.util.Log;

import app.util.ArcadeUtil;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdInitCallback implements TTAdSdk.InitCallback {
    public AdInitCallback() {
    }

    @Override
    public void fail(int code, String msg) {
        Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
    }

    @Override
    public void success() {
        Log.i("TTAdManagerHolder", ArcadeUtil.newBuilder("success: ").append(TTAdSdk.isInitSuccess()).toString());
    }
}
