/*
 * When run, converts a response bean's data into a FollowedInfo and passes it to a
 * FollowedInfoCallback's onSuccess.
 */
package app.net.callback;

import app.callback.FollowedInfoCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.FollowedInfo;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * 关注信息任务类
 * 用于处理获取到的关注数据并将结果回调给调用者
 */
public final class FollowedInfoRunnable implements Runnable {
    public final FollowedInfoCallback callback;
    public final UniversalBean bean;

    /**
     * 构造函数
     *
     * @param callback 回调接口实例
     * @param bean     包含关注信息数据的对象
     */
    public FollowedInfoRunnable(FollowedInfoCallback callback, UniversalBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The JSON round trip rebuilds data as FollowedInfo through Gson; a null data field gives
        // a null FollowedInfo.
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), FollowedInfo.class));
    }
}
