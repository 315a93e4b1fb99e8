package app.callback;

import com.melvilia.toparcade.data.bean.CharterCardInfo;

import java.util.List;

/**
 * 包期卡列表回调
 */
public interface CharterCardListCallback {
    /**
     * 成功回调
     */
    void onSuccess(List<CharterCardInfo> value);
    /**
     * 失败回调
     */
    void onError(int code);
}
