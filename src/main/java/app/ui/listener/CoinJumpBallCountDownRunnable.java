package app.ui.listener;

import android.widget.TextView;

import app.util.ArcadeUtil;
import com.melvilia.toparcade.ui.activity.CoinActivity;

/**
 * @describe:  CoinActivity 跳球倒计时Runnable
 */

public final class CoinJumpBallCountDownRunnable implements Runnable {
    public final CoinActivity activity;

    public CoinJumpBallCountDownRunnable(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TextView countDownView = this.activity.tvJumpBallCountDown;
        // Reads jumpBallSeconds when run, not when posted; 5 seconds shows as "(5s)".
        countDownView.setText(ArcadeUtil.fromChar('(').append(this.activity.jumpBallSeconds).append("s)").toString());
    }
}
