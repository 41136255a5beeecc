package com.vivo.space.forum.session

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.session.viewholder.HintViewHolder
import com.vivo.space.forum.session.viewholder.MsgBaseViewHolder
import com.vivo.space.forum.session.viewholder.SystemNotifyViewHolder
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.AppInfoUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SessionDetailActivity : AppCompatActivity() {

    class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // 不做任何处理
        }
    }

    private fun handleMsg() {
        // repeatOnLifecycle stops collecting below STARTED and starts again on each start, so list
        // updates only run while the activity is visible.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //监听更新消息
                sessionViewModel.downloadFlow.collect(MessageUpdateCollector(this@SessionDetailActivity))
            }
        }
    }

    private fun initLiveDataObserve() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shieldedUserViewModel.messageLiveData.collect(BlockStateCollector(this@SessionDetailActivity))
            }
        }
    }

    private class MessageUpdateCollector(private val activity: SessionDetailActivity) : FlowCollector<SessionDetailViewModel.UpdateStatusBean> {
        override suspend fun emit(value: SessionDetailViewModel.UpdateStatusBean) {
            activity.apply {
                if (adapter != null) {
                    // A position of -1 means no row index was given. The row is found by keyId,
                    // searching from the end of the list.
                    var updateIndex = value.position
                    //如果是的话 则从后往前找到消息 id 的位置
                    if (updateIndex == -1) {
                        val items = adapter!!.items
                        val iterator = (items as ArrayList<Any?>).listIterator(items.size)
                        while (iterator.hasPrevious()) {
                            val entry = iterator.previous()
                            if (entry is MsgBaseViewHolder.MsgData) {
                                if (entry.getMessage()?.id == value.keyId) {
                                    // After previous(), nextIndex() is the index of the element
                                    // just returned.
                                    updateIndex = iterator.nextIndex()
                                    break
                                }
                            }
                        }
                    }

                    if (updateIndex != -1) {
                        // A given position must point at a message row, or this cast throws.
                        val msgData = ((adapter!!.items as ArrayList<*>)[updateIndex] as MsgBaseViewHolder.MsgData)
                        val preStatus = msgData.getMessage()?.sendStatus
                        msgData.getMessage()?.sendStatus = value.sendStatus
                        //特殊处理重发数据
                        if (preStatus == 2) {
                            //重发需要将数据移动到最后
                            if (addTimeHintIfNeeded(value.msg)) {
                                adapter?.notifyItemChanged((adapter!!.items as ArrayList<*>).size - 1)
                            }
                            ForumExtend.handleVideoRoute("repostMsg updateIndex = $updateIndex", "SessionDetailActivity")
                            checkHintAt(updateIndex)
                            // addTimeHintIfNeeded and checkHintAt can change the list, so
                            // updateIndex may be stale. The row is looked up again by keyId.
                            val items = adapter!!.items
                            var foundIndex = -1
                            val iterator = (items as ArrayList<*>).listIterator(items.size)
                            while (iterator.hasPrevious()) {
                                val entry = iterator.previous()
                                if (entry is MsgBaseViewHolder.MsgData) {
                                    if ((entry as MsgBaseViewHolder.MsgData).getMessage()?.id == value.keyId) {
                                        foundIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                            }

                            val items2 = adapter!!.items as ArrayList<Any?>
                            // The range check skips the move when the id is no longer found,
                            // because foundIndex stays -1.
                            if (foundIndex in 0 until items2.size) {
                                val msgData1 = items2[foundIndex]
                                items2.removeAt(foundIndex)
                                // Example: [A, B, C, D] with foundIndex 1 becomes [A, C, D, B].
                                // Rows 1 to 3 are then refreshed, which is size minus foundIndex =
                                // 3 rows.
                                items2.add(msgData1)
                            }
                            adapter!!.notifyItemMoved(foundIndex, (adapter!!.items as ArrayList<*>).size - 1)
                            adapter!!.notifyItemRangeChanged(foundIndex, (adapter!!.items as ArrayList<*>).size - foundIndex)
                            scheduleScrollToBottom()
                        } else {
                            adapter!!.notifyItemChanged(updateIndex)
                        }
                    } else {
                        // There is no existing row for this message, so it is built and appended
                        // at the end.
                        if (addTimeHintIfNeeded(value.msg)) {
                            adapter?.notifyItemChanged((adapter!!.items as ArrayList<*>).size - 1)
                        }
                        val items = adapter!!.items
                        (items as ArrayList<Any?>).addAll(sessionViewModel.buildUiBeanList(listOf(
                            value.msg), currentUserId, openId, selfUserInfo, otherUserInfo, false))
                        adapter!!.notifyItemChanged((adapter!!.items as ArrayList<*>).size - 1)
                        scheduleScrollToBottom()
                    }
                    // Each hint that matches is appended after the message, in this order. One
                    // update can add several hints.
                    if (value.sendStatus == 2 && value.isBlockedToFail == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_block_by_user), HintViewHolder.HintType.BLOCKED))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 3) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_msg_check_failed), HintViewHolder.HintType.CHECK_FAILED))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 2 && value.isUserHighRisk == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_zone_message_risk_failed), HintViewHolder.HintType.RISK))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 1 && value.isShowUpperLimitHint == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_zone_message_upper_limit), HintViewHolder.HintType.RISK))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    if (value.sendStatus == 2 && value.isShowUpperLimitFailed == true) {
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_zone_message_upper_limit_failed), HintViewHolder.HintType.RISK))
                        adapter!!.notifyItemInserted(items.size - 1)
                        scheduleScrollToBottom()
                    }
                    updateEmptyView()
                    // The notify tip is added at most once, because markNotifyTipShown makes
                    // isNotifyTipShown true.
                    if (AppInfoUtils.isNotifyTipSupported
                        && isSystemNotifyEnabled
                        && !isNotifyTipShown) {
                        ForumExtend.handleVideoRoute("handleMsg updateMsg notify permission", "SessionDetailActivity")
                        val items = adapter!!.items as ArrayList<Any?>
                        items.add(SystemNotifyViewHolder.SystemNotifyItemType())
                        adapter!!.notifyItemInserted(items.size - 1)
                        markNotifyTipShown()
                    }
                }
            }
        }
    }

    /**
     * A value of true means the other user is blocked. The flag and the input state are set first,
     * even when there is no list yet.
     */
    private class BlockStateCollector(private val activity: SessionDetailActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.userBlocked = value
            activity.inputEnabled = !value
            activity.apply {
                // Without an adapter, no hint row is added or removed. Only the scroll is
                // scheduled.
                if (adapter == null) {
                    scheduleScrollToBottom()
                    return
                }
                if (value) {
                    viewBinding.blockLabel.visibility = View.VISIBLE
                    adapter?.run {
                        val items = adapter!!.items as ArrayList<Any?>
                        // The block hint always goes at the end of the list.
                        items.add(HintViewHolder.HintData(ResourceUtils.getString2(R.string.space_forum_block_user_hint), HintViewHolder.HintType.BLOCK))
                        adapter!!.notifyItemChanged(items.size - 1)
                    }
                } else {
                    viewBinding.blockLabel.visibility = View.GONE
                    adapter?.run {
                        val items = adapter!!.items
                        // This expects a non-empty list. The block hint is removed only while it
                        // is still the last row.
                        val lastIndex = items.size - 1
                        val item = items[lastIndex]
                        if (item is HintViewHolder.HintData && item.type == HintViewHolder.HintType.BLOCK) {
                            removeMessageAt(items.size - 1)
                        }
                    }
                }
                updateEmptyView()
                scheduleScrollToBottom()
            }
        }
    }
}
