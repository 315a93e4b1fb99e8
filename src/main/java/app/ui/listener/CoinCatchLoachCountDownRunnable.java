package app.ui.listener;

import android.widget.TextView;

import app.util.ArcadeUtil;
import com.melvilia.toparcade.ui.activity.CoinActivity;

/**
 * @describe:  CoinActivity 抓鳅鱼倒计时Runnable
 */

public final class CoinCatchLoachCountDownRunnable implements Runnable {
    public final CoinActivity activity;

    public CoinCatchLoachCountDownRunnable(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView countDownView = this.activity.tvCatchLoachCountDown;
        // Reads catchLoachSeconds when run, not when posted; 5 seconds shows as "(5s)".
        countDownView.setText(ArcadeUtil.fromChar('(').append(this.activity.catchLoachSeconds).append("s)").toString());
    }
}
