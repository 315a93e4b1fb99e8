/*
 * Subclassing TypeToken lets Gson see the whole List<NobleRechargeInfo> type rather than an erased
 * raw List.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.NobleRechargeInfo;

import java.util.List;

public class NobleRechargeListToken extends TypeToken<List<NobleRechargeInfo>> {
    public NobleRechargeListToken(ApiClient apiClient) {
    }
}
