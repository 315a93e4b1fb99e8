/*
 * Displays an invite poster showing the given invite code and lets the user save it to the gallery
 * as an image. The three-argument constructor supplies the Activity used for the storage
 * permission request and the code printed on the poster. onCreate builds the views and a rounded
 * gradient panel, onStart widens the window to the full screen width, and onClick handles save and
 * close.
 */
package com.melvilia.toparcade.ui.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import lib.permission.PermissionUtil
import app.util.ArcadeUtil
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.BitMapHelper
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 保存海报
 */
class InviteSavePicDialog : Dialog, View.OnClickListener {
    /**
     * Passed with the storage permission request so the Activity can tell this request apart when
     * the result comes back.
     */
    private val PERMISSION_CODE_FIRST = 20
    private var activity: Activity? = null
    /**
     * Read in initView to fill the code label, so it must be set before onCreate runs.
     */
    private lateinit var inviteCode: String

    constructor(context: Context) : super(context, R.style.dialog_default_style)

    constructor(context: Context, activity: Activity, inviteCode: String) : super(context,
        R.style.dialog_default_style) {
        this.activity = activity
        this.inviteCode = inviteCode
    }


    private lateinit var tv_close: AppCompatTextView
    private lateinit var ll_content: LinearLayoutCompat
    private lateinit var tv_save: AppCompatTextView


    private lateinit var tv_invite_code: AppCompatTextView
    private lateinit var rl_all: RelativeLayout
    private lateinit var iv_code: AppCompatImageView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.dialog_invite_save_pic)


        initView()
    }

    private fun initView() {


        ll_content = findViewById(R.id.ll_content)
        tv_save = findViewById(R.id.tv_save)
        tv_invite_code = findViewById(R.id.tv_invite_code)
        rl_all = findViewById(R.id.rl_all)
        iv_code = findViewById(R.id.iv_code)
        tv_close = findViewById(R.id.tv_close)


        // The gradient runs from the first color at the top to the second at the bottom.
        val colors = intArrayOf(
            context.getColor(R.color.yellow_ffda),
            context.getColor(R.color.red_fe6)
        )
        val gradientDrawable: GradientDrawable = ArcadeUtil.newGradientDrawable(colors, "colors")
        DrawableHolder.drawable = gradientDrawable
        gradientDrawable.setColors(colors)
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        // The eight values are x and y radii for the four corners, starting top-left, so every
        // corner is rounded by 30 px.
        gradientDrawable.cornerRadii =
            floatArrayOf(30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f)
        ll_content.setBackground(gradientDrawable)


        tv_save.setOnClickListener(this)
        tv_close.setOnClickListener(this)
        tv_invite_code.text = "邀请码：%s".format(inviteCode)
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_save -> {
                // When the check returns false, the tap is dropped with a toast. The poster is
                // saved only on a later tap, once both storage permissions are held.
                if (!PermissionUtil.checkAndRequest(
                        activity,
                        PERMISSION_CODE_FIRST,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    ToastUtil.showMessage(context, "保存海报需要先允许权限")
                    return
                }
                // 截图时隐藏关闭按钮
                tv_close.visibility = View.GONE
                // Passes rl_all as the view to save. The boolean result only decides which toast
                // appears.
                if (BitMapHelper.saveImageToGallery(context, rl_all)) {
                    ToastUtil.showMessage(context, "保存成功")
                } else {
                    ToastUtil.showMessage(context, "保存失败，请重试")
                }
                // Restored on both outcomes, since the save call has already returned by this
                // line.
                tv_close.visibility = View.VISIBLE
            }

            R.id.tv_close -> {
                dismiss()
            }

            else -> {}
        }
    }

    public override fun onStart() {
        super.onStart()

        val windowManager: WindowManager = context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        val display: Display = windowManager.getDefaultDisplay()

        // 得到屏幕宽度
        val metrics = DisplayMetrics()
        // getRealMetrics measures the full display, including system bars. On a screen 1080 px
        // wide, the window is set to 1080 px wide, with its height wrapping the content.
        display.getRealMetrics(metrics)
        val window = getWindow()
        window!!.setLayout(metrics.widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
