/*
 * Shows a fixed menu built from MineMenuItem.values(), one row per item with a title, a left icon,
 * an unread marker and a divider. items is a mutable copy of that list, made once in init.
 * setFeedbackVisible and setMessageVisible flip an item's enabled flag and refresh only that row,
 * and onBindViewHolder reads the flag to show or hide the unread view. The row count comes from
 * allItems[0], which holds the same items in the same order as items.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.currency.MineMenuItem
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ScreenMeasureTool

class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var listener: ItemClickCallback? = null

    /**
     * The menu items are wrapped in an outer array that holds a single group, and only index 0 is
     * ever read.
     */
    private val allItems: Array<Array<MineMenuItem>> = arrayOf(MineMenuItem.values())

    private lateinit var mContext: Context

    private var items: ArrayList<MineMenuItem>

    class MineMenuViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // 标题
        val backgroundView: TextView = itemView.findViewById(R.id.iv_background)

        // 未读
        val unreadView: TextView = itemView.findViewById(R.id.tv_unread)

        // 所有view
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.rl)

        val dividerView: AppCompatImageView = itemView.findViewById(R.id.iv_divide) // 分割线

    }

    init {
        // A mutable copy of the first group of menu items, in order.
        this.items = arrayListOf(*allItems[0])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val v: View = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_mine_fragment, parent, false)
        return MineMenuViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val l = holder as MineMenuViewHolder

        l.backgroundView.text = items[position].title


        // Places the icon on the left of the title; getDrawable uses the context saved in
        // onCreateViewHolder.
        l.backgroundView.setCompoundDrawablesWithIntrinsicBounds(mContext.getDrawable(items[position].iconRes), null, null, null)


        // INVISIBLE, unlike GONE, keeps the marker's space, so the row layout does not shift when
        // the flag changes.
        if (items[position].enabled) {
            l.unreadView.visibility = View.VISIBLE
        } else {
            l.unreadView.visibility = View.INVISIBLE
        }
        // Rows 3 and 5 get a 6dp divider with no margin as a section gap; every other row gets a
        // 1px line inset 55dp from the left. Each branch sets both height and margins because
        // recycled holders keep their last params. The cast requires the divider's parent to be a
        // LinearLayoutCompat.
        if (position==3){
            val lp = l.dividerView.layoutParams as LinearLayoutCompat.LayoutParams
            lp.height = ScreenMeasureTool.dp2Px(6f)
            lp.setMargins(0, 0, 0, 0)
            l.dividerView.layoutParams = lp
        }else if (position==5){
            val lp = l.dividerView.layoutParams as LinearLayoutCompat.LayoutParams
            lp.height = ScreenMeasureTool.dp2Px(6f)
            lp.setMargins(0, 0, 0, 0)
            l.dividerView.layoutParams = lp
        }else{
            val lp = l.dividerView.layoutParams as LinearLayoutCompat.LayoutParams
            lp.height = 1
            lp.setMargins(ScreenMeasureTool.dp2Px(55f), 0, 0, 0)
            l.dividerView.layoutParams = lp
        }

        // The bound position is captured here and passed with this adapter to
        // OptionalIndexClickListener.
        l.rootLayout.setOnClickListener(OptionalIndexClickListener(this, position))
    }


    override fun getItemCount(): Int {
        return allItems[0].size
    }

    /**
     * Looks up FEEDBACK in items and returns early when the flag already matches, so no redundant
     * redraw is posted. The flag is stored on the MineMenuItem object itself, not in this adapter.
     */
    fun setFeedbackVisible(visible: Boolean) {
        val index = items.indexOf(MineMenuItem.FEEDBACK)
        val item = items[index]
        if (item.enabled == visible) return
        items[index].enabled = visible
        notifyItemChanged(index)
    }

    /**
     * Works like setFeedbackVisible, but for the MESSAGE row.
     */
    fun setMessageVisible(visible: Boolean) {
        val index = items.indexOf(MineMenuItem.MESSAGE)
        val item = items[index]
        if (item.enabled == visible) return
        items[index].enabled = visible
        notifyItemChanged(index)
    }

}
