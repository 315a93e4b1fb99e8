/*
 * Registers a receiver for one action and unregisters it while ignoring failures.
 */
package com.melvilia.toparcade.tools

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

object BroadcastUtil {

    fun registerBroadcastReceiver(
        context: Context,
        receiver: BroadcastReceiver?,
        action: String?
    ) {
        val filter = IntentFilter()
        filter.addAction(action)
        context.registerReceiver(receiver, filter)
    }

    fun mUnregisterReceiver(context: Context, receiver: BroadcastReceiver?) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is swallowed, so callers may call this unconditionally.
        try {
            context.unregisterReceiver(receiver)
        } catch (exception: Exception) {
            // receiver was not registered
        }
    }
}
