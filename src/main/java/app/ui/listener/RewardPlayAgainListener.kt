/*
 * Logs each playback event of the play-again round of a reward video ad. It holds no state, shows
 * nothing to the user and sends no request.
 */
package app.ui.listener

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melvilia.toparcade.tools.Logger

/**
 * ClassName: RewardPlayAgainListener
 * Description: 穿山甲视频广告再次播放监听实现
 */
class RewardPlayAgainListener : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        Logger.d("Callback --> rewardPlayAgain show")
    }

    override fun onAdVideoBarClick() {
        Logger.d("Callback --> rewardPlayAgain bar click")
    }

    /**
     * Unlike the sign-in listener's close handler, closing the play-again round does not reload
     * the sign-in rewards.
     */
    override fun onAdClose() {
        Logger.d("Callback --> rewardPlayAgain close")
    }

    override fun onVideoComplete() {
        Logger.d("Callback --> rewardPlayAgain complete")
    }

    override fun onVideoError() {
        Logger.d("Callback --> rewardPlayAgain error")
    }

    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        errorCode: Int,
        errorMsg: String
    ) {
        Logger.d(
            "Callback --> rewardPlayAgain " +
                    "verify:" + rewardVerify +
                    " amount:" + rewardAmount +
                    " name:" + rewardName +
                    " errorCode:" + errorCode +
                    " errorMsg:" + errorMsg
        )
    }

    override fun onRewardArrived(b: Boolean, rewardType: Int, extraBundle: Bundle?) {
        // The whole extra bundle is logged through its string form, while
        // AttendRewardInteractionListener leaves it out of its log.
        Logger.d("Callback --> onRewardArrived $b $rewardType $extraBundle")
    }

    override fun onSkippedVideo() {
        // The trailing 2 separates this skip from the first round's skip message, which ends in 1.
        Logger.d("Callback --> rewardPlayAgain has onSkippedVideo 2")
    }
}
