/*
 * Shows a ranking screen with day, week and month tabs, each with its own OverScrollLayout,
 * RecyclerView, RankAdapter2 and empty-state label, plus one shared row for the current user's own
 * rank. selectedTab (0, 1 or 2) is the shared state: onClick sets it, then switchTab restyles the
 * tab labels, shows only that tab's list and sends two requests for that period, one for the
 * user's own figures and one for the list. The own-rank callbacks check selectedTab again, so a
 * reply for a tab the user has left does not overwrite the shared row. Each list reply writes only
 * into its own tab's views. onViewCreated must bind the views and build the adapters before the
 * first day load.
 */
package app.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.RankWithMyInfoCallback
import app.ui.adapter.RankAdapter2
import app.ui.drawable.DrawableHolder
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.RankBean
import com.melvilia.toparcade.data.bean.RankBeanWithMyInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.view.OverScrollLayout
import com.melvilia.toparcade.ui.view.VipFontTextView

class HeroicRankFragment2 : RoomEntryFragment(), View.OnClickListener {
    private lateinit var fragment: HeroicRankFragment2
    private lateinit var fragmentView: View
    /**
     * switchTab handles only 0, 1 and 2, and any other value leaves the screen unchanged. The
     * own-rank callbacks also read this value to drop replies for a tab that is no longer shown.
     */
    private var selectedTab = 0 // 当前选中的选项卡
    private lateinit var dayTab: LinearLayoutCompat
    private lateinit var weekTab: LinearLayoutCompat
    private lateinit var monthTab: LinearLayoutCompat
    private lateinit var dayLabel: AppCompatTextView
    private lateinit var weekLabel: AppCompatTextView
    private lateinit var monthLabel: AppCompatTextView
    private lateinit var overScrollDay: OverScrollLayout
    private lateinit var overScrollWeek: OverScrollLayout
    private lateinit var overScrollMonth: OverScrollLayout
    private lateinit var dayRecyclerView: RecyclerView
    private lateinit var weekRecyclerView: RecyclerView
    private lateinit var monthRecyclerView: RecyclerView
    /**
     * These adapters are assigned in initRecycleView, so reading them before onViewCreated has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dayAdapter: RankAdapter2
    lateinit var weekAdapter: RankAdapter2
    lateinit var monthAdapter: RankAdapter2
    private lateinit var tvNoneRankDay: AppCompatTextView
    private lateinit var tvNoneRankWeek: AppCompatTextView
    private lateinit var tvNoneRankMonth: AppCompatTextView
    private lateinit var myRankLayout: RelativeLayout
    private lateinit var tvRewardName: AppCompatTextView
    private lateinit var tvRankName: AppCompatTextView
    private lateinit var ivLotteryCompete: AppCompatImageView//参与活动按钮
    private lateinit var ivNobleCorner: AppCompatImageView//贵族图标
    private lateinit var ivNobleCrown: AppCompatImageView//贵族王冠
    private lateinit var ivUserIcon: AppCompatImageView//用户头像
    private lateinit var tvLevel: VipFontTextView//用户等级
    private lateinit var tvMyRankValue: AppCompatTextView//我的爆币值
    private lateinit var tvMyRank: AppCompatTextView//我的排名
    private lateinit var topLayout: LinearLayoutCompat
    /**
     * Each list reply replaces the whole list instead of appending to it, and that same list
     * object is then handed to the tab's adapter.
     */
    var dayRanks: MutableList<RankBean> = ArrayList()
    var weekRanks: MutableList<RankBean> = ArrayList()
    var monthRanks: MutableList<RankBean> = ArrayList()

    // 请求的第三个参数为榜单周期：0 日榜，1 周榜，2 月榜
    @SuppressLint("SetTextI18n")
    private fun loadDayRanks() {
        // Loads the day tab: the user's own figures for period 0, then the day list. The two
        // requests share no state, and neither waits for the other in this code.
        topArcadeRequest.getMyRankInfo(
            SPUtil.getUserId(requireContext()),
            2,
            0,
            object : RankWithMyInfoCallback {
                override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                    // If selectedTab has changed since this request was sent, the shared row now
                    // belongs to another period, so this reply is dropped.
                    if (selectedTab != 0) return
                    updateMyRank(
                        this@HeroicRankFragment2,
                        rankBeanWithMyInfo.rankNum,
                        rankBeanWithMyInfo.rankNo,
                        rankBeanWithMyInfo.totalNum
                    )
                }

                // An error clears the row while its tab is still selected.
                override fun onError(code: Int) {
                    if (selectedTab != 0) return
                    // Both texts are blanked so the row does not keep showing figures from a
                    // different period.
                    tvMyRankValue.text = ""
                    tvMyRank.text = ""
                }
            })

        topArcadeRequest.getRankList(
            SPUtil.getUserId(requireContext()),
            2,
            0,
            object : RankWithMyInfoCallback {
                override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                    // Unlike the own-rank callback, this one has no selectedTab check. The list
                    // fills only the day views, which stay hidden while another tab is shown.
                    dayRanks = rankBeanWithMyInfo.rankBeans
                    // An empty list shows tvNoneRankDay instead of the RecyclerView. The adapter
                    // is not called in that case, so it keeps whatever rows it last held behind
                    // the hidden view.
                    if (dayRanks.isEmpty()) {
                        tvNoneRankDay.visibility = View.VISIBLE
                        dayRecyclerView.visibility = View.GONE
                    } else {
                        tvNoneRankDay.visibility = View.GONE
                        dayRecyclerView.visibility = View.VISIBLE
                        dayAdapter.setRankBeans(dayRanks)
                    }
                }

                // A failed list request changes nothing: the previous visibility and rows stay as
                // they were.
                override fun onError(code: Int) {
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun switchTab() {
        // Each branch shows one OverScrollLayout, hides the other two, colours the chosen label
        // text_color3 and the others text_color9, then requests data for that period. The day
        // branch reuses loadDayRanks, while week and month repeat the same two requests inline.
        // Every switch fetches again, because nothing is cached per tab.
        when (selectedTab) {
            0 -> {
                overScrollDay.visibility = View.VISIBLE
                overScrollWeek.visibility = View.GONE
                overScrollMonth.visibility = View.GONE
                dayLabel.setTextColor(requireContext().getColor(R.color.text_color3))
                weekLabel.setTextColor(requireContext().getColor(R.color.text_color9))
                monthLabel.setTextColor(requireContext().getColor(R.color.text_color9))
                loadDayRanks()
            }

            1 -> {
                overScrollDay.visibility = View.GONE
                overScrollWeek.visibility = View.VISIBLE
                overScrollMonth.visibility = View.GONE
                dayLabel.setTextColor(requireContext().getColor(R.color.text_color9))
                weekLabel.setTextColor(requireContext().getColor(R.color.text_color3))
                monthLabel.setTextColor(requireContext().getColor(R.color.text_color9))

                // Same pair of requests as loadDayRanks but with period 1, and both guards below
                // compare against 1.
                topArcadeRequest.getMyRankInfo(
                    SPUtil.getUserId(requireContext()),
                    2,
                    1,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                            if (selectedTab != 1) return
                            updateMyRank(
                                this@HeroicRankFragment2,
                                rankBeanWithMyInfo.rankNum,
                                rankBeanWithMyInfo.rankNo,
                                rankBeanWithMyInfo.totalNum
                            )
                        }

                        override fun onError(code: Int) {
                            if (selectedTab != 1) return
                            tvMyRankValue.text = ""
                            tvMyRank.text = ""
                        }
                    })

                topArcadeRequest.getRankList(
                    SPUtil.getUserId(requireContext()),
                    2,
                    1,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                            weekRanks = rankBeanWithMyInfo.rankBeans
                            // An empty week list shows tvNoneRankWeek and hides weekRecyclerView,
                            // leaving the adapter's old rows untouched.
                            if (weekRanks.isEmpty()) {
                                tvNoneRankWeek.visibility = View.VISIBLE
                                weekRecyclerView.visibility = View.GONE
                            } else {
                                tvNoneRankWeek.visibility = View.GONE
                                weekRecyclerView.visibility = View.VISIBLE
                                weekAdapter.setRankBeans(weekRanks)
                            }
                        }

                        override fun onError(code: Int) {
                        }
                    })

            }

            2 -> {
                overScrollDay.visibility = View.GONE
                overScrollWeek.visibility = View.GONE
                overScrollMonth.visibility = View.VISIBLE
                dayLabel.setTextColor(requireContext().getColor(R.color.text_color9))
                weekLabel.setTextColor(requireContext().getColor(R.color.text_color9))
                monthLabel.setTextColor(requireContext().getColor(R.color.text_color3))

                // Period 2 pair. Any change to the request arguments or callback handling must
                // also be made in loadDayRanks and in the week branch.
                topArcadeRequest.getMyRankInfo(
                    SPUtil.getUserId(requireContext()),
                    2,
                    2,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                            if (selectedTab != 2) return
                            updateMyRank(
                                this@HeroicRankFragment2,
                                rankBeanWithMyInfo.rankNum,
                                rankBeanWithMyInfo.rankNo,
                                rankBeanWithMyInfo.totalNum
                            )
                        }

                        override fun onError(code: Int) {
                            if (selectedTab != 2) return
                            tvMyRankValue.text = ""
                            tvMyRank.text = ""
                        }
                    })

                topArcadeRequest.getRankList(
                    SPUtil.getUserId(requireContext()),
                    2,
                    2,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                            monthRanks = rankBeanWithMyInfo.rankBeans
                            if (monthRanks.isEmpty()) {
                                tvNoneRankMonth.visibility = View.VISIBLE
                                monthRecyclerView.visibility = View.GONE
                            } else {
                                tvNoneRankMonth.visibility = View.GONE
                                monthRecyclerView.visibility = View.VISIBLE
                                monthAdapter.setRankBeans(monthRanks)
                            }
                        }

                        override fun onError(code: Int) {
                        }
                    })

            }
        }
    }

    override fun onClick(v: View?) {
        // A tap for which ClickUtil.isFastClick() returns true is ignored before any tab state
        // changes.
        if (ClickUtil.isFastClick()) return

        // Tapping the tab that is already shown still runs switchTab, so it reloads that period.
        when (v!!.id) {
            R.id.ll_day -> {
                selectedTab = 0
                switchTab()
            }

            R.id.ll_week -> {
                selectedTab = 1
                switchTab()
            }

            R.id.ll_month -> {
                selectedTab = 2
                switchTab()
            }

            R.id.iv_lottery_compete -> {//参与活动
                // This button is visible only when lotteryStatus is 1 (see onClicks).
                ActivityHelper.toLotteryCompeteActivity(requireContext())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_rank_heroic, container, false)
        // The view is kept in fragmentView because initView looks up every child on it rather than
        // on the view argument of onViewCreated.
        return fragmentView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView assigns the lateinit views that onClicks and initRecycleView
        // use, and initRecycleView creates dayAdapter before loadDayRanks can pass a list to it.
        initView()
        onClicks()
        initRecycleView()
        // Day is the tab shown on entry, matching selectedTab's starting value of 0. switchTab is
        // not called here, so the label colours and OverScrollLayout visibility start as the
        // layout defines them.
        loadDayRanks()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so the avatar, noble icons and level reflect
        // userInfo as it is each time the screen returns. The noble flag and level are passed as
        // strings.
        GeneralUserView.setNobleWithoutWing(
            userInfo.whetherNoblePlayer.toString(),
            userInfo.userImg,
            ivUserIcon,
            ivNobleCorner,
            ivNobleCrown
        )

        GeneralUserView.setVipLevel(
            userInfo.levelNum.toString(),
            tvLevel
        )

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        dayRecyclerView = fragmentView.findViewById(R.id.recyclerView1)
        weekRecyclerView = fragmentView.findViewById(R.id.recyclerView2)
        monthRecyclerView = fragmentView.findViewById(R.id.recyclerView3)
        dayTab = fragmentView.findViewById(R.id.ll_day)
        weekTab = fragmentView.findViewById(R.id.ll_week)
        monthTab = fragmentView.findViewById(R.id.ll_month)
        dayLabel = fragmentView.findViewById(R.id.tv_day)
        weekLabel = fragmentView.findViewById(R.id.tv_week)
        monthLabel = fragmentView.findViewById(R.id.tv_month)
        overScrollDay = fragmentView.findViewById(R.id.ov_1)
        overScrollWeek = fragmentView.findViewById(R.id.ov_2)
        overScrollMonth = fragmentView.findViewById(R.id.ov_3)
        tvNoneRankDay = fragmentView.findViewById(R.id.tv_none_rank1)
        tvNoneRankWeek = fragmentView.findViewById(R.id.tv_none_rank2)
        tvNoneRankMonth = fragmentView.findViewById(R.id.tv_none_rank3)
        myRankLayout = fragmentView.findViewById(R.id.rl_my_rank)
        ivLotteryCompete = fragmentView.findViewById(R.id.iv_lottery_compete)
        ivNobleCorner = fragmentView.findViewById(R.id.iv_noble_corner)
        ivUserIcon = fragmentView.findViewById(R.id.iv_user_icon)
        ivNobleCrown = fragmentView.findViewById(R.id.iv_noble_crown)
        tvLevel = fragmentView.findViewById(R.id.tv_level)
        tvMyRankValue = fragmentView.findViewById(R.id.tv_my_rank_value)
        tvMyRank = fragmentView.findViewById(R.id.tv_my_rank)
        topLayout = fragmentView.findViewById(R.id.ll_top)
        tvRankName = fragmentView.findViewById(R.id.tv_rank_name)
        tvRewardName = fragmentView.findViewById(R.id.tv_reward_name)

        // The shared header is set up once for all three tabs: the reward column is hidden and the
        // value column gets the 爆币值 title.
        tvRewardName.visibility = View.GONE
        tvRankName.text = "爆币值"
        topLayout.background =
            DrawableHolder.createRoundedDrawable(requireContext().getColor(R.color.white), 50f)
        myRankLayout.background =
            DrawableHolder.createTranslucentDrawable(requireContext().getColor(R.color.grey_cc_70), 20f)
        Glide.with(requireContext()).load(R.drawable.rank_lottery_compete)
            .into(ivLotteryCompete)
    }


    private fun onClicks() {
        dayTab.setOnClickListener(this)
        weekTab.setOnClickListener(this)
        monthTab.setOnClickListener(this)
        myRankLayout.setOnClickListener(this)
        ivLotteryCompete.setOnClickListener(this)
        // Visibility is decided only when the view is created, from the stored default config. A
        // later change to lotteryStatus is not seen until the view is rebuilt.
        if (SPUtil.getDefaultConfigData(requireContext()).lotteryStatus == 1) {
            //活动开启
            ivLotteryCompete.visibility = View.VISIBLE
        } else {
            ivLotteryCompete.visibility = View.GONE
        }

    }

    private fun initRecycleView() {
        // All three lists use a vertical LinearLayoutManager that is not reversed.
        dayRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        weekRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        monthRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // All three adapters get the same constructor argument 0. They differ only in the list
        // data they receive and in their click listener, each built with this fragment.
        dayAdapter = RankAdapter2(0)
        dayRecyclerView.adapter = dayAdapter
        dayAdapter.setClickListener(DayRankClickListener(this))

        weekAdapter = RankAdapter2(0)
        weekRecyclerView.adapter = weekAdapter
        weekAdapter.setClickListener(WeekRankClickListener(this))

        monthAdapter = RankAdapter2(0)
        monthRecyclerView.adapter = monthAdapter
        monthAdapter.setClickListener(MonthRankClickListener(this))
    }

    /**
     * This companion function takes the fragment explicitly, so callbacks pass
     * this@HeroicRankFragment2, and it writes that fragment's shared rank row.
     */
    companion object {
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun updateMyRank(
            fragment: HeroicRankFragment2,
            rankNum: Int,
            rankNo: Int,
            totalNum: Int
        ) {
            // rankNum is shown without any formatting, so 0 prints as 0.
            fragment.tvMyRankValue.text = "我的爆币值：${rankNum}"
            // A rank above totalNum counts as unranked. For example, rankNo 5 with totalNum 50
            // shows 5名, while rankNo 51 with totalNum 50 shows 未上榜. Equal values still count as
            // ranked.
            if (rankNo <= totalNum) {
                fragment.tvMyRank.text = "$rankNo" + "名"
            } else {
                fragment.tvMyRank.text = "未上榜"
            }
        }
    }

}
