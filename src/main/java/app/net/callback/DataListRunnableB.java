/*
 * When run, converts a response bean's data into a list with GroupTogetherListToken's type and
 * delivers it to a GroupTogetherRecordListCallback's onSuccess in a single expression.
 */
package app.net.callback;

import app.callback.GroupTogetherRecordListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.List;

/**
 * 数据列表处理运行任务类
 * 用于处理GroupTogether记录列表数据并通过回调返回结果
 */
public final class DataListRunnableB implements Runnable {
    /**
     * Needed only to build the type token.
     */
    public final ApiClient owner;
    public final GroupTogetherRecordListCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param owner ApiClient实例，用于创建列表类型标记
     * @param callback 回调接口实例，用于返回处理结果
     * @param bean 包含响应数据的通用Bean对象
     */
    public DataListRunnableB(ApiClient owner, GroupTogetherRecordListCallback callback, UniversalBean bean) {
        this.owner = owner;
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * A null data field produces a null argument to onSuccess.
     */
    @Override
    public void run() {
        // 将data字段按列表类型解析并通过回调返回
        callback.onSuccess((List) new Gson().fromJson(
                new Gson().toJson(bean.getData()),
                new GroupTogetherListToken(owner).getType()
        ));
    }
}
