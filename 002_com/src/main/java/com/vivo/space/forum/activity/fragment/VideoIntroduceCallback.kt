package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.widget.FoldForVideoTextView

/**
 * What the video introduction text tells its page: the fold state changed, a fold or unfold
 * animation started or ended, the text was tapped, its "more" link was tapped, or it is short.
 */
interface VideoIntroduceCallback : FoldForVideoTextView.FoldVideoCallback {
    fun onExpandChanged(expanded: Boolean)
    fun onFolded()
    fun onUnfolded()
    fun onCollapseStart()
    fun onExpandStart()
    fun onToggleClicked()
    fun onMoreClicked()

    /** The text fits in two lines, so it has nothing to fold. */
    fun onShortText()
}
