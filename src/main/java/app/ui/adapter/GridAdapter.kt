/*
 * Binds a list of Moment posts into RecyclerView rows, each showing author info, text, follow and
 * like state, pictures and one inline comment. setMoments replaces the list and rebinds every row,
 * while updateLikeState changes one entry's like fields and rebinds only that row.
 * onCreateViewHolder must run before any bind, because it sets the context and the Glide request
 * options that binding reads. Each bind rebuilds all per-row state, including click listeners
 * built with the adapter and the bound position, because holders are reused across rows.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import app.ui.drawable.RoundedBitmapTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.Moment
import com.melvilia.toparcade.tools.GeneralUserView
import com.melvilia.toparcade.tools.SPUtil
import com.melvilia.toparcade.tools.StringUtils
import com.melvilia.toparcade.ui.view.MultiplePictureLayout
import com.melvilia.toparcade.ui.view.VipFontTextView
import app.enums.EnumHelper

/**
 * 自定义适配器
 */
class GridAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Set in onCreateViewHolder from the parent's context; reading it before the first holder is
     * created throws, because the property is lateinit.
     */
    lateinit var mContext: Context
    /**
     * Built in onCreateViewHolder with a 12 rounded-corner transform and high priority; it stays
     * null until then, which is why the picture loop checks it.
     */
    private var requestOptions: RequestOptions? = null
    @JvmField
    var clickListener: ItemClickCallback? = null
    /**
     * Held as given by setMoments, not copied; updateLikeState writes into its Moment entries in
     * place.
     */
    private var moments: List<Moment> = ArrayList()


    fun setClickListener(clickListener: ItemClickCallback) {
        this.clickListener = clickListener
    }

    /**
     * Replaces the whole list and rebinds every visible row, so no per-item change animations run.
     */
    fun setMoments(moments: List<Moment>) {
        this.moments = moments
        notifyDataSetChanged()
    }

    /*点赞完成回调*/
    fun updateLikeState(position: Int, isThumbed: Int) {
        // isThumbed 0 means the like was removed and the count drops by one; any other value adds
        // one. For example, thumbsNum 5 with isThumbed 1 becomes 6, and with isThumbed 0 it
        // becomes 4. position must be a valid index into moments.
        moments[position].isThumbed = isThumbed
        moments[position].thumbsNum =
            if (isThumbed == 0) {
                moments[position].thumbsNum - 1
            } else {
                moments[position].thumbsNum + 1
            }
        // Rebinds only this row, which redraws the count and picks the heart icon from the new
        // isThumbed.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return moments.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Binding reads mContext, so it is captured here from the parent before any holder is
        // bound.
        mContext = parent.context
        val itemView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_square_comment, parent, false)
        // Rebuilt on every holder creation with the same settings, so whichever copy was built
        // last is the one later binds use.
        requestOptions = RequestOptions().transform(RoundedBitmapTransform(12))
            .priority(Priority.HIGH)
        return CommentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only returns CommentViewHolder.
        val viewHolder = holder as CommentViewHolder
        val item = moments[position]
        viewHolder.tvUserName.text = StringUtils.subStrByLen(item.name,14) //用户昵称
        viewHolder.tvTime.text = item.createTimeText //发表时间
        viewHolder.tvContent.text = item.momentContent //发表内容

        GeneralUserView.setNobleWithoutWing(item.whetherNoblePlayer.toString(), item.userImg, viewHolder.ivUserIcon, viewHolder.ivNobleCorner, viewHolder.ivNobleCrown)
        /*设置VIP等级*/
        GeneralUserView.setVipLevel(item.levelId.toString(), viewHolder.tvLevel)
        /*设置VIP标签*/
        GeneralUserView.setNobleDynamicLableThings(
            item.whetherNoblePlayer.toString(),
            item.signDynamicImg,
            viewHolder.ivLabelImg
        )
        /*设置用户昵称颜色*/
        if (!TextUtils.isEmpty(item.whetherNoblePlayer.toString()) && (item.whetherNoblePlayer.toString() != "0")) {
            // whetherNoblePlayer is compared as text: any non-empty value other than "0" counts as
            // noble. So 2 gives the yellow name, and 0 gives text_color3.
            viewHolder.tvUserName.setTextColor(mContext.getColor(R.color.yellow_ff7))
        } else {
            viewHolder.tvUserName.setTextColor(mContext.getColor(R.color.text_color3))
        }
        /*用户信息是自己则不能关注*/
        if (TextUtils.equals(item.userId, SPUtil.getLoginInfo(mContext).userInfo.userId)) {
            // The follow button is hidden when the post's userId equals the logged-in user's id
            // from SPUtil. Otherwise it is made visible again, because this holder may have been
            // hidden for an earlier row.
            viewHolder.tvFollow.visibility = View.GONE
        } else {
            viewHolder.tvFollow.visibility = View.VISIBLE
        }

        /*设置关注状态*/
        if (1 == item.isFollowed) {
            // isFollowed 1 draws an outlined pill: white fill, a 2-pixel stroke in text_colora and
            // a 100 radius, with matching text color. Any other value takes the gradient branch.
            val color = mContext.getColor(R.color.text_colora)
            // DrawableHolder.drawable is reached through the type, not an instance. A new
            // GradientDrawable is therefore put there before each setup, rather than reconfiguring
            // the one a previous row's button still shows.
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColor(Color.WHITE)
            DrawableHolder.drawable.setCornerRadius(100f)
            DrawableHolder.drawable.setStroke(2, color)
            viewHolder.tvFollow.background = DrawableHolder.drawable
            viewHolder.tvFollow.text = "取消关注"
            viewHolder.tvFollow.setTextColor(mContext.getColor(R.color.text_colora))
        } else {
            val colors = intArrayOf(
                mContext.getColor(R.color.yellow_ff9),
                mContext.getColor(R.color.yellow_ff8)
            )
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColors(colors)
            DrawableHolder.drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            // The eight radii are four corners, each given as an x and y pair; 100 on all of them
            // rounds the button into a pill.
            DrawableHolder.drawable.setCornerRadii(
                floatArrayOf(
                    100f, 100f, 100f, 100f,
                    100f, 100f, 100f, 100f
                )
            )
            viewHolder.tvFollow.background = DrawableHolder.drawable
            viewHolder.tvFollow.text = "关注"
            viewHolder.tvFollow.setTextColor(Color.WHITE)
        }
        viewHolder.tvLike.text = item.thumbsNum.toString() //点赞数
        viewHolder.tvReply.text = item.commentNum.toString() //评论数

        // The heart icon follows isThumbed the same way updateLikeState does: 0 shows the plain
        // heart, and any other value shows the red one.
        viewHolder.tvLike.setCompoundDrawablesWithIntrinsicBounds(
            if (item.isThumbed == 0) viewHolder.heartDrawable else viewHolder.heartRedDrawable,
            null,
            null,
            null
        ) //点赞状态


        /*动态标签*/
        if (item.momentLable != 0 && !TextUtils.isEmpty(EnumHelper.getMachineName(item.momentLable))) {
            // Shown only when momentLable is nonzero and EnumHelper returns a non-empty name for
            // it. The name is fetched twice, once for the check and once for the text with its #
            // prefix.
            viewHolder.tvCommentLabel.text = "#" + EnumHelper.getMachineName(item.momentLable)
            viewHolder.tvCommentLabel.visibility = View.VISIBLE
        } else {
            viewHolder.tvCommentLabel.visibility = View.GONE
        }

        /*VIP评论 - 显示VIP信息*/
        if (1 == item.isContentNoble) {
            // This badge, and the like badge below, each show only for the exact value 1.
            viewHolder.tvNobleComment.visibility = View.VISIBLE
        } else {
            viewHolder.tvNobleComment.visibility = View.GONE
        }

        /*VIP点赞 - 显示VIP信息*/
        if (1 == item.isLikeNoble) {
            viewHolder.tvNobleThumb.visibility = View.VISIBLE
        } else {
            viewHolder.tvNobleThumb.visibility = View.GONE
        }

        /*图片*/
        val momentPicList = item.momentPicList
        // Reused holders still carry the previous row's pictures, so the layout is emptied before
        // new image views are added. A post without pictures is left with an empty layout.
        viewHolder.pictureLayout.removeAllViews()
        if (momentPicList != null && momentPicList.isNotEmpty()) {
            val image = mutableListOf<Any>()
            for (i in 0 until momentPicList.size) {
                val imageView: ImageView = AppCompatImageView(mContext, null)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                when { //moments图片list
                    // Glide is only asked to load when requestOptions has been built, which
                    // onCreateViewHolder does before any bind.
                    requestOptions != null ->
                        Glide.with(mContext).load(momentPicList[i]).apply(requestOptions!!)
                            .into(imageView)
                }
                imageView.setImageDrawable(mContext.getDrawable(R.mipmap.test))
                image.add(imageView)
            }
            for (any: Any in image) {
                viewHolder.pictureLayout.addView(any as View?)
            }
            // The preview listener gets this adapter and the same picture list the views were
            // built from. It is only set when the post has pictures.
            viewHolder.pictureLayout.pictureClickListener = PhotoPreviewListener(this,momentPicList)
        }


        /*单独评论*/
        val singleComment = item.singleComment
        // The single-comment row needs a non-null comment with both a name and content; if either
        // is missing or empty, the row is hidden.
        if (singleComment == null || TextUtils.isEmpty(singleComment.name) || TextUtils.isEmpty(
                singleComment.commentContent
            )
        ) {
            viewHolder.llSingle.visibility = View.GONE
        } else {
            viewHolder.llSingle.visibility = View.VISIBLE
            // The content is prefixed with a full-width colon so it reads on from the name shown
            // beside it.
            viewHolder.tvSingleCommentContent.text = "：" + singleComment.commentContent
            viewHolder.tvSingleCommentName.text = singleComment.name
        }
        /*关注*/
        viewHolder.tvFollow.setOnClickListener(ClickPositionRelay(this,position))
        /*更多*/
        viewHolder.tvMore.setOnClickListener(ClickPositionDelegate(this,position))
        /*点赞*/
        viewHolder.tvLike.setOnClickListener(ClickPositionTapListener(this,position))
        /*评论*/
        viewHolder.tvReply.setOnClickListener(ClickPositionForwarder(this,position))
        //头像
        viewHolder.rlUserIcon.setOnClickListener(ClickPositionListener(this,position))
        //评论
        viewHolder.llAll.setOnClickListener(ClickPositionHandler(this,position))

    }
    /*内部类 CommentViewHolder 实现ViewHolder*/
    internal class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder here, so binding never calls findViewById.
         */
        val rlUserIcon: RelativeLayout = itemView.findViewById(R.id.rl_user_icon)
        val tvFollow: AppCompatTextView = itemView.findViewById(R.id.tv_follow)
        val tvMore: AppCompatTextView = itemView.findViewById(R.id.tv_more)
        val tvContent: AppCompatTextView = itemView.findViewById(R.id.tv_content)
        val tvLike: AppCompatTextView = itemView.findViewById(R.id.tv_like)
        val tvCommentLabel: AppCompatTextView = itemView.findViewById(R.id.tv_comment_lable)
        val tvUserName: AppCompatTextView = itemView.findViewById(R.id.tv_user_name)
        val tvTime: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val tvReply: AppCompatTextView = itemView.findViewById(R.id.tv_reply)
        val pictureLayout : MultiplePictureLayout =itemView.findViewById(R.id.postContentLayout)
        val llAll : LinearLayoutCompat =itemView.findViewById(R.id.ll_all)
        val llSingle : LinearLayoutCompat =itemView.findViewById(R.id.ll_single)
        val tvSingleCommentName : AppCompatTextView =itemView.findViewById(R.id.tv_single_comment_name)
        val tvSingleCommentContent : AppCompatTextView =itemView.findViewById(R.id.tv_single_comment_content)
        val ivUserIcon : AppCompatImageView =itemView.findViewById(R.id.iv_user_icon)
        val ivNobleCrown : AppCompatImageView =itemView.findViewById(R.id.tv_noble_crown)
        val tvLevel : VipFontTextView =itemView.findViewById(R.id.tv_level)
        val ivNobleCorner : AppCompatImageView =itemView.findViewById(R.id.tv_noble_corner)
        //标签
        val ivLabelImg : AppCompatImageView =itemView.findViewById(R.id.iv_lable_img)
        //贵族点赞
        val tvNobleThumb : AppCompatTextView =itemView.findViewById(R.id.tv_noble_thumb)
        //贵族评论
        val tvNobleComment : AppCompatTextView =itemView.findViewById(R.id.tv_noble_comment)

        /**
         * Both heart icons are loaded once per holder and kept, so binding only swaps which one is
         * set; !! asserts that the platform call returned a drawable.
         */
        val heartRedDrawable = itemView.context.getDrawable(R.mipmap.comment_heart_red)!!

        val heartDrawable = itemView.context.getDrawable(R.mipmap.comment_heart)!!

        /**
         * Runs once per holder: it gives the label and the two yellow badges rounded backgrounds
         * and sizes the picture layout's height from its width.
         */
        init {
            val param : LinearLayoutCompat.LayoutParams = pictureLayout.layoutParams as LinearLayoutCompat.LayoutParams
            tvCommentLabel.background = DrawableHolder.getRoundedDrawable(tvFollow.context.getColor(R.color.grey_f5), 100f)
            val layoutParams = pictureLayout.layoutParams as LinearLayoutCompat.LayoutParams
            // The height is 0.6 of the width, truncated by toInt: a width of 1000 gives 600, and a
            // width of 333 gives 199.8, which becomes 199.
            layoutParams.height = (pictureLayout.width  * 0.6).toInt()
            pictureLayout.layoutParams = layoutParams
            pictureLayout.requestLayout()
            tvNobleThumb.background = DrawableHolder.getRoundedDrawable(tvNobleThumb.context.getColor(R.color.yellow_ff7), 100f)
            tvNobleComment.background = DrawableHolder.getRoundedDrawable(tvNobleComment.context.getColor(R.color.yellow_ff7), 100f)
        }
    }

}
