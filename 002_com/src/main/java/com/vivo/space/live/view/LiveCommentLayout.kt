/*
 * Inflates the live comment list layout into this constraint layout and exposes its recycler view,
 * title view and two pinned item layouts. When either pinned item layout reports a visibility
 * change through its onVisibilityChanged callback, the container's bottom margin is recomputed
 * from the visibility of both. Java callers reach the same recompute through the companion's
 * static functions. The title view's visibility and the list's scroll position together decide
 * whether a bottom bar should show, and fold events hide or show the whole layout.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.evmerel.account.base.passport.R
import com.vivo.space.databinding.SpaceLiveCommentListLayoutBinding
import com.vivo.space.live.controller.FoldStateListener
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.dimen.ResourceUtils

class LiveCommentLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), FoldStateListener {

    private val container: FrameLayout
    val recyclerView: LiveCommentRecyclerView
    val titleView: SpaceTextView
    val itemLayout: LiveCommentItemViewLayout
    val officialItemLayout: LiveOfficialCommentItemLayout

    init {
        isClickable = true
        // Inflating with attachToRoot true adds the inflated views under this layout before the
        // binding looks them up.
        val binding = SpaceLiveCommentListLayoutBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.space_live_comment_list_layout, this, true)
        )
        container = binding.container
        recyclerView = binding.commentRecyclerView
        titleView = binding.contentText
        itemLayout = binding.commentItemLayout
        officialItemLayout = binding.officialCommentItemLayout
        officialItemLayout.contentText.let {
            it.maxLines = 2
        }
        recyclerView.let {
            it.isVerticalFadingEdgeEnabled = true
        }
        // The margin is not computed at construction; it first changes when one of these layouts
        // reports a visibility change.
        itemLayout.onVisibilityChanged = this::onCommentListChanged
        officialItemLayout.onVisibilityChanged = this::onOfficialListChanged
    }

    private fun onCommentListChanged() {
        updateBottomMargin()
    }

    private fun onOfficialListChanged() {
        updateBottomMargin()
    }

    private fun updateBottomMargin() {
        // Either pinned item visible gives the space_live_margin_34 size, so the list sits above
        // the pinned item; both hidden gives 0.
        val bottomMargin = if (itemLayout.isVisible || officialItemLayout.isVisible) {
            ResourceUtils.getDimensionPixelSize(R.dimen.space_live_margin_34, context)
        } else {
            0
        }
        container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = bottomMargin
        }
    }

    /**
     * 是否在列表的最底部
     */
    fun isAtBottom(): Boolean {
        var atBottom = false
        // canScrollVertically(1) is false when the list cannot move further down, which counts as
        // at the bottom; if the call throws, atBottom stays false and the list is treated as not
        // at the bottom.
        try {
            val canScroll: Boolean = recyclerView.canScrollVertically(1)
            atBottom = !canScroll
        } catch (e: Exception) {
        }
        return atBottom
    }

    fun shouldShowBottomBar(): Boolean {
        val unreadVisible = titleView.isVisible
        val atBottom: Boolean = isAtBottom()
        // For example, a hidden title at the bottom gives false, while a visible title gives true
        // whatever the scroll position.
        return unreadVisible || !atBottom
    }

    override fun onFoldEntered() {
        this.isVisible = false
    }

    override fun onFoldExited() {
        this.isVisible = true
    }

    companion object {
        /** The pinned items' visibility changes, as the shared Java callbacks hand them on. */
        @JvmStatic
        fun onCommentListChanged(layout: LiveCommentLayout) = layout.onCommentListChanged()

        @JvmStatic
        fun onOfficialListChanged(layout: LiveCommentLayout) = layout.onOfficialListChanged()
    }
}
