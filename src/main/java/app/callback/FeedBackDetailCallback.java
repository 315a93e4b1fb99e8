/*
 * Result listener: onSuccess gets a FeedBackDetail, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.FeedBackDetail;

public interface FeedBackDetailCallback {
    void onSuccess(FeedBackDetail feedBackDetail);
    void onError(int code);
}
