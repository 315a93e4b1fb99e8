/*
 * A repair-request dialog: the positive button sends recordRepairLog for the given machine and the
 * current user. A success shows a toast and closes the dialog, while an error only shows a toast,
 * so the user can submit again. Every other click goes to BaseDialog.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.callback.UniversalMessageCallback
import app.net.callback.ApiService
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil

/**
 * 报修：提交后记录当前机器的维修申请
 */
class FixDialog(context: Context, private val machineId: String) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("报修")
        setDialogContentView(R.layout.dialog_fix)
        findViewById<View>(R.id.tv_positive)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks other than the positive button keep BaseDialog's handling.
        if (v!!.id != R.id.tv_positive) {
            super.onClick(v)
            return
        }
        // The dialog stays open until the request succeeds.
        ApiService.getInstance(context).recordRepairLog(SPUtil.getUserId(context), machineId, object : UniversalMessageCallback {
            override fun onSuccess(value: UniversalBean?) {
                ToastUtil.showMessage(context, "报修已提交")
                dismiss()
            }

            override fun onError(errCode: Int) {
                ToastUtil.showMessage(context, "报修失败，请重试 $errCode")
            }

            override fun onError(errCode: Int, msg: String?) {
                // A null msg prints as "null", for example "null 500" for code 500.
                ToastUtil.showMessage(context, "$msg $errCode")
            }
        })
    }
}
