/*
 * Switches automatic coin insertion on or off for CoinActivity, and pauses or resumes the live
 * player's audio when toggled. Switching on is refused when the balance shown in tvCoin is below
 * coinsPerRound.
 */
package app.ui.listener

import app.callback.SelectionCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.CoinActivity

/**
 * 功能 : 游戏按钮的回调
 * 模块 : 游戏 - CoinToggleListener
 */
class CoinToggleListener(private val mActivity: CoinActivity) : SelectionCallback {
    override fun onCountChanged(type: Int) {
        // When isAutoCoinStatus is set, code 12 is sent with type. Otherwise code 11 is sent, but
        // only after the balance check below passes.
        if (mActivity.isAutoCoinStatus) {
            ToastUtil.showMessage(mActivity.context, "关闭自动投币中...")
            mActivity.sendCoinRequest(12, type)
        } else {
            // 获取金币数，判断是否够用，不够提示
            val userCoin2 = Integer.parseInt(mActivity.tvCoin.text.toString())
            // The balance comes from the displayed text. For example, 5 against a coinsPerRound of
            // 10 shows a toast and sends nothing.
            if (userCoin2 < mActivity.coinsPerRound) {
                ToastUtil.showMessage(mActivity.context, "" + mActivity.getString(R.string.game_recharge_reward_name) + "" + "少于" + mActivity.coinsPerRound + "，无法开启自动投币")
                return
            }

            mActivity.sendCoinRequest(11, type)
        }
    }

    override fun onIndexSelected(index: Int) {
    }

    override fun onToggle(isSelected: Boolean) {
        if (!isSelected) {
            mActivity.livePlayer!!.pauseAudio()
        } else {
            mActivity.livePlayer!!.resumeAudio()
        }
    }
}
