// Plain stand-in for the Pangle ad SDK (ads are not rebuilt): init succeeds; a rewarded video loads at once and, when shown, plays through, grants its reward and closes, all reported on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return TTAdSdk::loadRewardVideoAd;
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            MAIN.post(() -> callback.fail(4000, "appId is empty"));
            return;
        }
        MAIN.post(() -> {
            initSuccess = true;
            callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    private static void loadRewardVideoAd(AdSlot adSlot, TTAdNative.RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (!initSuccess) {
                listener.onError(4000, "sdk not initialized");
                return;
            }
            if (adSlot == null || adSlot.codeId == null || adSlot.codeId.isEmpty()) {
                listener.onError(40004, "empty code id");
                return;
            }
            // Made here without any request, unlike the Pangle SDK, which fetches the ad over the
            // network; with init done and a code id set, loading always succeeds.
            RewardVideo ad = new RewardVideo();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** A plain (type 0) rewarded video that may be shown once. */
    private static final class RewardVideo implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public int getRewardVideoAdType() {
            return 0;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /**
         * Plays nothing and ignores the activity and scene, unlike the SDK: show, complete, reward
         * and close all arrive in one main-thread post.
         */
        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScene) {
            if (shown || listener == null) {
                return;
            }
            shown = true;
            RewardAdInteractionListener l = listener;
            MAIN.post(() -> {
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, 1, "", 0, "");
                Bundle extra = new Bundle();
                extra.putInt("RewardAmount", 1);
                extra.putString("RewardName", "");
                l.onRewardArrived(true, 0, extra);
                l.onAdClose();
            });
        }
    }
}
