/*
 * Shows a two-page dialog: a recharge page that lists recharge packages and pays for the chosen
 * one through AliPay or WeChat, and an exchange page that converts the user's lottery balance into
 * coins in multiples of 100. onCreate inflates the layout, reads the stored config and wires the
 * views, and show() then loads the cached user, refreshes it from the server, loads the package
 * list and sets which payment buttons are visible. A successful user refresh saves the new user
 * into the stored login info and runs initData, which fills the hints and tips and installs the
 * input watcher. AliPay results come back as Handler messages on mHandler, and WeChat results come
 * back through onWxPayResult.
 */
package com.melvilia.toparcade.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import app.currency.Currency
import app.callback.AlipayCallback
import app.callback.ClickCallback
import app.callback.ExchangeLotteryCallback
import app.callback.WxPayCallback
import app.callback.RechargeDetailListCallback
import app.callback.ItemClickCallback
import app.callback.UserInfoCallback
import app.callback.WxPayCallback2
import app.net.callback.ApiService
import app.ui.adapter.RechargeAdapter
import app.ui.drawable.DrawableHolder as DrawableUtil

import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.AlipayResp
import com.melvilia.toparcade.data.bean.DefaultConfigData
import com.melvilia.toparcade.data.bean.ExchangeLottery
import com.melvilia.toparcade.data.bean.PayResult
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.data.bean.WxPayResp
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.PayUtils
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

/**
 * currencyType.ordinal is sent with the package-list request, and Currency.Doll picks adapter mode
 * 0 (any other value picks 1). isPlaying blocks opening the exchange page. As a WxPayCallback, the
 * dialog receives onWxPayResult.
 */
class ExchangeLotteryDialog(
    context: Context,
    private val currencyType: Currency,
    private val isPlaying: Boolean
) : Dialog(context, R.style.dialog_default_style), View.OnClickListener, WxPayCallback {

    private lateinit var dialog_exchange_lottery: LinearLayoutCompat
    private lateinit var dialog_recharge: LinearLayoutCompat
    private lateinit var etContent: AppCompatEditText
    private lateinit var ll_ali_pay: LinearLayoutCompat
    private lateinit var ll_close: LinearLayoutCompat
    private lateinit var ll_exchange: LinearLayoutCompat
    private lateinit var ll_recharge: LinearLayoutCompat
    private lateinit var ll_wechat_pay: LinearLayoutCompat
    /**
     * Read in onCreate. payButtonStatus reads it from show(), after super.show() has already run
     * onCreate.
     */
    private lateinit var mDefaultConfigData: DefaultConfigData
    /**
     * Called only after a successful exchange, and it receives the view that was clicked.
     */
    private var mDialogButtonOnclickListener: ClickCallback? = null
    /**
     * Created lazily by createHandlerIfNeeded on the main looper, and it receives AliPay result
     * messages.
     */
    private var mHandler: Handler? = null
    /**
     * Kept so that initData can remove the previous watcher before adding a new one, because
     * initData runs again on every successful user refresh and the watchers would otherwise stack
     * up.
     */
    private var mTextWatcher: TextWatcher? = null
    /**
     * Stays null until the package list loads. The pay buttons do nothing while it is null or
     * empty.
     */
    private var mRechargeDetails: MutableList<RechargeDetail>? = null
    private lateinit var mRechargeInRoomDialogAdapter: RechargeAdapter
    /**
     * 0 shows the recharge page and 1 shows the exchange page. The dialog opens on recharge.
     */
    private var mSelectedLayout = 0
    /**
     * First assigned in show() from the cached login info, then replaced by the server copy in
     * getUserLatestData.
     */
    private lateinit var mUserInfo: UserInfo
    /**
     * 0.0 means no rate has been set. setOccupyScreenWidthRate or getDefaultOccupyScreenWidthRate
     * fills it before onStart sizes the window.
     */
    private var occupyScreenWidthRateDefault = 0.0
    private var rechargeDetail: RechargeDetail? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvAliPay: ShapeTextView
    private lateinit var tvExtra: AppCompatTextView
    private lateinit var tvPositive: AppCompatTextView
    private lateinit var tvTip: AppCompatTextView
    private lateinit var tvTipRecharge: AppCompatTextView
    private lateinit var tvWechatPay: ShapeTextView
    private lateinit var tv_exchange: AppCompatTextView
    private lateinit var tv_exchange_ratio: AppCompatTextView
    private lateinit var tv_recharge: AppCompatTextView
    var mContext: Context = getContext()
    private var mTopArcadeRequest: ApiService = ApiService.getInstance(getContext())
    /**
     * -1 means no package has been chosen yet. The adapter's item click sets it, and both pay
     * buttons refuse to continue while it is still -1.
     */
    private var selectedPosition = -1

    init {
        mTopArcadeRequest = ApiService.getInstance(context)
    }

    /**
     * Sends the user id and the raw input text. On success it notifies the listener, dismisses the
     * dialog and opens a success dialog showing the server's coin count plus the bonus, which is
     * noblePrivilegeValue × input, truncated. For example, an input of 300 at a value of 0.05
     * shows "+15".
     */
    private fun exchange(b: View) {
        mTopArcadeRequest.exchangeLottery(mUserInfo.userId, etContent.text.toString(), object : ExchangeLotteryCallback {
            override fun onSuccess(lottery: ExchangeLottery?) {
                if (mDialogButtonOnclickListener != null) {
                    mDialogButtonOnclickListener!!.onClick(b)
                }
                dismiss()
                val dialog = ExchangeLotterySuccessInRoomDialog(context)
                val amount = "+" + lottery!!.coinNum
                val count = etContent.text.toString().toInt().toDouble()
                dialog.setContentText(amount, "+" + (mUserInfo.noblePrivilegeValue * count).toInt())
                dialog.show()
            }

            // On failure the dialog stays open and a toast shows the error code.
            override fun onError(code: Int) {
                ToastUtil.showMessage(context, "\u5151\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5 " + code)
            }
        })
    }

    /**
     * Checks that AliPay is installed and that the package id is not empty, then asks the server
     * for an AliPay order for the chosen package.
     */
    private fun getAliPayData(id: String) {
        if (!PayUtils.isAliPayInstalled(context)) {
            ToastUtil.showMessage(context, "\u8bf7\u5148\u5b89\u88c5\u652f\u4ed8\u5b9d\uff0c\u518d\u8fdb\u884c\u652f\u4ed8")
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        mTopArcadeRequest.payByAlipay(SPUtil.getUserId(context), id, null, 2, null, null, object : AlipayCallback {
            override fun onSuccess(resp: AlipayResp?) {
                // A status of "1" shows the success toast without opening AliPay. Any other status
                // hands data to PayUtils.aliPay, whose result arrives in mHandler.
                if (!TextUtils.isEmpty(resp!!.status) && TextUtils.equals(resp.status, "1")) {
                    ToastUtil.showMessage(context, "\u652f\u4ed8\u6210\u529f")
                } else {
                    // The first entry of the application's activity list hosts the AliPay flow.
                    val activity = MyApplication2.getInstance().activity[0] as Activity
                    // mHandler is normally created in initData; it is created here if the user
                    // info request has not succeeded.
                    createHandlerIfNeeded()
                    PayUtils.aliPay(resp.data!!, activity, mHandler!!)
                }
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showMessage(context, message + " " + code)
            }

            override fun onError(code: Int) {
                onError(code, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
        })
    }

    // Falls back to 50% of the screen width in landscape and 90% in portrait when no rate was set
    private fun getDefaultOccupyScreenWidthRate() {
        // A rate that is already non-zero, for example one set through setOccupyScreenWidthRate,
        // is kept as it is. The orientation is read when onStart runs.
        if (occupyScreenWidthRateDefault != 0.0) {
            return
        }
        val rate: Double
        if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.d("configuration : \u6a2a\u5c4f")
            rate = 0.5
        } else {
            Logger.d("configuration : \u7ad6\u5c4f")
            rate = 0.9
        }
        occupyScreenWidthRateDefault = rate
    }

    /**
     * Fetches the user by the stored user code. On success it writes the user into the stored
     * login info as JSON, replaces mUserInfo and re-runs initData. A null result or an error
     * leaves the cached user in place, and in that case initData is not called.
     */
    private fun getUserLatestData() {
        mTopArcadeRequest.getUserInfo(SPUtil.getUserCode(context), object : UserInfoCallback {
            override fun onSuccess(info: UserInfo?) {
                if (info == null) {
                    return
                }
                val loginInfo = SPUtil.getLoginInfo(context)
                loginInfo.userInfo = info
                SPUtil.saveLoginInfo(context, Gson().toJson(loginInfo))
                mUserInfo = info
                initData()
            }

            override fun onError(code: Int) {}
        })
    }

    /**
     * Same checks as getAliPayData, but the server's order response is passed to PayUtils.wxPay to
     * start the WeChat payment.
     */
    private fun getWxPayData(id: String) {
        if (!PayUtils.isWeixinAvilible(context)) {
            ToastUtil.showMessage(context, "\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\uff0c\u518d\u8fdb\u884c\u652f\u4ed8")
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        mTopArcadeRequest.payByWeChat(SPUtil.getUserId(context), id, null, 2, null, null, object : WxPayCallback2 {
            override fun onSuccess(resp: WxPayResp?) {
                PayUtils.wxPay(context, resp!!)
            }

            override fun onError(code: Int, message: String?) {
                ToastUtil.showMessage(context, message + " " + code)
            }

            override fun onError(code: Int) {
                onError(code, "\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
        })
    }

    /**
     * Fills the exchange page from mUserInfo: the input hint, the ratio note, the noble and VIP
     * tips, the input watcher and the AliPay handler. It runs only from a successful user refresh.
     */
    private fun initData() {
        if (mUserInfo.lotteryBalance >= 100) {
            // Round the maximum exchangeable amount down to a multiple of 100
            val count = mUserInfo.lotteryBalance.toString()
            // For example, a balance of 1234 becomes "1234", the last two characters are dropped
            // and "00" is appended, so the hint shows 1200.
            val max = count.substring(0, count.length - 2) + "00"
            etContent.hint = Html.fromHtml("\u6700\u591a\u53ef\u5151\u6362" + max
                    + "<font color='#FF5F51'>\uff08*\u8bf7\u586b\u5199100\u7684\u500d\u6570\uff09</font>")
        } else {
            etContent.hint = mContext.getString(R.string.game_output_reward_name) +
                    "\u4e0d\u8db3100\uff0c\u4e0d\u53ef\u5151\u6362"
        }
        // The ratio shown is (lotteryExchangeRatio − noblePrivilegeValue) × 100, truncated. A
        // ratio of 1.5 with a noble value of 0.5 shows 100.
        tv_exchange_ratio.text = "\u6ce8\uff1a\u9ed8\u8ba4\u6bd4\u4f8b100:" +
                ((mUserInfo.lotteryExchangeRatio - mUserInfo.noblePrivilegeValue) * 100).toInt() +
                "\uff0c\u6700\u5c11\u5151\u6362100" + mContext.getString(R.string.game_output_reward_name)
        // The noble bonus is shown as a percentage, so a value of 0.5 shows 50%. When the value is
        // zero the tip stays INVISIBLE, which keeps its layout space.
        if (mUserInfo.noblePrivilegeValue > 0.0) {
            tvTip.text = "\u60a8\u662f\u8d35\u65cf\u73a9\u5bb6\u5151\u6362" +
                    mContext.getString(R.string.game_output_reward_name) + "\u989d\u5916\u9001" +
                    (mUserInfo.noblePrivilegeValue * 100).toInt() + "%\u7684" +
                    mContext.getString(R.string.game_recharge_reward_name) +
                    ",\u672a\u6210\u5e74\u4eba\u8bf7\u52ff\u5145\u503c"
            tvTip.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.INVISIBLE
        }
        // The VIP recharge tip shows levelNum and proportionGiftCurrency × 100 as a whole
        // percentage.
        tvTipRecharge.text = "\u60a8\u7684VIP" + mUserInfo.levelNum + "\u5145\u503c\u8d60\u9001" +
                (mUserInfo.proportionGiftCurrency * 100).toInt() +
                "%\u5934\u53f7\u5e01,\u672a\u6210\u5e74\u4eba\u8bf7\u52ff\u5145\u503c"
        mTextWatcher?.let { etContent.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    tvExtra.visibility = View.GONE
                    return
                }
                // The input is parsed as a BigInteger so that a long entry can be compared with
                // the balance without overflowing Int.
                val input = etContent.text.toString().toBigInteger()
                // Clamp the input to the available amount
                if (input > mUserInfo.lotteryBalance.toBigInteger()) {
                    // setText fires afterTextChanged again with the balance value, and the outer
                    // call then carries on using that clamped text. The cursor is moved to the end
                    // afterwards.
                    etContent.setText(mUserInfo.lotteryBalance.toString())
                    etContent.setSelection(etContent.text!!.length)
                }
                if (mUserInfo.noblePrivilegeValue > 0.0) {
                    // The bonus uses the clamped text. For example, 200 at a noble value of 0.5
                    // shows 100.
                    val count = etContent.text.toString().toInt().toDouble()
                    tvExtra.text = "\u52a0\u9001" + (mUserInfo.noblePrivilegeValue * count).toInt()
                    tvExtra.visibility = View.VISIBLE
                } else {
                    tvExtra.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        mTextWatcher = watcher
        etContent.addTextChangedListener(watcher)
        createHandlerIfNeeded()
    }

    /**
     * Builds the AliPay result handler once. Only messages with what == 1 are read: their obj map
     * is wrapped in a PayResult, and only resultStatus "9000" shows a toast. Other statuses give
     * no feedback.
     */
    private fun createHandlerIfNeeded() {
        if (mHandler == null) {
            mHandler = object : Handler(Looper.getMainLooper()) {
                @Suppress("UNCHECKED_CAST")
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    if (msg.what == 1) {
                        val payResult = PayResult(msg.obj as Map<String?, String?>)
                        val result: String = payResult.result
                        val resultStatus: String = payResult.resultStatus
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showMessage(context, "\u652f\u4ed8\u6210\u529f")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows both payment rows when both flags are 1. Otherwise each flag is handled on its own: 0
     * hides its row with GONE and any other value shows it. For example, alipay 0 and wechat 1
     * hide AliPay and show WeChat.
     */
    private fun payButtonStatus() {
        if (mDefaultConfigData.alipayPayment == 1 && mDefaultConfigData.wechatPayment == 1) {
            if (ll_wechat_pay.visibility != View.VISIBLE) {
                ll_wechat_pay.visibility = View.VISIBLE
            }
            if (ll_ali_pay.visibility != View.VISIBLE) {
                ll_ali_pay.visibility = View.VISIBLE
            }
            return
        }
        if (mDefaultConfigData.alipayPayment == 0) {
            ll_ali_pay.visibility = View.GONE
        } else {
            if (ll_ali_pay.visibility != View.VISIBLE) {
                ll_ali_pay.visibility = View.VISIBLE
            }
        }
        if (mDefaultConfigData.wechatPayment == 0) {
            ll_wechat_pay.visibility = View.GONE
        } else {
            if (ll_wechat_pay.visibility != View.VISIBLE) {
                ll_wechat_pay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Requests the packages for this currency, removes every entry whose isRecommend is 1, and
     * hands the remaining list to the adapter.
     */
    private fun requestData() {
        mTopArcadeRequest.listRechargeByType(SPUtil.getUserId(context), currencyType.ordinal, object : RechargeDetailListCallback {
            override fun onSuccess(list: MutableList<RechargeDetail>?) {
                mRechargeDetails = list!!
                // The entries are removed through the iterator so the list can be changed while it
                // is walked without a ConcurrentModificationException. Because the adapter shows
                // this same filtered list, the adapter positions index it directly in onClick.
                val iterator = mRechargeDetails!!.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().isRecommend == 1) {
                        iterator.remove()
                    }
                }
                mRechargeInRoomDialogAdapter.items = mRechargeDetails!!
                mRechargeInRoomDialogAdapter.notifyDataSetChanged()
            }

            override fun onError(code: Int) {
                ToastUtil.showMessage(context, "\u52a0\u8f7d\u5217\u8868\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5 " + code)
            }
        })
    }

    /**
     * Binds every view, styles the input field, sets up the package list and routes clicks to
     * onClick. It must run after setContentView.
     */
    private fun setupUIElement() {
        etContent = findViewById(R.id.et_content)
        tv_exchange_ratio = findViewById(R.id.tv_exchange_ratio)
        tvTip = findViewById(R.id.tv_tip)
        tvTipRecharge = findViewById(R.id.tv_tip_recharge)
        tvExtra = findViewById(R.id.tv_extra)
        tvPositive = findViewById(R.id.tv_positive)
        ll_exchange = findViewById(R.id.ll_exchange)
        ll_recharge = findViewById(R.id.ll_recharge)
        dialog_exchange_lottery = findViewById(R.id.dialog_exchange_lottery)
        dialog_recharge = findViewById(R.id.dialog_recharge)
        tv_recharge = findViewById(R.id.tv_recharge)
        tv_exchange = findViewById(R.id.tv_exchange)
        recyclerView = findViewById(R.id.recyclerView1)
        tvWechatPay = findViewById(R.id.tv_wechat_pay)
        tvAliPay = findViewById(R.id.tv_ali_pay)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)
        ll_ali_pay = findViewById(R.id.ll_ali_pay)
        ll_close = findViewById(R.id.ll_close)

        val colors = IntArray(2)
        colors[0] = ContextCompat.getColor(context, R.color.yellow_fff6)
        colors[1] = ContextCompat.getColor(context, R.color.yellow_fff6)
        val strokeColor = ContextCompat.getColor(context, R.color.yellow_f8c)
        // Both gradient colors are the same, so the result is a solid rounded fill with a 3 px
        // stroke. It is stored in DrawableUtil.drawable and then used as the input background.
        DrawableUtil.drawable = GradientDrawable()
        DrawableUtil.drawable.colors = colors
        DrawableUtil.drawable.cornerRadius = 50f
        DrawableUtil.drawable.setStroke(3, strokeColor)
        etContent.background = DrawableUtil.drawable

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRechargeInRoomDialogAdapter = RechargeAdapter(if (currencyType == Currency.Doll) 0 else 1)
        recyclerView.adapter = mRechargeInRoomDialogAdapter
        // An item click only records the position. Payment starts when a pay button is clicked.
        mRechargeInRoomDialogAdapter.callback = (object : ItemClickCallback {
            override fun onItemClick(v: View, position: Int) {
                selectedPosition = position
            }
        })

        // All six views share this dialog's onClick, which tells them apart by view id.
        val views = arrayOf<View>(tvPositive, ll_recharge, ll_exchange, tvWechatPay, tvAliPay, ll_close)
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    // 0 shows the recharge page, 1 shows the exchange page
    private fun switchLayout() {
        // The selected tab gets white text and the selected background, and the other tab gets
        // yellow text and a transparent background. Values other than 0 or 1 leave the views
        // unchanged.
        when (mSelectedLayout) {
            0 -> {
                dialog_recharge.visibility = View.VISIBLE
                dialog_exchange_lottery.visibility = View.GONE
                tv_recharge.setTextColor(Color.WHITE)
                tv_exchange.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_f8c))
                ll_recharge.background = mContext.getDrawable(R.mipmap.dialog_selected_bg)
                ll_exchange.setBackgroundColor(Color.TRANSPARENT)
            }
            1 -> {
                dialog_recharge.visibility = View.GONE
                dialog_exchange_lottery.visibility = View.VISIBLE
                tv_recharge.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_f8c))
                tv_exchange.setTextColor(Color.WHITE)
                ll_recharge.setBackgroundColor(Color.TRANSPARENT)
                ll_exchange.background = mContext.getDrawable(R.mipmap.dialog_selected_bg)
            }
        }
    }

    override fun onClick(view: View?) {
        // Clicks are dropped whenever ClickUtil.isFastClick() returns true.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (view!!.id) {
            R.id.ll_close -> dismiss()
            R.id.ll_exchange -> {
                // While a game is in progress, the exchange tab shows a toast and the page does
                // not switch.
                if (isPlaying) {
                    ToastUtil.showMessage(context, "\u6e38\u620f\u4e2d\u4e0d\u53ef\u5151\u6362")
                    return
                }
                mSelectedLayout = 1
                switchLayout()
            }
            R.id.ll_recharge -> {
                mSelectedLayout = 0
                switchLayout()
            }
            R.id.tv_ali_pay -> {
                // Nothing happens until the package list has loaded with at least one entry. After
                // that, a package must be chosen first.
                if (mRechargeDetails != null && !mRechargeDetails!!.isEmpty()) {
                    if (-1 == selectedPosition) {
                        ToastUtil.showMessage(context, "\u8bf7\u5148\u9009\u62e9\u8981\u5145\u503c\u7684" +
                                mContext.getString(R.string.game_recharge_reward_name))
                        return
                    }
                    rechargeDetail = mRechargeDetails!![selectedPosition]
                    getAliPayData(rechargeDetail!!.id)
                }
            }
            R.id.tv_positive -> {
                // Checks run in order: a balance of at least 100, a non-empty input, then a
                // multiple of 100. For example, 250 is rejected and 300 goes on to exchange.
                if (mUserInfo.lotteryBalance < 100) {
                    ToastUtil.showMessage(context, mContext.getString(R.string.game_output_reward_name) +
                            "\u4e0d\u8db3100\uff0c\u4e0d\u53ef\u5151\u6362")
                    return
                }
                if (TextUtils.isEmpty(etContent.text.toString())) {
                    ToastUtil.showMessage(context, "\u5148\u8f93\u5165\u8981\u5151\u6362\u7684" +
                            mContext.getString(R.string.game_output_reward_name) + "\u6570\u91cf")
                    return
                }
                if (etContent.text.toString().toInt() % 100 != 0) {
                    ToastUtil.showMessage(context, "\u8bf7\u8f93\u5165100\u7684\u500d\u6570")
                    return
                }
                exchange(view)
            }
            R.id.tv_wechat_pay -> {
                if (mRechargeDetails != null && !mRechargeDetails!!.isEmpty()) {
                    if (-1 == selectedPosition) {
                        ToastUtil.showMessage(context, "\u8bf7\u5148\u9009\u62e9\u8981\u5145\u503c\u7684" +
                                mContext.getString(R.string.game_recharge_reward_name))
                        return
                    }
                    rechargeDetail = mRechargeDetails!![selectedPosition]
                    getWxPayData(rechargeDetail!!.id)
                }
            }
        }
    }

    /**
     * Dialog runs this on its first show: it inflates the layout, reads the payment config, binds
     * the views and shows the recharge page.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_recharge_exchange_lottery)
        mDefaultConfigData = SPUtil.getDefaultConfigData(context)
        setupUIElement()
        switchLayout()
    }

    /**
     * Sizes the window to the real screen width × the rate, with a height that wraps its content.
     * For example, a 1080 px wide portrait screen with no rate set gives 0.9 × 1080 = 972 px.
     */
    public override fun onStart() {
        super.onStart()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(metrics)
        getDefaultOccupyScreenWidthRate()
        defaultDisplay.getRealMetrics(metrics)
        window!!.setLayout((metrics.widthPixels * occupyScreenWidthRateDefault).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Code 0 and code 1 each show their own toast. Any other code is ignored.
     */
    override fun onWxPayResult(code: Int) {
        if (code == 0) {
            ToastUtil.showMessage(context, "\u652f\u4ed8\u6210\u529f")
        } else if (code == 1) {
            ToastUtil.showMessage(context, "\u652f\u4ed8\u5931\u8d25")
        }
    }

    fun setDialogButtonOnclickListener(dialogButtonOnclickListener: ClickCallback) {
        mDialogButtonOnclickListener = dialogButtonOnclickListener
    }

    /**
     * Returns the dialog so calls can be chained. Call it before show(), because onStart reads the
     * rate, and any non-zero value stops the orientation default from being used.
     */
    fun setOccupyScreenWidthRate(occupyScreenWidthRateDefault: Double): Dialog {
        this.occupyScreenWidthRateDefault = occupyScreenWidthRateDefault
        return this
    }

    /**
     * super.show() runs onCreate on first use and then onStart, so the views and config exist
     * before the calls below. The cached user is loaded first so that clicks can read mUserInfo
     * before the server refresh arrives, and every show fetches the user and the package list
     * again.
     */
    override fun show() {
        super.show()
        mUserInfo = SPUtil.getLoginInfo(context).userInfo
        getUserLatestData()
        requestData()
        payButtonStatus()
    }
}
