/*
 * Shows the user's VIP status screen. onCreate binds and styles the views, attaches a
 * PrivilegeAdapter list and a refresh listener, then calls loadMemberShip. loadMemberShip asks
 * topArcadeRequest.listVipLevels for the level table and the user's current status. Its success
 * callback condenses the table into memberShipValues for the adapter and fills the badge, value
 * text, level labels and progress bar. Its error callback only shows a toast, and both callbacks
 * stop the swipe-refresh spinner when a refresh is running. Tapping the current-value text fetches
 * an explanation text and shows it in a RankTipDialog.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import app.callback.MembershipCallback
import app.callback.UniversalMessageCallback
import app.ui.listener.VPrivilegeRefresh
import app.ui.adapter.PrivilegeAdapter
import app.ui.drawable.DrawableHolder

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.CurrentVipInfo
import com.melvilia.toparcade.data.bean.MemberShipValue
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.data.bean.VMemberShip
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.tools.UtilsBigDecimal
import com.melvilia.toparcade.tools.VariousImgUtils
import com.melvilia.toparcade.ui.dialog.RankTipDialog

import java.util.ArrayList

/** VIP 权益页。 */
class VPrivilegeActivity : BaseActivity() {

    lateinit var mContext: Context
    lateinit var llTop: RelativeLayout
    lateinit var tvVip: TextView
    lateinit var tvCurrentValue: TextView
    lateinit var tvCurrentLevel: TextView
    lateinit var tvNextLevel: TextView
    lateinit var tvProgress: TextView
    lateinit var tvProgressTip: TextView
    lateinit var seekbarLevel: AppCompatSeekBar
    lateinit var recyclerView: RecyclerView
    lateinit var mVPrivilegeAdapter: PrivilegeAdapter
    lateinit var ivVBig: AppCompatImageView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @JvmField
    val memberShipValues: MutableList<MemberShipValue> = ArrayList()
    @JvmField
    var rankTipDialog: RankTipDialog? = null
    /**
     * Assigned only in the success callback of loadMemberShip and read only there, so it is set
     * before each read.
     */
    lateinit var mCurrentVipInfo: CurrentVipInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops setup when the activity is already finishing once the base onCreate has run, so no
        // view lookups or requests happen.
        if (isFinishing) return
        // Paired with the removal in onDestroy.
        MyApplication2.getInstance().activityList.add(this)
        mContext = this
        inflateContent(R.layout.activity_privilege)
        titleView!!.text = "VIP"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        llTop = findViewById(R.id.ll_top)
        tvVip = findViewById(R.id.tv_vip)
        seekbarLevel = findViewById(R.id.seekBar_Level)
        recyclerView = findViewById(R.id.recyclerView1)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        tvProgress = findViewById(R.id.tv_progress)
        tvProgressTip = findViewById(R.id.tv_progress_tip)
        tvNextLevel = findViewById(R.id.tv_next_level)
        tvCurrentLevel = findViewById(R.id.tv_current_level)
        tvCurrentValue = findViewById(R.id.tv_current_value)
        ivVBig = findViewById(R.id.iv_v_big)
        // The bar only displays progress, so user dragging is turned off.
        seekbarLevel.isEnabled = false
        tvVip.typeface = Typeface.createFromAsset(assets, "fonts/youshebiaotihei.ttf")
        tvVip.background = DrawableHolder.roundSolid(getColor(R.color.white), 50f)
        llTop.background = DrawableHolder.roundGradient(intArrayOf(getColor(R.color.grey_c0_30), getColor(R.color.grey_c0_30)), 20f)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mVPrivilegeAdapter = PrivilegeAdapter()
        recyclerView.adapter = mVPrivilegeAdapter
        swipeRefreshLayout.setOnRefreshListener(VPrivilegeRefresh(this))
        // Clicks reach onClick below, which reacts to this view's id.
        tvCurrentValue.setOnClickListener(this)
        loadMemberShip()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_current_value) {
            topArcadeRequest.getDataInfoByCode("D0013", object : UniversalMessageCallback {
                override fun onSuccess(bean: UniversalBean?) {
                    if (rankTipDialog == null) {
                        // bean!! throws if the success callback delivers null.
                        rankTipDialog = RankTipDialog(mContext).setTitleText("V值说明").setContentText(bean!!.data.toString())
                    }
                    rankTipDialog!!.show()
                }
                // Both error overloads are empty, so a failed explanation request shows nothing.
                override fun onError(errorCode: Int) {}
                override fun onError(errorCode: Int, message: String?) {}
            })
        }
    }

    /**
     * Both callbacks check isRefreshing first, so the spinner is stopped and the refresh toast
     * shown only for pull-to-refresh loads, not the first load from onCreate.
     */
    fun loadMemberShip() {
        topArcadeRequest.listVipLevels(SPUtil.getUserId(mContext), ZERO, 100, object : MembershipCallback {
            override fun onSuccess(ship: VMemberShip?) {
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(mContext, "刷新成功")
                    swipeRefreshLayout.isRefreshing = false
                }
                // Throws if the response is null; everything below assumes a non-null ship.
                ship!!
                memberShipValues.clear()
                val size = ship.memberShipValues.size
                if (size > 0) {
                    var i = 0
                    while (i < size) {
                        // Indices 0 to 9, 98, 99 and 15, 20, ..., 90 each start a row labelled
                        // with their own level and value. Indices 10 to 13, 16 to 18 and the
                        // others not listed here or below are skipped. The rows are the response's
                        // own objects, modified in place.
                        if (i <= 9 || i > 97 || i == 15 || i == 20 || i == 30 || i == 40 || i == 50 || i == 60 || i == 70 || i == 80 || i == 90) {
                            ship.memberShipValues[i].levelString = "VIP" + ship.memberShipValues[i].levelNum
                            ship.memberShipValues[i].valueString = ship.memberShipValues[i].vrankValue.toString()
                            memberShipValues.add(ship.memberShipValues[i])
                        } else if (i == 14 || i == 19 || i == 29 || i == 39 || i == 49 || i == 59 || i == 69 || i == 79 || i == 89 || i == 97) {
                            Logger.d(memberShipValues.size)
                            memberShipValues.last().levelString =
                                memberShipValues.last().levelString + "-" + ship.memberShipValues[i].levelNum
                            memberShipValues.last().valueString =
                                memberShipValues.last().valueString + "-" + ship.memberShipValues[i].vrankValue
                        }
                        i++
                    }
                }
                mVPrivilegeAdapter.privileges = memberShipValues
                mVPrivilegeAdapter.notifyDataSetChanged()
                mCurrentVipInfo = ship.userCurVipInfo
                // The large image is chosen from the level in the saved login info, not from the
                // level in this response.
                Glide.with(mContext).load(VariousImgUtils.getVPrivilegeBigImg(SPUtil.getLoginInfo(mContext).userInfo.levelNum)).into(ivVBig)
                tvVip.text = "VIP" + mCurrentVipInfo.currentVipLevelNum
                tvCurrentValue.text = "当前V值:" + mCurrentVipInfo.currentUserVrankValue
                val maxLevel = mCurrentVipInfo.maxLevelNum
                // At the top level the bar is set full and "/0" is shown without any division.
                if (mCurrentVipInfo.currentVipLevelNum == maxLevel) {
                    tvProgressTip.text = "已升级至最高等级"
                    tvCurrentLevel.text = "VIP" + mCurrentVipInfo.currentVipLevelNum
                    tvNextLevel.text = "VIP" + mCurrentVipInfo.currentVipLevelNum
                    seekbarLevel.setProgress(100, true)
                    tvProgress.text = mCurrentVipInfo.currentUserVrankValue.toString() + "/0"
                } else {
                    tvCurrentLevel.text = "VIP" + mCurrentVipInfo.currentVipLevelNum
                    tvNextLevel.text = "VIP" + (mCurrentVipInfo.currentVipLevelNum + 1)
                    val currentLevelValue = mCurrentVipInfo.currentVipVrankValue
                    val nextLevelValue = mCurrentVipInfo.nextVipVrankValue
                    val userValue = mCurrentVipInfo.currentUserVrankValue
                    val levelRange = nextLevelValue - currentLevelValue
                    // Fraction of the current level's range already earned, times 100, truncated
                    // by toInt. If div returns the plain quotient, then current 1000, next 3000
                    // and user 1600 give range 2000 and 600/2000 = 0.3, so progress is 30.
                    val progress = (UtilsBigDecimal.div(userValue.toDouble() - currentLevelValue, levelRange.toDouble()) * 100).toInt()
                    seekbarLevel.setProgress(progress, true)
                    // value gained since reaching the current level
                    val gainedValue = mCurrentVipInfo.currentUserVrankValue - currentLevelValue
                    // With the same numbers this reads "600/2000", and the tip below asks for 1400
                    // more.
                    tvProgress.text = gainedValue.toString() + "/" + levelRange
                    tvProgressTip.text = "还需要 ${levelRange - gainedValue} V值升级"
                }
            }

            // Only the single-argument error overload is overridden here, so an error reported
            // with a message reaches whatever MembershipCallback defines for it.
            override fun onError(errorCode: Int) {
                if (swipeRefreshLayout.isRefreshing) {
                    ToastUtil.showMessage(mContext, "刷新失败，请重试")
                    swipeRefreshLayout.isRefreshing = false
                } else {
                    ToastUtil.showMessage(mContext, "数据请求失败，请重试")
                }
            }
        })
    }

    companion object {
        /**
         * Passed as the second argument of listVipLevels.
         */
        const val ZERO = 0
    }
}
