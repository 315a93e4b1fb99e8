/*
 * When run, rebuilds a response bean's data as a list with the type from LockCardListType and
 * delivers it to a LockCardListCallback; parsing happens on the thread that runs the task.
 */
package app.net.callback;

import app.callback.LockCardListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 锁卡列表任务类
 * 负责将获取的锁卡列表数据解析为对象列表并通过回调接口返回结果
 */
public final class LockCardListRunnable implements Runnable {
    /**
     * Passed only to the LockCardListType constructor.
     */
    public final ApiClient owner;
    public final LockCardListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param owner    ApiClient实例，用于创建列表类型标记
     * @param callback 回调接口，用于返回解析后的锁卡列表
     * @param bean     包含原始数据的响应包装对象
     */
    public LockCardListRunnable(ApiClient owner, LockCardListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * If data is null, the round trip yields null and onSuccess receives null.
     */
    @Override
    public void run() {
        // 先将data字段序列化为JSON，再解析为LockCardInfo的List
        List arrayList = (List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new LockCardListType(owner).getType()
        );

        // 调用回调方法，返回解析后的锁卡列表
        callback.onSuccess(arrayList);
    }
}
