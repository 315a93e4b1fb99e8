/*
 * Parses its JSON string into UploadPicture when run and gives the result to an
 * UploadPictureCallback's onSuccess.
 */
package app.net.callback;

import app.callback.UploadPictureCallback;

import com.melvilia.toparcade.data.bean.UploadPicture;

public final class UploadPictureRunnable implements Runnable {
    public final UploadPictureCallback callback;
    /**
     * Parsed only when run executes.
     */
    public final String json;

    public UploadPictureRunnable(UploadPictureCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.onSuccess((UploadPicture) app.util.ArcadeUtil.fromJson(json, UploadPicture.class));
    }
}
