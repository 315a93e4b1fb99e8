/*
 * Result listener: onSuccess gets a VMemberShip, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.VMemberShip;

public interface MembershipCallback {
    void onSuccess(VMemberShip vMemberShip);
    void onError(int errCode);
}
