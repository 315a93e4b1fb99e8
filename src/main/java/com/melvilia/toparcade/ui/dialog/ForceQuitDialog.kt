/*
 * A BaseDialog whose onCreate, after the base frame is built, sets a fixed offline-notice title
 * and fills the body from a layout.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import com.melvilia.toparcade.R

/**
 * 被迫下线提示：登录页以 isForceQuit 打开时显示
 */
class ForceQuitDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("下线通知")
        setDialogContentView(R.layout.dialog_force_quit)
    }
}
