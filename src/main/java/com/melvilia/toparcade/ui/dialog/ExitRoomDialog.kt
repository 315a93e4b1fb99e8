/*
 * Exit-room dialog on BaseDialog with its close control hidden, where setCancelable(false) stops
 * back presses and outside touches from dismissing it.
 */
package com.melvilia.toparcade.ui.dialog

import android.content.Context
import android.os.Bundle
import com.melvilia.toparcade.R

class ExitRoomDialog(context: Context) :
    BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("退出房间")
        setCancelable(false)
        setDialogContentView(R.layout.dialog_exit_room)
        setCloseIsVisible(false)
    }

    override fun onStart() {
        super.onStart()
    }
}
