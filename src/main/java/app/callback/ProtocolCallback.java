/*
 * Result listener: onSuccess gets a Protocol, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.Protocol;

public interface ProtocolCallback {
    void onSuccess(Protocol protocol);
    void onError(int code);
}
