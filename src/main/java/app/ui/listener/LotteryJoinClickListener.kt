/*
 * Signs the current user up for the competition on click and updates the screen from the result.
 * On success the join dialog closes and a toast reports the deducted ticket cost, or plain success
 * for noble players. The shown tab's rank list is cleared and reloaded, and both fragments hide
 * their no-rank message. The join labels and the cached isJoin flag then switch to joined. Errors
 * only show a toast.
 */
package app.ui.listener

import android.view.View
import app.callback.ClickCallback
import app.callback.UniversalMessageCallback
import app.util.ArcadeUtil
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity

/*
    描述：参赛点击事件回调
*/
class LotteryJoinClickListener(private val activity: LotteryCompeteActivity) : ClickCallback {

    override fun onClick(v: View) {
        activity.mTopArcadeRequest.signUpOutbill(activity.mUserInfo.userId, LotteryJoinCallback(activity))
    }

    //参赛回调
    class LotteryJoinCallback(private val activity: LotteryCompeteActivity) : UniversalMessageCallback {

        override fun onSuccess(bean: UniversalBean?) {
            activity.joinDialog.dismiss()
            ToastUtil.showMessage(activity.mContext, if (activity.mUserInfo.whetherNoblePlayer == 1) {
                "参赛成功！"
            } else {
                // This reads matchTicket from lotteryCompeteInfo, so it relies on
                // LotteryInfoCallback having stored the info first.
                ArcadeUtil.newBuilder("参赛成功！已扣除").append(activity.lotteryCompeteInfo!!.matchTicket).append("头号币").toString()
            })
            // Only tabs 0 and 1 reload their ranking; any other tab value skips the reload.
            when (activity.currentTab) {
                0 -> {
                    val dayFragment = activity.dayFragment
                    dayFragment.rankBeans.clear()
                    dayFragment.loadRankData()
                }
                1 -> {
                    val weekFragment = activity.weekFragment
                    weekFragment.rankList.clear()
                    weekFragment.loadRankData()
                }
            }
            activity.dayFragment.tvMyRankNone.visibility = View.GONE
            activity.weekFragment.tv_my_rank_none.visibility = View.GONE
            activity.tvJoin.visibility = View.GONE
            activity.tvJoined.visibility = View.VISIBLE
            // Keeps the cached info in step, so later reads treat the user as joined.
            activity.lotteryCompeteInfo!!.isJoin = 1
        }

        override fun onError(code: Int) {
            ArcadeUtil.showErrorToast(code, "参赛失败 ", activity.mContext)
        }

        override fun onError(code: Int, msg: String?) {
            ToastUtil.showMessage(activity.mContext, msg)
        }
    }
}
