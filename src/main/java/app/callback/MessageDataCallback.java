/*
 * Result listener: onSuccess gets a MessageData, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.MessageData;

public interface MessageDataCallback {
    void onSuccess(MessageData data);
    void onError(int errCode);
}
