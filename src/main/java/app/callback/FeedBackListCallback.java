/*
 * Result listener: onSuccess gets a FeedBackListBean, onError gets an integer error code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.FeedBackListBean;

public interface FeedBackListCallback {
    void onSuccess(FeedBackListBean listData);
    void onError(int code);
}
