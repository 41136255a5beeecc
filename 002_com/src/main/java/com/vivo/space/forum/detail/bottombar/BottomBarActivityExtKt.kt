package com.vivo.space.forum.detail.bottombar

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import anim.InputLayoutAnimator
import com.vivo.space.component.share.component.ui.ActionClickListener
import com.vivo.space.component.share.component.ui.CtsSendListener
import com.vivo.space.component.share.component.ui.IndicatorTrackDelegate
import com.vivo.space.branotro.activity.ReplyTargetAction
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

    binding.bottomBar.apply {
        hintView.setOnClickListener(AbstractConnection(this@initBottomBar, 0))
        likeView.setOnClickListener(IndicatorTrackDelegate(this@initBottomBar, 1))
        shareView.setOnClickListener(ActionClickListener(this@initBottomBar, 3))
        moreView.setOnClickListener(CtsSendListener(this@initBottomBar, 1))
        refresh()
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
        binding.bottomInputLayout.inputEdit.requestFocus()
        // Show the input panel shortly after the focus request
        lifecycleScope.launch {
            // launch returns at once, so the flag, animation and reset below all run before
            // show(); the job is cancelled if the lifecycle is destroyed within the 50 ms.
            delay(50)
            binding.inputView.show()
        }
        
        // Read before the animation and resetState below, so it records whether the bottom bar was
        // showing when input opened.
        bottomBarViewModel.setPendingFlag(binding.bottomBar.visibility == View.VISIBLE)
        
        InputLayoutAnimator.animate(
            binding.inputContainer,
            binding.inputView,
            binding.emojiContainer,
            null
        )
        
        bottomBarViewModel.resetState()
    } else {
        binding.inputView.hide()
        binding.inputView.reset()
        binding.bottomInputLayout.inputEdit.clearFocus()
        binding.emojiContainer.visibility = View.GONE
        binding.inputContainer.visibility = View.GONE

        // The default state is restored only when a reply was pending; otherwise the current state
        // is kept.
        if (pendingKey.isNotEmpty()) {
             bottomBarViewModel.showDefaultState()
        }
        
        commentInputManager.remove(pendingKey)
        
        commentInputManager.find(pendingKey)?.let { input ->
            commentListView.updateInput(pendingKey, input)
            updateBottomBarAction(pendingKey, ReplyTargetAction(input, 1))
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
