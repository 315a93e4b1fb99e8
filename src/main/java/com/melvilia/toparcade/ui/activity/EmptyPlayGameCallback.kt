/*
 * Implements PlayGameCallback with empty handlers, so results and error codes are ignored.
 */
package com.melvilia.toparcade.ui.activity

import app.callback.PlayGameCallback

import com.melvilia.toparcade.data.bean.PlayGame

class EmptyPlayGameCallback : PlayGameCallback {
    override fun onSuccess(playGame: PlayGame?) {}

    override fun onError(code: Int) {}
}
