/*
 * Checks whether the WeChat and Alipay apps are installed and starts payments through their SDKs.
 * A single WeChat API object is created on the first wxPay call and cached in a field. The Alipay
 * calls run PayTask on a fresh background thread and post the outcome to the caller's Handler with
 * what = 1. requestAlipayData first fetches the order string over HTTP, then passes it to
 * sendToAlipay.
 */
package com.melvilia.toparcade.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.melvilia.toparcade.data.bean.WxPayResp
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

object PayUtils {
    /**
     * Created and registered on the first wxPay call; later calls reuse it, whatever context they
     * pass.
     */
    private var mIWXAPI: IWXAPI? = null


    /**
     * 是否安装了支付宝
     */
    fun isAliPayInstalled(context: Context): Boolean {
        // Reports the app as installed when the package manager resolves some activity for this
        // URI.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 是否安装了微信
     */
    fun isWeixinAvilible(context: Context): Boolean {
        // Scans every installed package and returns true on the first exact package-name match.
        val pinfo: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 微信支付
     */
    fun wxPay(context: Context, resp: WxPayResp) {
        // Lazy setup: registerApp runs only once, together with creation.
        if (mIWXAPI == null) {
            mIWXAPI = WXAPIFactory.createWXAPI(context, null)
            mIWXAPI!!.registerApp("WX_APP_ID_PLACEHOLDER")
        }

        // Every field comes from the server's WxPayResp, except the sign value, which is set to
        // the literal shown. The boolean that sendReq returns is ignored, and nothing waits for a
        // payment result.
        val payReq = PayReq()
        payReq.appId = resp.appid
        payReq.partnerId = resp.prepayid
        payReq.prepayId = resp.prepayid
        payReq.nonceStr = resp.noncestr
        payReq.timeStamp = resp.timestamp
        payReq.packageValue = resp.wxPaySign
        payReq.sign = "MD5"
        mIWXAPI!!.sendReq(payReq)
    }

    /**
     * The raw response string is handed straight to sendToAlipay. On a request error a log
     * line is written, and the handler receives a message with what = 1 carrying the error text.
     */
    fun requestAlipayData(activity: Activity, handler: android.os.Handler) {
        // A POST with its parameters in the query string; the user id is read through SPUtil.
        val url = "https://app.example/api/ali_pay_room.do?list_id=20190507050355652&user_id=" + SPUtil.getUserId(activity)
        OkHttpUtils
            .post()
            .url(url)
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, i: Int) {
                    Log.e("onError-->", "a")
                    handler.sendMessage(handler.obtainMessage(1, e.message ?: ""))
                }

                // The whole response body is used as the order info, with no parsing or check.
                override fun onResponse(response: String, id: Int) {
                    Logger.d("requestAlipayData() response = $response")
                    sendToAlipay(response, activity, handler)
                }

            })
    }

    /**
     * 发起支付宝支付（payV2）
     * @param alipayOrderInfo 支付宝订单信息
     * @param activity Activity
     * @param handler 处理支付结果的handler
     */
    fun aliPay(
        alipayOrderInfo: String,
        activity: Activity,
        handler: android.os.Handler
    ) {
        // PayTask blocks until the user finishes paying, so it runs off the calling thread.
        // msg.obj holds whatever payV2 returns.
        val alipayRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(alipayOrderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }
        // Each call starts a new thread; calls are not queued or deduplicated.
        val alipayThread = Thread(alipayRunnable)
        alipayThread.start()
    }

    /**
     * 发起支付宝支付
     * @param requestOrderInfo 支付宝订单信息
     * @param activity Activity
     * @param handler 处理支付结果的handler
     */
    fun sendToAlipay(
        requestOrderInfo: String,
        activity: Activity,
        handler: android.os.Handler
    ) {
        // Built like aliPay but calls pay(), so msg.obj holds that method's result. A Handler that
        // serves both methods has to accept either type.
        val alipayRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.pay(requestOrderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }
        val alipayThread = Thread(alipayRunnable)
        alipayThread.start()
    }
}
