/*
 * Shows a popularity leaderboard split into day, week and month tabs, each with its own
 * RecyclerView inside an OverScrollLayout and its own empty-state label, plus one panel with the
 * user's own score and place. onViewCreated binds the views, builds the three adapters and loads
 * the day board. Later tab taps set selectedTab and call refreshTabs, which swaps the visible
 * board, recolors the tab labels and requests that period's data. Each load sends two requests
 * with the same user id and a period index (0 day, 1 week, 2 month): one for the user's own rank
 * and one for the list. The own-rank panel is shared by all tabs, so its callbacks drop replies
 * whose period no longer matches selectedTab, while list replies fill only their own tab's views.
 */
package app.ui.home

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
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.RankBean
import com.melvilia.toparcade.data.bean.RankBeanWithMyInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.view.OverScrollLayout
import com.melvilia.toparcade.ui.view.VipFontTextView

/**
 * 英雄榜
 */
class HeroicRankFragment3 : RoomEntryFragment(), View.OnClickListener{
    private lateinit var fragmentView: View
    lateinit var dayRankAdapter: RankAdapter2
    lateinit var weekRankAdapter: RankAdapter2
    lateinit var monthRankAdapter: RankAdapter2
    private lateinit var dayRecyclerView: RecyclerView
    private lateinit var weekRecyclerView: RecyclerView
    private lateinit var monthRecyclerView: RecyclerView
    private lateinit var llDay: LinearLayoutCompat
    private lateinit var llWeek: LinearLayoutCompat
    private lateinit var llMonth: LinearLayoutCompat
    private lateinit var tvDay: AppCompatTextView
    private lateinit var tvWeek: AppCompatTextView
    private lateinit var tvMonth: AppCompatTextView
    private lateinit var rlMyRank: RelativeLayout
    private lateinit var ivLotteryCompete: AppCompatImageView
    private lateinit var tvNoneRank1: AppCompatTextView
    private lateinit var tvNoneRank2: AppCompatTextView
    private lateinit var tvNoneRank3: AppCompatTextView
    private lateinit var dayOverScroll: OverScrollLayout
    private lateinit var weekOverScroll: OverScrollLayout
    private lateinit var monthOverScroll: OverScrollLayout
    private lateinit var llTop: LinearLayoutCompat
    private lateinit var tvRankName: AppCompatTextView
    private lateinit var tvRewardName: AppCompatTextView
    private lateinit var tvMyRankValue: AppCompatTextView
    private lateinit var tvMyRank: AppCompatTextView
    private lateinit var ivNobleCorner: AppCompatImageView
    private lateinit var ivUserIcon: AppCompatImageView
    private lateinit var ivNobleCrown: AppCompatImageView
    private lateinit var tvLevel: VipFontTextView

    private var peerFragment: HeroicRankFragment3? = null
    /**
     * Besides choosing the visible board, this value is the period argument sent with both
     * requests, and the own-rank callbacks compare against it to ignore replies for a tab the user
     * has since left.
     */
    private var selectedTab = 0 // 0day 1week 2month
    /**
     * Holds the last list received for its period; a successful reply replaces the whole list
     * rather than adding to it, and that same list object is then handed to the adapter.
     */
    var dayRankList : MutableList<RankBean> = mutableListOf()
    var weekRankList : MutableList<RankBean> = mutableListOf()
    var monthRankList : MutableList<RankBean> = mutableListOf()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        fragmentView = inflater.inflate(R.layout.fragment_rank_heroic, container, false)
        return fragmentView
    }

    /**
     * Redraws the avatar, noble badges and level each time the fragment comes back to the
     * foreground, so the panel follows the current userInfo; the views it touches are bound in
     * onViewCreated, which the framework runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        GeneralUserView.setNobleWithoutWing(userInfo.whetherNoblePlayer.toString(),userInfo.userImg,ivUserIcon,ivNobleCorner, ivNobleCrown)
        GeneralUserView.setVipLevel(userInfo.levelNum.toString(), tvLevel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dayRecyclerView = view.findViewById(R.id.recyclerView1)
        weekRecyclerView = view.findViewById(R.id.recyclerView2)
        monthRecyclerView = view.findViewById(R.id.recyclerView3)
        llDay = view.findViewById(R.id.ll_day)
        llWeek = view.findViewById(R.id.ll_week)
        llMonth = view.findViewById(R.id.ll_month)
        tvDay = view.findViewById(R.id.tv_day)
        tvWeek = view.findViewById(R.id.tv_week)
        tvMonth = view.findViewById(R.id.tv_month)

        dayOverScroll = view.findViewById(R.id.ov_1)
        weekOverScroll= view.findViewById(R.id.ov_2)
        monthOverScroll = view.findViewById(R.id.ov_3)
        tvNoneRank1 = view.findViewById(R.id.tv_none_rank1)
        tvNoneRank2 = view.findViewById(R.id.tv_none_rank2)
        tvNoneRank3 = view.findViewById(R.id.tv_none_rank3)
        rlMyRank = view.findViewById(R.id.rl_my_rank)
        ivLotteryCompete = view.findViewById(R.id.iv_lottery_compete)
        ivNobleCorner = view.findViewById(R.id.iv_noble_corner)
        ivUserIcon = view.findViewById(R.id.iv_user_icon)
        ivNobleCrown = view.findViewById(R.id.iv_noble_crown)
        tvLevel = view.findViewById(R.id.tv_level)
        tvMyRankValue = view.findViewById(R.id.tv_my_rank_value)
        tvMyRank = view.findViewById(R.id.tv_my_rank)
        llTop = view.findViewById(R.id.ll_top)
        tvRankName = view.findViewById(R.id.tv_rank_name)
        tvRewardName = view.findViewById(R.id.tv_reward_name)
        // This board ranks by popularity only, so the reward column header is hidden and the rank
        // column is titled with the popularity label.
        tvRewardName.visibility = View.GONE
        tvRankName.text = "人气值"
        llTop.background = DrawableHolder.roundedBackground(requireContext().getColor(R.color.white), 50f)
        rlMyRank.background = DrawableHolder.roundedPanelBackground(requireContext().getColor(R.color.grey_cc_70), 20f)
        com.bumptech.glide.Glide.with(requireContext()).load(R.drawable.rank_lottery_compete).into(ivLotteryCompete)

        llDay.setOnClickListener(this)
        llWeek.setOnClickListener(this)
        llMonth.setOnClickListener(this)
        rlMyRank.setOnClickListener(this)
        ivLotteryCompete.setOnClickListener(this)

        // The lottery entry is shown only when the cached default config reports lotteryStatus 1;
        // any other value hides it.
        if (SPUtil.getDefaultConfigData(requireContext()).lotteryStatus == 1){
            ivLotteryCompete.visibility = View.VISIBLE
        }else{
            ivLotteryCompete.visibility = View.GONE
        }

        // All three lists scroll vertically and none is laid out in reverse.
        for (rv in listOf(dayRecyclerView, weekRecyclerView, monthRecyclerView)) {
            rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // 日榜
        dayRankAdapter = RankAdapter2(0)
        dayRecyclerView.adapter = dayRankAdapter
        dayRankAdapter.setClickListener(RankItemClickListener(this))
        // 周榜
        weekRankAdapter = RankAdapter2(0)
        weekRecyclerView.adapter = weekRankAdapter
        weekRankAdapter.setClickListener(WeekRankItemClickListener(this))
        // 月榜
        monthRankAdapter = RankAdapter2(0)
        monthRecyclerView.adapter = monthRankAdapter
        monthRankAdapter.setClickListener(MonthRankItemClickListener(this))

        // Only the day board is fetched at start; selectedTab is already 0 and refreshTabs is not
        // called here, so the week and month boards stay empty until their tab is first tapped.
        loadDayRanks()
    }

    /**
     * Always fills in the score, then shows the place only if it falls within the ranked entries:
     * rankNo 12 with totalNum 50 shows 12名, while rankNo 51 with totalNum 50 shows 未上榜.
     */
    private fun showMyRank(rankNum: Int, rankNo: Int, totalNum: Int) {
        tvMyRankValue.text = "我的人气值：$rankNum"
        if (rankNo <= totalNum) {
            tvMyRank.text = "${rankNo}名"
        } else {
            tvMyRank.text = "未上榜"
        }
    }

    /**
     * Applies selectedTab: one of the three OverScrollLayouts stays visible, the active label
     * turns text_color3 and the other two text_color9, then that period's data is requested again,
     * so tapping the tab already shown reloads it as well.
     */
    private fun refreshTabs() {
        when (selectedTab) {
            0 -> {
                dayOverScroll.visibility = View.VISIBLE
                weekOverScroll.visibility = View.GONE
                monthOverScroll.visibility = View.GONE
                tvDay.setTextColor(requireContext().getColor(R.color.text_color3))
                tvWeek.setTextColor(requireContext().getColor(R.color.text_color9))
                tvMonth.setTextColor(requireContext().getColor(R.color.text_color9))
                // The day case reuses loadDayRanks rather than repeating its two requests here.
                loadDayRanks()
            }
            1 -> {
                dayOverScroll.visibility = View.GONE
                weekOverScroll.visibility = View.VISIBLE
                monthOverScroll.visibility = View.GONE
                tvDay.setTextColor(requireContext().getColor(R.color.text_color9))
                tvWeek.setTextColor(requireContext().getColor(R.color.text_color3))
                tvMonth.setTextColor(requireContext().getColor(R.color.text_color9))

                // The period argument 1 must match the guard value in both callbacks; a week reply
                // that arrives after the user has switched tabs is ignored, so it cannot overwrite
                // the shared panel.
                topArcadeRequest.getMyRankInfo(SPUtil.getUserId(requireContext()), 3, 1, object : RankWithMyInfoCallback{
                    override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                        if (selectedTab != 1) return
                        showMyRank(rankBeanWithMyInfo.rankNum, rankBeanWithMyInfo.rankNo, rankBeanWithMyInfo.totalNum)
                    }
                    // A failed request clears the my-rank line, so it does not show another
                    // period's figures.
                    override fun onError(errno: Int) {
                        if (selectedTab != 1) return
                        tvMyRankValue.text = ""
                        tvMyRank.text = ""
                    }
                })

                // This callback has no selectedTab guard because it writes only to the week
                // RecyclerView and its empty label, and those stay hidden while another tab is
                // active.
                topArcadeRequest.getRankList(SPUtil.getUserId(requireContext()), 3, 1, object : RankWithMyInfoCallback{
                    override fun onSuccess(rankList: RankBeanWithMyInfo) {
                        weekRankList = rankList.rankBeans
                        // An empty list swaps the RecyclerView for the no-rank label; the adapter
                        // keeps its earlier data, which stays hidden until a non-empty reply
                        // arrives.
                        if (weekRankList.isEmpty()) {
                            tvNoneRank2.visibility = View.VISIBLE
                            weekRecyclerView.visibility = View.GONE
                        } else {
                            tvNoneRank2.visibility = View.GONE
                            weekRecyclerView.visibility = View.VISIBLE
                            weekRankAdapter.setRankBeans(weekRankList)
                        }
                    }

                    // A failed list load leaves the previous week list and the visibility of its
                    // views unchanged.
                    override fun onError(errno: Int) {}
                })
            }
            2 -> {
                dayOverScroll.visibility = View.GONE
                weekOverScroll.visibility = View.GONE
                monthOverScroll.visibility = View.VISIBLE
                tvDay.setTextColor(requireContext().getColor(R.color.text_color9))
                tvWeek.setTextColor(requireContext().getColor(R.color.text_color9))
                tvMonth.setTextColor(requireContext().getColor(R.color.text_color3))

                // Same flow as the week case, with period argument 2 and guard value 2.
                topArcadeRequest.getMyRankInfo(SPUtil.getUserId(requireContext()), 3, 2, object : RankWithMyInfoCallback{
                    override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                        if (selectedTab != 2) return
                        showMyRank(rankBeanWithMyInfo.rankNum, rankBeanWithMyInfo.rankNo, rankBeanWithMyInfo.totalNum)
                    }
                    override fun onError(errno: Int) {
                        if (selectedTab != 2) return
                        tvMyRankValue.text = ""
                        tvMyRank.text = ""
                    }
                })

                topArcadeRequest.getRankList(SPUtil.getUserId(requireContext()), 3, 2, object : RankWithMyInfoCallback{
                    override fun onSuccess(rankList: RankBeanWithMyInfo) {
                        // The month list is replaced only on success; otherwise monthRankList
                        // keeps its last contents.
                        monthRankList = rankList.rankBeans
                        if (monthRankList.isEmpty()) {
                            tvNoneRank3.visibility = View.VISIBLE
                            monthRecyclerView.visibility = View.GONE
                        } else {
                            tvNoneRank3.visibility = View.GONE
                            monthRecyclerView.visibility = View.VISIBLE
                            monthRankAdapter.setRankBeans(monthRankList)
                        }
                    }

                    // On error the month board keeps whatever it last showed.
                    override fun onError(errno: Int) {}
                })
            }
        }
    }

    /**
     * Requests the day board's own-rank and list data; it runs once from onViewCreated and again
     * from refreshTabs each time the day tab is chosen.
     */
    private fun loadDayRanks() {
        // 先获取我的排行
        topArcadeRequest.getMyRankInfo(SPUtil.getUserId(requireContext()), 3, 0, object : RankWithMyInfoCallback{
            override fun onSuccess(rankBeanWithMyInfo: RankBeanWithMyInfo) {
                if (selectedTab != 0) return
                showMyRank(rankBeanWithMyInfo.rankNum, rankBeanWithMyInfo.rankNo, rankBeanWithMyInfo.totalNum)
            }
            override fun onError(errno: Int) {
                if (selectedTab != 0) return
                tvMyRankValue.text = ""
                tvMyRank.text = ""
            }
        })
        // 再获取日排行榜
        topArcadeRequest.getRankList(SPUtil.getUserId(requireContext()), 3, 0, object : RankWithMyInfoCallback{
            override fun onSuccess(rankList: RankBeanWithMyInfo) {
                // Each successful reply replaces dayRankList outright, and the adapter receives
                // that same list.
                dayRankList = rankList.rankBeans
                if (dayRankList.isEmpty()) {
                    tvNoneRank1.visibility = View.VISIBLE
                    dayRecyclerView.visibility = View.GONE
                } else {
                    tvNoneRank1.visibility = View.GONE
                    dayRecyclerView.visibility = View.VISIBLE
                    dayRankAdapter.setRankBeans(dayRankList)
                }

            }

            // On error the day list and its views keep their last state.
            override fun onError(errno: Int) {}
        })
    }

    /**
     * Taps inside ClickUtil's fast-click window are dropped before any branch runs, so a quick
     * double tap on a tab starts only one reload.
     */
    override fun onClick(view: View) {
        if(ClickUtil.isFastClick()){
            return
        }
        when(view.id){
            // Opening the lottery screen leaves selectedTab and the loaded boards as they are.
            R.id.iv_lottery_compete -> {
                ActivityHelper.toLotteryCompeteActivity(requireContext())
            }
            R.id.ll_day -> {
                // Setting the index before refreshTabs matters, since refreshTabs and the reply
                // guards both read selectedTab.
                selectedTab = 0
                refreshTabs()
            }

            R.id.ll_week -> {
                selectedTab = 1
                refreshTabs()
            }

            R.id.ll_month -> {
                selectedTab = 2
                refreshTabs()
            }

        }
    }

}
