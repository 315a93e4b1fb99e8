/*
 * Shows the room tool buttons, one per RoomTab value, filtered by the room type passed to the
 * constructor. tools starts as every RoomTab. The init block runs after the property initializers
 * above it and removes LOCK for type 301 and CHARTER for any type outside isCharterMode. For
 * example, type 301 loses both, while type 104 keeps both. Rows show the tab's icon and send
 * clicks through ToolClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.currency.RoomTab
import com.melvilia.toparcade.R

class ToolAdapter(private val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var clickListener: ItemClickCallback
    /**
     * A one-element array whose only entry is the full RoomTab.values() array, read back as
     * TOOLS[0].
     */
    private val TOOLS = arrayOf(RoomTab.values())
    private lateinit var mContext: Context
    /**
     * Kotlin's toMutableList returns an ArrayList, which the cast relies on. The removals in init
     * change this list.
     */
    var tools: ArrayList<RoomTab> = TOOLS[0].toMutableList() as ArrayList<RoomTab>
    // Room types in which the charter tool is offered
    private val isCharterMode: Array<Int> = arrayOf(
        201,
        104,
        101
    )
    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ToolViewHolder
        viewHolder.toolText.background = mContext.getDrawable(tools[position].iconRes)!!
        viewHolder.itemLayout.setOnClickListener(ToolClickListener(this@ToolAdapter, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val layoutView = LayoutInflater.from(mContext).inflate(R.layout.activity_arcade_tool_adapter, parent, false)
        return ToolViewHolder(layoutView)
    }

    class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var toolText: TextView
        var itemLayout: RelativeLayout

        init {
            toolText = itemView.findViewById(R.id.tv_tool)
            itemLayout = itemView.findViewById(R.id.rl_item)
        }
    }

    init {
        if (type == 301) {
            tools.remove(RoomTab.LOCK)
        }
        if (!isCharterMode.contains(type)) {
            tools.remove(RoomTab.CHARTER)
        }
    }
}
