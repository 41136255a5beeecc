/*
 * Binds one selectable member bubble per list row: the name, text colour, level icon, a lock
 * marker, and an avatar that loads only while the context is alive. Selection comes from the
 * bean's isSelected flag. A tap only forwards the bubble to the listener, so the list owner must
 * flip isSelected and rebind to move the highlight. The companion gives Java callers the same path
 * into the listener.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import live.dto.LiveMemberBubble
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.R
import com.vivo.space.databinding.SpaceLiveMemberBubbleItemBinding
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.live.utils.LiveMemberHelper
import app.live.binding.BubbleAvatarLoader
import app.dimen.ResourceUtils

class LiveMemberBubbleDelegate(
    private val listener: BubbleSelectListener,
) : ItemViewDelegate<LiveMemberBubbleDelegate.LiveBubbleUIBean, RecyclerView.ViewHolder>() {

    /**
     * isSelected is mutable so the owner can change the selection in place; the bubble itself is
     * never changed by this delegate.
     */
    data class LiveBubbleUIBean(val bubble: LiveMemberBubble, var isSelected: Boolean)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_live_member_bubble_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        bubbleUI: LiveBubbleUIBean,
    ) {
        val viewHolder = holder as ViewHolder
        val ui = bubbleUI
        val bubble = ui.bubble
        val context = viewHolder.itemView.context
        val b = viewHolder.binding
        b.textView.text = bubble.bubbleName
        LibExtendHelper.invokeIfContextAlive(
            context, BubbleAvatarLoader(context, bubble, b)
        )
        b.textView.setTextColor(bubble.bubbleTextColor)
        b.secondImageView.setImageDrawable(LiveMemberHelper.getLevelIcon(bubble.memberLevel))
        // Shown for levels that LiveMemberHelper reports as locked and hidden otherwise; both
        // branches are set because the holder is reused.
        b.firstImageView.visibility =
            if (LiveMemberHelper.isMemberLocked(bubble.memberLevel)) View.VISIBLE else View.GONE

        val orangeColor = ResourceUtils.getColor2(R.color.color_fd6f10)
        // The border colour is set on every bind, but only the width decides whether it shows: the
        // dp3 dimension when selected, 0 otherwise.
        b.avatarImageView.setBorderColor(orangeColor)
        if (ui.isSelected) {
            b.avatarImageView.setBorderWidth(
                ResourceUtils.getDimensionPixelSize(
                    R.dimen.dp3,
                    context
                )
            )
            val checkBox = b.checkBox
            // The box is not clickable, so a tap on it goes to the row's click listener instead of
            // toggling the box itself.
            checkBox.isClickable = false
            checkBox.visibility = View.VISIBLE
            checkBox.setFollowSystemColor(false)
            checkBox.setCheckBackgroundColor(ResourceUtils.getColor2(R.color.color_fd6f10))
        } else {
            // Both the border and the box are reset because a recycled holder may still show an
            // earlier selection.
            b.avatarImageView.setBorderWidth(0)
            b.checkBox.visibility = View.GONE
        }

        b.root.setOnClickListener {
            listener.onBubbleSelected(bubble)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: SpaceLiveMemberBubbleItemBinding = SpaceLiveMemberBubbleItemBinding.bind(view)
    }

    interface BubbleSelectListener {
        fun onBubbleSelected(bubble: LiveMemberBubble)
    }

    companion object {
        /** A bubble row's click as the Java click dispatcher calls it: the listener gets the bubble. */
        @JvmStatic
        fun onBubbleClick(delegate: LiveMemberBubbleDelegate, bubble: LiveMemberBubble) {
            delegate.listener.onBubbleSelected(bubble)
        }
    }
}
