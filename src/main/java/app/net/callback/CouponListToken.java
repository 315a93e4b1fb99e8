/*
 * Subclassing TypeToken lets Gson read the full List<CouponInfo> type, which erasure would
 * otherwise lose.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.CouponInfo;

import java.util.List;

public class CouponListToken extends TypeToken<List<CouponInfo>> {
    public CouponListToken(ApiClient apiClient) {
    }
}
