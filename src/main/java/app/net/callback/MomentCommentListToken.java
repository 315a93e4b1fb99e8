/*
 * Subclassing TypeToken gives Gson the full List<MomentComment> type, keeping the element type
 * that erasure removes.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.MomentComment;

import java.util.List;

public class MomentCommentListToken extends TypeToken<List<MomentComment>> {
    public MomentCommentListToken(ApiClient apiClient) {
    }
}
