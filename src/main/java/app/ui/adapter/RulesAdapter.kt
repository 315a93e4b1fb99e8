/*
 * Shows a numbered list of rule strings, each row a 1-based index label beside the text; update
 * replaces the list and redraws all rows.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.melvilia.toparcade.R

class RulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this directly does not notify the RecyclerView; update does.
     */
    var rules: MutableList<String> = mutableListOf()

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.getContext()
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.adapter_rules, parent, false)
        val viewHolder = RulesViewHolder(inflate)
        return viewHolder
    }

    override fun getItemCount(): Int = rules.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RulesViewHolder
        val s = rules[position]
        // Position 0 shows "1、" and position 4 shows "5、".
        val indexText = "${position + 1}、"
        viewHolder.position.text = indexText
        viewHolder.content.text = s.toString()
    }

    fun update(rules: MutableList<String>) {
        // Holds the caller's list, not a copy, so later changes to it appear on screen only after
        // a notify.
        this.rules = rules
        notifyDataSetChanged()
    }

    class RulesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var position = itemView.findViewById<AppCompatTextView>(R.id.tv_position)
        var content = itemView.findViewById<AppCompatTextView>(R.id.tv_content)

    }
}
