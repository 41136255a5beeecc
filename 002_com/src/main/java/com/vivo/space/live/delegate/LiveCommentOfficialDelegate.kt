/*
 * Binds an official live comment into a LiveOfficialCommentItemLayout row. It casts the item to
 * LiveCommentDto and sets the row's top margin by the row's position. It then hands the row the
 * offset provider and binds it with live-started and room-pending flags read from the controller.
 */
package com.vivo.space.live.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ViewDelegate
import com.vivo.space.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.view.LiveOfficialCommentItemLayout
import app.dimen.ResourceUtils

/**
 * 官方消息列表项适配器。
 */
class LiveCommentOfficialDelegate(
    private val controller: LiveRoomInfoProvider?,
    private val offsetProvider: LiveCommentOffsetProvider?
) : ViewDelegate<Any, View>() {

    /**
     * Builds the row in code with no XML attributes, so no layout is inflated here.
     */
    override fun onCreateView(context: Context): View {
        return LiveOfficialCommentItemLayout(context, null)
    }

    override fun onBindView(view: View, item: Any) {
        // Both casts throw unless the delegate receives only LiveCommentDto items shown in
        // LiveOfficialCommentItemLayout views.
        val liveCommentItemLayout = view as LiveOfficialCommentItemLayout
        val commentItem = item as LiveCommentItemDelegate.LiveCommentDto
        LogUtils.debug("LiveCommentOfficialDelegate", "onBindView item = $commentItem")
        // The first dimension applies to the row at layout position 0, and the second applies for
        // any other value.
        val topMargin = if (liveCommentItemLayout.layoutPosition == 0) ResourceUtils.getDimensionPixelSize(2131165654, liveCommentItemLayout.context) else ResourceUtils.getDimensionPixelSize(R.dimen.dp6, liveCommentItemLayout.context)
        val layoutParams = liveCommentItemLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        // Assigning the params back makes the view apply the changed top margin.
        liveCommentItemLayout.layoutParams = layoutParams
        // Set before bind, so the provider is in place whenever bind runs.
        liveCommentItemLayout.offsetProvider = offsetProvider
        // With no controller, or no room info, both flags fall back to false.
        liveCommentItemLayout.bind(
            commentItem,
            controller?.isLiveStarted ?: false,
            controller?.roomInfo?.isRoomPending ?: false
        )
    }

    /**
     * Lets the host supply the top offset handed to each official comment row.
     */
    interface LiveCommentOffsetProvider {
        fun getTopOffset(): Int
    }
}
