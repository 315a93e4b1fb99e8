/*
 * Stores the tapped position on the feedback activity, highlights the matching visible grid cell
 * and restyles every other visible cell as unselected. Each visible child gets a new
 * GradientDrawable, and the last one made is also left in DrawableHolder.drawable.
 */
package app.ui.listener

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.ItemClickCallback
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.ui.activity.FeedbackActivity

/**
 * 功能 : 宫格点击的回调
 * 模块 : 反馈 - GridSelectListener
 */
class GridSelectListener(private val mActivity: FeedbackActivity) : ItemClickCallback {
    override fun onItemClick(view: View, position: Int) {
        mActivity.currentSelectItem = position

        val gridLayoutManager = mActivity.recyclerView.layoutManager as GridLayoutManager
        // The range includes childCount itself. getChildAt returns null past the last child, so
        // the break below ends the loop there.
        for (i in 0..gridLayoutManager.childCount) {
            val layoutManager = mActivity.recyclerView.layoutManager as GridLayoutManager
            // The child's adapter position is compared with the tapped position.
            val view0 = layoutManager.getChildAt(i) ?: break
            val colorRes: Int
            // getPosition gives the child's adapter position, so the match still holds when the
            // grid is scrolled and child 0 is not item 0.
            if (position == layoutManager.getPosition(view0)) {
                // The selected cell gets a 5 px stroke and a 20 px corner radius.
                DrawableHolder.drawable = GradientDrawable()
                DrawableHolder.drawable.setColor(mActivity.getColor(R.color.yellow_fff))
                DrawableHolder.drawable.setStroke(
                    5, mActivity.getColor(R.color.yellow_ff7))
                DrawableHolder.drawable.cornerRadius = 20f
                view0.background = DrawableHolder.drawable
                colorRes = R.color.yellow_ff7

                // Each cell must be a LinearLayoutCompat whose first child is an
                // AppCompatTextView. Any other layout makes these casts throw.
                val linearLayout = view0 as LinearLayoutCompat
                val tvTitle = linearLayout.getChildAt(0) as AppCompatTextView
                tvTitle.setTextColor(mActivity.getColor(colorRes))
            } else {
                val bgColor = view0.context.getColor(R.color.grey_f0)
                DrawableHolder.drawable = GradientDrawable()
                DrawableHolder.drawable.setColor(bgColor)
                // The eight values are the x and y radii of the four corners, giving the same 20
                // px rounding with no stroke.
                DrawableHolder.drawable.cornerRadii = floatArrayOf(20F, 20F, 20F, 20F, 20F, 20F, 20F, 20F)
                view0.background = DrawableHolder.drawable
                colorRes = R.color.text_color3

                val linearLayout = view0 as LinearLayoutCompat
                val tvTitle = linearLayout.getChildAt(0) as AppCompatTextView
                tvTitle.setTextColor(mActivity.getColor(colorRes))
            }
        }
    }
}
