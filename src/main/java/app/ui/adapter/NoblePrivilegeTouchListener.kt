/*
 * Shows a press-and-hold tooltip above a privilege row. On ACTION_DOWN it builds or reuses the
 * popup stored on the adapter, fills in the privilege's name and detail text, and shows it centred
 * above the row. On ACTION_UP or ACTION_CANCEL it hides the popup through
 * NoblePrivilegeAdapter.dismissPopup. Every event is consumed by returning true, so these touches
 * never reach the row's own click or long-press handling.
 */
package app.ui.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.drawable.DrawableHolder
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.NoblePrivilege

/**
 * One instance is created per bind and tied to that row's privilege and holder. All popup state it
 * reads and writes belongs to the shared adapter.
 */
class NoblePrivilegeTouchListener(private val adapter: NoblePrivilegeAdapter, private val privilege: NoblePrivilege, private val holder: NoblePrivilegeAdapter.NoblePrivilegeViewHolder): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null view consumes the event and changes nothing.
        if (v == null) return true

        // Other actions, such as ACTION_MOVE, fall through with no effect, so the popup stays up
        // while the finger moves.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                val anchor = holder.layout
                // The popup view is inflated once per adapter, without a parent, and reused for
                // every row.
                if (adapter.popupView == null) {
                    adapter.popupView = LayoutInflater.from(adapter.mContext).inflate(
                        R.layout.noble_activity_pop,
                        null
                    )
                }

                if (adapter.titleText == null) {
                    adapter.titleText = adapter.popupView?.findViewById<AppCompatTextView>(R.id.tv_title)
                }

                if (adapter.contentText == null) {
                    adapter.contentText = adapter.popupView?.findViewById<AppCompatTextView>(R.id.tv_content)
                }

                // The background is built only the first time the layout is found: a
                // black_trans_50 fill with radius 30 px on every corner, given as eight values (an
                // x and a y radius for each of the four corners). It is also stored in
                // DrawableHolder.drawable.
                if (adapter.popupLayout == null) {
                    adapter.popupLayout = adapter.popupView?.findViewById<LinearLayoutCompat>(R.id.ll_pop)

                    // 背景
                    val radius = 30
                    val color = adapter.mContext.getColor(R.color.black_trans_50)
                    DrawableHolder.drawable = GradientDrawable().apply { setColor(color) }
                    DrawableHolder.drawable.setCornerRadii(
                        floatArrayOf(
                            radius.toFloat(),
                            radius.toFloat(),
                            radius.toFloat(),
                            radius.toFloat(),
                            radius.toFloat(),
                            radius.toFloat(),
                            radius.toFloat(),
                            radius.toFloat()
                        )
                    )
                    adapter.popupLayout!!.background = DrawableHolder.drawable
                }

                // 说明
                adapter.contentText!!.text = privilege.privilegeDetailContent

                // 标题
                adapter.titleText!!.text = privilege.name

                // Created once at WRAP_CONTENT size with focusable set to true. Later presses only
                // refill and reposition it.
                if (adapter.popupWindow == null) {
                    adapter.popupWindow = PopupWindow(
                        adapter.popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                }
                adapter.popupWindow!!.setBackgroundDrawable(BitmapDrawable())
                // measure(0, 0) passes UNSPECIFIED specs, so pw and ph are the popup's natural
                // size before it is shown.
                adapter.popupView!!.measure(0, 0)
                val pw = adapter.popupView!!.measuredWidth
                val ph = adapter.popupView!!.measuredHeight
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                val x = location[0]
                val y: Int = location[1]

                // Centres the popup over the anchor, 20 px above it, in screen coordinates. For
                // example, a row at x 100 and width 400 with a popup width of 200 gives left
                // 100+200-100 = 200. A row top at y 800 with a popup height of 150 gives top
                // 800-150-20 = 630.
                adapter.popupWindow!!.showAtLocation(
                        anchor, Gravity.NO_GRAVITY,
                        x + anchor.width / 2 - pw / 2,
                        y - ph - 20
                )
            }
            // Release or cancel hides the popup. The popup objects stay on the adapter for the
            // next press.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                NoblePrivilegeAdapter.dismissPopup(adapter)
            }
        }
        return true
    }
}
