package com.vivo.space.forum.detail.bottombar

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.gesture.ViewVisibilityUtils
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.input.updateNavigationBarColor
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal fun ForumPostDetailListActivity.initBottomBar() {
    bottomBarViewModel.observeUiState(postDetailViewModel.uiStateFlow)
    bottomBarViewModel.setDetailContent(commentListView)
    
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Collects only while at least STARTED and restarts on return; distinctUntilChanged
            // makes the collector fire only when the data bean changes by equals, not on every
            // uiState emission.
            postDetailViewModel.uiStateFlow
                .map { it.data?.bean }
                .distinctUntilChanged()
                .collect(OperateIconDataCollector(this@initBottomBar))
        }
    }

    // The bar's four buttons: the hint opens the comment input, then like, comments and collect.
    binding.bottomBar.apply {
        hintView.setOnClickListener(BottomBarClickListener(this@initBottomBar, 0))
        likeView.setOnClickListener(BottomBarClickListener(this@initBottomBar, 1))
        commentLayout.setOnClickListener(BottomBarClickListener(this@initBottomBar, 2))
        collectView.setOnClickListener(BottomBarClickListener(this@initBottomBar, 3))
        updateTheme()
    }
}

internal fun ForumPostDetailListActivity.bottomVisible(): VerticalInteractionBottomLayout.InteractionItem? {
    return binding.bottomBar.currentItem
}

internal fun ForumPostDetailListActivity.clearState() {
    bottomBarViewModel.resetState()
}

internal fun ForumPostDetailListActivity.onVisibleItem() {
    // Returns without clearing anything when the list has no LinearLayoutManager.
    val manager = binding.list.layoutManager as? LinearLayoutManager ?: return
    // Either position is RecyclerView.NO_POSITION (-1) when no item is fully visible; the view
    // model receives it unchanged.
    val min = manager.findFirstCompletelyVisibleItemPosition()
    val max = manager.findLastCompletelyVisibleItemPosition()
    bottomBarViewModel.clearItemsInRange(min, max)
}

internal fun ForumPostDetailListActivity.resetState() {
    bottomBarViewModel.showDefaultState()
}

internal fun ForumPostDetailListActivity.toggleBottomInputLayout(value: Boolean) {
    if (value) {
        // The draft the input opens on (startReply set it) is the reply that is pending.
        pendingKey = inputViewModel.getCurrentDraft()?.tid.orEmpty()
        binding.bottomInputLayout.inputEdit.requestFocus()
        binding.smartInputView.resetSoftInputMode()
        // Show the input panel shortly after the focus request
        lifecycleScope.launch {
            // launch returns at once, so the flag, animation and reset below all run before
            // the keyboard opens; the job is cancelled if the lifecycle is destroyed within the 50 ms.
            delay(50)
            binding.smartInputView.resume()
        }
        
        // Read before the input shows and resetState below, so it records whether the bottom bar
        // was showing when input opened.
        bottomBarViewModel.setPendingFlag(binding.bottomBar.visibility == View.VISIBLE)
        
        // The input's container, the input and the cover show (as the image preview's input does).
        ViewVisibilityUtils.showViews(
            binding.bottomMain,
            binding.smartInputView,
            binding.coverView,
            null
        )
        
        bottomBarViewModel.resetState()
    } else {
        binding.smartInputView.hideInput()
        binding.smartInputView.hideFunctionPanel()
        binding.bottomInputLayout.inputEdit.clearFocus()
        binding.coverView.visibility = View.GONE
        binding.bottomMain.visibility = View.GONE

        // The default state is restored only when a reply was pending; otherwise the current state
        // is kept.
        if (pendingKey.isNotEmpty()) {
             bottomBarViewModel.showDefaultState()
        }
        
        // The draft is kept for its post (the input view model's store) and shown with the row.
        inputViewModel.cacheDraft(pendingKey)
        
        inputViewModel.getDraft(pendingKey)?.let { input ->
            commentListView.updateInput(pendingKey, input)
            updateBottomBarAction(pendingKey) { it.setPayload(input) }
        }
    }
    // Runs after both opening and closing, once the panels have changed visibility.
    updateNavigationBarColor()
}

internal fun ForumPostDetailListActivity.observeBottomBarEvents() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            bottomBarViewModel.state.collect(BottomBarStateCollector(this@observeBottomBarEvents))
        }
    }
}

internal fun ForumPostDetailListActivity.updateBottomBarItem(key: String, increase: Boolean, delta: Int) {
    bottomBarViewModel.updateCountByKey(
        key = key,
        increase = increase,
        delta = delta,
        item = binding.bottomBar.currentItem
    )
}

internal fun ForumPostDetailListActivity.updateBottomBarAction(key: String, action: (VerticalInteractionBottomLayout.InteractionItem) -> Unit): Boolean {
    return bottomBarViewModel.updateItemIfMatch(
        key = key,
        index = commentListView.indexOfKey(key),
        item = binding.bottomBar.currentItem,
        update = action
    )
}

internal fun ForumPostDetailListActivity.tryRefreshBottom() {
    val manager = binding.list.layoutManager as? LinearLayoutManager ?: return
    val min = manager.findFirstCompletelyVisibleItemPosition()
    val max = manager.findLastCompletelyVisibleItemPosition()
    
    // With the bar gone (View.GONE, 8) the first interaction row after the range is shown in it.
    bottomBarViewModel.showNextInteractionItem(min, max, binding.bottomBar.visibility)
}

internal fun ForumPostDetailListActivity.compensateBottomBarByListChange() {
    val manager = binding.list.layoutManager as? LinearLayoutManager ?: return
    val min = manager.findFirstCompletelyVisibleItemPosition()
    val max = manager.findLastCompletelyVisibleItemPosition()
    
    bottomBarViewModel.compensateByListChange(min, max)
}
