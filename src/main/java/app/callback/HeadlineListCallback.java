/*
 * Listener for a List of HeadlineBean on success, or an integer error code on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.HeadlineBean;

import java.util.List;

/**
 * 头条列表回调
 */
public interface HeadlineListCallback {
    void onSuccess(List<HeadlineBean> value);
    void onError(int errCode);
}
