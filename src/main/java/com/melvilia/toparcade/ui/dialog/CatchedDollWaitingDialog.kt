/*
 * Shows a fixed waiting layout after a successful catch; because the dialog cannot be cancelled by
 * back press or outside touch, the calling code must dismiss it.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.melvilia.toparcade.R

/**
 * 抓娃娃成功
 *
 */
class CatchedDollWaitingDialog constructor(context: Context) : Dialog(context, R.style.dialog_default_style) {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_catched_doll_waiting)

        setCancelable(false)
    }

    override fun show() {
        super.show()
    }
}
