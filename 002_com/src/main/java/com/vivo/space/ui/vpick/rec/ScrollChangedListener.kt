package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.view.ViewTreeObserver

/**
 * Watches a live card that was attached off screen: each scroll of the feed checks whether the
 * card has come into view, and the check starts its stream once it has.
 */
class ScrollChangedListener(
    private val holder: VPickLiveVideoViewDelegate.ViewHolder,
    private val delegate: VPickLiveVideoViewDelegate,
    private val context: Context
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        VPickLiveVideoViewDelegate.checkCardVisibility(holder, delegate, context)
    }
}
