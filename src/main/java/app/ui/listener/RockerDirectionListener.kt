/*
 * Turns joystick movement into operate commands for ArcadeActivity. Each of the eight directions
 * maps to one code from 29 to 36, and countdownSeconds holds the last code sent, so a held
 * direction is sent only once. Release sends 37 and clears that field to 0.
 */
package app.ui.listener

import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.activity.ArcadeActivity
import com.melvilia.toparcade.ui.view.MyRockerView
import com.melvilia.toparcade.ui.view.MyRockerView.RockerDirection

/**
 * 功能 : 摇动方向的回调
 * 模块 : 游戏 - RockerDirectionListener
 */
class RockerDirectionListener(private val mActivity: ArcadeActivity) : MyRockerView.RockerListener {
    // 摇杆臂方向，方向变化时才发送对应指令
    override fun onRockerDirection(direction: RockerDirection) {
        // Only the log line uses dir, and it stays null for any direction not matched below.
        val dir: String?
        when (direction) {
            RockerDirection.DIRECTION_LEFT -> {
                dir = "左"
                // For example, the first LEFT sends 32 and stores it. Repeated LEFT callbacks find
                // 32 and send nothing, and a move to UP then sends 29.
                if (mActivity.countdownSeconds != 32) {
                    mActivity.sendOperateCommand(32)
                    mActivity.countdownSeconds = 32
                }
            }
            RockerDirection.DIRECTION_RIGHT -> {
                dir = "右"
                if (mActivity.countdownSeconds != 31) {
                    mActivity.sendOperateCommand(31)
                    mActivity.countdownSeconds = 31
                }
            }
            RockerDirection.DIRECTION_UP -> {
                dir = "上"
                if (mActivity.countdownSeconds != 29) {
                    mActivity.sendOperateCommand(29)
                    mActivity.countdownSeconds = 29
                }
            }
            RockerDirection.DIRECTION_DOWN -> {
                dir = "下"
                if (mActivity.countdownSeconds != 30) {
                    mActivity.sendOperateCommand(30)
                    mActivity.countdownSeconds = 30
                }
            }
            // Diagonals use their own codes, 33 to 36, rather than pairs of the straight codes.
            RockerDirection.DIRECTION_LEFT_UP -> {
                dir = "左上"
                if (mActivity.countdownSeconds != 33) {
                    mActivity.sendOperateCommand(33)
                    mActivity.countdownSeconds = 33
                }
            }
            RockerDirection.DIRECTION_LEFT_DOWN -> {
                dir = "左下"
                if (mActivity.countdownSeconds != 34) {
                    mActivity.sendOperateCommand(34)
                    mActivity.countdownSeconds = 34
                }
            }
            RockerDirection.DIRECTION_RIGHT_UP -> {
                dir = "右上"
                if (mActivity.countdownSeconds != 35) {
                    mActivity.sendOperateCommand(35)
                    mActivity.countdownSeconds = 35
                }
            }
            RockerDirection.DIRECTION_RIGHT_DOWN -> {
                dir = "右下"
                if (mActivity.countdownSeconds != 36) {
                    mActivity.sendOperateCommand(36)
                    mActivity.countdownSeconds = 36
                }
            }
            else -> dir = null
        }
        // Runs on every callback, including ones that send nothing.
        Logger.d("摇动方向 :$dir")
    }

    // 摇杆臂释放
    override fun onRockerReleased() {
        // 0 matches no direction code, so the first move after release is always sent, even in the
        // same direction.
        mActivity.sendOperateCommand(37)
        mActivity.countdownSeconds = 0
    }

    // 开始摇动
    override fun onStart() {

    }
}
