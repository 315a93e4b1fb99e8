/*
 * When run, turns a response bean's data into a list using the type from HotRecommendTypeToken and
 * passes it to a HotRecommendListCallback; parsing happens on whatever thread runs the task.
 */
package app.net.callback;

import app.callback.HotRecommendListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 推荐数据列表任务类
 * 用于处理获取到的推荐数据列表并将结果回调给调用者
 */
public final class DataListRunnable implements Runnable {
    /**
     * Only used to construct the type token.
     */
    public final ApiClient owner;
    public final HotRecommendListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param owner    ApiClient实例，用于创建列表类型标记
     * @param callback 回调接口实例
     * @param bean     包含推荐数据列表的对象
     */
    public DataListRunnable(ApiClient owner, HotRecommendListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * Null data parses to a null list, which is still passed to onSuccess.
     */
    @Override
    public void run() {
        // 将UniversalBean中的数据转换为List类型
        // 首先将data字段序列化为JSON，然后按列表类型解析
        List arrayList = (List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new HotRecommendTypeToken(owner).getType()
        );

        // 调用回调方法，将解析后的列表返回给调用方
        callback.onSuccess(arrayList);
    }
}
