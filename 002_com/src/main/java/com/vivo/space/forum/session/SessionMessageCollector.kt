/*
 * Splices each emitted page of session messages into the activity's adapter list right after its
 * first item. It then scrolls so that the page's last item sits at the top of the list. The first
 * emission marks the list loaded and loads shielded users. Later emissions end the pull-to-refresh
 * and wait 200 ms before changing the list.
 */
package com.vivo.space.forum.session

import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder
import com.vivo.space.forum.session.viewholder.SystemNotifyViewHolder
import com.vivo.space.lib.utils.AppInfoUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SessionMessageCollector(
    private val activity: SessionDetailActivity
) : FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        if (activity.isMsgListLoaded) {
            activity.viewBinding.recyclerView.refreshComplete()
        }
        val adapter = activity.adapter ?: return
        if (!activity.isMsgListLoaded) {
            activity.markMsgListLoaded()
            activity.loadShieldedUsers()
        } else {
            delay(200)
        }
        val dataItems = adapter.getItems()
        if (dataItems.isNotEmpty()) {
            // Example: with 5 items and a 3-item page, indices 1–3 are inserted and indices 4–7
            // are marked changed.
            dataItems.addAll(1, value)
            adapter.notifyItemRangeInserted(1, value.size)
            adapter.notifyItemRangeChanged(1 + value.size, dataItems.size - value.size - 1)
        } else {
            dataItems.addAll(value)
            adapter.notifyItemRangeChanged(1, dataItems.size - 1)
        }
        val lastIt = dataItems.lastOrNull()
        // The notification tip is appended once, on vivo phones, when the last message has read
        // status 0 and system notifications are off.
        if (lastIt is MsgBaseViewHolder.MsgData
            && AppInfoUtils.isVivoPhone()
            && lastIt.getMessage()?.readStatus == 0
            && !activity.isSystemNotifyEnabled
            && !activity.isNotifyTipShown
        ) {
            dataItems.add(SystemNotifyViewHolder.SystemNotifyItemType())
            adapter.notifyItemInserted(dataItems.size - 1)
            activity.markNotifyTipShown()
        }
        activity.updateEmptyView()
        activity.viewBinding.recyclerView.layoutManager.let {
            (it as LinearLayoutManager).scrollToPositionWithOffset(value.size, 0)
        }
    }
}
