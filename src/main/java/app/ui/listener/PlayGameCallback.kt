/*
 * Handles the result of leaving the machine in ArcadeActivity. Code "100" ends play, schedules
 * ArcadeCaptureRunnable for one second later, updates the UI, cancels the countdown, and then
 * either exits the room or resets the game. Any other code, or an error, restores the in-game UI.
 */
package app.ui.listener

import android.os.Handler
import com.melvilia.toparcade.data.bean.PlayGame
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.activity.ArcadeActivity

/**
 * 功能 : 下机的回调
 * 模块 : 游戏房间 - PlayGameCallback
 */
class PlayGameCallback(
    private val mActivity: ArcadeActivity,
    private val isGoMain: Boolean
) : app.callback.PlayGameCallback {
    override fun onSuccess(playGame: PlayGame?) {
        if ("100" == playGame!!.code) {
            Logger.d("下机成功")
            mActivity.isPlaying = false

            val handler = Handler()
            // Posted before exitRoom, so it still runs a second later even when the room is left.
            handler.postDelayed(ArcadeCaptureRunnable(mActivity), 1000L)

            // 更新UI
            mActivity.updateGameUi(false)
            // 取消倒计时
            mActivity.cancelCountDown()
            // 返回
            if (isGoMain) {
                mActivity.exitRoom(true)
                return
            } else {
                // 重置状态
                mActivity.resetGame()
            }
        } else {
            mActivity.updateGameUi(true)

            // Uses the server's info when present, and a fixed message otherwise.
            ToastUtil.showMessage(mActivity.context, playGame.info ?: "下机失败，请稍等，正在重新连接")
        }
    }

    override fun onError(code: Int) {
        mActivity.updateGameUi(true)
    }
}
