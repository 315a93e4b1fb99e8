/*
 * Sets the activity's tvCoin label to the text captured at construction, so it shows the value
 * known when the runnable was built; it changes a view, so it must run on the UI thread.
 */
package app.ui.listener;

import android.widget.TextView;

import com.melvilia.toparcade.ui.activity.ArcadeActivity;

/**
 * @describe:  ArcadeActivity 刷新文本Runnable
 */

public final class ArcadeCoinTextRunnable implements Runnable {
    public final ArcadeActivity activity;
    public final String text;

    public ArcadeCoinTextRunnable(ArcadeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        TextView view = this.activity.tvCoin;
        view.setText(this.text);
    }
}
