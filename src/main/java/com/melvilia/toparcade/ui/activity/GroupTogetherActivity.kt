/*
 * Runs a group-buy screen where the user picks a 2-person or 5-person group, sees its rules,
 * member list and countdown, and pays to join. onCreate binds views and adapters, registers this
 * activity as the WeChat pay callback and calls updateTabState, then loadGroupRules. The fetched
 * rules land in groupTogetherRules, and refreshUi reads from them the rules for both group sizes
 * and the join-button state. Tab clicks change groupSize and restyle the page before refreshing
 * it. A successful payment reloads the rules, and the countdown closes the page when it reaches
 * zero.
 */
package com.melvilia.toparcade.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.currency.OrderType
import app.callback.WxPayCallback
import app.callback.GroupTogetherRuleListCallback
import app.ui.listener.PayResultHandler
import app.ui.adapter.GroupTogether2Adapter
import app.ui.adapter.GroupTogether5Adapter
import app.ui.adapter.RulesAdapter
import app.ui.drawable.DrawableHolder

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.GroupTogetherRule
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.RechargePayDialog
import com.melvilia.toparcade.wxapi.WXPayEntryActivity

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Description: 拼团页面
 */
class GroupTogetherActivity : BaseActivity(), WxPayCallback {

    /**
     * Holds the single running countdown. startCountDown and onDestroy cancel it, so a refresh
     * never leaves two timers writing to the same time views.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var rulesAdapter: RulesAdapter
    lateinit var groupTwoAdapter: GroupTogether2Adapter
    lateinit var groupFiveAdapter: GroupTogether5Adapter

    lateinit var recyclerViewRule: RecyclerView
    lateinit var recyclerView2: RecyclerView
    lateinit var recyclerView5: RecyclerView
    /**
     * Holds the colon views plus the hour, second and minute views, all of which setColonColor
     * recolours together.
     */
    lateinit var viewColonList: Array<AppCompatTextView>
    /**
     * Holds the hour, second and minute boxes that setTimeViewStroke outlines.
     */
    lateinit var viewTimeList: Array<AppCompatTextView>
    var rechargePayDialog: RechargePayDialog? = null
    /**
     * Created once in onCreate and passed to every RechargePayDialog, so the pay flow can report
     * back on the main thread.
     */
    var handler: Handler? = null
    lateinit var context: Context
    lateinit var rlGroupTogether2: RelativeLayout
    lateinit var rlGroupTogether5: RelativeLayout
    lateinit var tvGroupTogether2: AppCompatTextView
    lateinit var tvGroupTogether5: AppCompatTextView
    lateinit var tvGroupEndTip: AppCompatTextView
    lateinit var ivGroupTip: AppCompatImageView
    lateinit var tvHour: AppCompatTextView
    lateinit var tvMinutes: AppCompatTextView
    lateinit var tvSecond: AppCompatTextView
    lateinit var tvColon1: AppCompatTextView
    lateinit var tvColon2: AppCompatTextView
    lateinit var tvJoin: AppCompatTextView
    lateinit var tvTwoGroupTip: AppCompatTextView
    lateinit var tvFiveGroupTip: AppCompatTextView
    lateinit var tvGroupTip2: AppCompatTextView

    /**
     * Starts as an empty rule so refreshUi and the join click can read fields before any fetch
     * arrives; it is replaced only by a fetched rule whose collageNum is 2.
     */
    var groupRule2 = GroupTogetherRule()
    var groupRule5 = GroupTogetherRule()
    /**
     * Takes the group size, then coins, then gift coins, e.g. "2", 100, 20 gives
     * "2人团购成功\n获得100+20头号币".
     */
    val groupSuccessFormat = "%s人团购成功\n获得%s+%s头号币"
    /**
     * Selected tab. Only 2 or 5 is ever assigned, and the when blocks below handle only those two
     * values.
     */
    var groupSize = 2
    var groupTogetherRules: List<GroupTogetherRule> = mutableListOf()
    /**
     * When true the join button starts payment. refreshUi sets it to false once either rule
     * reports a userCollageStatus other than -1.
     */
    var joined = true

    override fun onClick(v: View) {
        // Drops repeated taps so two dialogs or two tab refreshes are not started by one quick
        // double tap.
        if (ClickUtil.isFastClick()) {
            return
        }

        super.onClick(v)

        when (v.id) {
            R.id.tv_title_right_btn ->
                ActivityHelper.toGroupTogetherRecordActivity(this)

            R.id.rl_group_together2 -> {
                groupSize = 2
                updateTabState()
            }

            R.id.rl_group_together5 -> {
                groupSize = 5
                updateTabState()
            }

            R.id.tv_join -> {
                // joined is false here when the user already has a group in progress or finished,
                // so a second purchase is refused.
                if (!joined) {
                    ToastUtil.showMessage(context, "已参加拼团，只可参加一个拼团")
                    return
                }

                val recharge = RechargeDetail()
                // Copies the selected group's price, recharge id and collage id into the order. If
                // any of them is missing or zero, it shows an error and stops, because the dialog
                // would have no valid order to pay.
                when (groupSize) {
                    2 -> if (groupRule2.consumeMoney != 0 && !TextUtils.isEmpty(groupRule2.sysRechargeId)
                        && !TextUtils.isEmpty(groupRule2.sysCollageId)
                    ) {
                        recharge.consumeMoney = groupRule2.consumeMoney.toDouble()
                        recharge.id = groupRule2.sysRechargeId
                        recharge.sysCollageId = groupRule2.sysCollageId
                    } else {
                        ToastUtil.showMessage(context, "获取拼团信息失败")
                        return
                    }

                    5 -> if (groupRule5.consumeMoney != 0 && !TextUtils.isEmpty(groupRule5.sysRechargeId)
                        && !TextUtils.isEmpty(groupRule5.sysCollageId)
                    ) {
                        recharge.consumeMoney = groupRule5.consumeMoney.toDouble()
                        recharge.id = groupRule5.sysRechargeId
                        recharge.sysCollageId = groupRule5.sysCollageId
                    } else {
                        ToastUtil.showMessage(context, "获取拼团信息失败")
                        return
                    }
                }
                // handler is set in onCreate before any click listener exists, so it is non-null
                // by the time a click reaches this line.
                rechargePayDialog =
                    RechargePayDialog(this, OrderType.GroupTogether, recharge, handler!!)
                rechargePayDialog!!.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops setup if the base class has already chosen to finish this activity, leaving the
        // views unbound.
        if (isFinishing) return

        //将Activity加到队列里面
        MyApplication2.getInstance().activities.add(this)
        context = this
        inflateContent(R.layout.activity_group_together)

        titleView!!.text = "拼团"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        setRightTextVisible(true)
        rightTextView!!.text = "拼团记录"
        setRightTextColor(R.color.text_color3)
        rightTextView!!.setOnClickListener(this)

        rlGroupTogether2 = findViewById(R.id.rl_group_together2)
        rlGroupTogether5 = findViewById(R.id.rl_group_together5)
        tvGroupTogether2 = findViewById(R.id.tv_group_together2)
        tvGroupTogether5 = findViewById(R.id.tv_group_together5)
        ivGroupTip = findViewById(R.id.iv_group_tip)
        tvGroupEndTip = findViewById(R.id.tv_group_end_tip)
        tvHour = findViewById(R.id.tv_hour)
        tvMinutes = findViewById(R.id.tv_minutes)
        tvSecond = findViewById(R.id.tv_second)
        tvColon1 = findViewById(R.id.tv_colon1)
        tvColon2 = findViewById(R.id.tv_colon2)
        tvJoin = findViewById(R.id.tv_join)
        tvGroupTip2 = findViewById(R.id.iv_group_tip2)
        tvTwoGroupTip = findViewById(R.id.tv_2_group_tip)
        tvFiveGroupTip = findViewById(R.id.tv_5_group_tip)
        recyclerViewRule = findViewById(R.id.recyclerView1)
        recyclerView2 = findViewById(R.id.recyclerView2)
        recyclerView5 = findViewById(R.id.recyclerView5)

        tvJoin.background =
            DrawableHolder.createGradientDrawable(
                100f,
                *intArrayOf(getColor(R.color.yellow_ff9), getColor(R.color.yellow_ff8))
            )
        // The countdown caption uses a font bundled in assets, so the file name must match the
        // asset path exactly.
        tvGroupEndTip.typeface = Typeface.createFromAsset(context.assets, "fonts/youshebiaotihei.ttf")

        //规则
        rulesAdapter = RulesAdapter()
        recyclerViewRule.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerViewRule.adapter = rulesAdapter

        //2人拼团
        groupTwoAdapter = GroupTogether2Adapter()
        // The 2-person list shows two cells per row; the 5-person list below shows one.
        recyclerView2.layoutManager = GridLayoutManager(context, 2)
        recyclerView2.adapter = groupTwoAdapter

        //5人拼团
        groupFiveAdapter = GroupTogether5Adapter()
        recyclerView5.layoutManager = GridLayoutManager(context, 1)
        recyclerView5.adapter = groupFiveAdapter

        // All three views share this activity's onClick, which dispatches on the view id.
        val viewOnClick = arrayOf(rlGroupTogether2, rlGroupTogether5, tvJoin)
        for (view in viewOnClick) {
            view.setOnClickListener(this)
        }

        viewColonList = arrayOf(tvColon1, tvColon2, tvHour, tvSecond, tvMinutes)
        viewTimeList = arrayOf(tvHour, tvSecond, tvMinutes)

        // Keeps an existing handler if one is already present.
        if (handler == null) {
            handler = PayResultHandler(this, Looper.getMainLooper())
        }
        // The WeChat pay answer reaches onWxPayResult through WXPayEntryActivity.
        WXPayEntryActivity.callback = this

        // At this point groupTogetherRules is still empty, so this only styles the default
        // 2-person tab; refreshUi returns early until loadGroupRules delivers data.
        updateTabState()
        loadGroupRules()
    }

    override fun onDestroy() {
        super.onDestroy()
        //将Activity移出队列
        MyApplication2.getInstance().activities.remove(this)

        // Cancelling here stops onTick from touching views, and stops onFinish from calling
        // finish, after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        // Clears the static callback only while it still points at this instance, so a newer
        // GroupTogetherActivity that registered itself is left hooked up.
        if (WXPayEntryActivity.callback === this) {
            WXPayEntryActivity.callback = null
        }
    }

    override fun onWxPayResult(errCode: Int) {
        // Code 0 is success and 1 is failure; any other code is ignored without a message.
        if (errCode == 0) {
            ToastUtil.showMessage(context, "支付成功")
            if (rechargePayDialog != null) {
                if (rechargePayDialog!!.isShowing) {
                    rechargePayDialog!!.dismiss()
                }
            }

            //刷新页面
            loadGroupRules()

        } else if (errCode == 1) {
            ToastUtil.showMessage(context, "支付失败")
        }
    }

    fun setTimeViewStroke(color: Int) {
        for (view in viewTimeList) {
            // Builds a new GradientDrawable for each view, so the three boxes do not share one
            // drawable and its state.
            DrawableHolder.drawable = GradientDrawable() //创建shape
            val shape = DrawableHolder.drawable
            shape.setColor(Color.WHITE)
            //定义圆角弧度
            shape.cornerRadius = 15f
            //定义边框颜色和边框宽度
            shape.setStroke(4, color)
            view.background = shape
        }
    }

    /**
     * Expects time in "yyyy-MM-dd HH:mm:ss" local format and counts down to it in one-second
     * ticks. An empty string shows 00:00:00 and starts no timer.
     */
    fun startCountDown(time: String) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        if (TextUtils.isEmpty(time)) {
            tvHour.text = "00"
            tvMinutes.text = "00"
            tvSecond.text = "00"
            return
        }

        val timeMillis = System.currentTimeMillis()
        @SuppressLint("SimpleDateFormat") val dataFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date: Date = dataFormat.parse(time)
        // If the end time has already passed, this is negative, and CountDownTimer then calls
        // onFinish right away, which shows the end message and closes the page.
        val millisInFuture = date.time - timeMillis

        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(remainingTime: Long) {
                // Splits the remaining milliseconds into fields. Example: 90,061,000 ms gives days
                // 1 with 3,661,000 left over, which is hours 1, minutes 1 and seconds 1.
                val days = remainingTime / (24 * 60 * 60 * 1000)
                var remainingTimeModDays = remainingTime % (24 * 60 * 60 * 1000)
                var hours = remainingTimeModDays / (60 * 60 * 1000)
                val remainingTimeModHours = remainingTimeModDays % (60 * 60 * 1000)
                val minutes = remainingTimeModHours / (60 * 1000)
                val second = (remainingTimeModHours % (60 * 1000) / 1000)

                // Days are folded into hours rather than shown, so the example above displays
                // 25:01:01, and hours can exceed two digits.
                if (days > 0) {
                    hours += days * 24
                }

                tvHour.text = if (hours < 10) "0$hours" else hours.toString()
                tvMinutes.text = if (minutes < 10) "0$minutes" else minutes.toString()
                tvSecond.text = if (second < 10) "0$second" else second.toString()
            }

            override fun onFinish() {
                ToastUtil.showMessage(context, "拼团已结束")
                finish()
            }
        }
        countDownTimer!!.start()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun refreshUi() {
        // Returns when no rules have loaded yet, so the tab switches made before the fetch
        // completes do not overwrite the defaults.
        if (groupTogetherRules.size == 0) {
            return
        }

        // If the list holds several rules with the same collageNum, the last one wins. Rules with
        // any other size are skipped.
        for (googTogetherRule in groupTogetherRules) {
            if (googTogetherRule.collageNum == 2) {
                groupRule2 = googTogetherRule
            }
            if (googTogetherRule.collageNum == 5) {
                groupRule5 = googTogetherRule
            }
        }

        tvTwoGroupTip.text =
            String.format(groupSuccessFormat, "2", groupRule2.getCoins, groupRule2.giftCoin)
        tvFiveGroupTip.text =
            String.format(groupSuccessFormat, "5", groupRule5.getCoins, groupRule5.giftCoin)

        // -1 on both rules means the user is in neither group, so the button stays live with the
        // yellow gradient.
        if (groupRule2.userCollageStatus == -1 && groupRule5.userCollageStatus == -1) {
            joined = true
            tvJoin.text = "我也加入"
            val colorList =
                intArrayOf(getColor(R.color.yellow_ff9), getColor(R.color.yellow_ff8))
            tvJoin.background = DrawableHolder.createGradientDrawable(100f, *colorList)
        } else {
            joined = false
            //灰色
            val grey = context.getColor(R.color.grey_b0)
            DrawableHolder.drawable = GradientDrawable()
            val shap = DrawableHolder.drawable
            shap.setColor(grey)
            //定义圆角弧度
            shap.cornerRadii =
                floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
            tvJoin.background = shap

            if (groupRule2.userCollageStatus == 0 && groupRule5.userCollageStatus == 0) {
                tvJoin.text = "拼团成功"
            } else {
                tvJoin.text = "正在拼团"
            }
        }

        // Only the selected size drives the countdown, the rules list and its own member list. The
        // other size's list is hidden by updateTabState and not updated.
        when (groupSize) {
            2 -> {
                startCountDown(groupRule2.endTimeText)
                //规则
                rulesAdapter.update(groupRule2.rulesDescriptionList)
                groupTwoAdapter.update(groupRule2.collageOnlineDataGroupsOfTwo)
            }

            5 -> {
                startCountDown(groupRule5.endTimeText)
                //规则
                rulesAdapter.update(groupRule5.rulesDescriptionList)
                groupFiveAdapter.update(groupRule5.collageOnlineDataGroupsOfFive)
            }
        }
    }

    fun loadGroupRules() {
        // Fetches every rule for the stored user id. On success it replaces the whole list and
        // redraws the page; on failure it only shows the code and message, keeping whatever was
        // shown before.
        getApiService().findCollageData(SPUtil.getUserId(context), object : GroupTogetherRuleListCallback {
            override fun onSuccess(rules: List<GroupTogetherRule>) {
                groupTogetherRules = rules
                refreshUi()
            }

            override fun onError(code: Int, info: String) {
                ToastUtil.showMessage(context, "$code:$info")
            }
        })
    }

    fun setColonColor(color: Int) {
        for (view in viewColonList) {
            view.setTextColor(color)
        }
        tvGroupEndTip.setTextColor(color)
    }

    /**
     * Swaps the tab backgrounds, tip images, accent colours and which member list is visible to
     * match groupSize. It then calls refreshUi so the countdown and lists follow the new tab.
     */
    fun updateTabState() {
        when (groupSize) {
            2 -> {
                tvGroupTogether2.background = getDrawable(R.mipmap.group_together2_bg)
                tvGroupTogether5.background = getDrawable(R.mipmap.group_together5_unselected_bg)
                ivGroupTip.background = getDrawable(R.mipmap.group_together2_tip_bg)
                setColonColor(context.getColor(R.color.red_ff66))
                setTimeViewStroke(context.getColor(R.color.yellow_ffa5))
                tvGroupTip2.setTextColor(context.getColor(R.color.green_33c3))
                val drawable = context.getDrawable(R.mipmap.group_together2_list_tip_bg)
                // The same tip image is placed on both the left and the right of the text.
                tvGroupTip2.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null,
                    context.getDrawable(R.mipmap.group_together2_list_tip_bg), null
                )
                recyclerView2.visibility = View.VISIBLE
                recyclerView5.visibility = View.GONE
            }

            5 -> {
                tvGroupTogether2.background = getDrawable(R.mipmap.group_together2_unselected_bg)
                tvGroupTogether5.background = getDrawable(R.mipmap.group_together5_bg)
                ivGroupTip.background = getDrawable(R.mipmap.group_together5_tip_bg)
                setColonColor(context.getColor(R.color.purple_996))
                setTimeViewStroke(context.getColor(R.color.blue_608))
                tvGroupTip2.setTextColor(context.getColor(R.color.red_ffab))
                val drawable = context.getDrawable(R.mipmap.group_together5_list_tip_bg)
                tvGroupTip2.setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null,
                    context.getDrawable(R.mipmap.group_together5_list_tip_bg), null
                )
                recyclerView2.visibility = View.GONE
                recyclerView5.visibility = View.VISIBLE
            }
        }

        refreshUi()
    }
}
