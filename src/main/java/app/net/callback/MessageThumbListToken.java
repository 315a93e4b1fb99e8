/*
 * Subclassing TypeToken preserves List<MessageThumbAndCommentData> as a full generic type for
 * Gson, which erasure alone would lose.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData;

import java.util.List;

public class MessageThumbListToken extends TypeToken<List<MessageThumbAndCommentData>> {
    public MessageThumbListToken(ApiClient apiClient) {
    }
}
