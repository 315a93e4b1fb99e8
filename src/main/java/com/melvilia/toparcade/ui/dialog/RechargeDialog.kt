/*
 * Shows the recharge packages for one currency type and starts a WeChat or Alipay payment for the
 * package the user tapped. On create it reads the cached default config and binds the views. It
 * then shows the VIP bonus tip, builds a main-thread Handler for Alipay results, requests the
 * package list and shows or hides each pay row from the config flags. The item click callback
 * stores a position that the pay button clicks use to index the list filled by requestData. WeChat
 * results come back through onWxPayResult while the dialog is registered between onStart and
 * onStop, and Alipay results arrive as message 1 on the Handler.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.AlipayCallback
import app.callback.ItemClickCallback
import app.callback.RechargeDetailListCallback
import app.callback.WxPayCallback
import app.callback.WxPayCallback2
import app.currency.Currency
import app.net.callback.ApiService
import app.ui.adapter.RechargeAdapter
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.AlipayResp
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.data.bean.WxPayResp
import com.melvilia.toparcade.tools.PayUtils
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView
import com.melvilia.toparcade.wxapi.WXPayEntryActivity

/**
 * The ordinal of currencyType is sent as the list type in requestData, and Currency.Doll picks
 * adapter mode 0 in setupUIElement.
 */
class RechargeDialog(context: Context, private val currencyType: Enum<Currency>) :
    BaseDialog(context, R.style.dialog_default_style), WxPayCallback {

    /**
     * Created once in initData and handed to PayUtils.aliPay, so it must exist before an Alipay
     * response arrives or mHandler!! throws.
     */
    private var mHandler: Handler? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvTip: AppCompatTextView
    private lateinit var tvWechatPay: ShapeTextView
    private lateinit var tvAliPay: ShapeTextView
    private lateinit var ll_wechat_pay: LinearLayoutCompat
    private lateinit var ll_ali_pay: LinearLayoutCompat

    /**
     * -1 means no package tapped yet; the adapter callback sets it and nothing resets it when the
     * list reloads.
     */
    private var selectedPosition = -1

    private lateinit var mRechargeInRoomDialogAdapter: RechargeAdapter

    /**
     * Null until the list request succeeds; while it is null or empty, both pay buttons do
     * nothing, not even the toast.
     */
    private var mRechargeDetails: MutableList<RechargeDetail>? = null
    private var rechargeDetail: RechargeDetail? = null

    /**
     * Filled in onCreate before payButtonStatus reads the payment flags.
     */
    private lateinit var mDefaultConfigData: DefaultConfigData

    private val mTopArcadeRequest: ApiService = ApiService.getInstance(context)

    override fun onClick(view: View?) {
        super.onClick(view)
        // Only the two pay buttons register this listener here; super.onClick handles whatever the
        // base dialog wires up.
        when (view!!.id) {
            R.id.tv_wechat_pay -> {
                if (null != mRechargeDetails && mRechargeDetails!!.isNotEmpty()) {
                    // Without a tapped package there is no index to read, so the user is asked to
                    // choose one first.
                    if (-1 == selectedPosition) {
                        ToastUtil.showMessage(
                            context, "请先选择要充值的" + mContext.getString(R.string.game_recharge_reward_name)
                        )
                        return
                    }
                    // The position is an index into the filtered list, which is the same list the
                    // adapter shows, so adapter rows and list indices match.
                    rechargeDetail = mRechargeDetails!![selectedPosition]
                    getWxPayData(rechargeDetail!!.id)
                }
            }

            R.id.tv_ali_pay -> {
                if (null != mRechargeDetails && mRechargeDetails!!.isNotEmpty()) {
                    if (-1 == selectedPosition) {
                        ToastUtil.showMessage(
                            context, "请先选择要充值的" + mContext.getString(R.string.game_recharge_reward_name)
                        )
                        return
                    }
                    rechargeDetail = mRechargeDetails!![selectedPosition]
                    getAliPayData(rechargeDetail!!.id)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogContentView(R.layout.dialog_recharge)
        setTitleText("充值")
        mDefaultConfigData = SPUtil.getDefaultConfigData(context)
        // setupUIElement must run before initData, requestData and payButtonStatus, since all
        // three touch the lateinit views or the adapter.
        setupUIElement()
        initData()
        requestData()
        payButtonStatus()
    }

    override fun onStart() {
        super.onStart()
        // Stores this dialog in a static slot on the WeChat result activity, so onWxPayResult goes
        // to the most recently shown RechargeDialog.
        WXPayEntryActivity.callback = this
    }

    override fun onStop() {
        super.onStop()
        // Clears the slot only if it still holds this dialog, so a registration made by a newer
        // dialog is kept.
        if (WXPayEntryActivity.callback === this) {
            WXPayEntryActivity.callback = null
        }
    }

    private fun initData() {
        val level = SPUtil.getLoginInfo(context).userInfo
        // The gift proportion is a fraction: 0.15 becomes 15 and shows as "15%", and toInt
        // truncates, so 0.155 gives 15.5 and shows 15%.
        if (level.proportionGiftCurrency > 0) {
            tvTip.text = StringBuilder(
                "您的vip等级充值额外送"
            ).append((level.proportionGiftCurrency * 100).toInt()).append('%')
                .toString()
            tvTip.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.GONE
        }
        // The null check keeps a single Handler even if initData runs again.
        if (null == mHandler) {
            mHandler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        // Alipay result; status "9000" means the payment succeeded
                        1 -> {
                            @Suppress("UNCHECKED_CAST") val payResult =
                                PayResult(msg.obj as Map<String?, String?>)
                            payResult.result
                            val resultStatus = payResult.resultStatus
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtil.showMessage(context, "支付成功")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getAliPayData(rechargeId: String) {
        // The Alipay app check comes before the empty-id check, so a missing app gives its toast
        // even for an empty id.
        if (!PayUtils.isAliPayInstalled(context)) {
            ToastUtil.showMessage(context, "请先安装支付宝，再进行支付")
            return
        }
        if (TextUtils.isEmpty(rechargeId)) return

        mTopArcadeRequest.payByAlipay(
            SPUtil.getUserId(context), rechargeId, null, 2, null, null,
            object : AlipayCallback {
                override fun onSuccess(resp: AlipayResp?) {
                    // A server status of "1" is shown as success without opening Alipay; any other
                    // status passes the returned data string to PayUtils.aliPay, with the first
                    // activity from MyApplication2 and the Handler.
                    if (!TextUtils.isEmpty(resp!!.getStatus()) && TextUtils.equals(
                            resp.getStatus(),
                            "1"
                        )
                    ) {
                        ToastUtil.showMessage(context, "支付成功")
                    } else {
                        PayUtils.aliPay(
                            resp.getData()!!,
                            MyApplication2.getInstance().activity[0] as Activity,
                            mHandler!!
                        )
                    }
                }

                override fun onError(code: Int) {
                    // The one-argument error forwards a default message to the two-argument form,
                    // which shows the message followed by the code.
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtil.showMessage(context, "$msg $code")
                }
            }
        )
    }

    private fun getWxPayData(rechargeId: String) {
        if (!PayUtils.isWeixinAvilible(context)) {
            ToastUtil.showMessage(context, "请先安装微信，再进行支付")
            return
        }
        if (TextUtils.isEmpty(rechargeId)) {
            return
        }
        mTopArcadeRequest.payByWeChat(
            SPUtil.getUserId(context), rechargeId, null, 2, null, null,
            object : WxPayCallback2 {
                override fun onSuccess(resp: WxPayResp?) {
                    // Launches WeChat with the server response; the outcome returns later through
                    // WXPayEntryActivity to onWxPayResult, not through this callback.
                    PayUtils.wxPay(context, resp!!)
                }

                override fun onError(code: Int) {
                    onError(code, "请求服务器失败，请重试")
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtil.showMessage(context, "$msg $code")
                }
            }
        )
    }

    private fun requestData() {
        mTopArcadeRequest.listRechargeByType(SPUtil.getUserId(context),
            currencyType.ordinal, object : RechargeDetailListCallback {
                override fun onSuccess(rechargeDetails: MutableList<RechargeDetail>?) {
                    // Keeps the server's mutable list itself and filters it in place.
                    mRechargeDetails = rechargeDetails!!

                    val iterator = mRechargeDetails!!.iterator()
                    // Removing through the iterator drops every package with isRecommend == 1
                    // without a concurrent modification error during the loop.
                    while (iterator.hasNext()) {
                        if (iterator.next().isRecommend == 1) {
                            iterator.remove()
                        }
                    }

                    // The adapter gets the filtered list, so positions from its click callback
                    // index the same entries that the pay clicks read.
                    mRechargeInRoomDialogAdapter.items = mRechargeDetails!!
                    mRechargeInRoomDialogAdapter.notifyDataSetChanged()
                }

                override fun onError(code: Int) {
                    ToastUtil.showMessage(context, "加载列表失败，请重试 $code")
                }
            })
    }

    private fun payButtonStatus() {
        // When both flags are 1, both rows are shown. Otherwise each flag is checked on its own: 0
        // hides that row and any other value shows it, so Alipay 0 with WeChat 1 hides the Alipay
        // row and shows the WeChat row.
        if (mDefaultConfigData.getAlipayPayment() == 1 && mDefaultConfigData.getWechatPayment() == 1) {
            if (ll_wechat_pay.visibility != View.VISIBLE) {
                ll_wechat_pay.visibility = View.VISIBLE
            }
            if (ll_ali_pay.visibility != View.VISIBLE) {
                ll_ali_pay.visibility = View.VISIBLE
            }
            return
        }

        if (mDefaultConfigData.getAlipayPayment() == 0) {
            ll_ali_pay.visibility = View.GONE
        } else {
            if (ll_ali_pay.visibility != View.VISIBLE) {
                ll_ali_pay.visibility = View.VISIBLE
            }
        }

        if (mDefaultConfigData.getWechatPayment() == 0) {
            ll_wechat_pay.visibility = View.GONE
        } else {
            if (ll_wechat_pay.visibility != View.VISIBLE) {
                ll_wechat_pay.visibility = View.VISIBLE
            }
        }
    }

    private fun setupUIElement() {
        recyclerView = findViewById(R.id.recyclerView1)
        tvTip = findViewById(R.id.tv_tip_recharge)
        tvWechatPay = findViewById(R.id.tv_wechat_pay)
        tvAliPay = findViewById(R.id.tv_ali_pay)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_ali_pay = findViewById(R.id.ll_ali_pay)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Adapter mode 0 for Currency.Doll and 1 for every other currency.
        mRechargeInRoomDialogAdapter = RechargeAdapter(if (currencyType == Currency.Doll) 0 else 1)
        recyclerView.adapter = mRechargeInRoomDialogAdapter
        // A tap only records the position; payment starts when a pay button is clicked.
        mRechargeInRoomDialogAdapter.callback = (object : ItemClickCallback {
            override fun onItemClick(view: View, position: Int) {
                selectedPosition = position
            }
        })

        tvWechatPay.setOnClickListener(this)
        tvAliPay.setOnClickListener(this)
    }

    override fun onWxPayResult(code: Int) {
        // Compares the string forms of the codes: 0 shows success, 1 shows failure, and any other
        // code shows nothing.
        if (TextUtils.equals(0.toString() + "", code.toString() + "")) {
            ToastUtil.showMessage(context, "支付成功")
        } else if (TextUtils.equals(1.toString() + "", code.toString() + "")) {
            ToastUtil.showMessage(context, "支付失败")
        }
    }
}
