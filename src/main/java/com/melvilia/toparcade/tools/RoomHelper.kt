/*
 * Shows or hides a chat panel. Hiding it also closes the soft keyboard through an
 * InputMethodManager that is fetched once and cached.
 */
package com.melvilia.toparcade.tools

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object RoomHelper {

    /**
     * Taken from the context of the first visible layout that gets hidden.
     */
    private var imm: InputMethodManager? = null

    fun showOrHideChatLayout(chatLayout: View) {
        if (chatLayout.visibility == View.VISIBLE) {
            RoomHelper.hideChatLayout(chatLayout)
        } else {
            chatLayout.visibility = View.VISIBLE
        }
    }

    fun judgeToHideChatLayout(chatLayout: View) {
        if (chatLayout.visibility == View.VISIBLE) {
            hideChatLayout(chatLayout)
        }
    }

    fun hideChatLayout(chatLayout: View) {
        // Does nothing unless the layout is visible.
        if (chatLayout.visibility == View.VISIBLE) {
            if (imm == null) {
                imm = chatLayout.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            // The keyboard is dismissed using the layout's window token before the layout is set
            // to GONE.
            imm!!.hideSoftInputFromWindow(chatLayout.windowToken, 0)
            chatLayout.visibility = View.GONE
        }
    }
}
