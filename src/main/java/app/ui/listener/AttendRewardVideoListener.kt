/*
 * Handles loading of the sign-in reward video for AttendActivity. Once the ad loads, it is stored
 * on the activity and given the interaction, play-again and download listeners. Once its video is
 * cached, it is shown at once in a custom scene and the activity's reference is cleared. A load
 * error logs and shows a toast.
 */
package app.ui.listener

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.AttendActivity

/**
 * ClassName: AttendRewardVideoListener
 * Description: 签到的激励视频监听实现
 */
class AttendRewardVideoListener(private val activity: AttendActivity) : TTAdNative.RewardVideoAdListener {
    /**
     * The type is logged as a label: 0 to 3 map to named kinds, and any other value is logged as
     * unknown along with its number.
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        val rewardVideoAdType = ad.rewardVideoAdType
        Logger.d(
            "Callback --> onRewardVideoAdLoad " +
                    "rewardVideoAd loaded 广告类型：" + when (rewardVideoAdType) {
                0 -> "普通激励视频，type=$rewardVideoAdType"
                1 -> "Playable激励视频，type=$rewardVideoAdType"
                2 -> "纯Playable，type=$rewardVideoAdType"
                3 -> "直播流，type=$rewardVideoAdType"
                else -> "未知类型+type=$rewardVideoAdType"
            }
        )
        activity.rewardVideoAd = ad
        // The field was set on the line above, so these !! calls do not meet null.
        activity.rewardVideoAd!!.setRewardAdInteractionListener(
            AttendRewardInteractionListener(activity)
        )
        activity.rewardVideoAd!!
            .setRewardPlayAgainInteractionListener(RewardPlayAgainListener())
        activity.rewardVideoAd!!.setDownloadListener(AppDownloadListener()) //设置下载监听
    }

    override fun onRewardVideoCached() {
        Logger.d("Callback --> onRewardVideoCached1")
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd) {
        Logger.d("Callback --> onRewardVideoCached2")
        activity.rewardVideoAd = ad
        activity.rewardVideoAd!!.showRewardVideoAd(
            activity,
            TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
            "scenes_test"
        )
        // After the show call the activity no longer holds the ad, so a later cached event has to
        // supply its own.
        activity.rewardVideoAd = null
    }

    override fun onError(code: Int, message: String) {
        Logger.d("Callback --> onError: $code, $message")
        ToastUtil.showMessage(activity, "视频加载失败，请稍后再试，重复点击会导致一直加载视频失败")
    }
}
