/*
 * Result listener: onSuccess gets a List of NobleRechargeInfo, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.NobleRechargeInfo;

import java.util.List;

public interface NobleRechargeListCallback {
    void onSuccess(List<NobleRechargeInfo> list);
    void onError(int code);
}
