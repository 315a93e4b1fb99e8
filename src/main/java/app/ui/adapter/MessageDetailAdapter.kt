package app.ui.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickCallback
import com.melvilia.toparcade.R
import com.melvilia.toparcade.data.bean.MessageInfo
import com.melvilia.toparcade.tools.AppInfoHelper
import com.melvilia.toparcade.tools.SPUtil
import java.util.ArrayList

class MessageDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MessageDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeText: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val contentText: AppCompatTextView = itemView.findViewById(R.id.tv_content)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    }

    @JvmField var clickListener: ItemClickCallback? = null

    private lateinit var mContext: Context
    var messages: List<MessageInfo> = ArrayList()

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MessageDetailViewHolder
        messages[position].run {
            // TextUtils.isEmpty is true for both null and "", so either one hides the time row.
            if (TextUtils.isEmpty(createTimeText)) {
                holder.timeText.visibility = View.GONE
            } else {
                holder.timeText.text = createTimeText
                holder.timeText.visibility = View.VISIBLE
            }
            //华为版本增加文字后缀
            var logContentString = logContent
            // The suffix is added only when three things hold: the app metadata value matches, the
            // logged-in user's userType is above 0, and messageType is "0" or "2". The suffix
            // contains a <font> tag. Because the whole string goes through Html.fromHtml, any
            // markup in logContent is rendered as well.
            if(AppInfoHelper.getMetaDataFromApp(mContext) == "huawei"){
                if((SPUtil.getLoginInfo(mContext).userInfo.userType > 0) && (messageType == "2" || messageType == "0")){
                    logContentString += "点击下载完整版，体验更多游戏和玩法，享受更多福利！快来体验吧~ <font color=\"#1e91d3\">>>>立即体验</font>"
                }
            }
            holder.contentText.text = Html.fromHtml(logContentString)
            holder.titleText.text = logTitle
        }
        holder.itemView.setOnClickListener(ItemViewClickListener(this, holder, position))
    }

    // Inflate a layout from XML and return the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Binding needs this context for the metadata and login lookups.
        mContext = parent.context
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_detail, parent, false)
        return MessageDetailViewHolder(view)
    }


}
