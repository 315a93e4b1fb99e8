/*
 * Binds a list of AddressDetail records to rows that show receiver and contact on one line and the
 * two address parts on another. Each row's delete, edit and select taps go to three listener
 * classes, and each listener gets the adapter and the holder. The constructor's viewType chooses
 * between two row styles. A value of 1 shows a set-as-default option whose icon follows isDefault.
 * Any other value shows a select-this-address option with an unselected icon. Assigning addresses
 * does not notify the adapter, so callers must trigger a refresh themselves.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.AddressDetail
import com.melvilia.toparcade.ui.view.ShapeLinearLayout

class AddressAdapter(private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Assigned from the parent in onCreateViewHolder, so it is only readable once at least one
     * holder has been created; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @JvmField
    var listener: ItemClickCallback? = null

    var addresses: List<AddressDetail> = ArrayList<AddressDetail>()

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val defaultTag: TextView = itemView.findViewById(R.id.tv_default)
        val addressText: TextView = itemView.findViewById(R.id.tv_address)
        val deleteButton: TextView = itemView.findViewById(R.id.tv_del)
        val editButton: TextView = itemView.findViewById(R.id.tv_edit)
        val wholeLayout: ShapeLinearLayout = itemView.findViewById(R.id.ll_all)
        val selectLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_address_select)
        val checkIcon: AppCompatImageView = itemView.findViewById(R.id.iv_check)
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AddressViewHolder

        val addressDetail: AddressDetail = addresses[position]
        viewHolder.nameText.text = addressDetail.receiver + " " + addressDetail.contact
        viewHolder.addressText.text = addressDetail.selectAddress + " " + addressDetail.specificAddress

        // This is the constructor property, which RecyclerView's own viewType argument to
        // onCreateViewHolder shadows only inside that method.
        if (viewType == 1) {
            // address page.
            viewHolder.defaultTag.text = "设为默认地址"
            // Only the exact string "0" gets the unselected icon; any other value shows the
            // selected one.
            viewHolder.checkIcon.background = if (addressDetail.isDefault.equals("0")) context.getDrawable(R.mipmap.address_unselected_bg) else context.getDrawable(R.mipmap.address_selected_bg)
        } else {
            // select address page
            viewHolder.checkIcon.background = context.getDrawable(R.mipmap.address_unselected_bg)
            viewHolder.defaultTag.text = "选择该地址"
        }

        // Listeners are set again on every bind because holders are recycled across positions, and
        // each listener receives the holder rather than a fixed position.
        viewHolder.deleteButton.setOnClickListener(HolderClickListener(this, viewHolder))
        viewHolder.editButton.setOnClickListener(ViewHolderClickListener(this, viewHolder))
        viewHolder.selectLayout.setOnClickListener(AdapterItemClickListener(this, viewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val v: View = LayoutInflater.from(context).inflate(R.layout.adater_address_list, parent, false)
        return AddressViewHolder(v)
    }
}
