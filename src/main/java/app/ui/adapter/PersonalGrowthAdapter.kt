/*
 * Renders a growth-task list that mixes section titles and task rows in one items list.
 * getItemViewType picks the row kind by runtime class: TaskItem entries become item rows and
 * everything else becomes a title row. onCreateViewHolder inflates the matching layout and falls
 * back to the title layout for an unknown type. A task row is bound from two string codes:
 * taskType decides the description text and whether a privilege icon shows, and taskStatus decides
 * the status badge's text, background and colors. A badge tap goes through TaskItemClickListener,
 * which is built from this adapter, the item and its position.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.SubTaskTitle
import com.melvilia.toparcade.data.bean.TaskItem
import com.melvilia.toparcade.tools.VariousImgUtils

class PersonalGrowthAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds SubTaskTitle and TaskItem entries in display order. Any entry that is not a TaskItem
     * is bound as a SubTaskTitle, so an entry of another type fails the cast in onBindViewHolder.
     */
    var items: MutableList<Any> = ArrayList()

    val viewTypeTitle: Int = 1

    val viewTypeItem: Int = 2

    /**
     * Captured from the parent in onCreateViewHolder and used during binding for colors, drawables
     * and Glide loads.
     */
    lateinit var mContext: Context

    override fun getItemViewType(position: Int): Int {
        val obj = items.get(position)

        return if (obj is TaskItem) {
            viewTypeItem
        } else {
            viewTypeTitle
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            val item = items[position] as SubTaskTitle

            val titleViewHolder: TitleViewHolder = holder
            titleViewHolder.titleText.text = item.taskDesc
            // The current value goes in parentheses before the rule. For example, actualValue 3
            // with rule "R" gives "(当前：3) R".
            titleViewHolder.subtitleText.text = "(当前：" + item.actualValue + ") " + item.myMomentRule
            Glide.with(mContext)
                .load(item.drawableResId)
                .into(
                    titleViewHolder.labelIcon
                )
        } else if (holder is ItemViewHolder) {
            val item = items[position] as TaskItem

            val itemViewHolder: ItemViewHolder = holder

            itemViewHolder.nameText.text = item.title
            itemViewHolder.processText.text = "(" + item.taskRatio + ")"

            // Alternate row backgrounds
            if ((position and 1) == 1) {
                itemViewHolder.itemView.background =
                    mContext.getDrawable(R.color.grey_f0)
            } else {
                itemViewHolder.itemView.background =
                    mContext.getDrawable(R.color.white)
            }

            // Both branches set the icon's visibility because holders are recycled. Without the
            // GONE case, a row whose taskType is not "1" could keep an icon from an earlier row.
            when (item.taskType) {
                "1" -> {
                    itemViewHolder.descText.text =
                        item.rewardListStr.toString()
                    itemViewHolder.icon.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(VariousImgUtils.getVPrivilegeImg(item.taskOrder))
                        .into(
                            itemViewHolder.icon
                        )
                }
                else -> {
                    itemViewHolder.descText.text = "赠送" + item.rewardListStr
                    itemViewHolder.icon.visibility = View.GONE
                }
            }

            // Only the statuses "0", "1" and "2" are matched. For any other value, the badge keeps
            // the text, background and color from the row this holder showed last.
            when (item.taskStatus) {
                "0" -> {
                    itemViewHolder.statusText.text = "未完成"
                    // Each bind makes a new GradientDrawable, so every badge owns its background.
                    // DrawableHolder.drawable only holds the latest one.
                    DrawableHolder.drawable =
                        GradientDrawable()
                            .apply {
                                setColor(Color.WHITE)
                                // An unfinished task shows a white badge with a 100px corner
                                // radius and a 2px text_colora outline, and its text uses the same
                                // color.
                                setCornerRadius(100f)
                                setStroke(2, mContext.getColor(R.color.text_colora))
                            }
                    itemViewHolder.statusText.background = DrawableHolder.drawable

                    itemViewHolder.statusText.setTextColor(mContext.getColor(R.color.text_colora))
                }

                "1" -> {
                    itemViewHolder.statusText?.let {
                        // Status "1" gets one label for taskType "1" and another for every other
                        // type. Both labels sit on a left-to-right gradient between the two yellow
                        // colors, with white text.
                        itemViewHolder.statusText.text = if (item.taskType == "1") "点亮徽章" else "点击领取"
                        DrawableHolder.drawable =
                            GradientDrawable().apply {
                                val colors = intArrayOf(it.context.getColor(R.color.yellow_ff9), it.context.getColor(R.color.yellow_ff8))
                                setColors(colors)
                                setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                                setCornerRadii(floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f))
                            }
                        itemViewHolder.statusText.background = DrawableHolder.drawable

                        itemViewHolder.statusText.setTextColor(Color.WHITE)
                    }
                }

                "2" -> {
                    itemViewHolder.statusText.text = if (item.taskType == "1") "已点亮" else "已领取"
                    DrawableHolder.drawable =
                        GradientDrawable().apply {
                            // Both gradient stops are text_colora, so the finished badge is a flat
                            // fill even though a gradient is set up.
                            val colors = intArrayOf(itemViewHolder.statusText.context.getColor(R.color.text_colora), itemViewHolder.statusText.context.getColor(R.color.text_colora))
                            setColors(colors)
                            setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                            setCornerRadii(floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f))
                        }
                    itemViewHolder.statusText.background = DrawableHolder.drawable
                    itemViewHolder.statusText.setTextColor(Color.WHITE)
                }
            }

            // Status "0" colors the reward text text_color6. Every other status, including
            // unmatched ones, uses red_ff2.
            if (item.taskStatus == "0") {
                itemViewHolder.descText.setTextColor(mContext.getColor(R.color.text_color6))
            } else {
                itemViewHolder.descText.setTextColor(mContext.getColor(R.color.red_ff2))
            }

            // The handler is attached only if listener is already set when the row binds. A
            // recycled holder bound while listener is null keeps whatever handler it had before.
            if (null != listener) {
                itemViewHolder.statusText.setOnClickListener(TaskItemClickListener(this, item, position))
            }
        }
    }

    @JvmField
    var listener: ItemClickCallback.TaskClickCallback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        mContext = parent.context

        if (viewType == viewTypeTitle) {
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_personal_growth_title_item, parent, false)
            return TitleViewHolder(
                view
            )
        } else if (viewType == viewTypeItem) {
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_personal_growth_v_item, parent, false)
            return ItemViewHolder(
                view
            )
        } else {
            // Any unrecognized view type gets the title layout, so onBindViewHolder treats it as a
            // title row.
            val view: View = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_personal_growth_title_item, parent, false)
            return TitleViewHolder(
                view
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val subtitleText: AppCompatTextView = itemView.findViewById(R.id.tv_title2)
        val labelIcon: AppCompatImageView = itemView.findViewById(R.id.iv_lable)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: AppCompatTextView = itemView.findViewById(R.id.tv_content_name)
        val descText: AppCompatTextView = itemView.findViewById(R.id.tv_content_desc)
        val processText: AppCompatTextView = itemView.findViewById(R.id.tv_content_process)
        val statusText: AppCompatTextView = itemView.findViewById(R.id.tv_content_status)
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv)

        init {
            // The font is loaded from assets once for each created item holder, not on each bind.
            nameText.typeface = Typeface.createFromAsset(itemView.context.assets, "fonts/youshebiaotihei.ttf")
        }
    }
}
