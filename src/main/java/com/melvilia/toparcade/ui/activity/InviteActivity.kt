/*
 * Shows the current user's invite code, the tip and the rule list, and lets the user copy the
 * code, submit another user's code, open the invite record screen or open a poster dialog that
 * carries the code. onCreate binds and styles the views. onResume calls loadInviteInfo every time
 * the screen returns to the foreground. Its success callback stores mInviteData, formats the code
 * and tip texts, locks the input when an invite was already accepted, and refreshes the rules.
 * Copying, the poster click and a granted permission result all read mInviteData, so each does
 * nothing useful until a load has succeeded.
 */
package com.melvilia.toparcade.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callback.InviteCallback
import app.ui.listener.InviteCodeCallback
import app.ui.listener.InviteTopMarginUpdater
import app.ui.adapter.RulesAdapter
import app.ui.drawable.DrawableHolder

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.InviteData
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.InviteSavePicDialog

import kotlin.math.roundToInt

class InviteActivity : BaseActivity(), View.OnClickListener {

    lateinit var mContext: Context
    lateinit var tvInviteCode: AppCompatTextView
    lateinit var tvTip: AppCompatTextView
    lateinit var recyclerViewRule: RecyclerView
    lateinit var tvAcceptInvite: AppCompatTextView
    lateinit var tvInviteActivityTopBg: TextView
    lateinit var etInviteCode: AppCompatEditText
    lateinit var rlAll: RelativeLayout
    lateinit var rlInviteCodeTop: RelativeLayout
    lateinit var llInputInviteCode: LinearLayoutCompat
    lateinit var mRulesAdapter: RulesAdapter
    /**
     * Taken from the system resources, so the value is the device density. For example, 40 dp at
     * density 2.75 gives 110 px after roundToInt.
     */
    val displayDensity = Resources.getSystem().displayMetrics.density
    var defaultTopY = (40 * displayDensity).roundToInt()
    /**
     * Limits the "open system settings" toast to one per permission result, even when several
     * permissions were denied for good. The flag is set back to true once the loop ends.
     */
    var permissionTipShown = true // 控制 Toast 是否显示
    var mInviteData: InviteData? = null // 成功时 API 返回的数据，用保存图片注明邀请码
    /**
     * The text is read lazily because the views are lateinit and not bound when the activity is
     * constructed. The first read happens in onSuccess before any assignment, so every later
     * reload formats from the untouched layout text.
     */
    private val inviteCodePattern by lazy { tvInviteCode.text.toString() }
    private val tipPattern by lazy { tvTip.text.toString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns before registering in activityList or inflating, so no views are bound for a
        // finishing activity.
        if (isFinishing) return
        // Added to the app-wide list here and removed in onDestroy; the two calls must stay
        // paired.
        MyApplication2.getInstance().activityList.add(this@InviteActivity)
        mContext = this@InviteActivity

        inflateContent(R.layout.activity_invite)
        titleView!!.setText("邀请好友")
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))

        val window: Window = window
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // the transparent statusBarColor and navigationBarColor take effect. The layout flags let
        // the content extend behind both bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        setRightTextVisible(true)
        setStatusBarLight(true)
        rightTextView!!.text = "邀请记录"
        setRightTextColor(R.color.text_color3)

        tvInviteActivityTopBg = findViewById<TextView>(R.id.tv_invite_activity_top_bg)
        rlInviteCodeTop = findViewById<RelativeLayout>(R.id.rl_invite_code_top)
        tvAcceptInvite = findViewById<AppCompatTextView>(R.id.tv_accept_invite)
        etInviteCode = findViewById<AppCompatEditText>(R.id.et_invite_code)
        val llAll: LinearLayoutCompat = findViewById<LinearLayoutCompat>(R.id.ll_all)
        llInputInviteCode = findViewById<LinearLayoutCompat>(R.id.ll_input_invite_code)
        rlAll = findViewById<RelativeLayout>(R.id.rl_all)
        tvInviteCode = findViewById<AppCompatTextView>(R.id.tv_invite_code)
        tvTip = findViewById<AppCompatTextView>(R.id.tv_tip)
        recyclerViewRule = findViewById<RecyclerView>(R.id.recyclerView1)
        mRulesAdapter = RulesAdapter()
        recyclerViewRule.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerViewRule.adapter = mRulesAdapter

        rlAll.background = DrawableHolder.gradientBackground(intArrayOf(
            getColor(R.color.blue_709),
            getColor(R.color.blue_709),
            getColor(R.color.blue_586)
        ), 0f)
        llInputInviteCode.background = DrawableHolder.roundedBackground(Color.WHITE, 20f)
        etInviteCode.background = DrawableHolder.roundedBackground(getColor(R.color.grey_f0f0), 40f)
        tvAcceptInvite.background = DrawableHolder.gradientBackground(intArrayOf(mContext.getColor(R.color.purple_f64), mContext.getColor(R.color.purple_de6)), 40f)

        // rightTextView is nullable, hence the safe call. All four views share this activity as
        // their listener, and onClick tells them apart by id.
        listOf(tvInviteCode, tvAcceptInvite, rightTextView, tvInviteActivityTopBg).forEach { it?.setOnClickListener(this@InviteActivity) }
        // post queues the updater on the UI thread, so it runs after the current pass instead of
        // during onCreate, before the view is laid out.
        tvInviteActivityTopBg.post(InviteTopMarginUpdater(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_invite_code -> {
                // Still null until loadInviteInfo has succeeded at least once.
                if (mInviteData == null) {
                    ToastUtil.showMessage(mContext, "复制失败")
                } else {
                    val inviteCode = mInviteData!!.toInvitedCode
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("code", inviteCode)
                    clipboard.setPrimaryClip(clip)
                    // The clipboard is read back, and "已复制" appears only when the first item's
                    // text equals the code. If there is no primary clip, resultString keeps its
                    // initial value, the comparison fails and no toast is shown.
                    val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    var resultString: String? = ""
                    if (clipboardManager.hasPrimaryClip() && (clipboardManager.primaryClip!!
                            .itemCount > 0)
                    ) {
                        resultString = clipboardManager.primaryClip!!.getItemAt(0)
                            .getText().toString()
                    }
                    if (TextUtils.equals(resultString, mInviteData!!.toInvitedCode))
                        ToastUtil.showMessage(mContext, "已复制")
                }
            }
            R.id.tv_accept_invite -> {
                // Only an empty field is rejected. A field of spaces is sent to the server as it
                // is.
                if (TextUtils.isEmpty(etInviteCode.text.toString())) {
                    ToastUtil.showMessage(mContext, "先填写邀请码~")
                } else {
                    topArcadeRequest.saveInvitationCode(SPUtil.getUserId(mContext), etInviteCode.text.toString(), InviteCodeCallback((this)))
                }
            }
            R.id.tv_title_right_btn -> {
                ActivityHelper.toInviteRecordActivity(this@InviteActivity)
            }
            // The poster shows the invite code, so it opens once loadInviteInfo has succeeded.
            R.id.tv_invite_activity_top_bg -> mInviteData?.let {
                InviteSavePicDialog(mContext, this, it.toInvitedCode).show()
            }
        }
    }

    /**
     * Walks permissions and grantResults in parallel by index, and any single denial makes the
     * whole result a failure. For example, with two permanently denied permissions, the user sees
     * one settings toast and then the general toast. When all are granted, the poster dialog
     * opens, but only if invite data has already loaded.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var allPermissionsGranted = true
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                allPermissionsGranted = false
                val permission = permissions[i]
                // 用户拒绝且不再询问时，提示到系统设置中手动开启
                if (!shouldShowRequestPermissionRationale(permission) && permissionTipShown) {
                    Toast.makeText(this, "请在系统设置中手动访问相册权限", Toast.LENGTH_SHORT).show()
                    permissionTipShown = false
                }
            }
        }
        permissionTipShown = true
        if (!allPermissionsGranted) {
            ToastUtil.showMessage(mContext, "请允许相册权限，以保存海报")
        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限")
            mInviteData?.let { InviteSavePicDialog(mContext, this, it.toInvitedCode).show() }
        }
    }

    override fun onResume() {
        super.onResume()
        loadInviteInfo()
    }

    fun loadInviteInfo() {
        // Asks for page 0 with page size 1. InviteRecordActivity calls the same request with page
        // size 20 to fill its list.
        topArcadeRequest.generateInvitationCode(SPUtil.getUserId(mContext), 0, 1, object : InviteCallback {

            override fun onSuccess(inviteData: InviteData) {
                this@InviteActivity.mInviteData = inviteData
                // The layout text, kept before the first format, is the format pattern, so it must carry the
                // placeholder for the code. The same applies to tvTip and finishGameNumCfg.
                tvInviteCode.text = String.format(inviteCodePattern, inviteData.toInvitedCode)
                // finishGameNumCfg fills the tip pattern the same way the code fills the code
                // pattern.
                tvTip.text = String.format(tipPattern, inviteData.finishGameNumCfg)

                if (inviteData.acceptInvitedInfo != null) {
                    // 已接受其他用户邀请码，邀请码确定，不能再输入，按钮变灰
                    etInviteCode.setText(inviteData.acceptInvitedInfo!!.inviteCode.toString())
                    // With clickable and focusable off, the field shows the accepted code but
                    // cannot be edited. Turning off clickable on the button stops its clicks from
                    // reaching onClick.
                    etInviteCode.isClickable = false
                    etInviteCode.isFocusable = false
                    etInviteCode.gravity = Gravity.CENTER_HORIZONTAL
                    tvAcceptInvite.isClickable = false
                    tvAcceptInvite.text = "已接受邀请"
                    val colors = intArrayOf(mContext.getColor(R.color.text_color9a), mContext.getColor(R.color.text_color9a))
                    // Replaces the shared DrawableHolder.drawable with a new flat grey drawable,
                    // since both gradient colors are the same. The eight corner values are x/y
                    // radius pairs for the four corners, so every corner gets a 40 px radius.
                    DrawableHolder.drawable = GradientDrawable()
                    DrawableHolder.drawable.setColors(colors)
                    DrawableHolder.drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                    DrawableHolder.drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    DrawableHolder.drawable.cornerRadii = arrayOf(40f, 40f, 40f, 40f, 40f, 40f, 40f, 40f).toFloatArray()
                    tvAcceptInvite.background = DrawableHolder.drawable
                }
                val ruleList = inviteData.invitedInfoRuleList
                // The rule list is passed to the adapter on every successful load, so each
                // onResume refreshes it.
                mRulesAdapter.update(ruleList)
            }

            override fun onError(code: Int) {
                // The numeric error code is appended to the message.
                ToastUtil.showMessage(mContext, "获取邀请信息失败，请重试。 " + code)
            }

        })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
