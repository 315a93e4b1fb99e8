package app.net.callback;

import app.callback.BillDetailListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.BillListBean;

/**
 * Posts BillListTask only for HTTP 200 with code 100 and a non-null list. A non-200 status posts
 * onError with the HTTP status; every other case posts onError with the bean's code.
 */
public final class BillListResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final BillDetailListCallback callback;

    public BillListResponseHandler(ApiClient apiClient, BillDetailListCallback billDetailListCallback) {
        this.apiClient = apiClient;
        this.callback = billDetailListCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        BillDetailListCallback billDetailListCallback = this.callback;
        if (200 == status) {
            BillListBean billListBean = (BillListBean) ArcadeUtil.fromJson(body, BillListBean.class);
            // A null list is treated like a failed code, so BillListTask can rely on getList()
            // being set.
            if (100 != billListBean.getCode() || billListBean.getList() == null) {
                apiClient.mainHandler.post(() -> billDetailListCallback.onError(billListBean.getCode()));
            } else {
                apiClient.mainHandler.post(new BillListTask(billDetailListCallback, billListBean));
            }
        } else {
            apiClient.mainHandler.post(() -> billDetailListCallback.onError(status));
        }
    }
}
