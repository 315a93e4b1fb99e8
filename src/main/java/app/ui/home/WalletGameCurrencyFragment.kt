/*
 * Runs the game-currency recharge tab. It shows the balance and any VIP bonus tip from stored
 * login info, fetches recharge options into a RechargeAdapter, and wires item and confirm taps to
 * listeners that hold this fragment. Payment outcomes come back two ways, through EventBus balance
 * messages and through WXPayEntryActivity.callback, and both can close the pay dialog. The
 * fragment registers for both while alive and clears them in onDestroy, so the order of
 * onViewCreated, onStart and onDestroy decides which instance gets the results.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.WxPayCallback
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.ui.adapter.RechargeAdapter
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.RechargeDetail
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.dialog.RechargePayDialog
import com.melvilia.toparcade.wxapi.WXPayEntryActivity

class WalletGameCurrencyFragment : BaseFragment(), MessageListener, WxPayCallback {
    lateinit var fragmentView: View
    var fragment: WalletGameCurrencyFragment? = null
    lateinit var recyclerviewCoin: RecyclerView
    lateinit var tvTip: AppCompatTextView
    lateinit var tv_ok: AppCompatTextView
    lateinit var tv_balance: AppCompatTextView
    lateinit var tvMonthlyTip: AppCompatTextView
    lateinit var loginInfo: LoginInfo
    @JvmField var rechargeList: List<RechargeDetail>? = null
    lateinit var mWalletTabGameCurrencyAdapter: RechargeAdapter
    @JvmField var payHandler: Handler? = null
    @JvmField var rechargePayDialog: RechargePayDialog? = null
    /**
     * Starts at -1, which matches no adapter position, and selectedRecharge starts null, so at
     * first no option counts as chosen.
     */
    @JvmField var selectedPosition = -1
    @JvmField var selectedRecharge: RechargeDetail? = null
    /**
     * Only a MSG_BALANCE_GOLD event with content acts: it replaces the shown balance and closes an
     * open pay dialog. All other events are ignored.
     */
    override fun onMessageReceived(event: MessageEvent?) {
        if (event != null && event.content != null && event.type == "MSG_BALANCE_GOLD"){
            val currency = event.content
            if (currency != null){
                tv_balance.text = currency
            }
            if (rechargePayDialog != null && rechargePayDialog!!.isShowing) {
                rechargePayDialog!!.dismiss()
            }
        }
    }

    override fun onNetworkChanged(netWorkInfo: NetworkInfo?) {}

    override fun onReplyReceived(payEvent: ConnectEvent?) {}

    override fun onActivityState(event: ActivityStateEvent?) {}

    override fun getListenerPriority(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_wallet_tab_game_currency, container, false)
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus.register from onViewCreated; until this point the fragment keeps
        // receiving balance messages.
        EventBus.listeners.remove(this)
        if (rechargePayDialog != null) {
            rechargePayDialog!!.dismiss()
        }
        // Cleared only if it still points here, so another instance that ran onStart later keeps
        // receiving results.
        if (WXPayEntryActivity.callback === this) WXPayEntryActivity.callback = null
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so whichever instance started last receives WeChat pay results.
        WXPayEntryActivity.callback = this
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onConnectFailed() {}
    override fun onConnectionClosed() {}
    override fun onConnectFinished(visibility: Boolean) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(this)
        tv_balance = view.findViewById(R.id.tv_balance)
        tvMonthlyTip = view.findViewById(R.id.tv_monthly_tip)
        tvTip = view.findViewById(R.id.tv_tip)
        tv_ok = view.findViewById(R.id.tv_ok)
        tv_ok.background =
            DrawableHolder.createGradientDrawable(100f, requireContext().getColor(R.color.yellow_ff9), requireContext().getColor(R.color.yellow_ff8))

        recyclerviewCoin = view.findViewById(R.id.recyclerView_coin)
        recyclerviewCoin.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        mWalletTabGameCurrencyAdapter = RechargeAdapter(1)
        recyclerviewCoin.adapter = mWalletTabGameCurrencyAdapter
        mWalletTabGameCurrencyAdapter.callback = RechargeItemClickListener(this)
        tv_ok.setOnClickListener(CoinRechargeClickListener(this))
        loginInfo = SPUtil.getLoginInfo(requireContext())
        // The balance starts from the stored login snapshot, and MSG_BALANCE_GOLD messages
        // overwrite it later.
        tv_balance.text = loginInfo.userInfo.coinBalance.toString()
        // proportionGiftCurrency is a fraction shown as a whole percent, so 0.15 becomes 15%. Zero
        // or below hides the tip.
        if (loginInfo.userInfo.proportionGiftCurrency>0){
            tvTip.text="您的vip等级"+
                    loginInfo.userInfo.levelNum+
                    "充值额外赠送"+
                    (loginInfo.userInfo.proportionGiftCurrency *100).toInt()+"%"+
                    getString(R.string.game_recharge_reward_name) + ",未成年人请勿充值"
            tvTip.visibility=View.VISIBLE
        }else{
            tvTip.visibility=View.GONE
        }

        val uid = SPUtil.getUserId(requireContext())
        api().listRechargeByType(uid, 0, RechargeDetailCallback(this))
        // The handler is built once and kept when the view is created again. It uses the main
        // looper, so its messages are handled on the UI thread.
        if (payHandler == null) {
            payHandler = PaymentResultHandler(this, Looper.getMainLooper())
        }
    }

    // 0: payment succeeded, 1: payment failed
    override fun onWxPayResult(wxPayResult: Int) {
        // Codes other than 0 and 1 show nothing, and only success closes the dialog.
        if (wxPayResult == 0) {
            ToastUtil.showMessage(requireContext(), "支付成功")
            if (rechargePayDialog != null && rechargePayDialog!!.isShowing) {
                rechargePayDialog!!.dismiss()
            }
        } else if (wxPayResult == 1) {
            ToastUtil.showMessage(requireContext(), "支付失败")
        }
    }

    companion object {
        val DEFAULT_TYPE = 0
    }
}
