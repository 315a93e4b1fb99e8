/*
 * Result listener: onSuccess gets a MachineClassificationBean, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.MachineClassificationBean;

public interface MachineClassificationCallback {
    void onSuccess(MachineClassificationBean value);
    void onError(int errCode);
}
