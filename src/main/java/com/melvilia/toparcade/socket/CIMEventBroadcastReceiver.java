/*
 * Turns the push service's broadcasts back into method calls, reading each payload from the extra
 * key the service writes for that action. The switch runs inside the listener loop, so every
 * listener gets the same action dispatched in list order. Subclasses supply onPushMessage, which
 * receives the intent as well as the event.
 */
package com.melvilia.toparcade.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import app.event.EventBus;
import app.event.MessageListener;
import app.event.message.ActivityStateEvent;
import app.event.message.ConnectEvent;
import app.event.message.MessageEvent;

/**
 * Receives CIMPushService's broadcasts and hands each connection event to every registered listener; a pushed
 * message goes to {@link #onPushMessage}.
 */
public abstract class CIMEventBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a null action into the text "null", so the String switch below
        // never gets null, which would throw, and such an intent just falls to default.
        String action = String.valueOf(intent.getAction());
        if (CIMPushService.ACTION_MESSAGE_RECEIVED.equals(action)) {
            onPushMessage((MessageEvent) intent.getSerializableExtra(CIMPushService.EXTRA_EVENT), intent);
            return;
        }
        // With no listeners registered nothing happens, and an action not listed is ignored for
        // each listener.
        for (MessageListener listener : EventBus.listeners) {
            switch (action) {
                case CIMPushService.ACTION_CONNECTION_FINISHED:
                    // A missing flag reads as false, meaning no stored account was bound
                    // automatically.
                    listener.onConnectFinished(intent.getBooleanExtra(CIMPushService.EXTRA_HAS_AUTO_BIND, false));
                    break;
                case CIMPushService.ACTION_CONNECTION_FAILED:
                    listener.onConnectFailed();
                    break;
                case CIMPushService.ACTION_CONNECTION_CLOSED:
                    listener.onConnectionClosed();
                    break;
                case CIMPushService.ACTION_REPLY_RECEIVED:
                    listener.onReplyReceived((ConnectEvent) intent.getSerializableExtra(CIMPushService.EXTRA_EVENT));
                    break;
                case CIMPushService.ACTION_SENT_FINISHED:
                    listener.onActivityState((ActivityStateEvent) intent.getSerializableExtra(CIMPushService.EXTRA_EVENT));
                    break;
                case CIMPushService.ACTION_NETWORK_CHANGED:
                    listener.onNetworkChanged((NetworkInfo) intent.getParcelableExtra(CIMPushService.EXTRA_NETWORK_INFO));
                    break;
                default:
                    break;
            }
        }
    }

    public abstract void onPushMessage(MessageEvent event, Intent intent);
}
