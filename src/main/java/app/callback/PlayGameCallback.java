/*
 * Result listener: onSuccess gets a PlayGame, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.PlayGame;

public interface PlayGameCallback {
    void onSuccess(PlayGame playGame);
    void onError(int errCode);
}
