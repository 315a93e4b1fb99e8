/*
 * Shows the backpack screen: the stored doll count, a button to ship them, and a link to past
 * orders. onResume reloads userInfo from the stored login info every time the screen is shown, so
 * the count follows changes made on other screens. onClick relies on that refreshed userInfo.
 */
package com.melvilia.toparcade.ui.activity

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

import app.ui.drawable.DrawableHolder

class BagActivity : BaseActivity() {

    lateinit var mContext: Context

    var userInfo: UserInfo? = null

    lateinit var tvBagDollBalance: AppCompatTextView
    lateinit var tvConfirmButton: AppCompatTextView
    lateinit var tvOrder: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips all setup when the activity is already finishing.
        if (isFinishing) return

        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_bag)

        mContext = this

        titleView!!.text = "背包"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))

        tvConfirmButton = findViewById(R.id.tv_confirm_button)
        tvOrder = findViewById(R.id.tv_order)
        tvBagDollBalance = findViewById(R.id.tv_bag_doll_balance)
        //下划线
        tvOrder.paint.flags = tvOrder.paint.flags or Paint.UNDERLINE_TEXT_FLAG

        // Both gradient colours are white, which gives a solid white fill with rounded corners.
        tvConfirmButton.background =
            DrawableHolder.createGradient(
                100f, intArrayOf(
                    mContext.getColor(R.color.white),
                    mContext.getColor(R.color.white)
                )
            )

        // Both views send their clicks to this activity's onClick.
        for (view in arrayOf(tvConfirmButton, tvOrder)) view.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_confirm_button ->
                if (userInfo!!.userKnapsackBalance < 3)
                    ToastUtil.showMessage(mContext, "寄存数量满3件才可发货~")
                else ActivityHelper.toBagConfirmOrderActivity(mContext)

            R.id.tv_order ->
                ActivityHelper.toBagOrderListActivity(mContext)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloaded on every resume, so a balance changed on another screen shows up here.
        userInfo = SPUtil.getLoginInfo(mContext).userInfo
        tvBagDollBalance.text = "x" + userInfo!!.userKnapsackBalance
        // Uses the same threshold as onClick (> 2, which means at least 3): darker text when
        // shipping is allowed, lighter text otherwise.
        if (userInfo!!.userKnapsackBalance > 2) tvConfirmButton.setTextColor(
            mContext.getColor(
                R.color.text_color3
            )
        )
        else tvConfirmButton.setTextColor(mContext.getColor(R.color.text_color9))
    }
}
