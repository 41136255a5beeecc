/*
 * Holds the shared base for chat message rows: it binds a MsgData payload to the avatar, the
 * designation badge, the send-status indicators and the row and retry click listeners. Subclasses
 * inflate their own content into containerView and can pass optional status views through
 * setReadIcon, setFailIcon and setSendingProgress. Any view that is never set stays null, and the
 * null-safe calls skip it. Callbacks arrive as one untyped list and are picked out by interface
 * type, so the adapter can hand the same list to every row kind. The ReceivedMsgData and
 * SentMsgData subtypes decide whose avatar and badge a row shows.
 */
package com.vivo.space.forum.session.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.image.ForumImageLoader
import clicklisteners.ForumMessageClickDispatcher
import clicklisteners.MessageClickListener
import clicklisteners.ZoneClickDispatcher
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar

abstract class MsgBaseViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * Listener for a tap anywhere on the row. bind finds it in the callback list and connects it
     * to the item view through ZoneClickDispatcher.
     */
    interface MsgActionCallback : SmartRecyclerViewBaseAdapter.ItemListener {
        /**
         * 整行的回调
         */
        fun onAction()
    }

    /**
     * Listener that bind passes to the fail icon's MessageClickListener, together with the message
     * and the adapter position.
     */
    interface MsgClickCallback : SmartRecyclerViewBaseAdapter.ItemListener {
        fun onMessageClick(msg: Message, type: Int)
    }

    /**
     * Mutable payload for one row. If message is null, bind stops after its null check and draws
     * nothing for the row. bind does not read selected or extra.
     */
    open class MsgData {
        private var message: Message? = null
        private var senderInfo: UserInfo? = null
        private var peerInfo: UserInfo? = null
        private var selected = false

        private var extra: String = ""

        fun getMessage(): Message? {
            return message
        }

        fun getSenderInfo(): UserInfo? {
            return senderInfo
        }

        fun getPeerInfo(): UserInfo? {
            return peerInfo
        }

        fun isSelected(): Boolean {
            return selected
        }

        fun getExtra(): String {
            return extra
        }

        fun setMessage(message: Message?) {
            this.message = message
        }

        fun setSenderInfo(senderInfo: UserInfo?) {
            this.senderInfo = senderInfo
        }

        fun setPeerInfo(peerInfo: UserInfo?) {
            this.peerInfo = peerInfo
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

        fun setExtra(extra: String) {
            this.extra = extra
        }
    }

    /**
     * Marker subtype: rows that carry it show the sender's avatar and the sender's designation
     * badge.
     */
    open class ReceivedMsgData : MsgData(){

    }

    /**
     * Marker subtype: rows that carry it show the peer's avatar and badge instead. Every payload
     * type in the Other and Others holders derives from it.
     */
    open class SentMsgData : MsgData(){

    }

    /**
     * Looked up once at construction. The !! makes a layout without these ids fail as soon as the
     * holder is created, not later during bind.
     */
    private val avatarView: ImageView = itemView.findViewById(R.id.avatar)!!
    private val officialIconView: ImageView = itemView.findViewById(R.id.official_icon)!!

    /**
     * JvmName renames the generated getter so it does not clash with the explicit
     * getContainerView() below, which has the same JVM signature.
     */
    @get:JvmName("containerViewValue")
    protected val containerView: ViewGroup = itemView.findViewById(R.id.container)!!

    /**
     * Optional status views that subclasses inject. Each stays null unless its setter is called.
     */
    private var readIcon: ImageView? = null
    private var failIcon: ImageView? = null
    private var sendingProgress: SpaceVProgressBar? = null

    override fun bind(
        data: Any?,
        position: Int,
        callbacks: ArrayList<*>
    ) {
        if (data == null) {
            return
        }
        // Unchecked cast: the adapter must route only MsgData payloads here, or a
        // ClassCastException is thrown.
        data as MsgData
        val message = data.getMessage() ?: return
        // find returns the first listener of each interface type. If the adapter registers two,
        // only the earlier one is used. If none is registered, the click listeners receive null.
        val clickCallback = callbacks?.find { it is MsgClickCallback } as? MsgClickCallback
        val actionCallback = callbacks?.find { it is MsgActionCallback } as? MsgActionCallback
        val senderAvatar = data.getSenderInfo()?.avatar ?: ""
        val peerAvatar = data.getPeerInfo()?.avatar ?: ""
        // The badge code comes from the same party whose avatar is shown. A missing user or a
        // plain MsgData gives 0, which hides the badge.
        val isAdminAccount = when (data) {
            is ReceivedMsgData -> data.getSenderInfo()?.designationTypeIcon ?: 0
            is SentMsgData -> data.getPeerInfo()?.designationTypeIcon ?: 0
            else -> 0
        }
        // Each visible branch sets its image and the else branch hides the view, so a recycled row
        // never keeps the badge of its previous message.
        officialIconView.apply {
            when (isAdminAccount) {
                1 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.space_forum_official_icon_large)
                }
                2 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.space_forum_gold_start)
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
        val avatarUrl: String

        // Example: a ReceivedMsgData whose sender has no avatar gives an empty URL. The default
        // avatar drawable is then shown and nothing is loaded.
        when (data) {
            is ReceivedMsgData -> {
                avatarUrl = senderAvatar
            }
            is SentMsgData -> {
                avatarUrl = peerAvatar
            }
            else -> {
                avatarUrl = ""
            }
        }

        avatarView.apply {
            // The listener is replaced on every bind, so it always refers to the message currently
            // bound.
            setOnClickListener(
                ForumMessageClickDispatcher(message, 0)
            )
            if (avatarUrl.isEmpty()) {
                setImageResource(R.drawable.space_forum_default_user_avator)
            } else {
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(this@MsgBaseViewHolder.context, this, avatarUrl)
            }
        }

        // send status: 0 sending, 1 sent, 2 failed, 3 read
        when (message.sendStatus) {
            // Each branch sets all three indicators, so a recycled row shows no stale state. A
            // status outside 0–3 matches no branch and leaves the previous visibility as it was.
            0 -> {
                sendingProgress?.visibility = View.VISIBLE
                failIcon?.visibility = View.GONE
                readIcon?.visibility = View.GONE
            }
            1 -> {
                sendingProgress?.visibility = View.GONE
                failIcon?.visibility = View.GONE
                readIcon?.visibility = View.GONE
            }
            2 -> {
                sendingProgress?.visibility = View.GONE
                failIcon?.visibility = View.VISIBLE
                readIcon?.visibility = View.GONE
            }
            3 -> {
                sendingProgress?.visibility = View.GONE
                failIcon?.visibility = View.GONE
                readIcon?.visibility = View.VISIBLE
            }
        }

        failIcon?.apply {
            // The retry tap goes through MessageClickListener with the position captured at bind
            // time. If no MsgClickCallback was passed, it receives null.
            setOnClickListener(
                MessageClickListener(clickCallback, message, position)
            )
        }

        itemView.apply {
            // The whole row forwards taps to the action callback. OthersAppMsgViewHolder replaces
            // this listener after it calls super.bind.
            setOnClickListener(
                ZoneClickDispatcher(actionCallback, 0)
            )
        }

    }

    fun getContainerView() : ViewGroup {
        return containerView
    }

    /**
     * These setters only store the view. Visibility changes at the next bind.
     */
    fun setReadIcon(icon: ImageView?) {
        readIcon = icon
    }

    fun setFailIcon(icon: ImageView?) {
        failIcon = icon
    }

    fun setSendingProgress(progress: SpaceVProgressBar?) {
        sendingProgress = progress
    }

}
