/*
 * Binds a list of RankBean entries to ranked rows in a RecyclerView, and listType chooses which
 * figures each row shows. setRankBeans replaces the whole list and updateRankBean replaces one
 * entry, and each notifies RecyclerView so the affected rows rebind. onCreateViewHolder caches the
 * parent's context and the stored user id, both lateinit, and onBindViewHolder reads them, so
 * binding depends on a holder having been created first. Because holders are recycled between
 * rows, most checks in a bind set the view in both branches. Click listeners are attached only
 * when clickListener is set.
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
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.RankBean
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.Logger
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StringUtils
import com.melvilia.toparcade.tools.VariousImgUtils
import com.melvilia.toparcade.ui.view.VipFontTextView

class RankAdapter2(private val listType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private lateinit var context: Context
    private lateinit var drawable: Drawable
    /**
     * After setRankBeans this holds the caller's own list, so edits made through the caller's
     * reference show up here without any notify.
     */
    private var rankBeans: MutableList<RankBean> = ArrayList()
    @JvmField
    internal var clickListener: ItemClickCallback? = null
    /**
     * Set in onCreateViewHolder from SPUtil; in list type 1 the row whose user id equals it uses
     * setNobleWithoutWing, while other rows use the WithBlur variant.
     */
    private lateinit var userId: String

    /**
     * Nullable only because it is assigned during each bind, which always gives it a value before
     * reading it with !!.
     */
    private var textColor: Int? = null


    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    fun setClickListener(recyclerViewClickListener: ItemClickCallback) {
        clickListener = recyclerViewClickListener
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since the whole list may differ.
     */
    fun setRankBeans(rankBeans: MutableList<RankBean>) {
        this.rankBeans = rankBeans
        notifyDataSetChanged()
    }

    /**
     * Replaces one entry and rebinds only that row; a position outside 0 until size throws from
     * the list before any notify.
     */
    fun updateRankBean(position: Int, rankBean: RankBean) {
        rankBeans[position] = rankBean
        notifyItemChanged(position)
    }


    override fun getItemCount(): Int {
        return rankBeans.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var holder = holder
        holder = holder as RankViewHolder
        val rankBean: RankBean = rankBeans.get(position)
        // Type 1 hides a zero or negative reward with INVISIBLE, which keeps its space, and shows
        // starRankNum; every other type removes the reward with GONE and shows rankNum.
        when (listType) {
            1 -> {
                if (rankBean.rewardCoins > 0) {
                    holder.rewardView.visibility = View.VISIBLE
                    holder.rewardView.setText(rankBean.rewardCoins.toString())
                } else {
                    holder.rewardView.visibility = View.INVISIBLE
                }
                holder.numView.setText(rankBean.starRankNum.toString())
            }
            else -> {
                holder.rewardView.visibility = View.GONE
                holder.numView.setText(rankBean.rankNum.toString())
            }
        }

        // Defaults are set on every bind before the top-three override, so a recycled holder from
        // rows 0 to 2 doesn't carry its highlight into a lower row; !! throws if a drawable can't
        // be loaded.
        drawable = context.getDrawable(R.mipmap.rank_transparent_bg)!!
        textColor = context.getColor(R.color.grey_dc)
        // Positions 0, 1 and 2 are the first three rows, which show ranks 1, 2 and 3 because the
        // displayed number is position + 1.
        when (position) {
            0 -> {
                drawable = context.getDrawable(R.mipmap.rank_first_bg)!!
                textColor = context.getColor(R.color.white)
            }
            1 -> {
                drawable = context.getDrawable(R.mipmap.rank_second_bg)!!
                textColor = context.getColor(R.color.white)
            }
            2 -> {
                drawable = context.getDrawable(R.mipmap.rank_third_bg)!!
                textColor = context.getColor(R.color.white)
            }
        }
        //VIP标识
        if (rankBean.getBadgeLevel() > 0) {
            Glide.with(context).load(VariousImgUtils.getVPrivilegeRankImg(rankBean.getBadgeLevel())).into(holder.vMedalImage)
            holder.vMedalImage.setVisibility(View.VISIBLE)
        } else {
            holder.vMedalImage.setVisibility(View.GONE)
        }
        holder.rankNumView.text = (position + 1).toString()
        holder.rankNumView.setTextColor(textColor!!)
        holder.rankNumView.setBackground(drawable)
        // Example: position 3 gives 3 and 1 = 1, so the fourth row is white, while position 2
        // gives 0 and gets the grey background.
        if (position and 1 == 1) {
            // 和1与为1 就是奇数 否则是偶数
            Logger.d("奇数")
            holder.itemLayout.setBackground(context.getDrawable(R.color.white))
        } else {
            Logger.d("偶数")
            holder.itemLayout.setBackground(context.getDrawable(R.color.grey_f9))
        }
        // The name is passed to StringUtils.subStrByLen with a length of 10 before it is
        // displayed.
        holder.playerNameView.text = StringUtils.subStrByLen(rankBean.name, 10)
        GeneralUserView.setVipLevel(rankBean.levelNum.toString(), holder.levelView)
        // Only type 1 chooses between two avatar setups by comparing user ids; every other type
        // uses setNobleWithoutWing.
        if (listType == 1) {
            val userId = rankBean.getUserId()
            if (!TextUtils.equals(userId, this.userId)) {
                GeneralUserView.setNobleWithoutWingWithBlur(rankBean.whetherNoblePlayer.toString(), rankBean.userImg, holder.userIconImage, holder.nobleCornerImage, holder.nobleCrownImage)
            } else {
                GeneralUserView.setNobleWithoutWing(rankBean.whetherNoblePlayer.toString(), rankBean.userImg, holder.userIconImage, holder.nobleCornerImage, holder.nobleCrownImage)
            }
        } else {
            GeneralUserView.setNobleWithoutWing(rankBean.whetherNoblePlayer.toString(), rankBean.userImg, holder.userIconImage, holder.nobleCornerImage, holder.nobleCrownImage)
        }
        val params: LinearLayoutCompat.LayoutParams = holder.nobleLabelLayout.getLayoutParams() as LinearLayoutCompat.LayoutParams
        // whetherNoblePlayer is compared in its string form: an empty string or "0" marks a
        // non-noble row and hides the label and mode images; any other value shows both and loads
        // them through Glide.
        if (TextUtils.isEmpty(rankBean.whetherNoblePlayer.toString()) || rankBean.whetherNoblePlayer.toString() == "0") {
            holder.playerNameView.setTextColor(context.getColor(R.color.text_color3))
            holder.labelImage.setImageDrawable(null)
            holder.labelImage.visibility = View.GONE
            holder.nobleModeImage.visibility = View.GONE
        } else {
            holder.playerNameView.setTextColor(context.getColor(R.color.yellow_ff7))
            // The height is switched to WRAP_CONTENT only in this branch; the non-noble branch
            // leaves it as it was before setLayoutParams applies the params.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            Glide.with(context).load(rankBean.lableDynamicImg).into(holder.labelImage)
            Glide.with(context).load(VariousImgUtils.getRankUserNobleLogo(rankBean.rechargeMode)).into(holder.nobleModeImage)
            holder.nobleModeImage.visibility = View.VISIBLE
            holder.labelImage.visibility = View.VISIBLE
        }

        holder.nobleLabelLayout.setLayoutParams(params)
        val number: Int = rankBean.likeNum
        // Example: 150 likes shows "99+", while 99 shows "99".
        holder.thumbView.text = if (number > 99) "99+" else number.toString()
        val isLike: Int = rankBean.isLike
        if (isLike == 1) {
            // 0表示已被点赞 1表示没有被点赞
            holder.thumbView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rank_none_like_bg, 0, 0)
        } else {
            holder.thumbView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.rank_like_bg, 0, 0)
        }
        // A null or empty machineId hides the playing badge; any other value shows it.
        if (TextUtils.isEmpty(rankBean.machineId)) {
            //空闲中
            holder.playingView.visibility = View.GONE
        } else {
            holder.playingView.visibility = View.VISIBLE
        }
        // The listeners capture the position of this bind, so a row rebound at another position
        // gets new ones; when no clickListener is set, none are attached.
        if (clickListener != null) {
            holder.thumbView.setOnClickListener(GalleryIndexClickListener(this, position))
            holder.rootLayout.setOnClickListener(MenuIndexClickListener(this, position))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        userId = SPUtil.getUserId(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.adapter_rank_activity_item, parent, false)
        return RankViewHolder(view)
    }

    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vMedalImage: AppCompatImageView = itemView.findViewById(R.id.iv_v_medal)
        val rankNumView: TextView = itemView.findViewById(R.id.tv_rank_num)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.rl_item)
        val playerNameView: AppCompatTextView = itemView.findViewById(R.id.tv_player_name)
        val numView: AppCompatTextView = itemView.findViewById(R.id.tv_num)
        val labelImage: AppCompatImageView = itemView.findViewById(R.id.iv_lable_img)
        val userIconImage: AppCompatImageView = itemView.findViewById(R.id.iv_user_icon)
        val nobleCornerImage: AppCompatImageView = itemView.findViewById(R.id.iv_noble_corner);
        val nobleCrownImage: AppCompatImageView = itemView.findViewById(R.id.iv_noble_crown);
        val levelView: VipFontTextView = itemView.findViewById(R.id.tv_level)
        val playingView: AppCompatTextView = itemView.findViewById(R.id.tv_playing)
        val nobleModeImage: AppCompatImageView = itemView.findViewById(R.id.iv_user_noble_mode)
        val nobleLabelLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_noble_lable)
        val thumbView: AppCompatTextView = itemView.findViewById(R.id.tv_thumb)
        val rewardView: AppCompatTextView = itemView.findViewById(R.id.tv_reward)
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.rl)

        /**
         * Runs once per created holder rather than on each bind, since the badge background does
         * not depend on row data.
         */
        init {
            // rounded gradient background for the "playing" badge
            playingView.background = DrawableHolder.getGradientDrawable(100f, 2, intArrayOf(playingView.getContext().getColor(R.color.yellow_f4), playingView.getContext().getColor(R.color.yellow_ff7)))
        }
    }
}
