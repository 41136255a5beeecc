/*
 * Renders a hint row in the message list from a HintData. The creator inflates the row and picks a
 * night or day background once. Bind then fills in the text, changes the padding for the item at
 * position 1, and attaches a click dispatcher built from any MsgActionCallback found in the
 * payload list. getPayloadClass returns HintData, the same type bind casts its data to.
 */
package com.vivo.space.forum.session.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dimen.ResourceUtils
import clicklisteners.ForumClickDispatcher
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.LibExtendHelper

/**
 * 消息列表弹性提示布局, 用于限制样式、风险用户消息提示等
 */
internal class HintViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * The !! makes construction fail at once if the inflated layout has no hint view.
     */
    private val hintView: TextView = itemView.findViewById(R.id.hint)!!

    override fun bind(data: Any?, position: Int, payload: ArrayList<*>) {
        // Data that is not a HintData, null included, throws here.
        val item = data as HintData

        // 文案为空，不展示
        if (item.text.isEmpty()) {
            return
        }

        // 第二项调整上下间距
        if (position == 1) {
            itemView.setPadding(0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, context), 0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp20, context))
        }

        hintView.text = item.text
        // Takes the first payload element that is a MsgActionCallback; when there is none,
        // callback is null and is still passed to the dispatcher.
        val callback = payload?.firstOrNull { it is MsgBaseViewHolder.MsgActionCallback } as MsgBaseViewHolder.MsgActionCallback?

        // 设置点击监听器
        itemView.setOnClickListener(ForumClickDispatcher(callback, 0))
    }

    /**
     * 提示框, 用于限制样式、风险用户消息提示等
     */
    class HintData(
        val text: String = "",
        val type: HintType = HintType.TIMELINE
    )

    class HintViewHolderCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup) = HintViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.space_forum_session_detail_hint_itemview, parent, false).also {
            val hintView = it.findViewById<TextView>(R.id.hint)!!

            // The background follows the parent's night mode at the time the view is created, not
            // at each bind.
            if (LibExtendHelper.isContextNightMode(parent.context)) {
                hintView.background = ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg)
            } else {
                hintView.background = ResourceUtils.getDrawable3(R.drawable.space_forum_session_detail_hint_bg)
            }
        })

        override fun getPayloadClass(): Class<*> = HintData::class.java
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    enum class HintType {
        TIMELINE, // 时间轴
        BLOCK, // 限制样式信息
        BLOCKED, // 被拉黑的样式信息
        CHECK_FAILED, // 过审失败的提示
        RISK // 风险用户提示
    }
}
