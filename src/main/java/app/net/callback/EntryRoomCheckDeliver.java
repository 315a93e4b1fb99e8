package app.net.callback;

import app.callback.BeforeEntryRoomCallback;

import com.google.gson.Gson;

import com.melvilia.toparcade.data.bean.BeforeEntryRoomCheck;
import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * EntryRoomCheckDeliver 类实现了 Runnable 接口，
 * 用于处理进入房间前的检查结果，并调用相应的回调方法。
 */
public final class EntryRoomCheckDeliver implements Runnable {
        // BeforeEntryRoomCallback 回调接口，用于处理进入房间的结果
    public final BeforeEntryRoomCallback callback;
        // UniversalBean 对象，包含服务器返回的数据
    public final UniversalBean bean;

    /**
     * 构造函数，用于初始化 EntryRoomCheckDeliver 类的实例。
     *
     * @param callback BeforeEntryRoomCallback 类的实例，用于处理进入房间的结果。
     * @param bean     UniversalBean 类的实例，包含服务器返回的数据。
     */
    public EntryRoomCheckDeliver(BeforeEntryRoomCallback callback, UniversalBean bean) {
        this.callback = callback;   // 初始化回调
        this.bean = bean;           // 初始化数据
    }

    /**
     * Posted by CodeRouteHandler for business code 104. It calls onRoomLeft, not onSuccess, with
     * getData() parsed as BeforeEntryRoomCheck. Parse errors escape run().
     */
    @Override
    public final void run() {
        // 解析服务器返回的数据，将其转换为 BeforeEntryRoomCheck 对象
        callback.onRoomLeft(new Gson().fromJson(new Gson().toJson(
                bean.getData()), // 获取 bean 中的数据
                BeforeEntryRoomCheck.class  // 指定要转换成的目标类
        ));
    }
}
