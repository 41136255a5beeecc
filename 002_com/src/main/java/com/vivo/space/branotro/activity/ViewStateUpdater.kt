/*
 * Runs one UI step for either the home activity or a search activity, chosen by mode. In mode 0 it
 * reads the home activity's pag index. Index 0 shows the guarantee text at zero alpha. Index 1
 * drops the bottom view's alpha to zero and sets the pag repeat count. Any higher index hides the
 * guarantee text. Every other mode marks the search page's load view as SUCCESS.
 */
package com.vivo.space.branotro.activity

import android.view.View
import com.vivo.space.component.NoticeBaseActivity
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.search.SearchActivity

/**
 * Mode 0 needs an BranotroHomeActivity and every other mode a SearchActivity; a mismatched
 * activity makes the cast throw ClassCastException.
 */
class ViewStateUpdater(
    val activity: NoticeBaseActivity,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val home = activity as BranotroHomeActivity
                when (BranotroHomeActivity.getPagIndex(home)) {
                    0 -> {
                        BranotroHomeActivity.getViewBinding(home).guaranteeTextTv.run {
                            // The view is made visible at alpha 0, so it takes layout space but
                            // shows nothing until its alpha is raised.
                            alpha = 0f
                            visibility = View.VISIBLE
                        }
                    }

                    1 -> {
                        // Alpha 0 leaves the bottom view in the layout while hiding it.
                        BranotroHomeActivity.getViewBinding(home).bottomView.alpha = 0f
                        BranotroHomeActivity.getViewBinding(home).activeCardPag.repeatCount =
                            -1
                    }

                    else -> {
                        BranotroHomeActivity.getViewBinding(home).guaranteeTextTv.run {
                            visibility = View.GONE
                        }
                    }
                }
            }

            else -> {
                val search =
                    activity as SearchActivity
                SearchActivity.getLoadView(search).setLoadState(LoadState.SUCCESS)
            }
        }
    }
}
