/*
 * Logs a successful room exit when the reply code is "100"; other codes and errors are ignored.
 */
package com.melvilia.toparcade.ui.activity

import app.callback.PlayGameCallback

import com.melvilia.toparcade.data.bean.PlayGame
import com.melvilia.toparcade.tools.Logger

class RoomExitCallback : PlayGameCallback {
    override fun onSuccess(game: PlayGame?) {
        // game!! throws on a null reply.
        if ("100" == game!!.code) {
            Logger.d("退出房间成功")
        }
    }

    override fun onError(errCode: Int) {}
}
