/*
 * Settings screen listing version, update check, about, account deletion, privacy, game
 * description, logout and two sound switches. onCreate binds the views, reads the stored LoginInfo
 * to set both switches, and only then attaches their listeners. Clicks on the six listed items go
 * through onClick, which drops taps arriving within 500 ms of the last one and dispatches by view
 * id. Background music changes are handled by SettingMusicSwitch. Button sound changes build the
 * shared extras map and send updateUserInfo with a SettingChangeCallback in mode 0. Logout clears
 * stored login data, stops push and opens the login screen.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.manager.AppDataManager
import app.ui.drawable.DrawableHolder
import app.ui.listener.SettingChangeCallback
import app.ui.listener.SettingMusicSwitch
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.UpdateManager
import java.io.Serializable

class SettingActivity : BaseActivity() {

    companion object {
        const val initialState = 0

    }

    lateinit var tvVersionName: TextView
    lateinit var tvLogout: AppCompatTextView
    lateinit var rlCheckUpdate: RelativeLayout
    lateinit var rlAboutUs: RelativeLayout
    lateinit var rlCancelAccount: RelativeLayout
    lateinit var rlPrivacy: RelativeLayout
    lateinit var rlGameDescription: RelativeLayout
    /**
     * Read once in onCreate; the !! uses below throw if no login info is stored.
     */
    var loginInfo: LoginInfo? = null
    /**
     * Shared across switch changes; it is cleared before each request so only the current keys are
     * sent.
     */
    val extras = hashMapOf<String, Serializable>()
    lateinit var mUpdateManager: UpdateManager
    lateinit var switchBackgroundMusic: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_setting)
        titleView!!.text = "设置"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        tvVersionName = findViewById(R.id.tv_version_name)
        tvLogout = findViewById(R.id.tv_logout)
        rlCheckUpdate = findViewById(R.id.rl_check_update)
        rlPrivacy = findViewById(R.id.rl_privacy)
        rlAboutUs = findViewById(R.id.rl_about_us)
        rlCancelAccount = findViewById(R.id.rl_cancel_account)
        // Kept local because only its own listener below uses it.
        val switchButtonMusic = findViewById<Switch>(R.id.switch_button_music)
        switchBackgroundMusic = findViewById(R.id.switch_background_music)
        rlGameDescription = findViewById(R.id.rl_game_description)
        // Left to right gradient between two yellows, with the same radius on all eight values.
        tvLogout.background = DrawableHolder.getGradientDrawable(
            intArrayOf(getColor(R.color.yellow_ff9), getColor(R.color.yellow_ff8)),
            GradientDrawable.Orientation.LEFT_RIGHT,
            floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
        )
        // All six views use this activity as listener, so their taps arrive in onClick below.
        arrayListOf(
            rlCancelAccount, rlAboutUs, rlCheckUpdate, tvLogout, rlPrivacy, rlGameDescription
        ).forEach {
            it.setOnClickListener(this)
        }
        tvVersionName.text = AppInfoHelper.getVersionName(this)
        mUpdateManager = UpdateManager(this)
        loginInfo = SPUtil.getLoginInfo(this)
        switchBackgroundMusic.isChecked = (loginInfo!!.userInfo.userGameMusic != 0)
        // This second assignment sets the shown state: only a stored 1 leaves the switch on.
        switchBackgroundMusic.isChecked=((1 == loginInfo!!.userInfo.userGameMusic))
        // Attached after isChecked is set, so setting the initial state does not fire a change.
        switchBackgroundMusic.setOnCheckedChangeListener( SettingMusicSwitch(this))
        // 按键音效开关：与背景音乐相同，保存到服务器（mode 0）
        switchButtonMusic!!.isChecked = (1 == loginInfo!!.userInfo.userButtonMusic)
        // Also attached after the initial state is set, so only user toggles send a request.
        switchButtonMusic.setOnCheckedChangeListener { _, isChecked ->
            extras.clear()
            extras["userId"] = loginInfo!!.userInfo.userId
            extras["userCode"] = loginInfo!!.userInfo.userCode
            // Sent as a string: switching on sends "1", off sends "0".
            extras["userButtonMusic"] = if (isChecked) "1" else "0"
            // The callback gets mode 0 and the new checked value along with this activity.
            mTopArcadeRequest.updateUserInfo(extras, SettingChangeCallback(this, 0, isChecked))
        }
    }


    override fun onClick(v: View) {
        // A tap within 500 ms of the previous one returns before the base handler and the id
        // dispatch run.
        if (ClickUtil.isFastClickForCircus(500L)) {
            return
        }
        super.onClick(v)
        when (v.id) {
            R.id.tv_logout -> {
                // Stored login data and user id are cleared before push is stopped and the login
                // screen opens.
                SPUtil.clearLoginInfo(this)
                SPUtil.saveUserId(this,"")
                AppDataManager.stopPush(MyApplication2.getContext())
                AppDataManager.setState(MyApplication2.getContext(), 8)
                ActivityHelper.toLoginActivity(this ,true, false)
            }//退出登录
            R.id.rl_check_update -> {
                var channelCode = ""
                // channelCode stays empty unless the app's meta-data reads "huawei", in which case
                // "2" is passed to the update check.
                if (AppInfoHelper.getMetaDataFromApp(this) == "huawei") {
                    channelCode = "2"
                }
                mUpdateManager.checkUpdate(true, channelCode)
            }//检查更新
            R.id.rl_about_us -> {
                ActivityHelper.toAboutUsActivity(this)
            }
            R.id.rl_cancel_account -> {
                ActivityHelper.toRemoveAccountActivity(this)
            }
            R.id.rl_privacy -> {
                ActivityHelper.toPrivacySettingActivity(this)

            }
            R.id.rl_game_description -> {
                // ProtocolActivity maps "DS0001" to the game description title.
                ActivityHelper.toProtocolActivity(this, "DS0001")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the add in onCreate so the activity list does not keep this screen after it is
        // destroyed.
        MyApplication2.getInstance().activityList.remove(this)
    }

}
