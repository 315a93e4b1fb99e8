/*
 * Fills the check-in screen from a loaded AttendInfo. The result goes onto the activity and its
 * adapter, and the streak hint is set. The main button then depends on whether today is signed: it
 * shows either a sign-in prompt or a coins-per-video offer with a badge of remaining watches. A
 * missing or empty day list is handled as a failure.
 */
package app.ui.listener

import android.text.Html
import android.view.View
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.AttendInfo
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.AttendActivity
import app.ui.drawable.DrawableHolder
import app.util.ArcadeUtil

/**
 * 用户签到信息
 */
class AttendInfoLoadCallback(private val activity:AttendActivity) :app.callback.AttendInfoCallback{

    override fun onSuccess(result: AttendInfo?) {
        // A null result throws here; an empty day list goes to onError(-1), so none of the screen
        // is changed.
        if(result!!.attendDaysInfos.isNullOrEmpty()){
            onError(-1)
            return
        }
        activity.attendInfo = result
        activity.mAttendAdapter.attendInfo = result
        if (result.attendDaysInfos != null) {
            activity.mAttendAdapter.attendDays = result.attendDaysInfos
        }
        activity.mAttendAdapter.notifyDataSetChanged()
        val hint = activity.attendInfo.userSignSum.toString()
        activity.tvAttendHint.setText(Html.fromHtml("已连续签到 <font color='#EF8134'>" + hint + "</font> 天"))
        if (activity.attendInfo.todaySign == 1) {
            activity.tvAttend.setText(ArcadeUtil.newStringBuilder("每次观看视频领取").append(activity.attendInfo.receiveGoldCoins).append("头号币").toString())
            activity.tvAttend.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.resources.getDrawable(R.mipmap.attend_watch_bg), null, null, null)
            // Remaining watches are the daily maximum less those done, e.g. 5 and 3 show a badge
            // of 2. At zero the badge is hidden and the button backing is redrawn in one flat
            // colour.
            if (activity.attendInfo.maxTimesOfday - activity.attendInfo.alreadyWatchedTimes > 0) {
                activity.tvWatchLeftNum.setText(Integer.toString(activity.attendInfo.maxTimesOfday - activity.attendInfo.alreadyWatchedTimes))
                activity.tvWatchLeftNum.setVisibility(View.VISIBLE)
            } else {
                activity.tvWatchLeftNum.setVisibility(View.GONE)
                activity.rlAttend.setBackground(DrawableHolder.createGradientDrawable(100f, activity.getColor(R.color.text_colora),
                        activity.getColor(R.color.text_colora)))
            }
        } else {
            activity.tvAttend.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            activity.tvWatchLeftNum.setVisibility(View.GONE)
            activity.tvAttend.setText("立即签到")
        }
    }

    override fun onError(code: Int) {
        ToastUtil.showMessage(activity, "请求签到数据失败，请重试")
    }
}
