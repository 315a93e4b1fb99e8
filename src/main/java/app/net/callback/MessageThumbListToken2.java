/*
 * Gson TypeToken subclass capturing List<MessageThumbAndCommentData>, so getType() returns that
 * full parameterized list type.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData;

import java.util.List;

public class MessageThumbListToken2 extends TypeToken<List<MessageThumbAndCommentData>> {

    public MessageThumbListToken2(ApiClient apiClient) {
    }
}
