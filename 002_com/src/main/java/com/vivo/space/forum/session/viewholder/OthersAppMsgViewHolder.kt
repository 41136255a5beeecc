/*
 * Renders a group-chat card. The message text is parsed as JSON into ForumSessionAppMessageBean,
 * and its group icon, name and member count fill views inflated into the base container. After
 * super.bind sets the shared avatar and status views, this bind replaces the row's click listener
 * with one that passes the parsed bean to a ChatClickCallback. It then reports a trace event with
 * the group id and name each time the row is bound. A parse failure clears the three card views
 * and skips the listener and the report.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import clicklisteners.AiChatClickListener
import com.google.gson.Gson
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.torviria.SpaceTextView
import forum.ForumSessionAppMessageBean

class OthersAppMsgViewHolder(itemView: View) : MsgBaseViewHolder(itemView) {

    /**
     * Looked up once in init from the inflated card.
     */
    private var chatAvatarView: ImageView? = null
    private var chatNameView: SpaceTextView? = null
    private var chatNumView: TextView? = null

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_session_detail_other_app_item, null)

        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        getContainerView().addView(contentView, lp)

        // init view
        chatAvatarView = itemView.findViewById(R.id.chat_avatar)
        chatNameView = itemView.findViewById(R.id.chat_name)
        chatNumView = itemView.findViewById(R.id.chat_num)
    }

    override fun bind(
        data: Any?,
        position: Int,
        callbacks: ArrayList<*>
    ) {
        super.bind(data, position, callbacks)
        if (data == null) {
            return
        }
        // The cast requires SentMsgData. Any other payload routed here throws a
        // ClassCastException.
        data as MsgBaseViewHolder.SentMsgData
        val message = data.getMessage() ?: return
        val jsonData = message.msgContent
        var bean : ForumSessionAppMessageBean?= null
        // Gson returns null for empty input instead of throwing, which is why bean stays nullable
        // and every later read uses safe calls.
        try {
            bean = Gson().fromJson<ForumSessionAppMessageBean>(jsonData, ForumSessionAppMessageBean::class.java)
        } catch (exception : Exception) {
            // Clearing the three views keeps a recycled row from showing the previous group.
            // Because of the early return, the row listener set by super.bind stays in place.
            chatAvatarView?.setImageDrawable(null)
            chatNameView?.text = null
            chatNumView?.text = null
            return
        }
        val chatClickCallback = callbacks?.find { it is ChatClickCallback } as? ChatClickCallback

        chatAvatarView?.let {
            val icon = bean?.groupInfo?.icon
            if (icon != null) {
                ForumExtend.loadStaticImage(icon, context, it, false)
            }
        }

        chatNameView?.text = bean?.groupInfo?.name

        chatNumView?.apply {
            // The resource string is used as a format pattern, with memberNum as its argument.
            val mask = ResourceUtils.getString2(R.string.space_forum_person_group_chat_num)
            val str = bean?.groupInfo?.memberNum
            text = String.format(mask, str)
        }
        // Replaces the row-wide listener installed by super.bind, so taps go to the
        // ChatClickCallback with the parsed bean instead of to the MsgActionCallback.
        itemView.setOnClickListener(
            AiChatClickListener(chatClickCallback, bean, position)
        )

        // A missing group id or name is sent as an empty string. The report fires on every bind,
        // including rebinds of the same row during scrolling.
        val hashMap = HashMap<String, String>()
        hashMap.put("chat_id", bean?.groupInfo?.groupId?: "")
        hashMap.put("chat_name", bean?.groupInfo?.name?: "")
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "220|001|02|077",
            hashMap
        )
    }

    /**
     * Found by type in the callback list. If the adapter passes none, AiChatClickListener receives
     * null.
     */
    interface ChatClickCallback : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onChatSelected(chatId: String?)
    }

    class AppMsgType : MsgBaseViewHolder.SentMsgData()

    /**
     * getPayloadClass ties this factory to AppMsgType, and the card content is added by the
     * holder's init, not by the inflated base layout.
     */
    class AppMsgCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_session_detail_others_base_item, parent, false)
            return OthersAppMsgViewHolder(itemView)
        }

        override fun getPayloadClass(): Class<*> {
            return AppMsgType::class.java
        }
    }

}
