/*
 * Receives push messages through the CIM broadcast receiver base class, logs each message's
 * content and passes the event to every listener registered in EventBus.
 */
package com.melvilia.toparcade.reveiver;

import android.content.Intent;

import app.event.MessageListener;
import app.event.EventBus;
import app.event.message.MessageEvent;

import com.melvilia.toparcade.socket.CIMEventBroadcastReceiver;
import com.melvilia.toparcade.tools.Logger;

/**
 * PushMessageReceiver extension
 */
public final class CIMPushMessageReceiver extends CIMEventBroadcastReceiver {

    @Override
    public void onPushMessage(MessageEvent event, Intent intent) {
        Logger.d(event.content);
        // forward the message to every registered listener
        for (MessageListener sMessageListener : EventBus.listeners) {
            sMessageListener.onMessageReceived(event);
        }
    }
}
