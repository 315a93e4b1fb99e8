/*
 * Captures List<HotRecommendBean> as a Gson TypeToken whose getType() keeps the element type.
 */
package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.HotRecommendBean;

import java.util.List;

public class HotRecommendTypeToken extends TypeToken<List<HotRecommendBean>> {
    public HotRecommendTypeToken(ApiClient apiManager) {}
}
