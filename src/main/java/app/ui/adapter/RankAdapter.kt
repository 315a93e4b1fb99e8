/*
 * Binds a leaderboard list in which each RankBean in rankList becomes one row showing rank number,
 * name, score, reward, level and noble decorations. rankType is fixed at construction and only
 * changes how the reward text is styled. Position drives the rank number, the top-three badges and
 * the alternating row shading. onCreateViewHolder captures the Context used by every later bind.
 * The drawable and textColor fields are scratch state recomputed on each bind, not stored per row.
 * Because holders are recycled, each optional view is explicitly set visible or gone, and a click
 * listener is attached only while clickListener is set.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.RankBean
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StringUtils
import com.melvilia.toparcade.tools.VariousImgUtils
import com.melvilia.toparcade.ui.view.VipFontTextView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder

class RankAdapter(private val rankType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. Binding relies on a holder having been created first, which
     * RecyclerView guarantees.
     */
    lateinit var mContext: Context
    var rankList: MutableList<RankBean> = mutableListOf()
    @JvmField
    var clickListener: ItemClickCallback? = null
    /**
     * Scratch value that is rewritten on every bind before use. It holds the rank-number
     * background for the row currently being bound.
     */
    lateinit var drawable: Drawable
    private var textColor: Int? = null

    override fun getItemCount(): Int {
        return rankList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rankHolder = holder as RankHolder
        val item = rankList[position]

        when(rankType) {
            // Type 0 uses small reward text, with a coin image above it when there is a reward.
            // Other types use larger text and always clear the image, which matters because a
            // recycled holder may still carry one.
            0 -> {
                rankHolder.rewardText.textSize = 10f
                if(TextUtils.isEmpty(item.rewardStr)){
                    //没有竞赛奖励的移除图片
                    rankHolder.rewardText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }else{
                    //有竞赛奖励的展示图片
                    rankHolder.rewardText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rank_coin_bg, 0, 0)
                }
            }
            else -> {
                rankHolder.rewardText.textSize = 14f
                rankHolder.rewardText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        //奖励缓存文本
        rankHolder.rewardText.text = item.rewardStr
        //设置积分
        rankHolder.numText.text = item.billNum.toString()

        //上下文背景
        drawable = mContext.getDrawable(R.mipmap.rank_transparent_bg)!!
        // These are the defaults for ranks beyond the top three. Positions 0, 1 and 2 swap in
        // their own background and white text below.
        textColor = mContext.getColor(R.color.grey_dc)
        when(position){
            0 -> {
                drawable = mContext.getDrawable(R.mipmap.rank_first_bg)!!
                textColor = mContext.getColor(R.color.white)
            }
            1 -> {
                drawable = mContext.getDrawable(R.mipmap.rank_second_bg)!!
                textColor = mContext.getColor(R.color.white)
            }
            2 -> {
                drawable = mContext.getDrawable(R.mipmap.rank_third_bg)!!
                textColor = mContext.getColor(R.color.white)
            }
            else -> {

            }
        }
        //v贵族专属小灰标
        if (item.badgeLevel > 0) {
            //设置贵族称号动态图
            Glide.with(mContext).load(
                VariousImgUtils.getVPrivilegeRankImg(item.badgeLevel)
            ).into(rankHolder.vMedalImage)
            // Non-badged rows set GONE so a recycled holder does not keep a previous row's medal
            // visible.
            rankHolder.vMedalImage.visibility = View.VISIBLE
        }else {
            rankHolder.vMedalImage.visibility = View.GONE
        }

        // Ranks are 1-based, so position 0 shows 1.
        rankHolder.rankNumText.text = (position + 1).toString()
        //设置前三名的背景和数字颜色样式
        rankHolder.rankNumText.setTextColor(textColor!!)
        rankHolder.rankNumText.background = drawable
        // Tests the lowest bit of position: position 0 (rank 1) gets grey_f9, position 1 gets
        // white, and the rows keep alternating.
        if ((position and 1) == 1){//奇数
            Logger.d("奇数")
            rankHolder.itemLayout.background = mContext.getDrawable(R.color.white)
        }else{//偶数
            Logger.d("偶数")
            rankHolder.itemLayout.background = mContext.getDrawable(R.color.grey_f9)
        }
        // The name is shortened by StringUtils.subStrByLen with a limit of 10.
        rankHolder.playerName.text = StringUtils.subStrByLen(item.name, 10)
        GeneralUserView.setVipLevel(item.levelNum.toString(), rankHolder.levelText)
        //设置头像，头像框，贵族角标
        GeneralUserView.setNobleWithoutWing(item.whetherNoblePlayer.toString(), item.userImg, rankHolder.userIcon, rankHolder.nobleCornerImage, rankHolder.nobleCrownImage)
        // 非贵族玩家不显示贵族标签，不显示贵族头像框
        val lp = rankHolder.nobleLabel.layoutParams as LinearLayoutCompat.LayoutParams // 设置贵族标签
        // A player counts as noble when whetherNoblePlayer's string form is non-empty and not "0".
        // For example, a value of 0 takes the else branch.
        if (!TextUtils.isEmpty(item.whetherNoblePlayer.toString()) && item.whetherNoblePlayer.toString() != "0") {
            rankHolder.playerName.setTextColor(mContext.getColor(R.color.yellow_ff7))
            //设置昵称左侧标签
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            //设置标签动画
            Glide.with(mContext).load(item.lableDynamicImg
            ).into(rankHolder.labelImage)
            //贵族等级标签
            Glide.with(mContext).load(
                VariousImgUtils.getRankUserNobleLogo(item.rechargeMode)
            ).into(rankHolder.userNobleModeImage)
            rankHolder.userNobleModeImage.visibility = View.VISIBLE
            rankHolder.labelImage.visibility = View.VISIBLE
        } else {
            rankHolder.playerName.setTextColor(mContext.getColor(R.color.text_color3))
            // 非贵族玩家不显示贵族标签，不显示贵族头像框
            rankHolder.labelImage.setImageDrawable(null)
            rankHolder.labelImage.visibility = View.GONE
            rankHolder.userNobleModeImage.visibility = View.GONE

        }
        // Reassigning the params, even the same object, makes the view request a new layout so a
        // changed height takes effect. Only the noble branch changes the height.
        rankHolder.nobleLabel.layoutParams = lp

        // An empty or null machineId hides the playing badge.
        if (TextUtils.isEmpty(item.machineId)) {
            rankHolder.playingText.visibility = View.GONE
        } else {
            rankHolder.playingText.visibility = View.VISIBLE
        }

        //点击监听
        if (clickListener != null) {
            // The position is captured at bind time and passed, together with this adapter, to
            // IndexClickListener.
            rankHolder.contentLayout.setOnClickListener(IndexClickListener(this, position))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // Reads the stored user id each time a holder is created. The value is not used further
        // here.
        val userId = SPUtil.getUserId(mContext)

        val itemView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_lottery_compete_rank_item, parent, false)
        return RankHolder(itemView)
    }

    class RankHolder(item: View) : RecyclerView.ViewHolder(item) {
        val rankNumText : TextView = item.findViewById(R.id.tv_rank_num)
        val itemLayout : RelativeLayout = item.findViewById(R.id.rl_item)
        val playerName : AppCompatTextView = item.findViewById(R.id.tv_player_name)
        val numText : AppCompatTextView = item.findViewById(R.id.tv_num)
        val labelImage : AppCompatImageView = item.findViewById(R.id.iv_lable_img)
        val userIcon : AppCompatImageView = item.findViewById(R.id.iv_user_icon)
        val nobleCornerImage : AppCompatImageView = item.findViewById(R.id.iv_noble_corner)
        val nobleCrownImage : AppCompatImageView = item.findViewById(R.id.iv_noble_crown)
        val levelText : VipFontTextView = item.findViewById(R.id.tv_level)
        val playingText : AppCompatTextView = item.findViewById(R.id.tv_playing)
        val userNobleModeImage : AppCompatImageView = item.findViewById(R.id.iv_user_noble_mode)
        val nobleLabel : LinearLayoutCompat = item.findViewById(R.id.ll_noble_lable)
        val rewardText : AppCompatTextView = item.findViewById(R.id.tv_reward)
        val contentLayout : RelativeLayout = item.findViewById(R.id.rl)
        val vMedalImage : AppCompatImageView = item.findViewById(R.id.iv_v_medal)
        init {
            // The playing badge's gradient background is built once per holder from yellow_f4 and
            // yellow_ff7, then reused across binds.
            playingText.background = DrawableHolder.gradientBackground(100f, 2, intArrayOf(playingText.context.getColor(R.color.yellow_f4), playingText.context.getColor(R.color.yellow_ff7)))
        }
    }
}
