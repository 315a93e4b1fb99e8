/*
 * Shows one event fetched by id: its image, title, time span and HTML body, plus a pay button that
 * opens a recharge dialog. onCreate binds the views and registers this screen in the app's
 * activity list, on the EventBus and as the static WeChat Pay callback. It then calls
 * loadEventDetail, which stores the result in eventDetail. onClick needs that stored detail before
 * it builds the dialog, and passes the dialog the handler made in onCreate. A successful WeChat
 * payment reloads the detail, a VIP-change message from the bus opens a level-up dialog, and
 * onDestroy undoes the registrations.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.currency.OrderType
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.callback.EventDetailCallback
import app.callback.WxPayCallback
import app.ui.listener.EventDetailWebChromeClient
import app.ui.listener.PayResultHandler2

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.EventDetail
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.data.bean.VipUpgradeInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.RechargePayDialog
import com.melvilia.toparcade.ui.dialog.VIPLevelUpDialog
import com.melvilia.toparcade.wxapi.WXPayEntryActivity


import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * 活动详情界面
 */
class EventDetailActivity : BaseActivity(), WxPayCallback, View.OnClickListener, MessageListener {
    lateinit var ivEventImg: AppCompatImageView
    lateinit var tvTitle: AppCompatTextView
    lateinit var tvTime: AppCompatTextView
    lateinit var ivPay: AppCompatImageView
    lateinit var tvContent: HtmlTextView
    lateinit var webView: WebView
    lateinit var eventId: String
    /**
     * Created once in onCreate on the main looper and handed to every RechargePayDialog that
     * onClick opens.
     */
    var handler: Handler? = null
    var rechargePayDialog: RechargePayDialog? = null
    /**
     * Null until the first successful load, and onClick does nothing while it is null; each
     * successful reload replaces it.
     */
    var eventDetail: EventDetail? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops setup when the activity is already finishing after the base onCreate, so no views
        // are bound and nothing is registered.
        if (isFinishing) return
        setStatusBarLight(true)
        inflateContent(R.layout.activity_event_detail)
        titleView!!.text = "活动详情"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(getColor(R.color.text_color3))
        // The activity list and EventBus registrations made here are removed in onDestroy, so the
        // two places must stay paired.
        MyApplication2.getInstance().activityList.add(this)
        EventBus.register(this)
        val extras = intent.extras
        // Throws if the intent has no extras; if the key is absent, toString turns the null into
        // the text "null", which is then sent as the id.
        eventId = extras!!.getString("eventId").toString()
        // The static callback holds one screen at a time, so the most recently created instance
        // receives WeChat Pay results.
        WXPayEntryActivity.callback = this
        ivEventImg = findViewById(R.id.iv_event_img)
        ivPay = findViewById(R.id.iv_pay)
        tvTitle = findViewById(R.id.tv_title)
        tvTime = findViewById(R.id.tv_time)
        tvContent = findViewById(R.id.tv_content)
        webView = findViewById(R.id.webView)
        val rlWeb = findViewById<RelativeLayout>(R.id.rl_web)
        ivPay.setOnClickListener(this)
        if (handler == null) {
            handler = PayResultHandler2(this, Looper.getMainLooper())
        }
        loadEventDetail()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.iv_pay) {
            if (eventDetail == null) {
                return
            }
            // Only type "2" events with a non-empty participation flag are checked: "1" blocks
            // payment with a toast, while "0", "2", any other value, an empty flag or another type
            // all go on to the dialog.
            if (eventDetail!!.activityType.equals("2") && !TextUtils.isEmpty(eventDetail!!.isParticipated)) {
                when (eventDetail!!.isParticipated) {
                    "0" -> {}
                    "1" -> {
                        ToastUtil.showMessage(this, "活动已失效")
                        return
                    }
                    "2" -> {}
                }
            }
            // The dialog gets the event's price and this screen's eventId as activityId; the id
            // field is a fixed literal.
            val rechargeDetail = RechargeDetail()
            rechargeDetail.consumeMoney = eventDetail!!.consumeMoney
            rechargeDetail.id = "rechargeId"
            rechargeDetail.activityId = eventId
            rechargePayDialog = RechargePayDialog(this, OrderType.Event, rechargeDetail, handler!!)
            rechargePayDialog!!.show()
        }
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activityList.remove(this)
        EventBus.listeners.remove(this)
        // Clears the static callback only when it still points here, so a newer instance that
        // replaced it keeps receiving results.
        if (WXPayEntryActivity.callback === this) {
            WXPayEntryActivity.callback = null
        }
    }


    /**
     * 微信支付
     */
    override fun onWxPayResult(code: Int) {
        // Code 0 shows success and reloads the detail so fields such as isParticipated are fetched
        // again; code 1 shows failure; any other code is ignored.
        if (code == 0) {
            ToastUtil.showMessage(this, "支付成功")
            loadEventDetail()
        } else if (code == 1) {
            ToastUtil.showMessage(this, "支付失败")
        }
    }

    /**
     * 获取用户活动详情
     */
    fun loadEventDetail() {
        topArcadeRequest.findOfficialActivity(eventId, SPUtil.getUserId(this), object : EventDetailCallback {
            override fun onSuccess(s: EventDetail?) {
                // A null body, like onError, leaves the screen unchanged and shows no message.
                if (s == null) {
                    return
                }
                eventDetail = s
                //加载某一张图片
                Glide.with(this@EventDetailActivity)
                    .load(eventDetail!!.activityImg)
                    .into(ivEventImg)
                Glide.with(this@EventDetailActivity)
                    .load(eventDetail!!.sysRechargeImg)
                    .into(ivPay)
                // The same HTML is shown twice: as styled text in tvContent with images fetched
                // over HTTP, and, when not empty, in the WebView.
                tvContent.setHtml(eventDetail!!.activityHtmlText, HtmlHttpImageGetter(tvContent))
                tvTitle.text = eventDetail!!.activityTitle
                tvTime.text = "活动时间：" + eventDetail!!.formattedStartDate + " ~ " + eventDetail!!.formattedEndDate
                if (!TextUtils.isEmpty(eventDetail!!.activityHtmlText)) {
                    val constants = eventDetail!!.activityHtmlText
                    // File access is switched off before loading; with a null base URL, relative
                    // links in the HTML have nothing to resolve against.
                    webView.settings.allowFileAccess = false
                    webView.setWebChromeClient(EventDetailWebChromeClient(this@EventDetailActivity))
                    webView.loadDataWithBaseURL(null, constants, "text/html", "UTF-8", null)
                }
            }

            override fun onError(i: Int) {

            }

        })
    }

    /**
     * 收到VIP等级变化消息时显示升级弹窗
     */
    override fun onMessageReceived(messageEvent: MessageEvent?) {
        // Only MSG_VIP_CHANGE messages that carry content are handled, and that content is read as
        // VipUpgradeInfo JSON.
        if (messageEvent != null && messageEvent.content != null) {
            when (messageEvent.type) {
                "MSG_VIP_CHANGE" -> {
                    val info = Gson().fromJson(messageEvent.content, VipUpgradeInfo::class.java)
                    if (info != null) {
                        val vipLevelUpDialog = VIPLevelUpDialog(this)
                        vipLevelUpDialog.setTitleText("恭喜升级到Lv.${info.levelNum}!")
                        vipLevelUpDialog.setContentText("Lv.${info.levelNum}")
                        // proportionGiftCurrency is treated as a ratio, so 0.5 times 100 is shown
                        // as 50 percent, in Kotlin's default number formatting.
                        vipLevelUpDialog.setTipText(
                            "您的VIP等级充值额外送${info.proportionGiftCurrency * 100}%，感谢陪伴"
                        )
                        vipLevelUpDialog.show()
                    }
                }
            }
        }
    }

    /**
     * This screen reacts only to messages; connection and network callbacks do nothing and the
     * listener priority reports 0.
     */
    override fun onReplyReceived(connectEvent: ConnectEvent?) {}
    override fun onNetworkChanged(networkInfo: NetworkInfo?) {}
    override fun onConnectFailed() {}
    override fun onConnectFinished(b: Boolean) {}
    override fun onConnectionClosed() {}
    override fun getListenerPriority(): Int {
        return 0
    }

    /**
     * Activity-state events are ignored as well.
     */
    override fun onActivityState(activityStateEvent: ActivityStateEvent?) {}

    companion object {
        val DEFAULT_STATE = 0
    }
}
