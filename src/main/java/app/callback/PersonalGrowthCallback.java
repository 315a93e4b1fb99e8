/*
 * Listener for a PersonalGrowthBean on success, or an error code and message on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.PersonalGrowthBean;

/**
 * 个人成长信息回调接口
 */
public interface PersonalGrowthCallback {
    void onSuccess(PersonalGrowthBean value);

    void onError(int errCode, String errMsg);
}
