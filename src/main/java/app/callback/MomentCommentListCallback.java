/*
 * Result listener: onSuccess gets a List of MomentComment, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.MomentComment;

import java.util.List;

public interface MomentCommentListCallback {
    void onSuccess(List<MomentComment> listData);
    void onError(int errCode);
}
