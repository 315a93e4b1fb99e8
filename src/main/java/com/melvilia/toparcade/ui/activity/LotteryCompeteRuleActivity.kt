/*
 * Shows the lottery competition rules page. onCreate applies the same edge-to-edge window setup,
 * sizes the top spacer to three quarters of the status bar height and requests data by code D0022,
 * passing this activity to LotteryRuleCallback. Only the back button is clickable, and the
 * activity stays in the application's activity list from onCreate until onDestroy.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import app.net.callback.ApiService

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import app.ui.listener.LotteryRuleCallback

class LotteryCompeteRuleActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mContext: Context//上下文
    lateinit var rlTop: RelativeLayout
    lateinit var ivBack: ImageView
    /**
     * Looked up in onCreate; nothing in this class writes to it.
     */
    lateinit var tvContent: AppCompatTextView
    lateinit var mTopArcadeRequest: ApiService

    override fun onClick(v: View) {
        // Clicks that ClickUtil judges too quick are ignored before the back check.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        this@LotteryCompeteRuleActivity.window.let { it ->
            it.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // Lets the content draw under the transparent status and navigation bars.
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
            it.navigationBarColor = Color.TRANSPARENT
        }
        MyApplication2.getInstance().activityList.add(this)
        setContentView(R.layout.activity_lottery_compete_rule)
        mContext = this
        // Overwrites the visibility flags set above, leaving only the light status bar and
        // layout-fullscreen.
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        mTopArcadeRequest = ApiService.getInstance(mContext)

        ivBack = findViewById(R.id.iv_back)
        rlTop = findViewById(R.id.rl_top)
        tvContent = findViewById(R.id.tv_content)
        rlTop = findViewById(R.id.rl_top)

        // The parent of rl_top must be a LinearLayoutCompat. A 96 px status bar yields a 72 px
        // spacer, and a missing platform dimension yields 0.
        val params = rlTop.layoutParams as LinearLayoutCompat.LayoutParams
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight =
            if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0
        val marginTop = (statusBarHeight * 0.75).toInt()
        params.height = marginTop
        rlTop.layoutParams = params

        ivBack.setOnClickListener(this)

        val mUserInfo = SPUtil.getLoginInfo(mContext).userInfo


        // The request is sent after all views are looked up and the back listener is attached.
        mTopArcadeRequest.getDataInfoByCode("D0022", LotteryRuleCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the add in onCreate, so the application's list holds this activity only while
        // it exists.
        MyApplication2.getInstance().activityList.remove(this)
    }
}
