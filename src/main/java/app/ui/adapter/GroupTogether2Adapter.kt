/*
 * Lists up to four collage groups, each drawn as a card holding a two-column grid of its members.
 * update trims the incoming list to its last four groups and redraws. Each
 * GroupTogether2ViewHolder builds its own CollageAdapter and grid once, and onBindViewHolder feeds
 * it the group at that position, showing a plus icon for groups of exactly two. Each holder gives
 * its card a new rounded white background with a green stroke and also stores it in
 * DrawableHolder.drawable.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CollageOnlineData

class GroupTogether2Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var groups: List<List<CollageOnlineData>>? = null
    lateinit var context: Context

    override fun getItemCount(): Int {
        // A null or empty list yields no rows, so the groups!! assertions in onBindViewHolder are
        // reached only once groups holds data.
        return if (groups == null || groups!!.isEmpty()) {
            0
        } else groups!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupTogether2ViewHolder
        viewHolder.groupAdapter.update(groups!![position])

        // For example, a group with two members shows the plus image, while groups of one or three
        // hide it.
        if (2 == groups!![position].size)
            viewHolder.plusImage.visibility = View.VISIBLE
        else
            viewHolder.plusImage.visibility = View.GONE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutView = LayoutInflater.from(context).inflate(
            R.layout.adapter_group_together2, parent,
            false
        )
        return GroupTogether2ViewHolder(layoutView)
    }

    // Keeps at most the last four groups
    fun update(rules: MutableList<List<CollageOnlineData>>) {
        // Drops entries from the front and changes the caller's list in place: with six groups the
        // first two are removed, leaving the last four.
        while (rules.size > 4)
            rules.removeFirst();
        this.groups = rules
        notifyDataSetChanged()
    }

    class GroupTogether2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recyclerView: RecyclerView
        private var rootLayout: RelativeLayout
        var plusImage: AppCompatImageView
        var groupAdapter: CollageAdapter

        init {
            recyclerView = itemView.findViewById(R.id.recycler)
            rootLayout = itemView.findViewById(R.id.rl_all)
            plusImage = itemView.findViewById(R.id.iv_plus)
            groupAdapter = CollageAdapter()
            recyclerView.layoutManager =
                GridLayoutManager(itemView.context, 2)
            recyclerView.adapter = groupAdapter

            val maxColor: Int = itemView.context.getColor(R.color.green_33c3)
            DrawableHolder.drawable = GradientDrawable()
            // -1 is the ARGB int for opaque white.
            DrawableHolder.drawable.setColor(-1)
            DrawableHolder.drawable.cornerRadius = 20f
            DrawableHolder.drawable.setStroke(4, maxColor)
            rootLayout.background = DrawableHolder.drawable
        }
    }
}
