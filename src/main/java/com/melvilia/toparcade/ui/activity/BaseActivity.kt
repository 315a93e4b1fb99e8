/*
 * Builds the shared frame for the app's screens: onCreate draws the window under transparent
 * system bars, loads activity_base and binds its title bar, back arrow, right-side buttons and
 * ll_content. Subclasses call super.onCreate, stop if isFinishing, then add their layout with
 * inflateContent and style the title with the setters. onAttachedToWindow later allows drawing
 * into a display cutout and sizes the rl_top strip from the status bar height. Several accessors
 * return the one ApiService under different names for Kotlin and Java callers.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.net.callback.ApiService
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.Logger

/**
 * 基础Activity
 */
open class BaseActivity : AppCompatActivity() , View.OnClickListener {

    // 存储状态栏截剪
    private var displayCutout: DisplayCutout? = null

    val TAG = "BaseActivity"


    var titleView: TextView? = null
    lateinit var iv_back: ImageView
    var contentLayout: LinearLayout? = null
    lateinit var titleBar: RelativeLayout
    lateinit var rlTop: RelativeLayout
    var rightTextView: TextView? = null
    lateinit var ivTitleRightBtn: AppCompatImageView
    /**
     * Set in onCreate; reading it or the accessors below before then, or in a restored instance,
     * throws because it is lateinit.
     */
    lateinit var mTopArcadeRequest: ApiService

    fun getTopArcadeRequest(): ApiService = mTopArcadeRequest

    fun getApiService(): ApiService = mTopArcadeRequest

    val topArcadeRequest: ApiService @JvmName("topArcadeRequest") get() = mTopArcadeRequest

    val apiService: ApiService @JvmName("apiService") get() = mTopArcadeRequest

    val titleTextView: TextView? @JvmName("titleTextView") get() = titleView

    fun setContentView2(layoutResId: Int) = inflateContent(layoutResId)

    fun setTitleTextColor(color: Int) = setTitleColor(color)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance closes before any view or the API service is set up, so subclasses
        // must check isFinishing after super.onCreate.
        if (savedInstanceState != null) {
            finish()
            return
        }
        mTopArcadeRequest = ApiService.getInstance(this)
        // The theme and the no-title request below come before setContentView, since Android needs
        // window features requested before content is added.
        setTheme(android.R.style.Theme_Black_NoTitleBar)

        // 去除ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置沉浸式状态栏
        val window = window

        // 清除透明状态栏和透明导航栏
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // 让应用主题内容占用状态栏和导航栏的空间
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // 允许窗口绘制来管理系统栏的背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)


        //设置与管理系统窗口修饰的背景颜色
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // This replaces the whole systemUiVisibility set above, so only LAYOUT_FULLSCREEN and
        // LIGHT_STATUS_BAR stay on.
        setStatusBarLight(true)


        setContentView(R.layout.activity_base)
        titleView = findViewById(R.id.title)
        rlTop = findViewById(R.id.rl_top)
        iv_back = findViewById(R.id.titlbarback)
        val llContent: LinearLayout = findViewById(R.id.ll_content)
        titleBar = findViewById(R.id.titlebar)
        rightTextView = findViewById(R.id.tv_title_right_btn)
        ivTitleRightBtn = findViewById(R.id.iv_title_right_btn)
        iv_back.setOnClickListener(this)
        ivTitleRightBtn.setOnClickListener(this)
    }

    /**
     * 设置Layout内容
     *
     * @param layoutResId 布局id
     */
    fun inflateContent(layoutResId: Int) {
        // An id of 0 is logged and ignored, leaving the content unchanged.
        if (layoutResId == 0) {
            Logger.e(TAG, "layoutResId == 0")
            return
        }
        // ll_content is looked up once and reused; each call appends one more child, so two calls
        // stack two layouts.
        if (contentLayout == null) {
            contentLayout = findViewById(R.id.ll_content)
        }
        // With no parent given, the layout's root size attributes are dropped and addView applies
        // ll_content's default params.
        val view = LayoutInflater.from(this).inflate(layoutResId, null, false)
        contentLayout!!.addView(view)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the back arrow is handled; subclasses call super.onClick so back still closes
            // the screen.
            R.id.titlbarback -> {
                finish()
            }
        }
    }

    /**
     * Overrides Activity.setTitleColor so the colour goes to the custom title view instead of the
     * window title.
     */
    override fun setTitleColor(color: Int) {
        titleView!!.setTextColor(color)
    }


    fun setTitleText2(text: String) {
        titleView!!.setText(text)
    }


    fun setRightImageVisible(isVisible: Boolean) {
        if (isVisible) {
            ivTitleRightBtn.visibility = View.VISIBLE
        } else {
            ivTitleRightBtn.visibility = View.GONE
        }
    }

    /**
     * activity状态栏显示文字取反色, true 深色文字， false 浅色文字
     * @param light
     */
    fun setStatusBarLight(light: Boolean) {
        val decorView = this.window.decorView
        var systemUi = 0
        // true gives dark status bar icons; false keeps the default light icons and adds
        // LAYOUT_STABLE.
        if (light) {
            systemUi = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUi = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        decorView.systemUiVisibility = systemUi
    }

    fun setRightTextColor(colorId: Int) {
        rightTextView!!.setTextColor(ContextCompat.getColor(this, colorId))
    }
	

	fun setRightTextVisible(isVisible: Boolean) {
        if (isVisible) {
            rightTextView!!.visibility = View.VISIBLE
        } else {
            rightTextView!!.visibility = View.GONE
        }
    }
	
    // 设置标题字体样式
    fun setTitleTypeface(tf: Int) {
        val face = Typeface.defaultFromStyle(tf)
        titleView!!.typeface = face
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cutout APIs exist only from Android P; null insets or any exception leave displayCutout
        // null, so the cutout mode is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val windowInsets = window.decorView.rootWindowInsets
                if (windowInsets != null) {
                    displayCutout = windowInsets.displayCutout
                }
            } catch (_: Exception) {
            }
            if (displayCutout != null) {
                // 设置可以显示到刘海区域
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
        }
        val top1 = rlTop.layoutParams as RelativeLayout.LayoutParams
        var statusBarHeight = 0
        // getIdentifier returns 0 when the system dimen is missing, which keeps the height at 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        // Three quarters of the status bar, truncated: a 96 px bar gives a 72 px strip.
        top1.height = (statusBarHeight * 0.75).toInt()
        rlTop.layoutParams = top1
    }


}
