/*
 * Renders one recommendation row whose layout depends on how many HotRecommendBean entries are in
 * items: one, two or three images. getItemViewType picks the layout from items.size,
 * onCreateViewHolder inflates the matching holder and stores the parent's context, and
 * onBindViewHolder loads each slot's recommendImg and attaches a listener built with this adapter.
 * handleItemClick maps a bean's recommendType to a screen through ActivityHelper, using the
 * context captured during view creation.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.HotRecommendBean
import com.melvilia.toparcade.tools.ActivityHelper
import com.melvilia.toparcade.tools.ClickUtil
import com.melvilia.toparcade.ui.view.CornerImageView

class HotRecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException, which covers both the Glide calls in binding and the
     * navigation in handleItemClick.
     */
    private lateinit var context: Context
    @JvmField
    var items = mutableListOf<HotRecommendBean>()
    private val viewTypeOne = 1
    private val viewTypeTwo = 2
    private val viewTypeThree = 3
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        if (viewType == viewTypeOne) {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_recommend1, parent, false)
            return FirstImageViewHolder(view)
        }
        else if (viewType == viewTypeTwo) {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_recommend2, parent, false)
            return SecondImageViewHolder(view)
        }
        else {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_recommend3, parent, false)
            return ThirdImageViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // Always one row; the number of images travels in the view type rather than the item
        // count.
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Example: 2 items give viewTypeTwo, while 0 items and 3 or more items both fall to
        // viewTypeThree, so at most the first three entries are shown.
        return if (items.size == 1) viewTypeOne
        else if (items.size == 2) viewTypeTwo
        else viewTypeThree
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list the three-image holder is still created, but it is left unbound here,
        // which keeps items[0] from being read.
        if (items.size == 0) return
        if (holder is FirstImageViewHolder) {
            Glide.with(context).load(items[0].recommendImg).into(holder.image)
            holder.image.setOnClickListener(FirstItemClickListener(this))
        }
        if (holder is SecondImageViewHolder) {
            Glide.with(context).load(items[0].recommendImg).into(holder.firstImage)
            Glide.with(context).load(items[1].recommendImg).into(holder.secondImage)
            holder.firstImage.setOnClickListener(FirstItemTapListener(this))
            holder.secondImage.setOnClickListener(SecondItemClickListener(this))
        }
        if (holder is ThirdImageViewHolder) {
            Glide.with(context).load(items[0].recommendImg).into(holder.firstImage)
            Glide.with(context).load(items[1].recommendImg).into(holder.secondImage)
            Glide.with(context).load(items[2].recommendImg).into(holder.thirdImage)
            // Each image gets its own listener instance constructed with this adapter.
            holder.firstImage.setOnClickListener(FourthItemClickListener(this))
            holder.secondImage.setOnClickListener(FifthItemClickListener(this))
            holder.thirdImage.setOnClickListener(ThirdItemClickListener(this))
        }
    }

    class FirstImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: CornerImageView = view.findViewById(R.id.iv_recommend_first)

        init {
            image.setRoundCorner(30)
        }
    }

    class SecondImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstImage: CornerImageView = view.findViewById(R.id.iv_recommend_first)
        val secondImage: CornerImageView = view.findViewById(R.id.iv_recommend_second)

        init {
            firstImage.setRoundCorner(30)
            secondImage.setRoundCorner(30)
        }
    }

    class ThirdImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstImage: CornerImageView = view.findViewById(R.id.iv_recommend_first)
        val secondImage: CornerImageView = view.findViewById(R.id.iv_recommend_second)
        val thirdImage: CornerImageView = view.findViewById(R.id.iv_recommend_third)

        init {
            firstImage.setRoundCorner(30)
            secondImage.setRoundCorner(30)
            thirdImage.setRoundCorner(30)
        }
    }

    fun handleItemClick(bean: HotRecommendBean) {
        // When ClickUtil.isFastClick reports true, the tap is dropped before any navigation.
        if (ClickUtil.isFastClick()) {
            return
        }
        // recommendType is compared as a string: "0" through "4" each open one screen, and any
        // other value does nothing.
        when (bean.recommendType) {
            "0" -> {
                ActivityHelper.toNobleActivity(context)
            }
            "1" -> {
                ActivityHelper.toEventListActivity(context)
            }
            "2" -> {
                ActivityHelper.toGroupTogetherActivity(context)
            }
            "3" -> {
                ActivityHelper.toLotteryCompeteActivity(context)
            }
            "4" -> {
                ActivityHelper.toPersonalGrowthActivity(context)
            }
            else -> {

            }
        }
    }
}
