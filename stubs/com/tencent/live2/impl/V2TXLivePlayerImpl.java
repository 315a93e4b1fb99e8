// Plain stand-in for the Tencent LiteAV V2 live player (native-only SDK): no stream is decoded; play, pause, resume, mute and snapshot change its state and report to the observer on the main thread.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {
    /** V2TXLiveCode: done, a wrong argument, refused in this state. */
    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;
    private static final int ERROR_REFUSED = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private String url;
    private boolean playing;
    private boolean videoPaused;
    private boolean audioPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return ERROR_INVALID_PARAMETER;
        }
        this.url = url;
        playing = true;
        videoPaused = false;
        // Reports playback at once, with no connection or decoding, while the LiteAV player calls
        // onVideoPlaying only once the stream's first video frame arrives.
        report(o -> o.onVideoPlaying(this, true, new Bundle()));
        return OK;
    }

    @Override
    public int stopPlay() {
        playing = false;
        url = null;
        return OK;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        if (playing && videoPaused) {
            videoPaused = false;
            report(o -> o.onVideoPlaying(this, false, new Bundle()));
        }
        return OK;
    }

    /** Hands the observer a bitmap of the render view as it is drawn now. */
    @Override
    public int snapshot() {
        if (!playing || renderView == null) {
            return ERROR_REFUSED;
        }
        Bitmap image = null;
        if (renderView.getWidth() > 0 && renderView.getHeight() > 0) {
            // Draws the view itself rather than a decoded video frame, and hands over null when
            // the view has no size yet.
            image = Bitmap.createBitmap(renderView.getWidth(), renderView.getHeight(), Bitmap.Config.ARGB_8888);
            renderView.draw(new Canvas(image));
        }
        Bitmap result = image;
        report(o -> o.onSnapshotComplete(this, result));
        return OK;
    }

    private interface Report {
        void to(V2TXLivePlayerObserver observer);
    }

    private void report(Report report) {
        main.post(() -> {
            if (observer != null) {
                report.to(observer);
            }
        });
    }
}
