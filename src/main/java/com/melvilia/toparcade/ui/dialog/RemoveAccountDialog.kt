/*
 * A confirmation dialog for closing the account. onCreate wires both buttons to its own onClick,
 * which hands confirm to the listener set by setDialogButtonOnclickListener and dismisses on
 * cancel.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.callback.ClickCallback
import com.melvilia.toparcade.R

/**
 * 注销账号确认：确定交给监听者发起注销（结果回来后由它关闭），取消只关闭
 */
class RemoveAccountDialog(context: Context) : BaseDialog(context) {
    private var mDialogButtonOnclickListener: ClickCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("注销账号")
        setDialogContentView(R.layout.dialog_remove_account)
        findViewById<View>(R.id.tv_remove_confirm)!!.setOnClickListener(this)
        findViewById<View>(R.id.tv_remove_cancel)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Confirm does not dismiss, so the dialog stays open until the listener closes it.
            // With no listener set, the tap does nothing.
            R.id.tv_remove_confirm -> mDialogButtonOnclickListener?.onClick(v)
            R.id.tv_remove_cancel -> dismiss()
            else -> super.onClick(v)
        }
    }

    fun setDialogButtonOnclickListener(dialogButtonOnclickListener: ClickCallback) {
        this.mDialogButtonOnclickListener = dialogButtonOnclickListener
    }
}
