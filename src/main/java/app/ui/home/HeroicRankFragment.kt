/*
 * Shows a points leaderboard in three periods (day, week and month), with a summary of the current
 * user's own standing above it. Tapping a tab sets selectedPeriod and calls refreshPeriod. That
 * call shows the matching OverScrollLayout, recolors the tab labels and sends two requests for
 * that period: getMyRankInfo fills the user's own rank, and getRankList fills that period's
 * RecyclerView. The own-rank callbacks re-check selectedPeriod, so a late reply for a tab the user
 * has left is dropped. Every view field is lateinit and bound in onViewCreated, so no load may
 * start before that method runs.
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

/**
 * 豪气值排行榜，分日榜、周榜、月榜展示
 */
class HeroicRankFragment : RoomEntryFragment(), View.OnClickListener {

    /**
     * The user header views (avatar, crown, level, own value and rank) are bound in onViewCreated.
     * onResume and the own-rank callbacks write to them, so reading them before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivUserIcon: AppCompatImageView
    lateinit var ivNobleCrown: AppCompatImageView
    lateinit var tvLevel: VipFontTextView
    lateinit var tvMyRankValue: AppCompatTextView
    lateinit var tvMyRank: AppCompatTextView
    lateinit var tvRankName: AppCompatTextView
    lateinit var ivLotteryCompete: AppCompatImageView
    var peerFragment: app.ui.home.HeroicRankFragment? = null
    // 0：日榜，1：周榜，2：月榜
    var selectedPeriod = 0
    companion object {
        /**
         * Lives in the companion, so the fragment is passed in explicitly. Callers pass rankNum as
         * the value, rankNo as myRank and totalNum as maxCount1. Example: myRank 15 with maxCount1
         * 50 shows "15名", and 50 with 50 also shows "50名" because the bound is inclusive. 60 with
         * 50 shows "未上榜".
         */
        fun updateMyRank(frag: app.ui.home.HeroicRankFragment, myRankValue: Int, myRank: Int, maxCount1: Int) {

            frag.tvMyRankValue.text = "我的豪气值：" + myRankValue
            if (myRank<=maxCount1){
                frag.tvMyRank.text = myRank.toString() + "名"
            }else{
                frag.tvMyRank.text = "未上榜"
            }

        }
    }

    /**
     * Loads the day period (third argument 0). onViewCreated uses it for the first load, and
     * refreshPeriod uses it when the day tab is chosen. The own-rank request and the list request
     * are sent back to back, and their replies may arrive in either order.
     */
    fun loadDayRank() {
        topArcadeRequest.getMyRankInfo(SPUtil.getUserId(requireContext()), 0, 0,
            object : RankWithMyInfoCallback {
                override fun onSuccess(info: RankBeanWithMyInfo) {
                    // If the user switched to the week or month tab before this reply arrived, it
                    // is ignored. Otherwise the day figures would overwrite the summary of the tab
                    // now showing.
                    if (selectedPeriod == 0) updateMyRank(this@HeroicRankFragment, info.rankNum, info.rankNo,info.totalNum)
                }

                // On error the rank text is cleared while its period is still selected.
                override fun onError(errCode: Int) {
                    if (selectedPeriod == 0) {
                        tvMyRankValue.text = ""
                        tvMyRank.text = ""
                    }
                }
            })
        // The list callbacks do not check selectedPeriod. Each period writes only its own list,
        // adapter and RecyclerView, and the container of a period that is not selected stays
        // hidden anyway.
        topArcadeRequest.getRankList(SPUtil.getUserId(requireContext()), 0, 0,
            object : RankWithMyInfoCallback {
                override fun onSuccess(info: RankBeanWithMyInfo?) {
                    // Replaces dayRanks as a whole. An empty list shows the tvNoneRank1
                    // placeholder and hides the RecyclerView. A non-empty list does the reverse
                    // and hands the list to dayAdapter.
                    dayRanks = info!!.rankBeans
                    if(dayRanks.isEmpty()){
                        tvNoneRank1.visibility = View.VISIBLE
                        dayRecyclerView.visibility = View.GONE
                    }else{
                        tvNoneRank1.visibility = View.GONE
                        dayRecyclerView.visibility = View.VISIBLE
                        dayAdapter.setRankBeans(dayRanks)
                    }

                }

                // On a failed list request nothing changes, so the previously loaded day list and
                // its visibility stay on screen.
                override fun onError(errCode: Int) {

                }
            })
    }

    override fun onClick(v: View?) {
        // A click judged too fast by ClickUtil is dropped before any period change or request.
        if (ClickUtil.isFastClick()) return
        // The three tab ids set the period and reload it. The lottery button opens its activity
        // and leaves the period and the lists as they are.
        when (v!!.id) {
            R.id.ll_day -> {
                selectedPeriod = 0
                refreshPeriod()
            }
            R.id.ll_week -> {
                selectedPeriod = 1
                refreshPeriod()
            }
            R.id.ll_month -> {
                selectedPeriod = 2
                refreshPeriod()
            }
            R.id.iv_lottery_compete -> {
                ActivityHelper.toLotteryCompeteActivity(requireContext())
            }
        }

    }
    /**
     * Nothing is cached: every tab selection fetches both requests again, even for the tab already
     * showing. The selected tab label gets text_color3 and the other two get text_color9.
     */
    fun refreshPeriod() {
        when (selectedPeriod) {
            0 -> {
                dayOverScroll.visibility = View.VISIBLE
                weekOverScroll.visibility = View.GONE
                monthOverScroll.visibility = View.GONE
                tvDay.setTextColor( requireContext(). getColor( R.color.text_color3))
                tvWeek.setTextColor(requireContext()  .getColor( R.color.text_color9))
                tvMonth.setTextColor(requireContext()  .getColor( R.color.text_color9))

                // The day branch hands its requests to loadDayRank, while the week and month
                // branches build theirs inline with the same shape.
                loadDayRank()
            }
            1 -> {
                dayOverScroll.visibility = View.GONE
                weekOverScroll.visibility = View.VISIBLE
                monthOverScroll.visibility = View.GONE
                tvDay.setTextColor( requireContext()  .getColor( R.color.text_color9))
                tvWeek.setTextColor(requireContext()  .getColor( R.color.text_color3))
                tvMonth.setTextColor(requireContext()  .getColor( R.color.text_color9))

                // Third argument 1 selects the week period. The reply is applied only while the
                // week tab is still selected.
                topArcadeRequest.getMyRankInfo(SPUtil.getUserId(requireContext()), 0, 1,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(info: RankBeanWithMyInfo) {
                            if (selectedPeriod == 1) updateMyRank(this@HeroicRankFragment, info.rankNum, info.rankNo,info.totalNum)
                        }

                        override fun onError(errCode: Int) {
                            if (selectedPeriod == 1) {
                                tvMyRankValue.text = ""
                                tvMyRank.text = ""
                            }
                        }
                    })
                topArcadeRequest.getRankList(SPUtil.getUserId(requireContext()), 0, 1,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(info: RankBeanWithMyInfo?) {
                            // Replaces weekRanks. An empty list shows tvNoneRank2 instead of
                            // weekRecyclerView.
                            weekRanks = info!!.rankBeans!!
                            if(weekRanks.isEmpty()){
                                tvNoneRank2.visibility = View.VISIBLE
                                weekRecyclerView.visibility = View.GONE
                            }else{
                                tvNoneRank2.visibility = View.GONE
                                weekRecyclerView.visibility = View.VISIBLE
                                weekAdapter.setRankBeans(weekRanks)
                            }

                        }

                        override fun onError(errCode: Int) {

                        }
                    })
            }
            2 -> {
                dayOverScroll.visibility = View.GONE
                weekOverScroll.visibility = View.GONE
                monthOverScroll.visibility = View.VISIBLE
                tvDay.setTextColor( requireContext()  .getColor( R.color.text_color9))
                tvWeek.setTextColor(requireContext()  .getColor( R.color.text_color9))
                tvMonth.setTextColor(requireContext()  .getColor( R.color.text_color3))
                // Third argument 2 selects the month period, under the same stale-reply guard as
                // the other tabs.
                topArcadeRequest.getMyRankInfo(SPUtil.getUserId(requireContext()), 0, 2,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(info: RankBeanWithMyInfo) {
                            if (selectedPeriod == 2) updateMyRank(this@HeroicRankFragment, info.rankNum, info.rankNo,info.totalNum)
                        }

                        override fun onError(errCode: Int) {
                            if (selectedPeriod == 2) {
                                tvMyRankValue.text = ""
                                tvMyRank.text = ""
                            }
                        }
                    })
                topArcadeRequest.getRankList(SPUtil.getUserId(requireContext()), 0, 2,
                    object : RankWithMyInfoCallback {
                        override fun onSuccess(info: RankBeanWithMyInfo?) {
                            // The order of the visibility calls differs from the day and week
                            // branches, but the result is the same: the placeholder shows only for
                            // an empty list.
                            monthRanks = info!!.rankBeans
                            if(monthRanks.isEmpty()){
                                monthRecyclerView.visibility = View.GONE
                                tvNoneRank3.visibility = View.VISIBLE
                            }else{
                                tvNoneRank3.visibility = View.GONE
                                monthRecyclerView.visibility = View.VISIBLE
                                monthAdapter.setRankBeans(monthRanks)
                            }

                        }

                        override fun onError(errCode: Int) {

                        }
                    })

            }
            else -> {

            }
        }
    }


    // 这个方法在fragment使用layout文件
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // inflate this layout
        fragmentView =  inflater.inflate(
            R.layout.fragment_rank_heroic,
            container,
            false
        )
        // The inflated root is also kept in fragmentView. The views are bound later from the view
        // passed to onViewCreated.
        return fragmentView
    }
    lateinit var fragmentView: View
    /**
     * There is one adapter, RecyclerView and placeholder per period. Switching tabs only toggles
     * which container is visible, so each period keeps the last list it loaded.
     */
    lateinit var dayAdapter: RankAdapter2
    lateinit var weekAdapter: RankAdapter2
    lateinit var monthAdapter: RankAdapter2
    lateinit var dayRecyclerView: RecyclerView
    lateinit var weekRecyclerView: RecyclerView
    lateinit var monthRecyclerView: RecyclerView
    lateinit var tvNoneRank1: AppCompatTextView
    lateinit var tvNoneRank2: AppCompatTextView
    lateinit var tvNoneRank3: AppCompatTextView
    lateinit var llDay: LinearLayoutCompat
    lateinit var llWeek: LinearLayoutCompat
    lateinit var llMonth: LinearLayoutCompat
    lateinit var tvDay: AppCompatTextView
    lateinit var tvWeek: AppCompatTextView
    lateinit var tvMonth: AppCompatTextView
    lateinit var llTop: LinearLayoutCompat

    /**
     * The three lists start empty. Each one is replaced, not appended to, on every successful list
     * reply for its period.
     */
    var dayRanks:MutableList<RankBean> = ArrayList()
    var weekRanks:MutableList<RankBean> = ArrayList()
    var monthRanks:MutableList<RankBean> = ArrayList()
    lateinit var dayOverScroll: OverScrollLayout
    lateinit var weekOverScroll: OverScrollLayout
    lateinit var monthOverScroll: OverScrollLayout
    lateinit var rlMyRank: RelativeLayout
    lateinit var ivNobleCorner: AppCompatImageView

    /**
     * userInfo is re-read on every resume to redraw the avatar with its noble decorations and the
     * VIP level. It runs after onViewCreated in the lifecycle, so the header views are already
     * bound.
     */
    override fun onResume() {
        super.onResume()
        GeneralUserView.setNobleWithoutWing(
            userInfo.whetherNoblePlayer.toString(), userInfo.userImg, ivUserIcon,
            ivNobleCorner, ivNobleCrown)
        GeneralUserView.setVipLevel( userInfo.levelNum.toString(), tvLevel)
    }

    // 在 onViewCreated 方法里处理一些初始化
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Every lateinit view must be bound before loadDayRank runs at the end of this method,
        // because its callbacks write to these fields. This method never calls refreshPeriod, so
        // the tab colors and the visibility of the three OverScrollLayouts stay as inflated until
        // a tab is clicked.
        super.onViewCreated(view, savedInstanceState)

        dayRecyclerView = view.findViewById(R.id.recyclerView1)
        weekRecyclerView = view.findViewById(R.id.recyclerView2)
        monthRecyclerView = view.findViewById(R.id.recyclerView3)
        llDay= view.findViewById(R.id.ll_day)
        llWeek= view.findViewById(R.id.ll_week)
        llMonth= view.findViewById(R.id.ll_month)
        tvDay = view.findViewById(R.id.tv_day)
        tvWeek = view.findViewById(R.id.tv_week)
        tvMonth = view.findViewById(R.id.tv_month)
        dayOverScroll= view.findViewById(R.id.ov_1)
        weekOverScroll= view.findViewById(R.id.ov_2)
        monthOverScroll= view.findViewById(R.id.ov_3)
        tvNoneRank1= view.findViewById(R.id.tv_none_rank1)
        tvNoneRank2= view.findViewById(R.id.tv_none_rank2)
        tvNoneRank3= view.findViewById(R.id.tv_none_rank3)
        rlMyRank= view.findViewById(R.id.rl_my_rank)
        ivLotteryCompete= view.findViewById(R.id.iv_lottery_compete)
        ivNobleCorner = view.findViewById(R.id.iv_noble_corner)
        ivUserIcon = view.findViewById(R.id.iv_user_icon)
        ivNobleCrown = view.findViewById(R.id.iv_noble_crown)
        tvLevel = view.findViewById(R.id.tv_level)
        tvMyRankValue = view.findViewById(R.id.tv_my_rank_value)
        tvMyRank = view.findViewById(R.id.tv_my_rank)
        llTop = view.findViewById(R.id.ll_top)
        tvRankName = view.findViewById(R.id.tv_rank_name)
        // The title text is set here in code, and the rounded backgrounds below are built here
        // too: radius 50 for the top bar and 20 for the own-rank row.
        tvRankName.text="豪气值"
        llTop.background = DrawableHolder.createRoundBackground(requireContext().getColor(R.color.white), 50f)
        rlMyRank.background = DrawableHolder.createRoundRectBackground(requireContext().getColor(R.color.grey_cc_70), 20f)
        Glide.with(requireContext())
            .load(R.drawable.rank_lottery_compete).into(ivLotteryCompete)
        llDay.setOnClickListener(this)
        llWeek.setOnClickListener(this)
        llMonth.setOnClickListener(this)
        ivLotteryCompete.setOnClickListener(this)
        // The lottery button shows only when the stored config has lotteryStatus equal to 1. Every
        // other value hides it, though its click listener is still attached.
        if(SPUtil.getDefaultConfigData(requireContext()).lotteryStatus==1){
            ivLotteryCompete.visibility = View.VISIBLE
        }else{
            ivLotteryCompete.visibility = View.GONE
        }
        // All three lists use the same vertical, non-reversed LinearLayoutManager.
        arrayOf(dayRecyclerView, weekRecyclerView, monthRecyclerView).forEach {
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        }

        // Each adapter gets a different click listener class, and each listener is given this
        // fragment. The adapters are created empty, and rows appear only after a list reply calls
        // setRankBeans.
        dayAdapter = RankAdapter2(1)
        dayRecyclerView.adapter = dayAdapter
        dayAdapter.setClickListener(DayRankClickListener2(this))

        weekAdapter = RankAdapter2(1)
        weekRecyclerView.adapter = weekAdapter
        weekAdapter.setClickListener(WeekItemClickListener(this))

        // After the month adapter is wired, the method ends by loading the day data, which matches
        // the initial selectedPeriod of 0.
        monthAdapter = RankAdapter2(1)
        monthRecyclerView.adapter = monthAdapter
        monthAdapter.setClickListener(
            MonthItemClickListener(
                this))

        // 获取数据
        loadDayRank()


    }// Fragment 初始化结束

}
