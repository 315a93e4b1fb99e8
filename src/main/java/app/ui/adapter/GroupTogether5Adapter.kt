/*
 * Lists collage groups as cards, each holding a five-column grid of user entries. update replaces
 * the group list with the one given and redraws everything, without trimming it. Each
 * GroupTogether5ViewHolder creates its own UserInfoAdapter and grid layout once, and
 * onBindViewHolder passes it the group at that position. Each card gets a rounded white background
 * with a purple stroke, which is also stored in DrawableHolder.drawable.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.CollageOnlineData

class GroupTogether5Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var groups: List<List<CollageOnlineData>>? = null
    lateinit var context: Context
    override fun getItemCount(): Int {
        // Null or empty groups give zero rows, so the groups!! in onBindViewHolder is not reached
        // while groups is null.
        return if (groups == null || groups!!.isEmpty()) {
            0
        } else groups!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GroupTogether5ViewHolder
        viewHolder.adapter.update(groups!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutView = LayoutInflater.from(context).inflate(
            R.layout.adapter_group_together5, parent,
            false
        )
        return GroupTogether5ViewHolder(layoutView)
    }

    fun update(rules: List<List<CollageOnlineData>>) {
        groups = rules
        notifyDataSetChanged()
    }

    class GroupTogether5ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recyclerView: RecyclerView
        private var rootLayout: RelativeLayout
        var adapter: UserInfoAdapter

        init {
            recyclerView = itemView.findViewById(R.id.recycler)
            rootLayout = itemView.findViewById(R.id.rl_all)
            adapter = UserInfoAdapter()
            recyclerView.layoutManager =
                GridLayoutManager(itemView.context, 5)
            recyclerView.adapter = adapter

            val maxColor: Int = itemView.context.getColor(R.color.purple_996)
            // Each holder creates a fresh GradientDrawable, so cards do not share one background
            // object. DrawableHolder.drawable is left pointing at the latest one.
            DrawableHolder.drawable = GradientDrawable()
            DrawableHolder.drawable.setColor(-1)
            DrawableHolder.drawable.cornerRadius = 20f
            DrawableHolder.drawable.setStroke(4, maxColor)
            rootLayout.background = DrawableHolder.drawable
        }
    }
}
