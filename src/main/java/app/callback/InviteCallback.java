/*
 * Result listener: onSuccess gets an InviteData, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.InviteData;

public interface InviteCallback {
    void onSuccess(InviteData inviteData);
    void onError(int code);
}
