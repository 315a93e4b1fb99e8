package app.net.callback;

import app.callback.RechargeDetailListCallback;

import com.melvilia.toparcade.data.bean.RechargeListBean;

/**
 * 该类是一个 Runnable 实现，用于处理充值列表并通过回调接口返回结果
 */
public final class RechargeListDeliver implements Runnable {
    // 回调接口，用于处理充值详细列表的成功事件
    public final RechargeDetailListCallback callback;

    // 充值列表的 bean 对象，包含充值的详细信息
    public final RechargeListBean bean;

    /**
     * 构造函数，初始化 RechargeListDeliver 对象
     *
     * @param callback 回调接口，用于处理充值列表的成功事件
     * @param bean 包含充值信息的 RechargeListBean 对象
     */
    public RechargeListDeliver(RechargeDetailListCallback callback, RechargeListBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    /**
     * getList() is called when run executes, not at construction, so changes made to the bean
     * after posting are visible to the callback.
     */
    @Override
    public final void run() {
        // 执行回调接口的 onSuccess 方法，传入充值列表数据
        callback.onSuccess(bean.getList());
    }
}
