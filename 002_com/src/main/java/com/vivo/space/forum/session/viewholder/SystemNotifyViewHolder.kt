/*
 * Shows a system-notification tip row whose last four characters form a clickable span, and
 * records an exposure once per item. Each bind rebuilds the text; the shown flag on
 * SystemNotifyItemType limits the show-time write, count increase and report to the first bind of
 * that item. The nested factory inflates the row layout and declares SystemNotifyItemType as its
 * payload class.
 */
package com.vivo.space.forum.session.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.LogUtils
import prefs2.CorePrefs
import app.push.PushRecallDialogUtils
import app.startsource.PushReport
import app.dimen.ResourceUtils
import java.util.ArrayList

class SystemNotifyViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * The !! makes construction throw if the inflated layout lacks this TextView.
     */
    private val notifyText: TextView = itemView.findViewById(R.id.tv_forum_notify)!!

    /**
     * The first bind of an item stores the show time, increments the show count and reports an
     * exposure; later rebinds of the same item do not count again.
     */
    override fun bind(itemData: Any?, position: Int, dataList: ArrayList<*>) {
        generatePreWaitingStr(ResourceUtils.getString2(R.string.space_forum_notify_service_tips))
        // A null or differently typed item gives null here, and null != true holds, so such items
        // run the exposure recording on every bind.
        val notifyItem = itemData as? SystemNotifyItemType
        if (notifyItem?.shown != true) {
            notifyItem?.shown = true
            setPushRecallShowTimeInfo()
        }

    }
    //设置通知提示文字，末尾 4 个字符为可点击区域
    private fun generatePreWaitingStr(simpleStr: String) {
        LogUtils.d("SystemNotifyViewHolder", "generatePreWaitingStr")
        val totalStr: String = simpleStr
        // The string must have at least four characters, or the span start is negative; for a
        // 20-character string the span covers indexes 16 to 20.
        val startIndex: Int = simpleStr.length - 4
        val endIndex: Int = simpleStr.length
        val pushRecallNotifyTv = SpannableString(totalStr)
        pushRecallNotifyTv.setSpan(NotifyClickableSpan(this), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        notifyText.setText(pushRecallNotifyTv)
        // LinkMovementMethod is what routes taps on the text to the clickable span.
        notifyText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun setPushRecallShowTimeInfo() {
        val currentShowTime = System.currentTimeMillis()
        // Saves the current time in milliseconds under this preference key.
        CorePrefs.getInstance().putLong("com.vivo.space.spkey.PUSH_RECALL_DIALOG_SHOW_TIME_CONFIG", currentShowTime)
        PushRecallDialogUtils.increaseShowNum()
        PushReport.reportNotifyTextExpose("2", PushRecallDialogUtils.getSystemPushStatus())
    }

    class SystemNotifyViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.space_forum_session_message_notify, parent, false)
            return SystemNotifyViewHolder(v)
        }

        override fun getPayloadClass(): Class<*> {
            return SystemNotifyItemType::class.java
        }
    }

    class SystemNotifyItemType {
        /**
         * The flag lives on the item rather than the holder, so it survives view recycling and
         * rebinds.
         */
        var shown = false
    }
}
