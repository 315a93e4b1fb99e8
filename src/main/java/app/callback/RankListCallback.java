/*
 * Listener for a List of RankBean on success, or an error code and info text on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.RankBean;

import java.util.List;

/**
 * 排行信息回调
 */
public interface RankListCallback {
    void onSuccess(List<RankBean> list);
    void onError(int code, String info);
}
