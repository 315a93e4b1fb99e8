/*
 * Shows every HomeEntry as a tile in a RecyclerView. The list starts as all enum constants in
 * declaration order. Each tile is bound to a title, a top icon and an unread badge that is driven
 * by the entry's enabled flag. A tap hands the entry's activity class to the NavigationCallback,
 * or shows a coming-soon toast when no callback is set. setFeedbackUnread flips that flag on the
 * FEEDBACK constant and redraws only its row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.currency.HomeEntry
import com.melvilia.toparcade.R
import com.melvilia.toparcade.tools.ToastUtil

class FunctionAreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds a single group made of all HomeEntry values; functions copies group 0 into a mutable
     * list, so rows can be changed without touching the group.
     */
    private val functionGroups = arrayOf(HomeEntry.values())
    @JvmField
    var functions = arrayListOf(*functionGroups[0])

    private lateinit var mContext: Context
    @JvmField
    var callback: NavigationCallback? = null

    interface NavigationCallback {
        fun navigate(target: Class<Any>)
    }

    fun setNavigationCallback(callback: NavigationCallback) {
        this.callback = callback
    }

    fun setFeedbackUnread(unread: Boolean) {
        // FEEDBACK must still be in functions; otherwise indexOf returns -1 and the lookup below
        // throws.
        val indexOf = functions.indexOf(HomeEntry.FEEDBACK)

        val info = functions[indexOf]
        // The flag is stored on the enum constant itself, so it is shared by every user of
        // HomeEntry; an unchanged value skips the redraw.
        if (info.enabled == unread) {
            return
        }
        info.enabled = unread
        notifyItemChanged(indexOf)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Kept for the drawable lookup and the toast in onBindViewHolder, which RecyclerView only
        // calls after creating a holder.
        mContext = parent.getContext()
        val inflate =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_home_fragment_function_area, parent, false)
        val viewHolder = FunctionAreaViewHolder(inflate)
        return viewHolder
    }

    override fun getItemCount(): Int = functions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FunctionAreaViewHolder

        viewHolder.icon.text = functions[position].title

        val iconRes = functions[position].iconRes
        viewHolder.icon.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, iconRes), null, null)

        if (functions[position].enabled) {
            viewHolder.unreadBadge.visibility = View.VISIBLE
        } else {
            viewHolder.unreadBadge.visibility = View.GONE
        }


        // Reads the entry at the position captured when this row was bound.
        viewHolder.container.setOnClickListener {
            val homeEntry = functions[position]

            if (null != callback) {
                callback?.navigate(homeEntry.activityClass)
            } else {
                ToastUtil.showMessage(mContext, mContext.getString(R.string.coming_soon))

            }
        }
    }

    class FunctionAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon = itemView.findViewById<TextView>(R.id.iv_background)
        var unreadBadge = itemView.findViewById<TextView>(R.id.tv_unread)
        var container = itemView.findViewById<RelativeLayout>(R.id.rl)
    }

}
