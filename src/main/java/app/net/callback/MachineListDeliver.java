/*
 * Delivers a successful response as a list to CouponListCallback.onSuccess, re-reading
 * bean.getData() through Gson with the type from a CouponListToken built from apiManager.
 */
package app.net.callback;

import app.callback.CouponListCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.util.Objects;

public final class MachineListDeliver implements Runnable {
    /**
     * 数据分发器实现 Runnable 接口，用于解析服务器响应的数据，
     * 并通过回调接口返回解析结果。
     */
    public final ApiClient apiManager; // API管理器，用于创建列表类型令牌
    public final CouponListCallback callback; // 回调接口，用于处理成功的解析结果
    public final UniversalBean bean; // 包含服务器响应的通用数据对象

    public MachineListDeliver(ApiClient apiManager, CouponListCallback callback,
                              UniversalBean bean) {
        this.apiManager = apiManager;
        this.callback = callback;
        this.bean = bean;
    }


    @Override
    public final void run() {
        // apiManager is checked first because the token needs it; a null value throws before
        // onSuccess, so the callback sees no call at all.
        Objects.requireNonNull(apiManager);
        // 解析bean中的数据，将其转换为列表
        callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()),
                // 通过类型令牌获取列表类型信息
                new CouponListToken(apiManager).getType()));
    }
}
