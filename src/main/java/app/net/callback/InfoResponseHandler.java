/*
 * Handles the reply to a CouponListCallback request, parsing the body as a UniversalBean only when
 * the status is 200. MachineListDeliver is given apiClient along with the callback and bean, while
 * the error paths need only the callback.
 */
package app.net.callback;

import app.callback.CouponListCallback;
import app.util.ArcadeUtil;

import com.melvilia.toparcade.data.bean.UniversalBean;

/**
 * Code 100 posts MachineListDeliver with the coupon callback. Any other code posts onError with
 * that code, and any non-200 status posts onError with the HTTP status.
 */
public final class InfoResponseHandler implements HttpClient.ResponseListener {
    public final ApiClient apiClient;
    public final CouponListCallback callback;

    public InfoResponseHandler(ApiClient apiClient, CouponListCallback couponListCallback) {
        this.apiClient = apiClient;
        this.callback = couponListCallback;
    }

    @Override
    public final void onResponse(int status, String message, String body) {
        ApiClient apiClient = this.apiClient;
        CouponListCallback couponListCallback = this.callback;
        if (200 == status) {
            // Example: a 200 reply carrying code 100 goes to MachineListDeliver, while code 102
            // becomes onError(102) on the main handler.
            UniversalBean universalBean = (UniversalBean) ArcadeUtil.fromJson(body, UniversalBean.class);
            if (100 == universalBean.code) {
                apiClient.mainHandler.post(new MachineListDeliver(apiClient, couponListCallback, universalBean));
            } else {
                apiClient.mainHandler.post(() -> couponListCallback.onError(universalBean.code));
            }
        } else {
            apiClient.mainHandler.post(() -> couponListCallback.onError(status));
        }
    }
}
