/*
 * Builds a confirmation dialog from a pre-entry check result. onCreate inflates the layout, and
 * initView binds the views, paints their rounded backgrounds and writes the machine name into the
 * tip. onStart then sizes the window. onClick dismisses first, and only for the positive button it
 * then opens the game screen for the checked machine type and machine info. The check object is
 * held for the dialog's whole life and is read by both initView and onClick.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * Shown when the pre-entry check finds the user already queued at a machine. Positive opens that
 * machine's room, negative only closes.
 */
class InQueueDialog(context: Context, private var beforeEntryRoomCheck: BeforeEntryRoomCheck) :
    Dialog(context, R.style.dialog_default_style), View.OnClickListener {

    /**
     * These fields are lateinit, so initView must have run before anything reads them.
     */
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var tv_tip: AppCompatTextView
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView

    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        tv_tip = findViewById(R.id.tv_tip)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        llAll.background = DrawableHolder.createSolidDrawable(context.getColor(R.color.white), 50f)
        tvNegative.background = DrawableHolder.createSolidDrawable(context.getColor(R.color.grey_ef), 100f)
        tvPositive.background = DrawableHolder.createGradientDrawable(
            intArrayOf(context.getColor(R.color.yellow_ff9), context.getColor(R.color.yellow_ff8)), 100f)
        tv_tip.text = "您正在「" + beforeEntryRoomCheck.machineInfo.machineName + "」排队中"
        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        dismiss()
        // Any other click, which here means the negative button, only dismisses. v!! throws if a
        // null view is ever passed.
        if (v!!.id == R.id.tv_positive) {
            ActivityHelper.toGameActivity(beforeEntryRoomCheck.mtypeCode.toInt(), context, beforeEntryRoomCheck.machineInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_in_queue)
        // initView must follow setContentView, because its findViewById calls need the inflated
        // layout.
        initView()
    }

    override fun onStart() {
        super.onStart()
        // 80% of the real screen width, height wraps content
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide. getRealMetrics
        // counts the full display, including the system bar areas.
        window!!.setLayout((metrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
