package app.net.callback;

import com.google.gson.reflect.TypeToken;

import com.melvilia.toparcade.data.bean.HeadlineBean;

import java.util.List;

// 类似于泛型类型令牌，通过继承 TypeToken 类来创建一个类型可以固定为 List<HeadlineBean> 的对象
public class HeadlineListTypeToken extends TypeToken<List<HeadlineBean>> { // 类型令牌用于获取 List<HeadlineBean> 的类型
    /**
     * Subclassing TypeToken keeps the List<HeadlineBean> element type, which erasure would
     * otherwise drop.
     */
    public HeadlineListTypeToken(ApiClient apiManager) {}
}
