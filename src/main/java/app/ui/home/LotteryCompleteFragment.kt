/*
 * Shows an outbill ranking list plus the current user's own rank, avatar and VIP level. The class
 * extends RoomEntryFragment, which provides topArcadeRequest and userInfo. onResume calls
 * loadRankData every time, but the method returns early once rankBeans has content, so a fragment
 * instance fetches data only until a non-empty list arrives. onViewCreated must run before any
 * response lands, because both callbacks write to the adapter and labels it creates. Taps on rank
 * cards go to CardClickListener, which receives this fragment.
 */
package app.ui.home

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat.getColor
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

class LotteryCompleteFragment : RoomEntryFragment() {
    private lateinit var fragmentView: View

    private lateinit var recyclerView: RecyclerView
    lateinit var tvMyRankNone: AppCompatTextView
    private lateinit var tvMyRank: AppCompatTextView
    private lateinit var rankAdapter: RankAdapter
    private lateinit var rlMyRank: RelativeLayout
    private lateinit var ivNobleCorner: AppCompatImageView
    private lateinit var ivUserIcon: AppCompatImageView
    private lateinit var ivNobleCrown: AppCompatImageView
    private lateinit var tvLevel: VipFontTextView
    private lateinit var tvMyRankValue: AppCompatTextView
    /**
     * An empty list means nothing has loaded yet. The list is replaced only by a non-empty server
     * result.
     */
    var rankBeans: MutableList<RankBean> = ArrayList()

    private var fragmentRef: LotteryCompleteFragment? = null


    @SuppressLint("UseCompatLoadingForDrawables")
    fun loadRankData() {
        // Both queries sit below this check. Once the list is filled, neither the ranking nor the
        // user's own rank info is requested again.
        if(rankBeans.isNotEmpty()) {
            return
        }
        // Both queries pass the user's id and 0.
        topArcadeRequest.queryOutbillRanking(userInfo.userId, 0, object :
            RankListCallback {
            // The parameter shadows the field, so `this@LotteryCompleteFragment` is needed to
            // reach the field.
            override fun onSuccess(rankBeans: List<RankBean>) {
                // An empty result leaves rankBeans empty, so the next onResume sends both requests
                // again.
                if(rankBeans.isEmpty()) {
                    return
                }
                // toMutableList copies the callback's list into a new mutable list before storing
                // it.
                this@LotteryCompleteFragment.rankBeans = rankBeans.toMutableList()
                rankAdapter.rankList = this@LotteryCompleteFragment.rankBeans
                rankAdapter.notifyDataSetChanged()
            }

            // Failures are ignored. rankBeans stays empty, so the next resume retries.
            override fun onError(code: Int, info: String) {

            }

        })

        topArcadeRequest.queryMyOutbillMatchInfo(userInfo.userId, 0, object :
            LotteryCompeteRankCallback {
            override fun onSuccess(myRankInfo: LotteryCompeteMyRankInfo) {
                // An isJoin of 0 shows only the "no rank" label. Any other value shows the rank
                // and the bill value instead.
                if(myRankInfo.isJoin == 0) {
                    tvMyRankNone.visibility = View.VISIBLE
                    tvMyRank.visibility = View.GONE
                    tvMyRankValue.visibility = View.GONE
                } else {
                    tvMyRankNone.visibility = View.GONE
                    tvMyRank.visibility = View.VISIBLE
                    tvMyRankValue.visibility = View.VISIBLE
                    tvMyRankValue.text = "我的爆币值：" + myRankInfo.billNum
                    // For example, a rankNo of 3 displays as "3名".
                    tvMyRank.text = myRankInfo.rankNo.toString() + "名"

                }
            }

            override fun onError(code: Int, info: String) {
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

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlMyRank = view.findViewById(R.id.rl_my_rank)

        ivNobleCorner = view.findViewById(R.id.iv_noble_corner)
        ivUserIcon = view.findViewById(R.id.iv_user_icon)
        ivNobleCrown = view.findViewById(R.id.iv_noble_crown)
        tvLevel = view.findViewById(R.id.tv_level)
        tvMyRankValue = view.findViewById(R.id.tv_my_rank_value)


        recyclerView = view.findViewById(R.id.recyclerView)
        tvMyRankNone = view.findViewById(R.id.tv_my_rank_none)
        tvMyRank = view.findViewById(R.id.tv_my_rank)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        rankAdapter = RankAdapter(0)
        recyclerView.adapter = rankAdapter


        val color = getColor(requireContext(), R.color.grey_cc_70)
        val backgroundDrawable = GradientDrawable().apply {
            setColor(color)
            // GradientDrawable takes eight values here, an x and a y radius for each corner, so
            // every corner gets a 20-pixel radius.
            cornerRadii = floatArrayOf(
                20f, 20f,  // 左上角圆角
                20f, 20f,  // 右上角圆角
                20f, 20f,  // 右下角圆角
                20f, 20f   // 左下角圆角
            )
        }
        // The same drawable instance is stored in DrawableHolder and also used as the background
        // just below.
        DrawableHolder.drawable = backgroundDrawable

        rlMyRank.background = backgroundDrawable

        rankAdapter.clickListener = CardClickListener(this@LotteryCompleteFragment)


        // The noble flag and the level number are converted to strings before being passed to
        // GeneralUserView.
        GeneralUserView.setNobleWithoutWing(userInfo.whetherNoblePlayer.toString(), userInfo.userImg, ivUserIcon, ivNobleCorner, ivNobleCrown)
        GeneralUserView.setVipLevel(userInfo.levelNum.toString(), tvLevel)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            Logger.d("hidden")
        } else {
            Logger.d("show")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. Repeat fetches are stopped by the non-empty check inside
        // loadRankData.
        loadRankData()
    }


    override fun onStart() {
        super.onStart()
    }

}
