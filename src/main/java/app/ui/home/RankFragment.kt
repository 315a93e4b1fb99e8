/*
 * Builds the ranking screen, a TabLayout bound to a ViewPager. The lottery reward page is shown
 * only when the function config enables it. onViewCreated sets lotteryEnabled, then fills tabs and
 * tabFragments so that the same index in each describes the same page. ArcadeTabsPagerAdapter
 * reads both fields through this fragment. Tapping the tip icon maps the current tab label to a
 * code and fetches text, which RankTipCallback shows in tipDialog.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.ui.dialog.RankTipDialog

class RankFragment : BaseFragment(), View.OnClickListener {
    private lateinit var topImage: AppCompatImageView
    private lateinit var rlTop: RelativeLayout
    private lateinit var rootView: View
    private lateinit var ivTip: AppCompatImageView
    lateinit var tabs: Array<String>
    private var fragmentInstance: RankFragment? = null
    lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager
    /**
     * Created on the first successful tip fetch by RankTipCallback and reused after that.
     */
    var tipDialog: RankTipDialog? = null
    /**
     * Stays false unless onViewCreated finds a matching config entry with isShow == 1.
     */
    private var lotteryEnabled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_rank, container, false)
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.d("hidden")
        } else {
            Logger.d("show")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first label must match the string onClick builds from the same resource, or its tip
        // code falls to the else branch.
        tabs = arrayOf("${getString(R.string.game_output_reward_name)}榜", "豪气榜", "人气榜")
        mTabLayout = view.findViewById(R.id.tabLayout)
        mViewPager = view.findViewById(R.id.view_pager)
        ivTip = view.findViewById(R.id.iv_tip)
        rlTop = view.findViewById(R.id.rl_top)
        topImage = view.findViewById(R.id.iv_top)
        val badgeImage = view.findViewById<AppCompatImageView>(R.id.iv_medal)


        //        顶部布局下移状态栏的高度
        val layoutParams = rlTop.layoutParams as RelativeLayout.LayoutParams
        // Pushes the top bar down by the status bar height.
        layoutParams.topMargin = ScreenMeasureTool.getStatusBarHeight()
        rlTop.layoutParams = layoutParams

        // Only the first classification whose mbigTypeCode isn't 2 decides. For example, configs
        // [type 2, type 1 with isShow 1] filter to [type 1], which enables the lottery. An empty
        // list, or one with only type 2 entries, leaves lotteryEnabled unchanged.
        val machineClassifyList = SPUtil.getFunctionConfig(requireContext()).machineClassifyConfigs
        if (!machineClassifyList.isNullOrEmpty()) {
            val configInfo = machineClassifyList.filter { it.mbigTypeCode != 2 }
            if (configInfo.isNotEmpty()) {
                if (configInfo[0].isShow == 1) {
                    lotteryEnabled = true
                } else {
                    lotteryEnabled = false
                }
            }
        }
        // Without the lottery the reward label is dropped, so the remaining labels line up with
        // tabFragments, which adds the lottery page only when enabled.
        if (!lotteryEnabled) {
            tabs = arrayOf("豪气榜", "人气榜")
        }
        ivTip.setOnClickListener(this)
        //添加 tab 选中监听，已存在则不重复添加
        val tabSelectionStyler = TabSelectionStyler(this)
        mTabLayout.addOnTabSelectedListener(tabSelectionStyler)
        // The lottery page comes first when enabled, matching the reward label's position in the
        // three-label tabs.
        tabFragments = ArrayList<Fragment>().apply {
            if (lotteryEnabled) {
                add(HeroicRankFragment2())
            }
            add(HeroicRankFragment())
            add(HeroicRankFragment3())
        }


        // The adapter reads tabs and tabFragments, so both must be assigned before this line.
        mViewPager.adapter = ArcadeTabsPagerAdapter(this, childFragmentManager)
        //将 TABLAYOUT 与 VIEWPAGER 进行关联
        mTabLayout.setupWithViewPager(mViewPager, false)
        mViewPager.addOnPageChangeListener(RankTabPageListener(this))
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            //点击tip
            R.id.iv_tip -> {
                // Indexing tabs by the pager's current page relies on tabs and tabFragments having
                // the same length.
                val tabName = tabs[mViewPager.currentItem]
                var code = ""
                when (tabName) {
                    "豪气榜" -> {
                        code = "D0015"
                    }
                    "等级榜" -> {
                        code =""
                    }
                    getString(R.string.game_output_reward_name)+"榜" -> {
                        code = "D0016"
                    }
                    "人气榜" -> {
                        code = "D0017"
                    }
                    else -> {
                        code = ""
                    }
                }


                // Labels with no known code still send a request with an empty code.
                api().getDataInfoByCode(code,RankTipCallback(this,tabName))
            }
            else -> {

            }
        }
    }
}
