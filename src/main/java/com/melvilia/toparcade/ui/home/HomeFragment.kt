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

import app.binding.AutoScrollBinding
import app.binding.MainBinding
import app.binding.SideBarBinding
import app.ui.home2.HomeViewModel

import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.view.AutoScrollTextView
import com.melvilia.toparcade.ui.view.VipFontTextView
import com.melvilia.toparcade.ui.view.VpSwipeRefreshLayout
import com.zhpan.bannerview.BannerViewPager

/**
 * Inflates fragment_home, resolves every required child by ID and wraps them in MainBinding. A
 * missing ID fails fast in onCreateView instead of surfacing later as a null view.
 */
class HomeFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. It holds views, so reading it outside
     * that window sees null.
     */
    var binding: MainBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same HomeViewModel instance is returned across view
        // recreation and configuration changes.
        val homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still supplies the correct layout params.
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        val bannerView = root.findViewById<BannerViewPager>(R.id.banner_view)
            ?: throw missingView(root, R.id.banner_view)
        val bannerViewTop = root.findViewById<BannerViewPager>(R.id.banner_view_top)
            ?: throw missingView(root, R.id.banner_view_top)
        // The side-bar children below are searched inside topNav, not root, so their IDs only need
        // to be unique within that subtree.
        val topNav = root.findViewById<View>(R.id.fragment_home_top_nav)
            ?: throw missingView(root, R.id.fragment_home_top_nav)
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
        // Headline children are likewise resolved inside llHeadlines.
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

        // root and topNav are cast to LinearLayoutCompat, so the layouts' top-level elements must
        // be that type or this throws ClassCastException. Arguments are positional and must stay
        // in the order MainBinding and its nested bindings declare.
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

        // This is the same view inflated above, now reached through the binding.
        return binding!!.root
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
        // The fragment can outlive its view, for example on the back stack. Dropping the reference
        // lets the destroyed view hierarchy be collected.
        binding = null
    }
}
