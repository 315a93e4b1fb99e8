/*
 * Shows noble privileges, each with an icon, a name that may carry an upgrade badge, and a short
 * tip. Touching a row hands control to NoblePrivilegeTouchListener. It shows a detail popup while
 * the row is pressed and hides it through dismissPopup on release. The popup window, its inflated
 * view and its title, content and layout views live on the adapter and are created lazily by that
 * listener, so every row shares one popup. mContext comes from onCreateViewHolder and must be set
 * before binding or any touch.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.NoblePrivilege

class NoblePrivilegeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var privileges: List<NoblePrivilege>
    lateinit var mContext: Context
    /**
     * These popup fields start null. The first ACTION_DOWN fills them, and later touches reuse
     * them and only change the texts and position.
     */
    var popupWindow: PopupWindow? = null
    var popupView: View? = null
    var titleText: AppCompatTextView? = null
    var contentText: AppCompatTextView? = null
    var popupLayout: LinearLayoutCompat? = null

    init {
        privileges = arrayListOf()
    }

    override fun getItemCount(): Int {
        return privileges.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NoblePrivilegeViewHolder).let {
            val privilege = privileges[position]

            // 名称
            it.nameText.text = privilege.name

            // 图标
            Glide.with(mContext).load(privilege.imgUrl).into(it.icon)

            // A value of 0 clears the compound drawables, because a reused holder may still show a
            // badge from another row. Any other value puts a badge to the right of the name, using
            // the grey image when isAuth is 0.
            if (privilege.whetherValue == 0) { // 文字
                it.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            else { // 升级图标
                val drawable = if (privilege.isAuth == 0) {
                    mContext.getDrawable(R.mipmap.noble_upgrade_grey_bg)
                } else {
                    mContext.getDrawable(R.mipmap.noble_upgrade_bg)
                }
                it.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                // Gap in pixels between the name text and the badge.
                it.nameText.compoundDrawablePadding = 10
            }

            // 触摸事件
            it.layout.setOnTouchListener(NoblePrivilegeTouchListener(this, privilege, it))

            // 说明
            it.tipText.text = privilege.privilegeContent
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.adapter_noble_privilege,
            parent,
            false
        )

        return NoblePrivilegeViewHolder(view)
    }

    companion object {
        /**
         * 消失弹窗
         */
        fun dismissPopup(adapter: NoblePrivilegeAdapter) {
            // Does nothing if no popup has been created yet or if it is not showing.
            if (adapter.popupWindow != null) {
                if (adapter.popupWindow!!.isShowing) {
                    adapter.popupWindow?.dismiss()
                }
            }
        }
    }

    class NoblePrivilegeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var icon: AppCompatImageView = itemView.findViewById(R.id.iv_img)
        var nameText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        var layout: LinearLayoutCompat = itemView.findViewById(R.id.ll)
        var tipText: AppCompatTextView = itemView.findViewById(R.id.tv_tip)
    }
}
