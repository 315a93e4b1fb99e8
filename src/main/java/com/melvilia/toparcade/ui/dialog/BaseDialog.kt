/*
 * Provides a general dialog shell with a title, two close controls and a container into which
 * callers inflate their own content. onStart sizes the window to a fraction of the real screen
 * width. That fraction comes from setOccupyScreenWidthRate, or from the orientation when none was
 * set. setDialogContentView, setCloseIsVisible and setPaddingBottom use views found in initView,
 * so they need onCreate to have run first. setTitleText can be called at any time.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.Logger

/**
 * 控制dialog是否关闭/可见
 */
open class BaseDialog : Dialog, View.OnClickListener {
    var mContext: Context
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var ivClose: AppCompatImageView
    private lateinit var llContent: LinearLayoutCompat
    private lateinit var ll: LinearLayoutCompat
    private lateinit var ll_close: LinearLayoutCompat
    /**
     * 0.0 means no rate is chosen yet; onStart then replaces it with an orientation default.
     */
    private var occupyScreenWidthRateDefault = 0.0
    private var titleMsg: String? = null

    constructor(context: Context) : super(context, R.style.dialog_default_style) {
        mContext = this.context
    }

    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelable, cancelListener) {
        mContext = this.context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = this.context
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_base)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val windowManager: WindowManager =
            getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay //为获取屏幕宽、高
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)
        // Picks a default only when the caller has not set a rate.
        getDefaultOccupyScreenWidthRate()
        display.getRealMetrics(displayMetrics)
        // For example, a 1080-pixel-wide portrait screen at 0.9 gives 972 pixels; a 2340-pixel
        // landscape screen at 0.5 gives 1170. Height wraps the content.
        window!!.setLayout(
            (displayMetrics.widthPixels * occupyScreenWidthRateDefault).toInt(),
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private fun getDefaultOccupyScreenWidthRate() {
        // Once a rate is stored, later orientation changes do not recompute it.
        if (occupyScreenWidthRateDefault != 0.0) {
            return
        }
        if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.d("configuration : 横屏")
            occupyScreenWidthRateDefault = 0.5
        } else {
            Logger.d("configuration : 竖屏")
            occupyScreenWidthRateDefault = 0.9
        }
    }

    /**
     * 设置dialog标题
     */
    open fun setTitleText(titleText: String): BaseDialog {
        // titleMsg is stored so initView can apply it when the title is set before onCreate.
        titleMsg = titleText
        if (::tvTitle.isInitialized) tvTitle.text = titleText
        return this
    }

    /**
     * 外部设置布局
     */
    fun setDialogContentView(layoutId: Int) {
        // 0 is never a valid resource id, so the call is logged and skipped.
        if (layoutId == 0) {
            Logger.e("layoutResId == 0")
            return
        }
        val inflater: LayoutInflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null parent, the root's layout_ attributes from the XML are not applied. Each
        // call appends another view to llContent and removes nothing.
        val contentView: View = inflater.inflate(layoutId, null)
        llContent.addView(contentView)
    }

    /**
     * 是否显示close
     */
    fun setCloseIsVisible(flag: Boolean) {
        if (flag) {
            ivClose.visibility = View.VISIBLE
        } else {
            // GONE also frees the icon's space in the layout.
            ivClose.visibility = View.GONE
        }
    }

    /**
     * 设置占屏幕宽度的比例
     */
    fun setOccupyScreenWidthRate(occupyScreenWidthRateDefault: Double): BaseDialog {
        this.occupyScreenWidthRateDefault = occupyScreenWidthRateDefault
        return this
    }

    fun setPaddingBottom() {
        // The 20 is in pixels and replaces all existing padding on ll with zero except the bottom.
        ll.setPadding(0, 0, 0, 20)
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        ivClose = findViewById(R.id.iv_close)
        llContent = findViewById(R.id.ll_content)
        ll = findViewById(R.id.ll)
        ll_close = findViewById(R.id.ll_close)

        //关闭dialog
        ivClose.setOnClickListener(this)
        ll_close.setOnClickListener(this)

        // Applies a title that was stored by setTitleText before the views existed.
        if (!TextUtils.isEmpty(titleMsg)) {
            tvTitle.text = titleMsg
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Both close controls dismiss the dialog; clicks on other views do nothing.
            R.id.iv_close,
            R.id.ll_close,
                -> {
                dismiss()
            }
            else -> {}
        }
    }
}
