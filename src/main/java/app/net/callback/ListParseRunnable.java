package app.net.callback;

import app.callback.MomentListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 列表解析与回调任务
 * 负责将获取的列表JSON数据解析为对象列表并通过回调接口返回结果
 */
public final class ListParseRunnable implements Runnable {
    public final ApiClient owner;
    public final MomentListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param owner    ApiClient实例，用于创建列表类型标记
     * @param callback 回调接口，用于返回解析后的列表
     * @param bean     包含原始数据的响应包装对象
     */
    public ListParseRunnable(ApiClient owner, MomentListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * The result is cast to raw List without a check, so element types come only from
     * MomentListType's getType and are not verified before reaching onSuccess.
     */
    @Override
    public void run() {
        // 先将data字段序列化为JSON，再按列表类型解析
        List arrayList = (List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new MomentListType(owner).getType()
        );

        // 调用回调方法，返回解析后的列表
        callback.onSuccess(arrayList);
    }
}
