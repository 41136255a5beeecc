/*
 * Web fragment configured from its arguments: a URL, a scroll-bar flag and a night background
 * resource. onCreateView first builds the base view. When the URL is present, it loads the page
 * and wires the loading view's retry button to refreshPage. onPageFinished passes a failed load to
 * forumTabFragment through LoadStateListener. onCreateView sets forumTabFragment to this fragment.
 */
package com.vivo.space.web

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView

@Route(path = "/app/branotro_web_fragment")
class BranotroWebFragment : WebFragment(), LoadStateListener {
    override fun shouldAdaptNavBar(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // Configuration runs only when both the arguments and the base root view are non-null.
        // Otherwise the base view is returned as it is.
        arguments?.let { args ->
            rootView?.let {
                val url = args.getString("branotro_web_url")
                // Scroll bars are hidden unless the caller passes false explicitly.
                val hideScrollBar = args.getBoolean("scroll_bar_hide", true)
                val nightBg = args.getInt("night_background", -1)

                LogUtils.d(
                    TAG, "onCreateView url = $url" +
                            " hideScrollBar = $hideScrollBar" +
                            " nightBg = $nightBg"
                )
                // A null or empty URL skips every step below, and the base view is returned as it
                // is.
                if (!TextUtils.isEmpty(url)) {
                    mShowLoadingProgress = false
                    if (hideScrollBar) {
                        webView?.run {
                            setVerticalScrollBarEnabled(false)
                            setHorizontalScrollBarEnabled(false)
                            webView?.setVerticalScrollBarEnabled(false)
                            webView?.setHorizontalScrollBarEnabled(false)
                        }
                    }
                    loadUrl(url)
                    // Must run before the night colouring and the retry listener below, because
                    // both use loadingView.
                    loadingView = it.findViewById<SmartLoadView>(R.id.content)
                    forumTabFragment = this
                    // The background is applied only when a resource was given and the context is
                    // currently in night mode.
                    if (nightBg > DEFAULT_INT &&
                        LibExtendHelper.isContextNightMode(requireContext())
                    ) {
                        loadingView?.setLoadLayoutColorRes(nightBg)
                        webView?.setBackgroundResource(nightBg)
                        // Colours the wrapper and the inner web view alike, so no light background
                        // shows through in night mode.
                        webView?.webView?.setBackgroundResource(nightBg)
                    }
                    loadingView?.setRetryListener { v -> refreshPage() }
                    setNavViewStatus(-1, true, true)
                }
            }
        }
        return rootView
    }

    override fun onPageFinished(url: String?) {
        super.onPageFinished(url)
        LogUtils.d(TAG, "onPageFinished mIsLoadFailed:$mIsLoadFailed")
        if (mIsLoadFailed) {
            (forumTabFragment as LoadStateListener?)?.onLoadStateChanged(LoadState.FAILED)
        }
    }

    /**
     * Failure reports from onPageFinished arrive here, and this fragment takes no action on them.
     */
    override fun onLoadStateChanged(loadState: LoadState?) {}

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TAG = "BranotroWebFragment"
        private const val DEFAULT_INT = 0
    }
}
