/*
 * Lists every feedback type as a tappable row, with the type's label and its icon drawn above the
 * text. The types come from EnumHelper.feedBackValues(), wrapped as the only element of
 * feedbackTypes, so a row position indexes feedbackTypes[0] both when counting and when binding.
 * onCreateViewHolder stores the parent's context in mContext, and binding needs that context to
 * load the drawable. Taps are routed through SimpleIndexClickListener, which is given this adapter
 * and the row position.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import app.enums.EnumHelper
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R

class FeedbackAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var mContext: Context

    @JvmField
    var presenter: ItemClickCallback? = null

    fun setPresenter(presenter: ItemClickCallback) {
        this.presenter = presenter
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val feedbackViewHolder = holder as FeedbackViewHolder

        feedbackViewHolder.title.setText(EnumHelper.getFeedBackTypeLabel(feedbackTypes[0][position]))
        // The drawable goes in the top compound slot at its intrinsic size, so the icon sits above
        // the label.
        feedbackViewHolder.title.setCompoundDrawablesWithIntrinsicBounds(
            null,
            mContext.getDrawable(EnumHelper.getFeedBackBackground(feedbackTypes[0][position])),
            null,
            null
        )

        // A new listener is attached on every bind. It replaces the one a recycled holder carried
        // from its earlier position.
        feedbackViewHolder.container.setOnClickListener(SimpleIndexClickListener(this, position))
    }

    class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.iv_background)
        val container: LinearLayoutCompat =
            itemView.findViewById(R.id.ll_item)

        init {
            val itemBg: Int = container.context.getColor(R.color.grey_f0)
            // Each holder builds its own GradientDrawable, so rows never share one background
            // instance. DrawableHolder.drawable is overwritten every time and ends up pointing at
            // the most recent holder's drawable.
            DrawableHolder.drawable =
                GradientDrawable()
            DrawableHolder.drawable!!.setColor(itemBg)
            // The eight values are x/y radius pairs for the four corners, all 20px.
            DrawableHolder.drawable!!.setCornerRadii(floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f))
            container.background = DrawableHolder.drawable
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_feedback, parent, false)
        return FeedbackViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return feedbackTypes[0].size
    }

    // All feedback types, one entry per list row
    private val feedbackTypes: Array<IntArray> = arrayOf(EnumHelper.feedBackValues())
}
