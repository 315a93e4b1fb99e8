/*
 * Shows a list of ArcadeCategory entries, switching to a separate single-item layout when the list
 * holds exactly one entry. update replaces the list and rebinds everything, which also
 * re-evaluates the view type, since the type depends on the list size. onCreateViewHolder captures
 * the context and hands recyclerViewClickListener to each holder, so that listener must be
 * assigned first. Holders wire their click listeners once at creation, and binding only sets
 * backgrounds, with each gradient built through applyGradientBackground.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.currency.ArcadeCategory
import com.melvilia.toparcade.R

/**
 * HomeFragment 适配器
 */
class PopupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val singleItemViewType = 1
    private var machineDatas = ArrayList<ArcadeCategory>();
    /**
     * lateinit with no default: it must be set before the first holder is created, or reading it
     * throws.
     */
    lateinit var recyclerViewClickListener: ItemClickCallback
    private lateinit var mContext: Context
    /**
     * Overwritten on every applyGradientBackground call, so it only refers to the last drawable
     * applied.
     */
    private lateinit var gradientDrawable: GradientDrawable


    private fun getColor(colorId: Int): Int {
        return mContext.getColor(colorId)
    }

    /**
     * A new drawable per call keeps each button's background separate. The gradient runs in
     * GradientDrawable's default top-to-bottom direction with a 50 corner radius. The single
     * layout passes white twice, which yields a plain white pill.
     */
    private fun applyGradientBackground(view: AppCompatTextView,colorsRef: IntArray) {
        gradientDrawable = GradientDrawable()
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
        gradientDrawable.cornerRadius = 50f
        gradientDrawable.colors = colorsRef
        view.background = gradientDrawable
    }
    override fun getItemCount(): Int {
        return machineDatas.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every row gets the same type: a single entry yields 1 and the single layout, while two
        // or more entries all yield 0.
        return if (machineDatas.size == 1) singleItemViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val machineData = machineDatas[position]
        if (holder is MachineViewHolder) {
            /*设置 machineName 背景*/
            holder.machineName.background = mContext.getDrawable(machineData.iconRes)
            // The ViewWidthSetter is queued on the view's message queue, so it runs after this
            // bind returns rather than immediately.
            holder.machineName.post(ViewWidthSetter(holder, this))
            /*设置 TextView(嵌套) 开始 和 结束节点的背景颜色*/
            val fastStartColors = machineData.colorRes
            /*计算并设置 LinearGradient*/
            val colors = IntArray(3)
            // colorRes must hold at most three entries. With fewer, the remaining slots stay 0,
            // which is fully transparent in the gradient; for example, two colors give [c1, c2,
            // 0].
            for (j in fastStartColors.indices) {
                colors[j] = getColor(fastStartColors[j])
            }
            applyGradientBackground(holder.fastStartButton, colors)
        } else if (holder is SingleMachineViewHolder) {
            /*设置 textView(嵌套) 开始 和 结束节点的背景颜色*/
            applyGradientBackground(holder.fastStartButton,
                intArrayOf(getColor(R.color.White), getColor(R.color.White))
            )
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = group.context
        // Only types 0 and 1 come from getItemViewType, so the throwing branch is not reached
        // through this adapter.
        return if (viewType == 0) {
            val view: View = LayoutInflater.from(mContext).inflate(
                R.layout.home_fragment_machine_item, group, false
            )
            MachineViewHolder(view, recyclerViewClickListener)
        } else if (viewType == singleItemViewType) {
            val view: View = LayoutInflater.from(mContext).inflate(
                R.layout.home_fragment_machine_item_single, group, false
            )
            SingleMachineViewHolder(view, recyclerViewClickListener)
        } else {
            throw NullPointerException()
        }
    }

    /*更新数据*/
    fun update(machineDatas: ArrayList<ArcadeCategory>) {
        (machineDatas.also { this.machineDatas = it })
        // The passed list is stored as is, not copied, so later changes the caller makes to it
        // show up on the next bind.
        notifyDataSetChanged()
    }

    internal class MachineViewHolder(itemView: View, recyclerViewClickListener: ItemClickCallback) : RecyclerView.ViewHolder(itemView) {
        val machineName: TextView = itemView.findViewById(R.id.tv_machine) //名称
        val fastStartButton: AppCompatTextView = itemView.findViewById(R.id.tv_fast_start) //立即游戏

        init {
            // The listeners get the holder itself rather than a position, and they are attached
            // once here instead of on each bind.
            machineName.setOnClickListener(HolderClickListener2(
                recyclerViewClickListener,
                this
            ))
            fastStartButton.setOnClickListener(ItemClickListener(
                recyclerViewClickListener,
                this
            ))
        }
    }

    internal class SingleMachineViewHolder(itemView: View, recyclerViewClickListener: ItemClickCallback) : RecyclerView.ViewHolder(itemView) {
        val itemLayout : RelativeLayout = itemView.findViewById(R.id.rl_item)
        val fastStartButton: AppCompatTextView = itemView.findViewById(R.id.tv_fast_start) //立即游戏

        init {
            // In the single layout, the whole item layout and the button carry separate listeners,
            // each built with the same callback and holder.
            itemLayout.setOnClickListener(ItemClickDelegate(
                recyclerViewClickListener,
                this
            ))
            fastStartButton.setOnClickListener(LegacyItemClickListener(
                recyclerViewClickListener,
                this
            ))
        }
    }

}
