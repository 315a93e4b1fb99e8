/*
 * Runnable that resets operateState to 0, ends the game, then shows catchDollResultDialog and sets
 * its result type to 0, with the type applied after show().
 */
package app.ui.listener;

import com.melvilia.toparcade.ui.activity.DollActivity;

public final class DollCatchResultTask implements Runnable {
    public final DollActivity activity;

    public DollCatchResultTask(DollActivity dollActivity) {
        this.activity = dollActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.operateState = 0;
        activity.endGame();
        activity.catchDollResultDialog.show();
        activity.catchDollResultDialog.setResultType(0);
    }
}
