/*
 * Shows the user's lottery balance and lets them exchange it in multiples of 100. onViewCreated
 * binds the views, attaches ExchangeAmountWatcher, and reads userInfo from the saved login to
 * build the hint, ratio and noble bonus texts. The fragment registers on EventBus there and stays
 * registered until onDestroy, so balance messages can update the shown balance. onClick checks the
 * balance, an empty field and the multiple-of-100 rule before passing the typed text to
 * exchangeLottery.
 */
package app.ui.home

import android.net.NetworkInfo
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ToastUtil
import com.melvilia.toparcade.ui.view.ShapeTextView

class LotteryCurrencyFragment : BaseFragment() , View.OnClickListener, MessageListener {
    lateinit var fragmentView: View
    var fragmentSelf: LotteryCurrencyFragment? = null

    lateinit var tvTip : AppCompatTextView
    lateinit var tv_exchange_ratio : AppCompatTextView
    lateinit var tvLotteryBalance : AppCompatTextView
    lateinit var tvOk : ShapeTextView
    lateinit var tvExtra : AppCompatTextView
    lateinit var etContent : AppCompatEditText

    // BaseFragment already declares getUserInfo(), so this copy taken in onViewCreated gets its own JVM name.
    @get:JvmName("getLotteryUserInfo")
    lateinit var userInfo: UserInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView =  inflater.inflate(R.layout.fragment_wallet_tab_lottery_currency, container, false)
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated; removal happens only when the fragment
        // itself is destroyed.
        EventBus.listeners.remove(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(this)
        tvTip = view.findViewById(R.id.tv_tip)

        tv_exchange_ratio = view.findViewById(R.id.tv_exchange_ratio)

        tvLotteryBalance = view.findViewById(R.id.tv_lottery_balance)
        tvOk = view.findViewById(R.id.tv_ok)
        tvExtra = view.findViewById(R.id.tv_extra)
        etContent = view.findViewById(R.id.et_content)

        tvOk.setBackground(
            DrawableHolder.createGradientDrawable(
                100f,
                    requireContext().getColor(R.color.yellow_ff9),
                    requireContext().getColor(R.color.yellow_ff8)
            )
        )

        // The watcher reads userInfo, which is assigned a few lines below. No text is set in
        // between, so userInfo is ready before the watcher can run.
        etContent.addTextChangedListener(ExchangeAmountWatcher(this))
        tvOk!!.setOnClickListener(this)


        userInfo = SPUtil.getLoginInfo(requireContext()).userInfo
        // Rounds the balance down to a multiple of 100 through its text: 1234 becomes "12" plus
        // "00", giving 1200. The >= 100 check guarantees at least three digits, so the substring
        // is valid.
        if (userInfo.lotteryBalance >= 100) {
            var hintContent = userInfo.lotteryBalance.toString()
            hintContent = hintContent.substring(0, hintContent.length - 2)
            hintContent += "00"
            etContent!!.hint = Html.fromHtml("最多可兑换$hintContent<font color='#FF5F51'>（*请填写100的倍数）</font>")
        } else {
            etContent!!.hint = "${getString(R.string.game_output_reward_name)}不足100，不可兑换"
        }

        // The shown ratio is the exchange ratio minus the noble bonus, times 100 and truncated: a
        // ratio of 1.5 with a bonus of 0.5 shows 100:100.
        val tipContent: String = "注：默认比例100:" +
                ((userInfo.lotteryExchangeRatio - userInfo.noblePrivilegeValue) * 100).toInt() +
                "，最少兑换100${getString(R.string.game_output_reward_name)}"
        tv_exchange_ratio!!.text = tipContent

        if (userInfo.noblePrivilegeValue > 0) {
            // The percentage is the privilege value times 100, truncated, so 0.5 shows 50%.
            tvTip!!.text = ("您是贵族玩家兑换" + getString(R.string.game_output_reward_name) + "加送" + (userInfo.noblePrivilegeValue * 100).toInt() + "%的" + getString(R.string.game_recharge_reward_name))
            tvTip!!.visibility = View.VISIBLE
        } else {
            tvTip!!.visibility = View.GONE
        }


        var balance = userInfo.lotteryBalance.toString()
        tvLotteryBalance!!.text = balance

    }

    override fun onReplyReceived(event: ConnectEvent?) {

    }

    override fun onActivityState(event: ActivityStateEvent?) {

    }

    override fun onNetworkChanged(info: NetworkInfo?) {

    }

    override fun onConnectFinished(value: Boolean) {

    }

    override fun onMessageReceived(event: MessageEvent?) {
        // Only MSG_BALANCE_LOTTERY messages with content change the label. userInfo is not
        // updated, so the hint, the watcher's clamp and the check in onClick keep using the
        // balance read at view creation.
        if (null != event && null != event.content && "MSG_BALANCE_LOTTERY" == event.type) {
            val content: String = event.content
            tvLotteryBalance!!.text = content
        }
    }

    override fun getListenerPriority(): Int {
        return 0
    }

    override fun onConnectFailed() {

    }

    override fun onConnectionClosed() {

    }

    override fun onClick(v: View?) {
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v!!.id) {
            R.id.tv_ok ->
                if (userInfo.lotteryBalance < 100) {
                    val content = getString(R.string.game_output_reward_name) + "不足100，不可兑换"
                    ToastUtil.showMessage(requireContext(), content)
                } else {
                    if (TextUtils.isEmpty(etContent!!.text.toString())) {
                        ToastUtil.showMessage(requireContext(), "先输入要兑换的" + getString(R.string.game_output_reward_name) + "数量")
                        return
                    }
                    // A value such as 250 stops here with a toast, while 0 passes because 0 % 100
                    // is 0.
                    if (etContent!!.text.toString().toInt() % 100 != 0) {
                        ToastUtil.showMessage(requireContext(), "请输入100的倍数")
                        return
                    }
                    // Sends the typed text as the amount. ExchangeLotteryResultCallback handles the result.
                    api().exchangeLottery(
                        userInfo.userId,
                        etContent!!.text.toString(), ExchangeLotteryResultCallback(this)
                    )
                }
        }
    }

}
