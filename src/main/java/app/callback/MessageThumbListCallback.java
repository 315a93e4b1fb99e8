/*
 * Listener for a List of MessageThumbAndCommentData on success, or an integer error code on
 * failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.MessageThumbAndCommentData;

import java.util.List;

public interface MessageThumbListCallback {
    void onSuccess(List<MessageThumbAndCommentData> listData);
    void onError(int errCode);
}
