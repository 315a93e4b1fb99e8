/*
 * Hooks this wallet tab into two delivery paths that must be undone on teardown: onViewCreated
 * registers it with EventBus, and onStart makes it the static WXPayEntryActivity callback.
 * onDestroy removes both. onViewCreated also shows the balance from the stored login info and
 * requests the recharge list, whose result goes to RechargeDetailsHandler. After that, only a
 * balance message changes the balance text, and the pay dialog is closed by a successful pay
 * result, a balance message or destruction.
 */
package app.ui.home

import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.WxPayCallback as WxPayResultListener
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.ui.adapter.RechargeAdapter as WalletTabGameCurrencyAdapter
import app.ui.drawable.DrawableHolder as BackgroundUtil
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.RechargePayDialog
import com.melvilia.toparcade.wxapi.WXPayEntryActivity

/**
 * Wallet tab for doll currency: lists recharge options, shows the doll coin balance, and reacts to
 * WeChat pay results and balance messages.
 */
class WalletDollCurrencyFragment : BaseFragment(), MessageListener, WxPayResultListener {
    lateinit var fragmentView: View
    var self: WalletDollCurrencyFragment? = null
    lateinit var recyclerView: RecyclerView
    lateinit var tvTip: AppCompatTextView
    lateinit var tvBalance: AppCompatTextView
    lateinit var tvOk: AppCompatTextView

    @JvmField var payHandler: Handler? = null
    /**
     * Every use is a null-safe call, so each close path does nothing when no dialog is set.
     */
    @JvmField var rechargePayDialog: RechargePayDialog? = null

    lateinit var mWalletTabGameCurrencyAdapter: WalletTabGameCurrencyAdapter
    @JvmField var selectedPosition = -1
    @JvmField var selectedRecharge: RechargeDetail? = null
    @JvmField var rechargeList: List<RechargeDetail>? = null
    lateinit var loginInfo: LoginInfo

    override fun getListenerPriority(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_wallet_tab_doll_currency, container, false)
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops EventBus from delivering messages to a destroyed fragment
        // whose views are gone.
        EventBus.listeners.remove(this)
        rechargePayDialog?.dismiss()
        // The static callback is cleared only if it still points here, so a newer instance that
        // took it in its own onStart keeps receiving pay results.
        if (WXPayEntryActivity.callback === this) WXPayEntryActivity.callback = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the most recently started instance receives pay results.
        WXPayEntryActivity.callback = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(this)

        recyclerView = view.findViewById(R.id.recyclerView_coin)
        tvTip = view.findViewById(R.id.tv_tip)
        tvBalance = view.findViewById(R.id.tv_balance)
        tvOk = view.findViewById(R.id.tv_ok)

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val drawable = BackgroundUtil.getGradientDrawable(
            100F,
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.yellow_ff9),
                ContextCompat.getColor(requireContext(), R.color.yellow_ff8)
            )
        )
        tvOk.background = drawable

        recyclerView = view.findViewById(R.id.recyclerView_coin)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mWalletTabGameCurrencyAdapter = WalletTabGameCurrencyAdapter(3)
        recyclerView.adapter = mWalletTabGameCurrencyAdapter
        mWalletTabGameCurrencyAdapter.callback = RankItemLogger(this)
        tvOk.setOnClickListener(RechargeClickListener(this))
        // The balance starts from the stored login info and is only replaced later by a balance
        // message.
        loginInfo = SPUtil.getLoginInfo(requireContext())
        tvTip.setText("未成年人请勿充值")
        tvBalance.setText(loginInfo.getUserInfo().getDollBalance().toString())
        val drawable1 = requireContext().getDrawable(R.mipmap.wallet_doll)
        tvBalance.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null)
        api().listRechargeByType(
            SPUtil.getUserId(requireContext()),
            1,
            RechargeDetailsHandler(this)
        )
        // The null check creates the handler once on the main looper and keeps it if onViewCreated
        // runs again.
        if (payHandler == null) {
            payHandler = PayResultHandler(this, Looper.getMainLooper())
        }
    }

    /**
     * The listener callbacks with empty bodies ignore those events; among the EventBus callbacks
     * only balance messages are acted on.
     */
    override fun onActivityState(event: ActivityStateEvent) {
    }

    override fun onNetworkChanged(info: NetworkInfo) {
    }

    override fun onConnectFailed() {
    }

    override fun onConnectFinished(visible: Boolean) {
    }

    /**
     * Only 0 and 1 are handled: 0 shows a success toast and closes a showing dialog, 1 shows a
     * failure toast, and any other code is ignored. The balance text is not updated here.
     */
    override fun onWxPayResult(result: Int) {
        if (result == 0) {
            ToastUtil.showMessage(requireContext(), "支付成功")
            if (rechargePayDialog?.isShowing == true) {
                rechargePayDialog?.dismiss()
            }
        } else if (result == 1) {
            ToastUtil.showMessage(requireContext(), "支付失败")
        }
    }

    override fun onReplyReceived(event: ConnectEvent) {
    }

    override fun onConnectionClosed() {

    }

    override fun onMessageReceived(event: MessageEvent?) {
        // The event must have type MSG_BALANCE_BABY and non-null content. Its content string
        // replaces the balance text as is, and a showing pay dialog is closed.
        if (event != null && event.content != null && event.type == "MSG_BALANCE_BABY") {
            event.content?.let {
                tvBalance.text = it
            }
            rechargePayDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
