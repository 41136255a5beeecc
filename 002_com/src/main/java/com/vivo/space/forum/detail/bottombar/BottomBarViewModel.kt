/*
 * Holds the display state of a post detail screen's bottom interaction bar and publishes it
 * through a read-only StateFlow. Callers hand over the comment list with setDetailContent, then
 * report visible index ranges or count changes. The methods scan that list for InteractionItem
 * entries and replace the state with a modified copy. observeUiState also mirrors fields of the
 * host PostDetailUiState into the same state. Writes that change the item also raise version, so a
 * new state is published even when the item object was only mutated in place.
 */
package com.vivo.space.forum.detail.bottombar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout.InteractionItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 底部互动栏 ViewModel
 */
class BottomBarViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(BottomBarState())
    val state: StateFlow<BottomBarState> = mutableState.asStateFlow()
    private var uiStateFlow: StateFlow<PostDetailUiState>? = null
    /**
     * Set on the first observeUiState call and never cleared, so collectors start at most once per
     * ViewModel.
     */
    private var observing = false
    private var detailContent: CommentListView? = null

    fun resetState() {
        mutableState.value = mutableState.value.copy(showDefault = false)
    }

    fun clearItemsInRange(startIndex: Int, endIndex: Int) {
        val q = detailContent ?: return
        val list = q.items ?: return
        if (list.isEmpty()) return
        // 越界检查
        if (startIndex < 0 || endIndex < 0 || endIndex >= list.size) return
        // When startIndex exceeds endIndex this range is empty and the state stays unchanged.
        for (i in startIndex..endIndex) {
            if (list[i] is InteractionItem) {
                mutableState.value = mutableState.value.copy(showDefault = false)
                return
            }
        }
    }

    fun setPendingFlag(pending: Boolean) {
        mutableState.value = mutableState.value.copy(
            pending = pending,
            version = mutableState.value.version + 1
        )
    }

    fun showDefaultState() {
        mutableState.value = mutableState.value.copy(showDefault = true)
    }

    fun updateCountByKey(key: String, increase: Boolean, delta: Int, item: InteractionItem?) {
        // Falls back to -1 when no detail content is set, which skips the in-list branch.
        val index = detailContent?.indexOfKey(key) ?: -1
        // A missing list ends the call here, so the fallback on the passed item only runs when the
        // list exists but the key's index is outside it.
        val list = detailContent?.items ?: return
        if (index >= 0 && index < list.size) {
            (list[index] as? InteractionItem)?.let { interactionItem ->
                if (increase) {
                    interactionItem.count++
                } else {
                    // A decrement removes one plus delta, e.g. count 10 with delta 2 becomes 7.
                    interactionItem.count = interactionItem.count - 1 - delta
                }
                // The list entry is mutated either way, but state is published only when the
                // caller's item has the same key.
                if (item != null && item.key == key) {
                    mutableState.value = mutableState.value.copy(
                        item = interactionItem,
                        version = mutableState.value.version + 1
                    )
                }
                index to interactionItem
            }
        } else if (item != null && item.key == key) {
            if (increase) item.count++ else item.count = item.count - 1 - delta
            mutableState.value = mutableState.value.copy(
                item = item,
                version = mutableState.value.version + 1
            )
        }
    }

    /**
     * Runs update on the given item only when its key matches, then publishes it with a raised
     * version and returns true. A null item or a different key returns false with no change.
     */
    fun updateItemIfMatch(key: String, index: Int, item: InteractionItem?, update: (InteractionItem) -> Unit): Boolean {
        if (item == null) return false
        if (item.key != key) return false
        update(item)
        mutableState.value = mutableState.value.copy(
            item = item,
            version = mutableState.value.version + 1
        )
        return true
    }

    // 设置详情内容
    fun setDetailContent(detail: CommentListView?) {
        detailContent = detail
    }

    // 监听宿主 UI 状态 + 当前选中的互动项
    fun observeUiState(stateFlow: StateFlow<PostDetailUiState>?) {
        this.uiStateFlow = stateFlow

        // Later calls only replace the stored flow reference, and the running collectors keep
        // reading the first flow. A first call with null still sets the flag, so no collectors
        // start afterwards.
        if (!observing) {
            observing = true

            if (stateFlow != null) {
                viewModelScope.launch {
                    stateFlow.map { it.showBottomBar }.distinctUntilChanged().collect { visible ->
                        updateState { state -> state.copy(pending = visible) }
                    }
                }
                viewModelScope.launch {
                    // Comments count as enabled unless allowComment is exactly 0. Missing data or
                    // bean defaults to 1, which means enabled.
                    stateFlow.map { (it.data?.bean?.allowComment ?: 1) != 0 }.distinctUntilChanged().collect { enabled ->
                        updateState { state -> state.copy(isCommentEnabled = enabled) }
                    }
                }
                viewModelScope.launch {
                    stateFlow.map { it.interaction }.distinctUntilChanged().collect { item ->
                        item?.let {
                            updateState { state -> state.copy(item = it, version = state.version + 1) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the collectors and compensateByListChange to build the next state from the current
     * one.
     */
    private fun updateState(reducer: (BottomBarState) -> BottomBarState) {
        mutableState.value = reducer(mutableState.value)
    }

    // 当 [startIndex, endIndex] 内没有互动项时，展示其后第一个可展示的互动项
    fun showNextInteractionItem(startIndex: Int, endIndex: Int, type: Int) {
        if (type != 8) return
        val q = detailContent ?: return
        val list = q.items ?: return
        // Unlike clearItemsInRange, the range must cover at least two indices, so 3..3 is
        // rejected.
        if (startIndex < 0 || endIndex < 0 || endIndex <= startIndex || endIndex >= list.size) return
        for (i in startIndex..endIndex) {
            if (list[i] is InteractionItem) return
        }
        // Scanning starts at endIndex itself. Example: with items [text, text, text, I1 hidden, I2
        // shown] and range 0..2, I1 is skipped and I2 is picked.
        for (i in endIndex until list.size) {
            val item = list[i] as? InteractionItem ?: continue
            if (item.showInBottomBar) {
                mutableState.value = mutableState.value.copy(
                    showDefault = true,
                    item = item,
                    version = mutableState.value.version + 1
                )
                return
            }
        }
    }

    // 延迟 50ms 后检测 [startIndex, endIndex] 范围内是否有互动项：有则重置，否则展示其后的第一个互动项
    fun compensateByListChange(startIndex: Int, endIndex: Int) {
        viewModelScope.launch {
            // The list is read only after this pause, so the checks below use whatever
            // detailContent holds 50 ms after the call. Each call launches its own coroutine.
            delay(50)
            val q = detailContent ?: return@launch
            val list = q.items ?: return@launch
            if (startIndex < 0 || endIndex < 0 || endIndex <= startIndex || endIndex >= list.size) return@launch

            val hasRealItem = (startIndex..endIndex).any { list[it] is InteractionItem }
            if (hasRealItem) {
                updateState { it.copy(showDefault = false) }
                return@launch
            }

            for (i in endIndex until list.size) {
                // Unlike showNextInteractionItem, this takes the first InteractionItem found
                // without checking showInBottomBar.
                val item = list[i] as? InteractionItem ?: continue
                updateState {
                    it.copy(
                        showDefault = true,
                        item = item,
                        version = it.version + 1,
                    )
                }
                return@launch
            }
        }
    }
}
