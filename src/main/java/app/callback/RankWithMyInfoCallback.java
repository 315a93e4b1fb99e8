/*
 * Result listener: onSuccess gets one RankBeanWithMyInfo, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.RankBeanWithMyInfo;

/**
 * 排行+玩家信息回调
 */
public interface RankWithMyInfoCallback {
    void onSuccess(RankBeanWithMyInfo list);
    void onError(int code);
}
