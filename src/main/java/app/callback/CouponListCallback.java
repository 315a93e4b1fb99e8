/*
 * Listener for a List of CouponInfo on success, or an integer code on failure.
 */
package app.callback;

import com.melvilia.toparcade.data.bean.CouponInfo;

import java.util.List;

/**
 * 优惠券列表回调
 */
public interface CouponListCallback {
    void onSuccess(List<CouponInfo> list);
    void onError(int code);
}
