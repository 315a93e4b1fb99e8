/*
 * Handles the reply to the settlement query sent by BaseGameActivity's countdown: it parses the
 * data as a RefundBean and passes it to onRefundReceived, and it ignores errors.
 */
package com.melvilia.toparcade.ui.activity

import android.text.TextUtils

import app.callback.UniversalMessageCallback

import com.google.gson.Gson

import com.melvilia.toparcade.data.bean.RefundBean
import com.melvilia.toparcade.data.bean.UniversalBean
import com.melvilia.toparcade.tools.Logger

/**
 * 结算无响应时查询结果的回调：解析出 RefundBean 后交给页面处理
 */
class SettlementResponseCallback(val activity: BaseGameActivity) : UniversalMessageCallback {

    override fun onSuccess(universalBean: UniversalBean?) {
        Logger.d("requestWhenSettlementNoneResponse:解析开始")

        // A null reply, null data, or data whose string form is empty is dropped without calling
        // the activity.
        if (universalBean != null && universalBean.data != null && !TextUtils.isEmpty(universalBean.data.toString())) {
            Logger.d("requestWhenSettlementNoneResponse:解析完成")
            activity.onRefundReceived(Gson().fromJson(universalBean.data.toString(), RefundBean::class.java))
        }
    }

    override fun onError(code: Int) {}

    override fun onError(code: Int, msg: String) {}
}
