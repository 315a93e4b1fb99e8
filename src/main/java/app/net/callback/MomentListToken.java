/*
 * Subclassing TypeToken keeps the complete List<Moment> type for Gson, which erasure would
 * otherwise lose.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.Moment;

import java.util.List;

public class MomentListToken extends TypeToken<List<Moment>> {
    public MomentListToken(ApiClient apiClient) {
    }
}
