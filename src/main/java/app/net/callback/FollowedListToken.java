/*
 * Subclassing TypeToken keeps the full List<FollowedInfo> type for Gson, since erasure would drop
 * the element type.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.FollowedInfo;

import java.util.List;

public class FollowedListToken extends TypeToken<List<FollowedInfo>> {
    public FollowedListToken(ApiClient apiClient) {
    }
}
