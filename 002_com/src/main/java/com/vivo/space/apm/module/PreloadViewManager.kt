/*
 * Keeps views keyed by layout resource id in a concurrent map that callers can read and drop
 * entries from, and can point an already built view tree at a given activity by writing that
 * activity into each view's mContext field through reflection, depth first.
 */
package com.vivo.space.apm.module

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object PreloadViewManager {
    const val DEFAULT_FLAG = 0

    // 存储预加载的View
    private val viewCache = ConcurrentHashMap<Int, View>()

    /**
     * Resolved and made accessible once, on first use, then reused for every view in every call.
     */
    private val contextField by lazy {
        View::class.java.getDeclaredField("mContext").apply {
            isAccessible = true
        }
    }

    @JvmStatic
    fun setContextRecursively(activity: FragmentActivity, view: View) {
        contextField.set(view, activity)
        (view as? ViewGroup)?.let {
            for (i in 0 until it.childCount) {
                setContextRecursively(activity, it.getChildAt(i))
            }
        }
    }
    /**
     * 获取预缓存的View
     */
    fun getCachedView(@LayoutRes view: Int): View? {
        return viewCache[view]
    }

    fun removeCachedView(@LayoutRes view: Int) {
        viewCache.remove(view)
    }
}
