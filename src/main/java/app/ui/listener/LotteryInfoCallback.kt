/*
 * Applies fetched competition info to the screen. It stores the info on the activity, feeds it to
 * the join dialog, shows the reward pool text and sets the join labels, then starts the settlement
 * countdown. A null info or any error leaves the screen unchanged.
 */
package app.ui.listener

import android.view.View
import app.callback.LotteryCompeteCallback
import com.melvilia.toparcade.data.bean.LotteryCompeteInfo
import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity

/*
    描述：赛事信息回调
*/
class LotteryInfoCallback(private val activity: LotteryCompeteActivity) : LotteryCompeteCallback {

    override fun onSuccess(info: LotteryCompeteInfo?) {
        if (null == info) {
            return
        }
        activity.lotteryCompeteInfo = info
        activity.joinDialog.setData(info)
        activity.tvRewardPool.text = info.rewardPoolText
        // Only 0 shows the join button; any other value counts as already joined.
        if (info.isJoin==0){
            activity.tvJoin.visibility = View.VISIBLE
            activity.tvJoined.visibility = View.GONE
        }else{
            activity.tvJoin.visibility = View.GONE
            activity.tvJoined.visibility = View.VISIBLE
        }
        activity.startSettleCountdown()
    }

    override fun onError(code: Int, msg: String?) {

    }
}
