/*
 * Runs one deferred UI action picked by type. Type 0 shows the portrait official view, type 1
 * marks the search page as loaded, and any other value focuses the web view and runs appealFocus()
 * in its page.
 */
package com.vivo.space.live.view

import android.view.KeyEvent
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.search.SearchActivity
import com.vivo.space.web.widget.HtmlWebView

class ViewActionRunnable(
    private val target: KeyEvent.Callback,
    private val type: Int
) : Runnable {
    // type 决定 target 的实际类型及要执行的动作
    override fun run() {
        when (type) {
            0 -> (this.target as LivePageCoverageCustomView).apply { showPortraitOfficial() }
            1 -> (this.target as SearchActivity).apply { getLoadView()?.setLoadState(LoadState.SUCCESS) }
            else -> (this.target as HtmlWebView).apply {
                webView.requestFocus()
                evaluateJavascript("appealFocus()", null)
            }
        }
    }
}
