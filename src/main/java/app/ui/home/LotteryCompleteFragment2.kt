/*
 * Shows a ranking list and the current user's own rank entry. Views and the adapter are bound in
 * onViewCreated, and each onResume calls loadRankData, which fires two independent requests: one
 * fills the RankAdapter, the other toggles the my-rank texts. The user's avatar, noble marks and
 * level come from userInfo once at view creation. The my-rank block gets a rounded grey background
 * that is also stored in DrawableHolder.
 */
package app.ui.home

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.LotteryCompeteRankCallback
import app.callback.RankListCallback
import app.ui.adapter.RankAdapter
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LotteryCompeteMyRankInfo
import com.melvilia.toparcade.data.bean.RankBean
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.ui.view.VipFontTextView

/**
 * 榜单页。
 * - 榜单列表：单独滚动区域展示
 * - 我的排名：单独区域展示
 */
class LotteryCompleteFragment2 : RoomEntryFragment() {

    private lateinit var fragmentView: View
    lateinit var selfFragment: LotteryCompleteFragment2
    private lateinit var rlMyRank: RelativeLayout
    private lateinit var ivNobleCorner: AppCompatImageView
    private lateinit var ivUserIcon: AppCompatImageView
    private lateinit var ivNobleCrown: AppCompatImageView
    private lateinit var tvLevel: VipFontTextView
    private lateinit var tv_my_rank_value: AppCompatTextView
    lateinit var tv_my_rank_none: AppCompatTextView
    private lateinit var tv_my_rank: AppCompatTextView
    private lateinit var mLotteryCompeteRankAdapter: RankAdapter
    private lateinit var recyclerView: RecyclerView

    /**
     * Replaced by each non-empty ranking response and handed to the adapter by reference.
     */
    var rankList: MutableList<RankBean> = ArrayList()


    fun loadRankData() {

        // Both requests are skipped once the adapter reports any item, so on later resumes neither
        // the ranking nor the user's own rank is fetched again.
        if (mLotteryCompeteRankAdapter.itemCount > 0) return

        topArcadeRequest.queryOutbillRanking(userInfo.userId, 1, object : RankListCallback {
            override fun onSuccess(rankBeans: List<RankBean>) {
                // An empty ranking keeps whatever the adapter already shows.
                if (rankBeans.isEmpty()) return
                rankList = rankBeans.toMutableList()
                mLotteryCompeteRankAdapter.rankList = rankList
                mLotteryCompeteRankAdapter.notifyDataSetChanged()
            }

            // Failures are ignored, leaving the list as it was.
            override fun onError(code: Int, info: String) {
                // no-op
            }
        })

        topArcadeRequest.queryMyOutbillMatchInfo(userInfo.userId, 1, object : LotteryCompeteRankCallback {
            override fun onSuccess(lotteryCompeteMyRankInfo: LotteryCompeteMyRankInfo) {
                // isJoin 0 shows only the no-rank text; any other value shows the rank and bill
                // value, e.g. billNum 1500 and rankNo 3 give 我的爆币值：1500 and 3名.
                if (lotteryCompeteMyRankInfo.isJoin == 0) {
                    tv_my_rank_none.visibility = View.VISIBLE
                    tv_my_rank.visibility = View.GONE
                    tv_my_rank_value.visibility = View.GONE
                } else {
                    tv_my_rank_none.visibility = View.GONE
                    tv_my_rank.visibility = View.VISIBLE
                    tv_my_rank_value.visibility = View.VISIBLE
                    tv_my_rank_value.text = "我的爆币值：" + lotteryCompeteMyRankInfo.billNum.toString()
                    tv_my_rank.text = lotteryCompeteMyRankInfo.rankNo.toString() + "名"
                }
            }

            // Failures leave the my-rank texts as laid out.
            override fun onError(code: Int, info: String) {
                // no-op
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.fragment_lottery_complete, container, false)
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing only log; data loads from onResume, not here.
        if (hidden) {
            Logger.d("hidden")

        } else {  // 为显示状态
            Logger.d("show")

        }

    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the adapter and my-rank views it uses are already bound.
        loadRankData()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 初始化 UI 控件和其他必要的变量
        rlMyRank = view.findViewById(R.id.rl_my_rank)
        ivNobleCorner = view.findViewById(R.id.iv_noble_corner)
        ivUserIcon = view.findViewById(R.id.iv_user_icon)
        ivNobleCrown = view.findViewById(R.id.iv_noble_crown)
        tvLevel = view.findViewById(R.id.tv_level)
        tv_my_rank_value = view.findViewById(R.id.tv_my_rank_value)
        recyclerView = view.findViewById(R.id.recyclerView) as RecyclerView
        tv_my_rank_none = view.findViewById(R.id.tv_my_rank_none)
        tv_my_rank = view.findViewById(R.id.tv_my_rank)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mLotteryCompeteRankAdapter = RankAdapter(1)
        recyclerView.adapter = mLotteryCompeteRankAdapter

        val color = requireContext().getColor(R.color.grey_cc_70)
        // A new drawable is built on each view creation and replaces DrawableHolder's previous
        // one, which is then used as the my-rank background.
        DrawableHolder.drawable = GradientDrawable().apply {
            setColor(color)
        }
        // Eight values are x/y radius pairs for the four corners, in pixels, so every corner is
        // rounded by 20 px.
        DrawableHolder.drawable.cornerRadii = floatArrayOf(
            20f, 20f,
            20f, 20f,
            20f, 20f,
            20f, 20f
        )
            // 为 RelativeLayout 设置背景

        rlMyRank.background = DrawableHolder.drawable
        mLotteryCompeteRankAdapter.clickListener = RankItemClickListener2(this)

        // Filled from userInfo only here, so changes to the user's profile show only after the
        // view is recreated.
        GeneralUserView.setNobleWithoutWing(
            userInfo.whetherNoblePlayer.toString(),
            userInfo.userImg,
            ivUserIcon,
            ivNobleCorner,
            ivNobleCrown
        )
        GeneralUserView.setVipLevel(userInfo.levelNum.toString(), tvLevel)

    }


}
