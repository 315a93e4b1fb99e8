/*
 * Routes an HTTP response to one of several Runnables on BeforeEntryRoomCallback, each posted
 * through apiManager.mainHandler. A 200 body is parsed into a UniversalBean and its code selects
 * the task; other statuses skip parsing and post ErrorCallbackRunnable with the status.
 */
package app.net.callback;

import app.callback.BeforeEntryRoomCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * CodeRouteHandler类负责处理HTTP请求的响应。
 * 它实现了HttpCallback接口，以处理异步请求的响应。
 */
public final class CodeRouteHandler implements HttpClient.ResponseListener {
    public final ApiClient apiManager; // 用于主线程处理
    public final BeforeEntryRoomCallback callback; // 用于回调响应结果

    /**
     * 构造函数
     *
     * @param apiManager ApiManager实例，用于处理主线程任务
     * @param callback BeforeEntryRoomCallback实例，用于处理响应结果
     */
    public CodeRouteHandler(ApiClient apiManager, BeforeEntryRoomCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    /**
     * 处理HTTP响应
     *
     * @param responseCode 响应的HTTP状态码
     * @param responseMsg 响应信息
     * @param responseBody 响应体，包含服务器返回的数据
     */
    @Override
    public final void onResponse(int responseCode, String responseMsg, String responseBody) {
        // Fails fast before any parsing, because every branch posts through
        // apiManager.mainHandler.
        Objects.requireNonNull(apiManager);
        // 检查响应是否成功
        if (HttpURLConnection.HTTP_OK == responseCode) {
            // 将响应体解析为UniversalBean对象
            UniversalBean bean = (UniversalBean) ArcadeUtil.parseJson(responseBody, UniversalBean.class);
            // 根据响应结果进行相应的处理
            switch (bean.code) {
                // Each recognized business code has its own task, so changing a code here changes
                // which callback path the caller sees; the bean is handed over whole.
                case 100:
                    apiManager.mainHandler.post(new MachineDetailResultTask(callback, bean));
                    break;
                case 102:
                    apiManager.mainHandler.post(new RoomCheckResultTask(callback, bean));
                    break;
                case 103:
                    apiManager.mainHandler.post(new RoomCheckParseTask(callback, bean));
                    break;
                case 104:
                    apiManager.mainHandler.post(new EntryRoomCheckDeliver(callback, bean));
                    break;
                // Every code outside 100, 102, 103 and 104 lands here, for example 101 or 105, and
                // is reported through ErrorRunnable.
                default:
                    apiManager.mainHandler.post(new ErrorRunnable(callback, bean));
                    break;
            }
        } else {
            // 处理请求失败的情况
            apiManager.mainHandler.post(new ErrorCallbackRunnable(callback, responseCode));
        }
    }
}
