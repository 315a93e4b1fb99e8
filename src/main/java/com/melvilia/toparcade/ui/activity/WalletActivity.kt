/*
 * Shows a tabbed wallet screen. onCreate reads the tab to preselect from the launching intent and
 * checks the stored function config to decide between a single doll-currency page and three pages.
 * It then builds the matching fragment list and binds it to a ViewPager driven by a TabLayout. The
 * activity adds itself to the application's activity list and registers on EventBus, and onDestroy
 * undoes both and clears its view references. Of the listener callbacks, only onMessageReceived
 * acts: it opens a VIP level-up dialog.
 */
package com.melvilia.toparcade.ui.activity

import android.graphics.Typeface
import android.net.NetworkInfo
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.event.EventBus
import app.event.MessageListener
import app.event.message.ActivityStateEvent
import app.event.message.ConnectEvent
import app.event.message.MessageEvent
import app.ui.listener.ClassificationTabListener
import app.ui.listener.WalletPagerAdapter
import app.ui.home.WalletDollCurrencyFragment as WalletTabDollCurrencyFragment
import app.ui.home.WalletGameCurrencyFragment as WalletTabGameCurrencyFragment
import app.ui.home.LotteryCurrencyFragment as WalletTabLotteryFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.base.MyApplication2
import com.melvilia.toparcade.data.bean.MachineClassifyConfig
import com.melvilia.toparcade.data.bean.VipUpgradeInfo
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.dialog.VIPLevelUpDialog

class WalletActivity : BaseActivity(), MessageListener {

    /**
     * Index of the tab to select after setup. It comes from the intent extra "selectedType", and a
     * missing key gives 0, the first tab.
     */
    var selectedType : Int = 0
    var tabLayout : TabLayout? = null
    var viewPager : ViewPager? = null
    var fragments : java.util.ArrayList<Fragment>? = null
    /**
     * tab顶部标题
     */
    var titles : Array<String>? = null

    /**
     * Set to true when the chosen classify config has an isShow other than 1. The titles and the
     * fragment list then shrink to the single doll page.
     */
    var dollOnly : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips all layout, registration and event subscription if the activity is already
        // finishing after the base setup.
        if (isFinishing) return
        inflateContent(R.layout.activity_coupon)
        titleView!!.text = "钱包"
        setTitleTypeface(Typeface.BOLD)
        setTitleColor(ContextCompat.getColor(this, R.color.text_color3))
        setRightTextColor(R.color.text_color3)

        // Registration here is paired with the removals in onDestroy, so both lists drop the
        // activity when it is destroyed.
        MyApplication2.getInstance().activities.add(this)
        EventBus.register(this)

        titles = arrayOf("", "", "")
        titles!![0] = resources.getString(R.string.game_recharge_reward_name)
        titles!![1] = resources.getString(R.string.game_output_reward_name)
        titles!![2] = "娃娃币"

        val bundle = intent.getExtras()
        // getExtras() must be non-null, or the !! throws before any view is set up.
        selectedType = bundle!!.getInt("selectedType")

        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.view_pager)

        // Uses the first config whose mbigTypeCode is not 2. A null or empty list, or one where
        // every entry has code 2, leaves dollOnly false and keeps all three tabs.
        val configs = SPUtil.getFunctionConfig(this).machineClassifyConfigs
        if (configs != null && configs.size > 0) {
            var config : MachineClassifyConfig? = null
            for (item in configs) {
                if (item.mbigTypeCode != 2) {
                    config = item
                    break
                }
            }

            if (config != null) {
                if (config.isShow == 1) {
                    dollOnly = false
                } else {
                    dollOnly = true
                    // Replaces the three titles with one, so the title count matches the single
                    // fragment built below.
                    titles = arrayOf("娃娃币")
                }
            }
        }

        tabLayout!!.addOnTabSelectedListener(ClassificationTabListener())

        fragments = java.util.ArrayList<Fragment>()
        // Each branch creates a fragment, reads its self, fragment or fragmentSelf field, fills it
        // with a new instance if null, and adds that field's value. The order (game, lottery,
        // doll) matches titles indexes 0 to 2.
        if (dollOnly) {
            val dollFragment = WalletTabDollCurrencyFragment()
            if (dollFragment.self == null) {
                dollFragment.self = WalletTabDollCurrencyFragment()
            }
            fragments!!.add(dollFragment.self as WalletTabDollCurrencyFragment)
        } else {
            val gameFragment = WalletTabGameCurrencyFragment()
            if (gameFragment.fragment == null) {
                gameFragment.fragment = WalletTabGameCurrencyFragment()
            }
            fragments!!.add(gameFragment.fragment as WalletTabGameCurrencyFragment)
            val lotteryFragment = WalletTabLotteryFragment()
            if (lotteryFragment.fragmentSelf == null) {
                lotteryFragment.fragmentSelf = WalletTabLotteryFragment()
            }
            fragments!!.add(lotteryFragment.fragmentSelf as WalletTabLotteryFragment)
            val dollFragment = WalletTabDollCurrencyFragment()
            if (dollFragment.self == null) {
                dollFragment.self = WalletTabDollCurrencyFragment()
            }
            fragments!!.add(dollFragment.self as WalletTabDollCurrencyFragment)
        }

        viewPager!!.adapter = WalletPagerAdapter(this, supportFragmentManager)
        // With autoRefresh false, the tabs are built from the adapter once and are not rebuilt on
        // later adapter changes.
        tabLayout!!.setupWithViewPager(viewPager, false)

        // getTabAt returns null for an index out of range. For example, selectedType 2 with only
        // one doll tab leaves the default tab selected.
        val tab = tabLayout!!.getTabAt(selectedType)
        tab?.select()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication2.getInstance().activities.remove(this)
        // Removes the activity from the listener list directly, matching the EventBus.register
        // call in onCreate.
        EventBus.listeners.remove(this)

        tabLayout = null
        viewPager = null
        fragments = null
    }

    override fun onNetworkChanged(v: NetworkInfo?) {
    }

    override fun getListenerPriority(): Int {
        return 0
    }

    override fun onConnectFailed() {
    }

    override fun onConnectionClosed() {
    }

    override fun onConnectFinished(v: Boolean) {
    }

    override fun onReplyReceived(v: ConnectEvent?) {
    }

    override fun onActivityState(v: ActivityStateEvent?) {
    }

    /**
     * Handles only MSG_VIP_CHANGE messages with non-null content. The content is parsed as JSON
     * into VipUpgradeInfo, and a null parse result shows no dialog.
     */
    override fun onMessageReceived(v: MessageEvent?) {
        if (v != null && v.content != null) {
            if (v.type == "MSG_VIP_CHANGE") {
                val info = Gson().fromJson(v.content, VipUpgradeInfo::class.java)
                if (info == null) {
                    return
                } else {
                    val dialog = VIPLevelUpDialog(this)
                    dialog.setTitleText("恭喜升级到Lv.${info.levelNum}!")
                    dialog.setContentText("Lv.${info.levelNum}")
                    var tip : String = "您的VIP等级充值额外送"

                    // proportionGiftCurrency is scaled to a percentage. If it holds 0.5 as a
                    // Double, the tip reads 50.0%. A null value throws through the !!.
                    tip += "${info.proportionGiftCurrency!! * 100}%"

                    dialog.setTipText(tip + "，感谢陪伴")
                    dialog.show()
                }
            }
        }
    }
}
