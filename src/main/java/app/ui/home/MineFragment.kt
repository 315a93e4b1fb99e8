/*
 * Shows the user's profile page. onViewCreated binds the views, sets click handlers and chooses
 * the wallet and coupon layout, and refreshUserData then fills those views from two server
 * requests. A refresh runs each time the fragment is unhidden. On resume it runs only while
 * isVisibleToUser is true, and that flag is set only by onHiddenChanged. The user-info response is
 * written back into the stored LoginInfo and drives the balances, card counts, noble layout and
 * images, while the message response only toggles the unread badge on BannerAdapter. Every tap on
 * a bound view goes through onClick, which maps the view id to an ActivityHelper navigation call.
 */
package app.ui.home

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.MessageDataCallback
import app.callback.UserInfoCallback
import app.ui.adapter.BannerAdapter
import app.ui.drawable.DrawableHolder
import com.bumptech.glide.Glide
import app.util.ArcadeUtil
import com.google.gson.Gson
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.LoginInfo
import com.melvilia.toparcade.data.bean.MachineClassifyConfig
import com.melvilia.toparcade.data.bean.MessageData
import com.melvilia.toparcade.data.bean.UserInfo
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.ScreenMeasureTool
import com.melvilia.toparcade.tools.VariousImgUtils
import com.melvilia.toparcade.ui.fragment.MineVerticalLinearLayoutManager
import com.melvilia.toparcade.ui.view.VipFontTextView

// 我的
class MineFragment: BaseFragment(), View.OnClickListener {

    /**
     * Set from getContext() in onCreateView and later passed, possibly null, to
     * AppInfoHelper.getMetaDataFromApp when the message callback checks the channel value.
     */
    private var context: Context? = null
    private var rootView: View? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var mMineFragmentAdapter: BannerAdapter
    private lateinit var rlTop: RelativeLayout
    private lateinit var ivUser:ImageView
    private lateinit var ivNoble: ImageView
    private lateinit var rlNoble: RelativeLayout
    private lateinit var tvNobleTip: TextView
    private lateinit var rl_noble_tip: RelativeLayout
    private lateinit var tvExpireDate: TextView
    private lateinit var tvSignature: TextView
    fun getTvSignature(): TextView {
        return this.tvSignature
    }
    private lateinit var llWalletAll: LinearLayoutCompat
    private lateinit var llWalletPart: LinearLayoutCompat
    private lateinit var llGameCurrency: LinearLayoutCompat
    private lateinit var llLottery: LinearLayoutCompat
    private lateinit var llDollCurrency: LinearLayoutCompat
    private lateinit var tvWallet: TextView
    private lateinit var tvDollCurrencyInWallet: AppCompatTextView
    private lateinit var tvCouponInWallet: AppCompatTextView
    private lateinit var rlUserinfo:RelativeLayout
    private lateinit var llFollow:LinearLayoutCompat
    private lateinit var llBag:LinearLayoutCompat
    private lateinit var llPrivilege:LinearLayoutCompat
    private lateinit var tvVip: VipFontTextView
    private lateinit var ivLableImg: AppCompatImageView
    private lateinit var tvUserNobleMode: AppCompatTextView
    private lateinit var tvCouponNum: AppCompatTextView
    private lateinit var tvCharterCardNum: AppCompatTextView
    private lateinit var tvLockCardNum: AppCompatTextView
    private lateinit var ivSetting: ImageView
    private lateinit var rlFeedback: RelativeLayout
    private lateinit var llMsg: LinearLayoutCompat
    private lateinit var llBill: LinearLayoutCompat
    private lateinit var llInvite: LinearLayoutCompat
    private lateinit var llAddress: LinearLayoutCompat
    private lateinit var llCoupon: LinearLayoutCompat
    private lateinit var llCardCoupon: LinearLayoutCompat
    private lateinit var llCouponInWallet: LinearLayoutCompat
    private lateinit var llCharterCard: LinearLayoutCompat
    private lateinit var llLockCard: LinearLayoutCompat
    private lateinit var llWalletCoupon: LinearLayoutCompat
    private lateinit var tvUserCode: AppCompatTextView
    private lateinit var llRechargeInWallet: LinearLayoutCompat
    private lateinit var tvCoupon:TextView
    private lateinit var tvName: TextView
    private lateinit var tvCoinCurrency:TextView//游戏币余额
    private lateinit var tvLotteryCurrency:TextView//彩票余额
    private lateinit var tvDollCurrency:TextView//娃娃币余额
    private lateinit var ivBackground: AppCompatImageView // 背景
    private lateinit var iv_v_medal: AppCompatImageView

    private var fragment: MineFragment? = null
    /**
     * Assigned only inside the user-info success callback, so reading it before the first
     * successful response throws UninitializedPropertyAccessException.
     */
    private lateinit var mUserInfo: UserInfo
    /**
     * Starts false and changes only in onHiddenChanged, so onResume triggers no refresh until the
     * fragment has been shown through a hide/show transition at least once.
     */
    private var isVisibleToUser = false //fragment隐藏与显示
    //是否显示卡券布局，隐藏和显示布局不一样
    var showCardCoupon: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false)
        return rootView
    }

    /**
     * 隐藏或显示
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding only clears the flag and fetches nothing. Showing sets the flag and fetches at
        // once, so every show issues both requests in refreshUserData.
        if (hidden){
            //fragment隐藏时不刷新数据，显示时刷新数据
            Logger.d("hidden")
            isVisibleToUser = false
        }else{
            Logger.d("show")
            isVisibleToUser = true
            refreshUserData()
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // A resume while hidden is skipped, because the data will be fetched when
        // onHiddenChanged(false) arrives.
        if (isVisibleToUser){
            refreshUserData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //找控件
        ivUser = view.findViewById(R.id.iv_user)
        // Each lookup must find its id in fragment_mine, since the fields are non-null lateinit
        // types. The refresh callbacks write to these fields, so onViewCreated must have run
        // before any refresh response is handled.
        ivNoble = view.findViewById(R.id.iv_noble)
        rlNoble = view.findViewById(R.id.rl_noble)
        rlTop = view.findViewById(R.id.rl_top)
        tvNobleTip = view.findViewById(R.id.tv_noble_tip)
        tvExpireDate = view.findViewById(R.id.tv_expire_days)
        tvSignature = view.findViewById(R.id.tv_signature)
        tvName = view.findViewById(R.id.tv_name)
        tvCoinCurrency = view.findViewById(R.id.tv_coin_currency)
        tvLotteryCurrency = view.findViewById(R.id.tv_lottery_currency)
        tvDollCurrency = view.findViewById(R.id.tv_doll_currency)
        llWalletAll = view.findViewById(R.id.ll_wallet_all)
        llWalletPart = view.findViewById(R.id.ll_wallet_part)
        llCardCoupon = view.findViewById(R.id.ll_card_coupon)
        llRechargeInWallet = view.findViewById(R.id.ll_recharge_in_wallet)
        llCouponInWallet = view.findViewById(R.id.ll_coupon_in_wallet)
        llWalletCoupon = view.findViewById(R.id.ll_wallet_coupon)
        tvDollCurrencyInWallet = view.findViewById(R.id.tv_doll_currency_in_wallet)
        tvCouponInWallet = view.findViewById(R.id.tv_coupon_in_wallet)
        tvUserNobleMode = view.findViewById(R.id.iv_user_noble_mode)
        tvUserCode = view.findViewById(R.id.tv_user_code)
        rl_noble_tip = view.findViewById(R.id.rl_noble_tip)
        ivLableImg = view.findViewById(R.id.iv_lable_img)
        iv_v_medal = view.findViewById(R.id.iv_v_medal)
        llCoupon = view.findViewById(R.id.ll_coupon)
        llCharterCard = view.findViewById(R.id.ll_charter_card)
        llLockCard = view.findViewById(R.id.ll_lock_card)
        tvCoupon = view.findViewById(R.id.tv_coupon)
        ivSetting = view.findViewById(R.id.iv_setting)
        rlFeedback = view.findViewById(R.id.rl_feedback)
        llMsg = view.findViewById(R.id.ll_msg)
        llBill = view.findViewById(R.id.ll_bill)
        llInvite = view.findViewById(R.id.ll_invite)
        llAddress = view.findViewById(R.id.ll_address)
        llGameCurrency = view.findViewById(R.id.ll_game_currency)
        llLottery = view.findViewById(R.id.ll_lottery)
        llDollCurrency = view.findViewById(R.id.ll_doll_currency)
        tvWallet = view.findViewById(R.id.tv_wallet)
        rlUserinfo = view.findViewById(R.id.rl_userinfo)
        llFollow = view.findViewById(R.id.ll_follow)
        llPrivilege = view.findViewById(R.id.ll_privilege)
        llBag = view.findViewById(R.id.ll_bag)
        tvVip = view.findViewById(R.id.tv_vip)
        ivLableImg = view.findViewById(R.id.iv_lable_img)
        tvCouponNum = view.findViewById(R.id.tv_coupon_num)
        tvCharterCardNum = view.findViewById(R.id.tv_charter_card_num)
        tvLockCardNum = view.findViewById(R.id.tv_lock_card_num)
        val tvUnreadNum: AppCompatTextView = view.findViewById(R.id.tv_unread_num)
        recyclerView = view.findViewById(R.id.recyclerView1)
        ivBackground = view.findViewById(R.id.iv_background)
        //状态栏占位
        var params: ViewGroup.MarginLayoutParams =
            rlTop.getLayoutParams() as LinearLayoutCompat.LayoutParams
        // The cast just above requires rlTop's parent to be a LinearLayoutCompat, or it throws
        // ClassCastException. Setting the top margin to the status bar height pushes the top bar
        // below the status bar area, and calling setLayoutParams again applies the new margin.
        params.topMargin = ScreenMeasureTool.getStatusBarHeight()
        rlTop.setLayoutParams(params)
        //贵族Label
        var array = intArrayOf(Color.WHITE,Color.WHITE)
        val defaultColor = requireContext().getColor(R.color.white)
        // The drawable is stored in DrawableHolder.drawable rather than in a local, so any other
        // code reading that holder gets this same instance. Here both gradient colors are white,
        // the corner radius is 50 px and the stroke is 2 px of the white resource color.
        DrawableHolder.drawable = ArcadeUtil.createGradient(array,"colors")
        DrawableHolder.drawable.setColors(array)
        DrawableHolder.drawable.cornerRadius = 50f
        DrawableHolder.drawable.setStroke(2,defaultColor)
        rl_noble_tip.background = DrawableHolder.drawable

        //卡券布局处理
        val machineClassifyConfigs: ArrayList<MachineClassifyConfig>? = SPUtil.getFunctionConfig(requireContext()).machineClassifyConfigs
        // The list comes from the function config stored through SPUtil. A null or empty list
        // skips the loop and leaves showCardCoupon at its current value.
        if (!machineClassifyConfigs.isNullOrEmpty()){
            // 取第一个类型不为2的配置
            for (config in machineClassifyConfigs) {
                // Only the first config whose mbigTypeCode is not 2 counts: isShow equal to 1
                // gives true and any other value gives false. For example, [type 2 isShow 1, type
                // 1 isShow 0] gives false. If every entry has type 2, nothing is assigned. Because
                // the property is not reset here, it keeps its default false, or any value set by
                // an earlier view of this same fragment instance.
                if (config.mbigTypeCode == 2) continue
                showCardCoupon = if (1 == config.isShow) {
                    true
                } else {
                    false
                }
                break
            }
        }
        // The two layouts exclude each other. True shows the card-coupon row, the full wallet and
        // the wallet coupon entry and hides the partial wallet. False does the reverse, so each of
        // the four views is always set explicitly.
        if (true == showCardCoupon){
            llCardCoupon.visibility = View.VISIBLE
            llWalletAll.visibility = View.VISIBLE
            llWalletPart.visibility = View.GONE
            llWalletCoupon.visibility = View.VISIBLE
        }else{
            llCardCoupon.visibility = View.GONE
            llWalletAll.visibility = View.GONE
            llWalletPart.visibility = View.VISIBLE
            llWalletCoupon.visibility = View.GONE
        }
        // 按钮点击
        val imageArray = arrayOf(rlNoble,llCoupon,llCharterCard,llLockCard,tvCoupon,llGameCurrency,llLottery,llDollCurrency,
            tvWallet,ivSetting,rlUserinfo,llFollow,llBag,rlFeedback,llMsg,llPrivilege,llBill,llInvite,llAddress,llRechargeInWallet,
            llCouponInWallet,ivLableImg,iv_v_medal,tvUserNobleMode)
        // All 24 views share this fragment as their listener. A new clickable view needs an entry
        // here and an id branch in onClick. Without the entry it gets no listener, and without the
        // branch the tap does nothing.
        imageArray.forEach { it.setOnClickListener(this) }

        //创建布局管理者
        val linearLayoutManager2 = MineVerticalLinearLayoutManager(requireContext())
        recyclerView.setLayoutManager(linearLayoutManager2)
        // 创建adapter
        mMineFragmentAdapter = BannerAdapter()
        // The adapter is kept in a field because both refresh callbacks set its feedback and
        // message flags. Its listener wraps this fragment.
        recyclerView.setAdapter(mMineFragmentAdapter)
        val mainFragmentClickListener = MainFragmentClickListener(this)
        mMineFragmentAdapter.listener = mainFragmentClickListener
    }

    /**
     * 刷新所有数据
     */
    private fun refreshUserData(){
        Logger.d("getUserLatestData()")
        // The user-info and message requests go out back to back without waiting on each other.
        // Each callback updates its own views, and this code does not order the two responses.
        api().getUserInfo(SPUtil.getUserCode(requireContext()),object : UserInfoCallback{
            override fun onSuccess(record: UserInfo) {
                // A response can arrive after the fragment is detached. There requireContext()
                // would throw IllegalStateException, so the callback returns first and ignores the
                // response.
                if (!isAdded) return
                mUserInfo = record
                //获取成功后保存在sp内
                var loginInfo:LoginInfo = SPUtil.getLoginInfo(requireContext())
                loginInfo.userInfo = mUserInfo
                SPUtil.saveLoginInfo(requireContext(),Gson().toJson(loginInfo))
                //更新
                GeneralUserView.setVipLevel(mUserInfo.levelNum.toString() ,tvVip)
                tvCoinCurrency.text = mUserInfo.coinBalance.toString()//游戏币余额
                tvUserCode.text = "账号ID:"+mUserInfo.userCode
                tvLotteryCurrency.text = mUserInfo.lotteryBalance.toString()//彩票余额
                // 娃娃币余额
                tvDollCurrency.text = mUserInfo.dollBalance.toString()
                tvDollCurrencyInWallet.text = mUserInfo.dollBalance.toString()
                // 优惠券
                tvCouponNum.text = mUserInfo.userCouponNum.toString()+"张"
                var stringBuilder = SpannableStringBuilder(mUserInfo.userCouponNum.toString()+"张")
                // The span covers only the last character, the unit suffix, and
                // AbsoluteSizeSpan(40) sizes it at 40 px. For example, userCouponNum 3 builds a
                // two-character string, and the span runs from index 1 to 2, so the digit keeps
                // the view's own size.
                stringBuilder.setSpan(AbsoluteSizeSpan(40), stringBuilder.length-1, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvCouponInWallet.text = stringBuilder
                //包月卡张数
                tvCharterCardNum.text = mUserInfo.userChartercardNum.toString()+"张"
                //锁卡卡张数
                tvLockCardNum.text = mUserInfo.userLockcardNum.toString()+"张"
                //签名
                if (TextUtils.isEmpty(mUserInfo.userSign)){
                    // An empty or null userSign clears the text and sets the view to GONE, so the
                    // signature row takes no space.
                    getTvSignature().setText("")
                    getTvSignature().visibility = View.GONE
                }else{
                    getTvSignature().setText(mUserInfo.userSign)
                    getTvSignature().visibility = View.VISIBLE
                }
                //name
                tvName.text = mUserInfo.name
                //头像
                ArcadeUtil.circleCrop(Glide.with(requireContext()).load(mUserInfo.userImg))
                    .into(ivUser)
                //个人贵族标
                var isNoble = 1 == mUserInfo.whetherNoblePlayer
                // 贵族到期日期
                var expireDate = mUserInfo.effectiveDay
                // Both casts require RelativeLayout parents. The margins are applied after the
                // branch below: a noble user gives tvVip a raw 30 px and rlUserinfo 15 dp, and any
                // other user gives tvVip 0 and rlUserinfo 25 dp.
                var param1 = tvVip.getLayoutParams() as RelativeLayout.LayoutParams
                var param2 = rlUserinfo.getLayoutParams() as RelativeLayout.LayoutParams
                // These zeros matter: the non-noble branch never sets bottomMarginParam1, so
                // tvVip's bottom margin falls back to 0.
                var bottomMarginParam1=0
                var bottomMarginParam2=0
                var nobleTip = ""
                var expireTip = ""
                //贵族
                if (isNoble) {
                    ivNoble.visibility = View.VISIBLE
                    bottomMarginParam1 = 30
                    bottomMarginParam2 = ScreenMeasureTool.dp2Px(15f)
                    // For a noble user with no effectiveDay, an error is logged and the expiry
                    // line is left blank. Otherwise the date is followed by a suffix.
                    expireTip = if (TextUtils.isEmpty(expireDate)){
                        Logger.e("expireDate == null must be initialized")
                        ""
                    }else{
                        "$expireDate"+" 到期"
                    }
                    nobleTip = "续费贵族"
                    //贵族头像挂件
                    Glide.with(requireContext()).load(mUserInfo.signDynamicImg).into(ivLableImg)
                }else{ //非贵族
                    // Every value the noble branch sets is also set here, so switching between
                    // noble and non-noble users across refreshes leaves no stale label, margin or
                    // pendant image.
                    ivNoble.visibility = View.GONE
                    bottomMarginParam2 = ScreenMeasureTool.dp2Px(25f)
                    //非贵族头像挂件
                    Glide.with(requireContext()).load(R.mipmap.mine_none_noble_bg).into(ivLableImg)
                    nobleTip = "立即加入"
                    expireTip = "加入头号贵族"
                }
                // Reassigning layoutParams after changing the margin makes the view request a new
                // layout. Mutating the params object alone may not take effect at once.
                param1.bottomMargin = bottomMarginParam1
                tvVip.layoutParams = param1
                param2.bottomMargin = bottomMarginParam2
                rlUserinfo.layoutParams = param2
                tvNobleTip.text = nobleTip
                tvExpireDate.text = expireTip
                //反馈意见
                if (mUserInfo.myFeedBackNotReadNum>0){
                    // 显示
                    mMineFragmentAdapter.setFeedbackVisible(true)
                }else{
                    // 隐藏
                    mMineFragmentAdapter.setFeedbackVisible(false)
                }
                // rechargeMode is mapped to a drawable resource id, which Context.getDrawable
                // loads as the label background. The id must name an existing drawable, or
                // getDrawable throws.
                var logoId: Int = VariousImgUtils.getUserNobleLogo(mUserInfo.rechargeMode)
                tvUserNobleMode.background = requireContext().getDrawable(logoId)
                // The medal is loaded only for a positive badgeLevel. Otherwise iv_v_medal keeps
                // whatever image the layout or an earlier refresh gave it.
                if (mUserInfo.badgeLevel > 0){
                    var vLevel = VariousImgUtils.getVPrivilegeRankImg(mUserInfo.badgeLevel)
                    Glide.with(requireContext()).load(vLevel).into(iv_v_medal)
                }
                // An empty background URL leaves ivBackground untouched. For a non-empty URL, the
                // placeholder shows while Glide loads.
                if (!TextUtils.isEmpty(mUserInfo.userBackground)){
                    Glide.with(requireContext()).load(mUserInfo.userBackground).placeholder(R.mipmap.mine_fragment_top_bg).into(ivBackground)
                }
            }

            override fun onError(status: Int) {

            }
        })
        // 消息未读数
        api().listMessages(SPUtil.getUserId(requireContext()),object : MessageDataCallback{
            override fun onSuccess(record: MessageData?) {
                if (!isAdded) return
                // A null record returns early and leaves the unread badge in its previous state.
                if (null==record) return
                // The branch depends on the channel value read from the app's metadata. Only the
                // one compared value takes the second branch.
                if (AppInfoHelper.getMetaDataFromApp(context)!="huawei"){
                    // In this branch the badge turns on if any of the five counts is positive. For
                    // example, likes, comments and follows at 0 with activity at 2 reach the
                    // else-if and turn it on. Only all five at 0 turns it off.
                    if (record!!.dynamicMessage.notReadNumLikes>0||record!!.dynamicMessage.notReadNumComment>0||record!!.dynamicMessage.notReadNumFollow>0) {
                        mMineFragmentAdapter.setMessageVisible(true)
                    }else if (record!!.activityMessage.notReadNum>0||record!!.sysMessage.notReadNumMessage>0){
                        mMineFragmentAdapter.setMessageVisible(true)
                    }else{
                        mMineFragmentAdapter.setMessageVisible(false)
                    }
                }else { // 华为渠道不显示动态消息和点赞
                    // On the compared channel the three dynamic counts are ignored. For example,
                    // notReadNumLikes 5 with activity and system counts at 0 hides the badge.
                    if (record!!.activityMessage.notReadNum>0||record!!.sysMessage.notReadNumMessage>0){
                        mMineFragmentAdapter.setMessageVisible(true)
                    }else{
                        mMineFragmentAdapter.setMessageVisible(false)
                    }
                }
            }

            override fun onError(status: Int) {

            }
        })
    }
    override fun onClick(v: View) {
        // A tap that ClickUtil reports as too fast is dropped with no navigation.
        if (ClickUtil.isFastClick()) {
            return
        }
        when(v.id){
            R.id.rl_noble -> ActivityHelper.toNobleActivity(requireContext())
            // The second argument to toCouponActivity is 0 from the three coupon views, 1 from the
            // charter card row and 2 from the lock card row.
            R.id.ll_coupon,R.id.tv_coupon,R.id.ll_coupon_in_wallet-> ActivityHelper.toCouponActivity(requireContext(),0)//优惠券
            R.id.rl_userinfo-> ActivityHelper.toUserInfoActivity(requireContext())
            R.id.ll_charter_card->ActivityHelper.toCouponActivity(requireContext(),1)
            R.id.ll_lock_card->ActivityHelper.toCouponActivity(requireContext(),2)
            // Wallet index 0 comes from the game currency row, tv_wallet and the recharge entry.
            // Index 1 comes from the lottery row, and index 2 from the doll currency row.
            R.id.ll_game_currency,R.id.tv_wallet,R.id.ll_recharge_in_wallet-> ActivityHelper.toWalletActivity(requireContext(),0)
            R.id.ll_lottery-> ActivityHelper.toWalletActivity(requireContext(),1)
            R.id.ll_doll_currency-> ActivityHelper.toWalletActivity(requireContext(),2)
            R.id.iv_setting-> ActivityHelper.toSettingActivity(requireContext())
            R.id.ll_address-> ActivityHelper.toAddressListActivity(requireContext(),1)
            R.id.ll_invite-> ActivityHelper.toInviteActivity(requireContext())
            R.id.ll_bill-> ActivityHelper.toBillActivity(requireContext())
            R.id.ll_follow-> ActivityHelper.toFollowActivity(requireContext(),0)
            R.id.ll_bag-> ActivityHelper.toBagActivity(requireContext())
            R.id.rl_feedback-> ActivityHelper.toFeedBackListActivity(requireContext())
            R.id.ll_msg-> ActivityHelper.toMessageActivity(requireContext())
            R.id.ll_privilege,R.id.iv_v_medal-> ActivityHelper.toVPrivilegeActivity(requireContext())
            R.id.iv_lable_img->ActivityHelper.toUserLableActivity(requireContext())
            // rl_noble and this label both open the noble screen, and ll_privilege and the medal
            // both open the privilege screen. Any id not listed here falls through the when and
            // does nothing.
            R.id.iv_user_noble_mode->ActivityHelper.toNobleActivity(requireContext())
        }
    }
}
