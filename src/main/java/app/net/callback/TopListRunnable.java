/*
 * When run, converts a response bean's data into a list using MessageThumbListToken's type and
 * passes it to a MessageThumbListCallback's onSuccess.
 */
package app.net.callback;

import app.callback.MessageThumbListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 留言列表处理任务类
 * 用于在回调中处理并解析留言列表数据
 */
public final class TopListRunnable implements Runnable {
    /**
     * Only used to build the type token.
     */
    public final ApiClient owner;
    public final MessageThumbListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param owner ApiClient实例，用于创建列表类型标记
     * @param callback 回调接口实例，用于返回处理结果
     * @param bean 包含响应数据的通用Bean对象
     */
    public TopListRunnable(ApiClient owner, MessageThumbListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * Parsing runs on the thread that executes the task; null data reaches onSuccess as a null
     * list.
     */
    @Override
    public void run() {
        // 将JSON数据按列表类型解析
        List arrayList = (List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new MessageThumbListToken(owner).getType()
        );
        // 将解析后的数据通过回调返回给调用者
        callback.onSuccess(arrayList);
    }
}
