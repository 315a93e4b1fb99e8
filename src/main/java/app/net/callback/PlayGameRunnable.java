/*
 * Parses a raw JSON string into PlayGame when run and passes the result to a PlayGameCallback's
 * onSuccess.
 */
package app.net.callback;

import app.callback.PlayGameCallback;

import com.melvilia.toparcade.data.bean.PlayGame;

// 开始游戏结果回调执行器
public final class PlayGameRunnable implements Runnable {
    public final PlayGameCallback callback;
    /**
     * Parsed only in run, not in the constructor.
     */
    public final String json;

    public PlayGameRunnable(PlayGameCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // 将JSON字符串解析为PlayGame对象并传递给成功回调
        callback.onSuccess((PlayGame) app.util.ArcadeUtil.fromJson(json, PlayGame.class));
    }
}
