/*
 * Fills the rows of the message session list from the shared forum row layout. Rows are recycled,
 * so onBindData first resets the divider colour, the badge icon and the row's alpha, then binds by
 * session type. Type 0 goes to bindSession, which uses the stored user or asks queryListener for a
 * missing one, and shows the blocked, official or last chat text. The red dot of outer-channel
 * official sessions comes from viewModel.sessionMap, and clicks and long presses go back to the
 * activity's static helpers.
 */
package com.vivo.space.message

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vivo.im.pb.`ImBase$IM_MSG_TYPE` as ImMsgType
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ResourceUtils

/**
 * The merged rows of the message session list: one-to-one and official sessions (type 0),
 * message-centre entries (type 1) and group chats (type 2), in the forum's session row. A click
 * opens the row, a long press opens its menu at the touch point.
 */
class ForumMessageListAdapter(
    private val activity: MessageSessionListActivity,
    private val viewModel: MessageSessionListViewModel,
) : RecyclerViewQuickAdapter<MessageSessionModel>(ArrayList()) {

    /** Asked for the user info of a session whose user is not stored yet, by open id. */
    private var queryListener: ((String) -> Any?)? = null

    /**
     * The listener is called with otherOpenId on every bind of a row whose user info is null. A
     * row bound twice asks twice, and the returned value is ignored.
     */
    fun setQueryListener(listener: (String) -> Any?) {
        queryListener = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.space_forum_session_list_view_holder

    override fun onBindData(viewHolder: RecyclerViewQuickAdapter.VH, item: MessageSessionModel, position: Int) {
        val avatarIv = viewHolder.getView(R.id.avatar_iv) as ImageView
        val nickName = viewHolder.getView(R.id.nick_name) as TextView
        val msgContent = viewHolder.getView(R.id.msg_content) as FaceTextView
        val timeTv = viewHolder.getView(R.id.time_tv) as TextView
        val unreadIcon = viewHolder.getView(R.id.unread_icon) as View
        val blueVIcon = viewHolder.getView(R.id.blue_v_icon) as ImageView
        val rootLayout = viewHolder.getView(R.id.root_layout) as ViewGroup
        val dividerLine = viewHolder.getView(R.id.divider_line) as View
        // The divider colour is set on every bind, so a holder bound in one night mode is not left
        // with the other mode's colour.
        LibExtendHelper.setViewNightMode(0, dividerLine)
        if (LibExtendHelper.isContextNightMode(activity)) {
            dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_24ffffff)
        } else {
            dividerLine.setBackgroundResource(com.vivo.space.lib.R.color.color_f2f2f2)
        }
        // These resets are needed because bindSession may show the badge icon or dim the row to
        // 0.6. Without them, a recycled holder would carry that look into an unrelated row.
        blueVIcon.visibility = View.GONE
        ForumExtend.setAlphaRecursive(rootLayout, 1f)
        when (item.getSessionType()) {
            0 -> bindSession(item, avatarIv, nickName, msgContent, timeTv, unreadIcon, blueVIcon, rootLayout)
            // Message-centre entries take their name, text, icon and unread state from
            // getMessageCenterInfo, not from a chat session.
            1 -> {
                val info = item.getMessageCenterInfo()
                nickName.text = info.msgClassName
                msgContent.text = info.lastReceiveMsgTitle.orEmpty()
                // A default row (no message of its kind yet) carries its sort order, not a time.
                timeTv.text = if (!info.isDefaultShow && info.lastReceiveMsgTime > 0) ForumExtend.formatTimeLabel(info.lastReceiveMsgTime) else ""
                loadAvatar(info.msgImgUrl, avatarIv)
                unreadIcon.visibility = if (info.msgClassUnreadNum > 0) View.VISIBLE else View.GONE
            }
            else -> {
                nickName.text = item.getPushTitle()
                ForumExtend.setFormattedText(msgContent, item.getTagText() + item.getPushContent().orEmpty())
                // A time of 0 or below gives an empty label instead of a formatted one.
                timeTv.text = if (item.getTime() > 0) ForumExtend.formatTimeLabel(item.getTime()) else ""
                loadAvatar(item.getPushIconUrl(), avatarIv)
                // The dot needs both conditions. For example, 3 unread messages with a hidden
                // badge show no dot.
                unreadIcon.visibility =
                    if (item.getUnreadCount() > 0 && item.isBadgeVisible()) View.VISIBLE else View.GONE
            }
        }
        viewHolder.itemView.setOnClickListener {
            MessageSessionListActivity.onItemClick(activity, item)
        }
        viewHolder.itemView.setOnLongClickListener {
            // The position is the one captured when this row was bound. Returning true consumes
            // the long press, so the click listener does not fire as well.
            MessageSessionListActivity.getItemHelper(activity).showMenu(item, position, viewHolder.itemView)
            true
        }
    }

    private fun bindSession(
        item: MessageSessionModel,
        avatarIv: ImageView,
        nickName: TextView,
        msgContent: FaceTextView,
        timeTv: TextView,
        unreadIcon: View,
        blueVIcon: ImageView,
        rootLayout: ViewGroup,
    ) {
        val session = item.getSession()
        val userInfo = session.userInfo
        if (userInfo != null) {
            loadAvatar(userInfo.avatar, avatarIv)
            nickName.text = userInfo.nickName
            // Designation 1 shows the official icon and 2 shows the gold one. Any other value
            // leaves the icon hidden by the reset in onBindData.
            when (userInfo.designationTypeIcon) {
                1 -> {
                    blueVIcon.visibility = View.VISIBLE
                    blueVIcon.setImageResource(R.drawable.space_forum_official_icon_large)
                }
                2 -> {
                    blueVIcon.visibility = View.VISIBLE
                    blueVIcon.setImageResource(R.drawable.space_forum_gold_start)
                }
            }
        } else {
            nickName.text = ""
            avatarIv.setImageResource(com.vivo.space.lib.R.drawable.space_lib_default_pingpai)
            // Until the user info arrives and the row is bound again, the row shows an empty name
            // and the brand placeholder avatar.
            queryListener?.invoke(session.otherOpenId)
        }
        // Official sessions on phones whose pushes come through the outer channel take their red
        // dot from sessionMap.
        val outRed = viewModel.sessionMap[session.otherOpenId] == true
        // Either source is enough. With unReadMsgNum 0 and sessionMap true for this open id, the
        // dot is shown.
        unreadIcon.visibility = if (session.unReadMsgNum > 0 || outRed) View.VISIBLE else View.GONE
        // A blocked session replaces the message text with the blacklist hint, dims the whole row
        // and clears the time. It returns early, so no later branch overwrites these.
        if (session.blockStatus == 1) {
            msgContent.text = ResourceUtils.getString2(R.string.space_forum_blacklist_session)
            ForumExtend.setAlphaRecursive(rootLayout, 0.6f)
            timeTv.text = ""
            return
        }
        val official = session.officialMessage
        val message = session.message
        // The official title is used only when the flag is nonzero and the official message
        // exists. Otherwise the row falls through to the last chat message.
        if (session.officialSessionFlag != 0 && official != null) {
            msgContent.text = official.msgTitle
            timeTv.text = if (item.getTime() > 0) ForumExtend.formatTimeLabel(item.getTime()) else ""
            return
        }
        // When message is null, its type is null and the else branch clears the text. The time
        // line below then also yields an empty string.
        when (message?.type) {
            ImMsgType.IM_MSG_TYPE_PICTURE_VALUE ->
                msgContent.text = ResourceUtils.getString2(R.string.space_forum_msg_image_hint)
            ImMsgType.IM_MSG_TYPE_TEXT_VALUE -> ForumExtend.setFormattedText(msgContent, message.msgContent)
            ImMsgType.IM_MSG_TYPE_APP_VALUE ->
                ForumExtend.setFormattedText(msgContent, ForumExtend.getGroupInviteHint(message.msgContent))
            else -> msgContent.text = ""
        }
        timeTv.text = message?.timeStamp?.let { ForumExtend.formatTimeLabel(it) }.orEmpty()
    }

    private fun loadAvatar(url: String?, avatarIv: ImageView) {
        // A null or empty URL shows the default user avatar instead of starting a load.
        if (url.isNullOrEmpty()) {
            avatarIv.setImageResource(R.drawable.space_forum_default_user_avator)
        } else {
            ForumExtend.loadStaticImage(url, activity, avatarIv, false)
        }
    }
}
