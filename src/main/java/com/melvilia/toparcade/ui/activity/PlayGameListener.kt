/*
 * Implements PlayGameCallback with empty handlers, ignoring both results and error codes.
 */
package com.melvilia.toparcade.ui.activity

import app.callback.PlayGameCallback

import com.melvilia.toparcade.data.bean.PlayGame

class PlayGameListener: PlayGameCallback {
    override fun onSuccess(wsBean: PlayGame?) {

    }

    override fun onError(code: Int) {

    }
}
