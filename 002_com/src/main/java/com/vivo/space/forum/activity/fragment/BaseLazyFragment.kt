package com.vivo.space.forum.activity.fragment

import android.os.Bundle
import androidx.annotation.CallSuper
import com.vivo.space.component.BaseFragment
import com.vivo.space.lib.utils.LogUtils

/**
 * onLazyLoad2 runs once per view, on the first resume after the activity is created; destroying
 * the view resets it.
 */
abstract class BaseLazyFragment : BaseFragment() {

    private var lazyLoaded = false
    private var viewCreated = false

    /**
     * The page's tab index and report source; the host sets them (setPosition, setSourceName,
     * setSourceId) before the page is shown.
     */
    // Fields rather than properties: getPosition, getSourceName and getSourceId below are the
    // getters.
    @JvmField
    var position = 0
    private var logTag = ""

    @JvmField
    var sourceName = ""

    @JvmField
    var sourceId = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.d("BaseLazyFragment", "$logTag onActivityCreated")
        viewCreated = true
    }

    /**
     * Final so the flags are always reset; a recreated view loads again.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        lazyLoaded = false
        viewCreated = false
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        onLazyPause()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        if (viewCreated && !lazyLoaded) {
            LogUtils.d("BaseLazyFragment", "$logTag lazyLoad")
            onLazyLoad2()
            // A freshly loaded page starts at the top of its list.
            onLazyLoad2Scroll()
            // Set after the calls, so an exception in onLazyLoad2 lets the next resume retry.
            lazyLoaded = true
        }
        // onLazyResume runs on every resume, after any lazy load.
        onLazyResume()

    }

    /**
     * 首次可见触发的区域
     */
    abstract fun onLazyLoad2()

    /** Runs right after onLazyLoad2; a page with a list scrolls it back to its top. */
    open fun onLazyLoad2Scroll() {
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onLazyResume() {
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onLazyPause() {
    }

    open fun onVisibilityChanged(visible: Boolean) {
    }

    fun getSourceId(): String {
        return sourceId
    }

    fun getSourceName(): String {
        return sourceName
    }

    fun getPosition(): Int {
        return position
    }
}
