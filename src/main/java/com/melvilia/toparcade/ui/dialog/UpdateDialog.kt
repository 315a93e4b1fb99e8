/*
 * Shows an update prompt built from a CheckUpdate, with its HTML content in the tip text view.
 * When forceupdate is "1", the negative row is hidden and the dialog cannot be cancelled. onCreate
 * sets the layout, then initView binds and styles the views, then initData fills them; initData
 * reads views that initView binds, so that order must hold. onStart sizes the window each time the
 * dialog starts. The negative button dismisses, while the positive button only forwards the tap to
 * the callback from setOnclickListener.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.ClickCallback
import app.net.callback.ApiService
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CheckUpdate
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * 提示更新Dialog
 */
class UpdateDialog(context: Context, private val checkUpdate: CheckUpdate) : Dialog(context, R.style.dialog_default_style), View.OnClickListener {
    /**
     * Read at tap time, so while it is null a positive tap does nothing and the dialog stays open.
     */
    private var dialogButtonOnclickListener: ClickCallback? = null
    private lateinit var llAll: LinearLayoutCompat
    private lateinit var llNegative: LinearLayoutCompat
    private lateinit var tvNegative: ShapeTextView
    private lateinit var tvPositive: ShapeTextView
    private lateinit var tv_tip: AppCompatTextView

    private lateinit var mTopArcadeRequest: ApiService

    private fun initData() {
        val updateForce: String = checkUpdate.forceupdate
        @Suppress("DEPRECATION")
        tv_tip.text = Html.fromHtml(checkUpdate.content)
        // TextUtils.equals compares by content and tolerates null, so any value other than "1",
        // including null, gives the optional, cancelable dialog.
        if (TextUtils.equals(updateForce, "1")) {
            // In a forced update, back presses and outside touches cannot close the dialog, and
            // hiding the negative row leaves the positive button as the only way on.
            this.setCancelable(false)
            llNegative.visibility = View.GONE
        } else {
            this.setCancelable(true)
            llNegative.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        llAll = findViewById(R.id.ll_all)
        llNegative= findViewById(R.id.ll_negative)
        tv_tip = findViewById(R.id.tv_tip)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        // Backgrounds are set in code from DrawableHolder: the card and the negative button get
        // solid fills, and the positive button gets a gradient of the two yellow colors.
        llAll.background =
            DrawableHolder.solid(context.getColor(R.color.white), 50f)
        tvNegative.background =
            DrawableHolder.solid(context.getColor(R.color.grey_ef), 100f)
        tvPositive.background =
            DrawableHolder.gradient(
                intArrayOf(
                    context.getColor(R.color.yellow_ff9),
                    context.getColor(R.color.yellow_ff8)
                ), 100f
            )
        tvNegative.setOnClickListener(this)
        tvPositive.setOnClickListener(this)
    }

    /**
     * Only the two buttons registered in initView reach this. A positive tap does not dismiss the
     * dialog itself; the callback decides what happens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_negative -> dismiss()
            R.id.tv_positive -> dialogButtonOnclickListener?.onClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopArcadeRequest = ApiService.getInstance(context)
        // The layout must be set before initView, because findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.dialog_update)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display? = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // Real metrics give the full physical display size, with areas for system bars included.
        display!!.getRealMetrics(displayMetrics) // 可以显示包含虚拟键盘的屏幕大小
        // The width is 80% of the display width, for example 1080 px gives 864 px, and the height
        // wraps the content.
        this.window!!.setLayout((displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Replaces any earlier callback, and it works before or after show because onClick reads the
     * field when a tap happens.
     */
    fun setOnclickListener(dialogButtonOnclickListener: ClickCallback) {
        this.dialogButtonOnclickListener = dialogButtonOnclickListener
    }

}
