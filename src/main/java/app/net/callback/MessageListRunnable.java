/*
 * When run, converts a response bean's data into a list using SharingListToken's type and passes
 * it to a SharingInfoListCallback's onSuccess; the work happens on whatever thread runs it.
 */
package app.net.callback;

import app.callback.SharingInfoListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 分享信息列表任务类
 * 用于处理获取到的分享记录列表并将结果回调给调用者
 */
public final class MessageListRunnable implements Runnable {
    /**
     * Used only to construct SharingListToken.
     */
    public final ApiClient owner;
    public final SharingInfoListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param owner    ApiClient实例，用于创建列表类型标记
     * @param callback 回调接口实例
     * @param bean     包含分享信息列表数据的对象
     */
    public MessageListRunnable(ApiClient owner, SharingInfoListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * A null data field makes onSuccess receive null.
     */
    @Override
    public void run() {
        // 按列表类型解析data字段并回调给调用方
        callback.onSuccess((List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new SharingListToken(owner).getType()
        ));
    }
}
