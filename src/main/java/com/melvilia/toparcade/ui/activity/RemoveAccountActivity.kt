/*
 * Account deletion screen that will only proceed once the user ticks an acknowledgement. Taps on
 * the row or the check icon flip checked between 0 and 1 and restyle the icon and the confirm
 * button. Confirm while unchecked only shows a toast; otherwise it shows a confirmation dialog,
 * created on first use and reused after. The dialog's button sends the cancelAccount request with
 * the stored user id and a RemoveAccountCallback. onDestroy dismisses the dialog and removes the
 * activity from the application list.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.callback.ClickCallback
import app.ui.listener.RemoveAccountCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.RemoveAccountDialog
import com.melvilia.toparcade.ui.view.ShapeTextView

class RemoveAccountActivity : BaseActivity() {
    companion object {
        /**
         * Start value for checked; 0 is the unticked state.
         */
        const val initialState = 0

    }

    lateinit var llProtocol: LinearLayoutCompat
    lateinit var tvConfirm: ShapeTextView
    lateinit var ivCheck: AppCompatImageView
    /**
     * onClick only ever sets 0 or 1, and 1 means the acknowledgement is ticked.
     */
    var checked = initialState //是否勾选

    var dialog: RemoveAccountDialog? = null

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The whole row and the icon share one toggle, so a tap on either flips the same
            // state.
            R.id.ll_protocol, R.id.iv_check -> {
                if (checked == 1){
                    ivCheck.background = getDrawable(R.mipmap.unselected_bg)
                    checked = 0
                    // Same grey shape that onCreate sets, so unticking restores the starting look
                    // of the confirm button.
                    tvConfirm.background = DrawableHolder.getShapeDrawable(getColor(R.color.grey_e8), floatArrayOf(25f,25f,25f,25f,25f,25f,25f,25f))
                    tvConfirm.setTextColor(getColor(R.color.text_color9))
                }else{
                    ivCheck.background = getDrawable(R.mipmap.selected_bg)
                    checked = 1
                    tvConfirm.background = DrawableHolder.getShapeDrawable(getColor(R.color.yellow_ff8), floatArrayOf(25f,25f,25f,25f,25f,25f,25f,25f))
                    tvConfirm.setTextColor(Color.WHITE)
                }
            }
            R.id.tv_confirm -> {
                // Confirming stops here until the box is ticked; the toast asks the user to tick
                // and agree to the acknowledgement.
                if (checked == 0){
                    ToastUtil.showMessage(this, "请选择并同意\"我已知晓帐号注销无法恢复，自愿放弃所有虚拟财产\"")
                    return
                }
                // The dialog and its listener are built once; later confirm taps reuse the same
                // instance.
                if (dialog == null){
                    dialog = RemoveAccountDialog(this)
                    dialog?.setDialogButtonOnclickListener(object : ClickCallback {
                        // The user id is read when the dialog button is pressed, not when the
                        // dialog is built.
                        override fun onClick(v: View) {
//                        注销
                            getTopArcadeRequest().cancelAccount(
                                SPUtil.getUserId(
                                    this@RemoveAccountActivity
                                ), RemoveAccountCallback(this@RemoveAccountActivity)
                            )
                        }
                    })
                }
                dialog?.show()

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        MyApplication2.getInstance().activityList.add(this)
        inflateContent(R.layout.activity_remove_account)
        titleView!!.text = "注销账号"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        llProtocol = findViewById(R.id.ll_protocol)
        tvConfirm = findViewById(R.id.tv_confirm)
        ivCheck = findViewById(R.id.iv_check)
        // Grey matches the unticked starting state of checked.
        tvConfirm.background = DrawableHolder.getShapeDrawable(getColor(R.color.grey_e8), floatArrayOf(25f,25f,25f,25f,25f,25f,25f,25f))
        tvConfirm.setOnClickListener(this)
        ivCheck.setOnClickListener(this)
        llProtocol.setOnClickListener(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing keeps a showing dialog from outliving the activity that owns its window.
        dialog?.dismiss()
        MyApplication2.getInstance().activityList.remove(this)
    }
}
