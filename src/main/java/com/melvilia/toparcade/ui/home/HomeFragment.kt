/*
 * Builds the arcade home screen and keeps it filled with server data. onCreateView inflates the
 * layout and looks up every required child view, throwing if one is absent. It wraps them in
 * MainBinding and copies the views that later code needs into fields, then initView wires click
 * targets, layout managers and adapters. onViewCreated shows the cached user, then refreshData
 * fires independent API requests whose callbacks each check isAdded before touching their own
 * views. eventDetails is shared between the activity-banner callback and onBannerItemClick, and
 * eventDialogShown limits the event dialog to one showing per fragment instance.
 */
package com.melvilia.toparcade.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AutoScrollBinding
import app.binding.MainBinding
import app.binding.SideBarBinding
import app.ui.home2.HomeViewModel
import app.callback.EventDetailListCallback
import app.callback.HeadlineListCallback
import app.callback.HomePageEventListCallback
import app.callback.HotRecommendListCallback
import app.callback.ItemClickCallback
import app.callback.MomentListCallback
import app.callback.UserInfoCallback
import app.currency.ArcadeCategory
import app.net.callback.ApiService
import app.ui.adapter.BannerAdapter2
import app.ui.adapter.EventBannerAdapter
import app.ui.adapter.FunctionAreaAdapter
import app.ui.adapter.GridAdapter
import app.ui.adapter.HotRecommendAdapter
import app.ui.adapter.PopupListAdapter
import app.ui.home.AutoScrollListener
import app.ui.home.BannerItemListener
import app.ui.home.HeadlineWidthTask
import app.ui.home.HomeEventClickListener
import app.ui.home.InviteCheckCallback
import app.ui.home.MachineItemClickListener2
import app.ui.home.MainFragmentNavigator
import app.ui.home.MomentsItemClickListener
import app.ui.home.RefreshListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.melvilia.toparcade.data.bean.EventDetail
import com.melvilia.toparcade.data.bean.HeadlineBean
import com.melvilia.toparcade.data.bean.HomePageEvent
import com.melvilia.toparcade.data.bean.HotRecommendBean
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.ui.dialog.ContinueGameDialog
import com.melvilia.toparcade.ui.dialog.EventDialog
import com.melvilia.toparcade.ui.dialog.InQueueDialog

import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.view.AutoScrollTextView
import com.melvilia.toparcade.ui.view.VipFontTextView
import com.melvilia.toparcade.ui.view.VpSwipeRefreshLayout
import com.zhpan.bannerview.BannerViewPager

class HomeFragment : Fragment() {

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so it is non-null only while
     * the view exists.
     */
    var binding: MainBinding? = null

    /**
     * The lateinit view fields are assigned in onCreateView, so showUserInfo and every API
     * callback must run after that or they throw UninitializedPropertyAccessException.
     */
    lateinit var tvHeadline: AutoScrollTextView
    @JvmField
    var headlineCharCount = 0
    var inQueueDialog: InQueueDialog? = null
    var continueGameDialog: ContinueGameDialog? = null
    lateinit var swipeRefreshLayout: VpSwipeRefreshLayout
    lateinit var bannerView: BannerViewPager<EventDetail>
    lateinit var bannerViewTop: BannerViewPager<HomePageEvent>
    lateinit var tvCoin: AppCompatTextView
    lateinit var tvLevel: VipFontTextView
    lateinit var tvUserName: AppCompatTextView
    lateinit var ivMyIcon: AppCompatImageView
    lateinit var tvUnReadNum: AppCompatTextView
    val functionAreaAdapter = FunctionAreaAdapter()
    val hotRecommendAdapter = HotRecommendAdapter()
    val mMomentAdapter = GridAdapter()
    val machineTypeAdapter = PopupListAdapter()
    /**
     * Holds the list last given to bannerView, so a page position from a click maps to the same
     * entry. It starts empty, so clicks before the first load do nothing.
     */
    var eventDetails: List<EventDetail> = arrayListOf()
    var mMoments: List<Moment> = arrayListOf()
    /**
     * Every ArcadeCategory constant, in declaration order; positions in machineTypeAdapter index
     * into this list.
     */
    val machines = arrayListOf(*ArcadeCategory.values())
    /**
     * Set only when the event dialog is actually shown. It is checked both before the request and
     * again in its callback.
     */
    var eventDialogShown = false

    companion object {
        /**
         * 没有可用机器时跳到该类型的机器分类页
         */
        fun toMachineClassifications(fragment: HomeFragment, type: Int) {
            // The companion functions take the fragment explicitly, so any holder of a
            // HomeFragment can call them; requireContext throws if it is not attached.
            ActivityHelper.toMachineClassificationActivity(fragment.requireContext(), type)
        }

        /**
         * 点机器类型名称：进入该类型的机器分类页
         */
        fun enterMachineRoom(fragment: HomeFragment, position: Int) {
            // Position must be within machines' indices or the lookup throws; position 0 opens the
            // category page for the first ArcadeCategory's id.
            toMachineClassifications(fragment, fragment.machines[position].id)
        }
    }

    /**
     * Looks the service up on each call through requireContext, so it only works while the
     * fragment is attached.
     */
    fun getDataModel(): ApiService = ApiService.getInstance(requireContext())

    fun api(): ApiService = getDataModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // Every lookup uses the same pattern: a null result becomes the exception from
        // missingView, so a layout missing an ID fails here rather than later.
        val bannerView = root.findViewById<BannerViewPager<EventDetail>>(R.id.banner_view)
            ?: throw missingView(root, R.id.banner_view)
        val bannerViewTop = root.findViewById<BannerViewPager<HomePageEvent>>(R.id.banner_view_top)
            ?: throw missingView(root, R.id.banner_view_top)
        val topNav = root.findViewById<View>(R.id.fragment_home_top_nav)
            ?: throw missingView(root, R.id.fragment_home_top_nav)
        // The side-bar children are searched inside topNav rather than root, so their IDs only
        // need to be unique within that subtree.
        val llActivity = topNav.findViewById<LinearLayoutCompat>(R.id.ll_activity)
            ?: throw missingView(topNav, R.id.ll_activity)
        val llAttend = topNav.findViewById<LinearLayoutCompat>(R.id.ll_attend)
            ?: throw missingView(topNav, R.id.ll_attend)
        val llInvite = topNav.findViewById<LinearLayoutCompat>(R.id.ll_invite)
            ?: throw missingView(topNav, R.id.ll_invite)
        val llRechargeInWallet = topNav.findViewById<LinearLayoutCompat>(R.id.ll_recharge_in_wallet)
            ?: throw missingView(topNav, R.id.ll_recharge_in_wallet)
        val rlFeedback = topNav.findViewById<RelativeLayout>(R.id.rl_feedback)
            ?: throw missingView(topNav, R.id.rl_feedback)
        val tvFeedbackImg = topNav.findViewById<AppCompatTextView>(R.id.tv_feedback_img)
            ?: throw missingView(topNav, R.id.tv_feedback_img)
        val tvUnReadNum = topNav.findViewById<AppCompatTextView>(R.id.tv_unread_num)
            ?: throw missingView(topNav, R.id.tv_unread_num)


        val ivMyIcon = root.findViewById<AppCompatImageView>(R.id.iv_my_icon)
            ?: throw missingView(root, R.id.iv_my_icon)
        val llHeadlines = root.findViewById<LinearLayoutCompat>(R.id.ll_headlines)
            ?: throw missingView(root, R.id.ll_headlines)
        val ivUserIconHeadline = llHeadlines.findViewById<AppCompatImageView>(R.id.iv_user_icon_headline)
            ?: throw missingView(llHeadlines, R.id.iv_user_icon_headline)
        val tvHeadline = llHeadlines.findViewById<AutoScrollTextView>(R.id.tv_headline)
            ?: throw missingView(llHeadlines, R.id.tv_headline)
        val llHotRecommend = root.findViewById<LinearLayoutCompat>(R.id.ll_hot_recommend)
            ?: throw missingView(root, R.id.ll_hot_recommend)
        val llPopularMoment = root.findViewById<LinearLayoutCompat>(R.id.ll_popular_moment)
            ?: throw missingView(root, R.id.ll_popular_moment)
        val recycleRecommend = root.findViewById<RecyclerView>(R.id.recycler_recommend)
            ?: throw missingView(root, R.id.recycler_recommend)
        val recycleMachineType = root.findViewById<RecyclerView>(R.id.recyclerView1)
            ?: throw missingView(root, R.id.recyclerView1)
        val recycleLookMoreInfo = root.findViewById<RecyclerView>(R.id.recyclerView_popular_moment)
            ?: throw missingView(root, R.id.recyclerView_popular_moment)
        val rlCoin = root.findViewById<ConstraintLayout>(R.id.rl_coin)
            ?: throw missingView(root, R.id.rl_coin)
        val rlTop = root.findViewById<RelativeLayout>(R.id.rl_top)
            ?: throw missingView(root, R.id.rl_top)
        val rlUser = root.findViewById<RelativeLayout>(R.id.rl_user)
            ?: throw missingView(root, R.id.rl_user)
        val rvFunctionArea = root.findViewById<RecyclerView>(R.id.rv_function_area)
            ?: throw missingView(root, R.id.rv_function_area)
        val swipeRefreshLayout = root.findViewById<VpSwipeRefreshLayout>(R.id.swipeRefreshLayout)
            ?: throw missingView(root, R.id.swipeRefreshLayout)
        val tvCoin = root.findViewById<AppCompatTextView>(R.id.tv_coin)
            ?: throw missingView(root, R.id.tv_coin)
        val tvCoinBg = root.findViewById<AppCompatTextView>(R.id.tv_coin_bg)
            ?: throw missingView(root, R.id.tv_coin_bg)
        val tvCommentMore = root.findViewById<AppCompatTextView>(R.id.tv_comment_more)
            ?: throw missingView(root, R.id.tv_comment_more)
        val tvEntryName = root.findViewById<AppCompatTextView>(R.id.tv_entry_name)
            ?: throw missingView(root, R.id.tv_entry_name)
        val tvLevel = root.findViewById<VipFontTextView>(R.id.tv_level)
            ?: throw missingView(root, R.id.tv_level)
        val tvMachineMore = root.findViewById<AppCompatTextView>(R.id.tv_machine_more)
            ?: throw missingView(root, R.id.tv_machine_more)
        val tvMachineType = root.findViewById<TextView>(R.id.tv_machine_type)
            ?: throw missingView(root, R.id.tv_machine_type)
        val tvNobleCorner = root.findViewById<AppCompatImageView>(R.id.tv_noble_corner)
            ?: throw missingView(root, R.id.tv_noble_corner)
        val tvNobleCrown = root.findViewById<AppCompatImageView>(R.id.tv_noble_crown)
            ?: throw missingView(root, R.id.tv_noble_crown)
        val tvUserName = root.findViewById<AppCompatTextView>(R.id.tv_user_name)
            ?: throw missingView(root, R.id.tv_user_name)

        // The casts of root and topNav throw ClassCastException if the layout's top-level views
        // are not LinearLayoutCompat.
        binding = MainBinding(
            root as LinearLayoutCompat,
            bannerView,
            bannerViewTop,
            SideBarBinding(
                topNav as LinearLayoutCompat,
                llActivity,
                llAttend,
                llInvite,
                llRechargeInWallet,
                rlFeedback,
                tvFeedbackImg,
                tvUnReadNum
            ),
            ivMyIcon,
            AutoScrollBinding(
                llHeadlines,
                ivUserIconHeadline,
                tvHeadline,
            ),
            llHotRecommend,
            llPopularMoment,
            recycleRecommend,
            recycleMachineType,
            recycleLookMoreInfo,
            rlCoin,
            rlTop,
            rlUser,
            rvFunctionArea,
            swipeRefreshLayout,
            tvCoin,
            tvCoinBg,
            tvCommentMore,
            tvEntryName,
            tvLevel,
            tvMachineMore,
            tvMachineType,
            tvNobleCorner,
            tvNobleCrown,
            tvUserName
        )

        // These assignments must come before initView, which reads the tvHeadline,
        // swipeRefreshLayout, bannerView and bannerViewTop fields directly instead of taking them
        // as parameters.
        this.tvHeadline = tvHeadline
        this.swipeRefreshLayout = swipeRefreshLayout
        this.bannerView = bannerView
        this.bannerViewTop = bannerViewTop
        this.tvCoin = tvCoin
        this.tvLevel = tvLevel
        this.tvUserName = tvUserName
        this.ivMyIcon = ivMyIcon
        this.tvUnReadNum = tvUnReadNum
        initView(llActivity, llAttend, llInvite, llRechargeInWallet, rlFeedback, rvFunctionArea, recycleRecommend, recycleMachineType, recycleLookMoreInfo)

        // binding was assigned just above, so the !! does not throw here.
        return binding!!.rootView
    }

    private fun initView(llActivity: View, llAttend: View, llInvite: View, llRecharge: View, rlFeedback: View,
                         rvFunctionArea: RecyclerView, recycleRecommend: RecyclerView, recycleMachineType: RecyclerView,
                         recycleLookMoreInfo: RecyclerView) {
        llActivity.setOnClickListener { ActivityHelper.toEventListActivity(requireContext()) }
        llAttend.setOnClickListener { ActivityHelper.toAttendActivity(requireContext()) }
        llInvite.setOnClickListener { ActivityHelper.toInviteActivity(requireContext()) }
        llRecharge.setOnClickListener { ActivityHelper.toWalletActivity(requireContext(), 0) }
        rlFeedback.setOnClickListener { ActivityHelper.toFeedBackListActivity(requireContext()) }

        // Four function entries per row.
        rvFunctionArea.layoutManager = GridLayoutManager(requireContext(), 4)
        // The navigator is registered before the adapter is attached, so it is in place before any
        // item can be bound.
        functionAreaAdapter.setNavigationCallback(MainFragmentNavigator(this))
        rvFunctionArea.adapter = functionAreaAdapter

        recycleRecommend.layoutManager = LinearLayoutManager(requireContext())
        recycleRecommend.adapter = hotRecommendAdapter

        // 机器类型：点名称进分类页，点“立即游戏”快速开始
        machineTypeAdapter.recyclerViewClickListener = MachineItemClickListener2(this)
        recycleMachineType.layoutManager = LinearLayoutManager(requireContext())
        recycleMachineType.adapter = machineTypeAdapter
        // The machine list is fixed, so it is loaded once here and not in refreshData.
        machineTypeAdapter.update(machines)

        mMomentAdapter.setClickListener(MomentsItemClickListener(this))
        // Moments are shown two per row.
        recycleLookMoreInfo.layoutManager = GridLayoutManager(requireContext(), 2)
        recycleLookMoreInfo.adapter = mMomentAdapter

        bannerViewTop.setAdapter(BannerAdapter2(requireContext()))
        bannerView.setAdapter(EventBannerAdapter(requireContext()))
        bannerView.setOnPageClickListener(BannerItemListener(this))
        tvHeadline.setScrollListener(AutoScrollListener(this))
        // post queues the task on the view's message queue, so it runs after onCreateView returns
        // rather than during inflation.
        tvHeadline.post(HeadlineWidthTask(this))
        swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the stored user at once, so the header is filled before the network reply arrives;
        // the safe-call chain skips this when nothing is stored.
        SPUtil.getLoginInfo(requireContext())?.userInfo?.let { showUserInfo(it) }
        refreshData()
        // 新用户：未填过邀请码时弹出填写框
        getDataModel().generateInvitationCode(SPUtil.getUserId(requireContext()), 1, 10, InviteCheckCallback(this))
    }

    /**
     * 下拉刷新与首次进入：用户信息、轮播、活动、头条、热门推荐、人气动态
     */
    fun refreshData() {
        // The requests below are started back to back without waiting, so replies can arrive in
        // any order. Each callback updates only its own views.
        val userId = SPUtil.getUserId(requireContext())
        val api = getDataModel()
        api.getUserInfo(SPUtil.getUserCode(requireContext()), object : UserInfoCallback {
            override fun onSuccess(userInfo: UserInfo?) {
                // Only the user-info reply stops the spinner, on both success and error, so other
                // sections may still update after it stops.
                swipeRefreshLayout.isRefreshing = false
                // A null user or a detached fragment leaves both storage and the screen unchanged.
                if (userInfo == null || !isAdded) return
                // Writes the fresh user back into the stored login, so the next onViewCreated
                // shows it; with no stored login nothing is saved, but the user is still shown.
                val loginInfo = SPUtil.getLoginInfo(requireContext())
                if (loginInfo != null) {
                    loginInfo.userInfo = userInfo
                    SPUtil.saveLoginInfo(requireContext(), Gson().toJson(loginInfo))
                }
                showUserInfo(userInfo)
            }

            override fun onError(code: Int) {
                swipeRefreshLayout.isRefreshing = false
            }
        })
        api.listCarousels(userId, object : HomePageEventListCallback {
            override fun onSuccess(value: List<HomePageEvent>) {
                if (!isAdded) return
                // The listener is replaced on each refresh with one holding this response's list,
                // so click positions match the pages created on the next line.
                bannerViewTop.setOnPageClickListener(HomeEventClickListener(value, this@HomeFragment))
                bannerViewTop.create(value)
            }

            override fun onError(errCode: Int) {}
        })
        api.listActivityMessages(userId, 0, 10, "", object : EventDetailListCallback {
            override fun onSuccess(listData: List<EventDetail>) {
                if (!isAdded) return
                eventDetails = listData
                bannerView.create(listData)
            }

            override fun onError(errCode: Int) {}
        })
        if (!eventDialogShown) {
            // 首次进入时的活动弹窗
            api.listActivityMessages(userId, 0, 10, "1", object : EventDetailListCallback {
                override fun onSuccess(listData: List<EventDetail>) {
                    // eventDialogShown is checked again because two overlapping refreshes can both
                    // pass the outer check before either reply arrives; the first non-empty reply
                    // wins.
                    if (!isAdded || listData.isEmpty() || eventDialogShown) return
                    eventDialogShown = true
                    // toMutableList hands the dialog its own copy of the list.
                    EventDialog(requireContext(), listData.toMutableList()).show()
                }

                override fun onError(errCode: Int) {}
            })
        }
        api.findBroadcastNotice("0", object : HeadlineListCallback {
            override fun onSuccess(value: List<HeadlineBean>) {
                if (!isAdded || value.isEmpty()) return
                // Joins each headline as name, a space, then content, with four spaces between
                // entries. For example, ("A", "hi") and ("B", "yo") become "A hi    B yo". An
                // empty reply keeps the previous text.
                tvHeadline.text = value.joinToString("    ") { it.name + " " + it.content }
            }

            override fun onError(errCode: Int) {}
        })
        api.findHotRecommend(userId, object : HotRecommendListCallback {
            override fun onSuccess(value: List<HotRecommendBean>) {
                if (!isAdded) return
                // Replaces the whole list and redraws every row.
                hotRecommendAdapter.items = value.toMutableList()
                hotRecommendAdapter.notifyDataSetChanged()
            }

            override fun onError(code: Int) {}
        })
        // Moments are reloaded here and can also be reloaded alone through refreshMoments.
        refreshMoments()
    }

    /**
     * 人气动态
     */
    fun refreshMoments() {
        getDataModel().listPopularMoments(SPUtil.getUserId(requireContext()), object : MomentListCallback {
            override fun onSuccess(listData: List<Moment>) {
                if (!isAdded) return
                // Keeps the list alongside the adapter so other code can read what is currently
                // shown.
                mMoments = listData
                mMomentAdapter.setMoments(listData)
            }

            override fun onError(errCode: Int) {}
        })
    }

    /**
     * Needs the lateinit views from onCreateView. For example, levelNum 5 gives "LV5".
     */
    fun showUserInfo(userInfo: UserInfo) {
        tvUserName.text = userInfo.name
        tvCoin.text = userInfo.coinBalance.toString()
        tvLevel.text = "LV" + userInfo.levelNum
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(userInfo.userImg).into(ivMyIcon)
        val unread = userInfo.myFeedBackNotReadNum
        tvUnReadNum.text = unread.toString()
        // An unread count of 3 shows "3" and makes the badge visible. A count of 0 hides the badge
        // and tells the function area that no feedback is unread.
        tvUnReadNum.visibility = if (unread > 0) View.VISIBLE else View.GONE
        functionAreaAdapter.setFeedbackUnread(unread > 0)
    }

    /**
     * 活动轮播：打开所点活动的详情
     */
    fun onBannerItemClick(position: Int) {
        // Ignores positions outside the current list, such as a click on a page that a shorter
        // refreshed list no longer has.
        if (position in eventDetails.indices) {
            ActivityHelper.toEventDetailActivity(requireContext(), eventDetails[position].id)
        }
    }

    // Builds the error thrown when a required child view is absent from the layout.
    private fun missingView(parent: View, id: Int): NullPointerException {
        // Yields the fully qualified name, such as "com.melvilia.toparcade:id/tv_coin", so the
        // message names the exact layout ID that was absent.
        val resourceName = parent.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so binding is dropped.
        binding = null
    }
}
