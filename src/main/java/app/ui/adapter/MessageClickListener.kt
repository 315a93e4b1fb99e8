/*
 * Forwards a click to the adapter's recyclerViewClickListener with the clicked view, which must be
 * non-null, and the stored message's messageEnumType.
 */
package app.ui.adapter

import android.view.View
import com.melvilia.toparcade.data.bean.MessageData

class MessageClickListener(adapter: MessageAdapter, item: MessageData.ActivityMessage.FirstMessage) : View.OnClickListener {

    private val adapter: MessageAdapter = adapter
    private val message: MessageData.ActivityMessage.FirstMessage = item

    override fun onClick(v: View?) {
        adapter.recyclerViewClickListener.onItemClick(v!!, message.messageEnumType)
    }
}
