/*
 * Shows a prompt dialog whose single button dismisses it and opens the noble screen through
 * ActivityHelper. onCreate inflates the layout and styles a white rounded panel and a gradient
 * button. onStart then sizes the window to 80% of the display's real width with wrapped height,
 * and it reapplies this on every show.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.view.ShapeTextView

class NobleRechargeTipDialog(context: Context) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    private lateinit var llAll: LinearLayoutCompat
    private lateinit var tvPositive: ShapeTextView

    private fun initView() {

        llAll = findViewById(R.id.ll_all)
        tvPositive = findViewById(R.id.tv_positive)

        llAll.background = DrawableHolder.solidRoundRectBg(context.getColor(R.color.white), 50f)
        tvPositive.background = DrawableHolder.gradientRoundRect(intArrayOf(context.getColor(R.color.yellow_ff9), context.getColor(R.color.yellow_ff8)), 100f)
        tvPositive.setOnClickListener(this)
    }

    private fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_noble_recharge_tip)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()


        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val outMetrics = DisplayMetrics()

        // Real metrics cover the full display, including the areas used by system bars.
        display!!.getRealMetrics(outMetrics)

        val window = window
        // For a 1080-pixel width this gives 864, and because toInt truncates, 1081 also gives 864
        // rather than 865.
        val width: Int = (outMetrics.widthPixels * 0.8).toInt() // 0.8表示以屏幕宽度乘0.8的结果为宽度，目标是会话框的宽度不要顶边
        val height = ViewGroup.LayoutParams.WRAP_CONTENT//WRAP_CONTENT表示以子内容范围

        window!!.setLayout(width, height)
    }

    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.tv_positive -> {

                // Dismisses the dialog before navigating and uses the dialog's context for the
                // launch.
                this@NobleRechargeTipDialog.dismiss()
                ActivityHelper.toNobleActivity(context)
            }
        }
    }
}
