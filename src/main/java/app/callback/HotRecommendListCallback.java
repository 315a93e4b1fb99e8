/*
 * Result listener: onSuccess gets a List of HotRecommendBean, onError gets an integer code.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.HotRecommendBean;

import java.util.List;

public interface HotRecommendListCallback {
    void onSuccess(List<HotRecommendBean> value);
    void onError(int code);
}
