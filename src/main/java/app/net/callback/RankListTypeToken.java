package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.RankBean;

import java.util.List;

/**
 * Fulfill a gson generic constraint of a List<RankBean>.
 */
public class RankListTypeToken extends TypeToken<List<RankBean>>{
    /**
     * The subclass keeps List<RankBean> in its superclass signature for getType().
     */
    public RankListTypeToken(ApiClient client) {
    }
}
