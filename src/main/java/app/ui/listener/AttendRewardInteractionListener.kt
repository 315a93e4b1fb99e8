/*
 * Reacts to playback events of the sign-in reward video shown in AttendActivity. Most events are
 * only logged. A video error also shows a toast. Closing the ad asks the server for the sign-in
 * reward list of the stored user and hands the result to AttendInfoLoadCallback for the same
 * activity.
 */
package app.ui.listener

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.AttendActivity

/**
 * ClassName: AttendRewardInteractionListener
 * Description: 签到的视频交互监听实现
 */
class AttendRewardInteractionListener(private val activity: AttendActivity) : TTRewardVideoAd.RewardAdInteractionListener {
    override fun onAdShow() {
        Logger.d("Callback --> rewardVideoAd show")
    }

    override fun onAdVideoBarClick() {
        Logger.d("Callback --> rewardVideoAd bar click")
    }

    override fun onAdClose() {
        Logger.d("Callback --> rewardVideoAd close")
        // This reload runs on every close, whether or not onRewardVerify or onRewardArrived came
        // first, and it takes the user id saved through SPUtil.
        activity.topArcadeRequest.listSignRewards(SPUtil.getUserId(activity), AttendInfoLoadCallback(activity))
    }

    override fun onVideoComplete() {
        Logger.d("Callback --> rewardVideoAd complete")
    }

    override fun onVideoError() {
        Logger.d("Callback --> rewardVideoAd error")
        ToastUtil.showMessage(activity, "rewardVideoAd error")
    }

    /**
     * Verification is only logged; nothing here grants a reward or acts on rewardVerify.
     */
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String,
        errorCode: Int,
        errorMsg: String
    ) {
        Logger.d(
            "Callback --> " +
                    "verify:" + rewardVerify +
                    " amount:" + rewardAmount +
                    " name:" + rewardName +
                    " errorCode:" + errorCode +
                    " errorMsg:" + errorMsg
        )
    }

    override fun onRewardArrived(b: Boolean, rewardType: Int, extralBundle: Bundle?) {
        if (extralBundle != null) {
            extralBundle["errorCode"]
            extralBundle["errorMsg"]
            extralBundle["RewardName"]
            extralBundle["RewardAmount"]
            extralBundle["RewardProPose"]
        }
        // The log holds only b and rewardType; none of the bundle entries appear in it.
        Logger.d("Callback --> onRewardArrived $b $rewardType")
    }

    override fun onSkippedVideo() {
        Logger.d("Callback --> rewardVideoAd has onSkippedVideo 1")
    }
}
