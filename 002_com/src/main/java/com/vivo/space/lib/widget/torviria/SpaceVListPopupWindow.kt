/*
 * List popup that, once bindLifecycle has been called, dismisses itself when its context's
 * lifecycle reaches ON_DESTROY and then stops observing. If the context is not a LifecycleOwner,
 * binding only sets the flag and nothing is observed.
 */
package com.vivo.space.lib.widget.torviria

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torviria.widget.popup.VListPopupWindow

/**
 * Space 风格的列表弹窗基类，支持通过 [bindLifecycle] 绑定页面生命周期实现自动销毁。
 */
open class SpaceVListPopupWindow : VListPopupWindow, LifecycleEventObserver {

    private var mContext: Context? = null
    private var mLifecycleRegistered = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    constructor(context: Context) : super(context, null) {
        mContext = context
    }

    /**
     * 绑定页面生命周期。绑定后 popup 随页面的 onDestroy 自动销毁，
     * 无需手动在 onDestroy 中 dismiss。
     * 未调用此方法则不会自动销毁，需要手动管理。
     */
    fun bindLifecycle() {
        mLifecycleRegistered = true
        (mContext as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Uses the stored context, not source, to find the lifecycle. It dismisses only if the
        // popup is still showing, then removes this observer.
        if (event == Lifecycle.Event.ON_DESTROY && mLifecycleRegistered) {
            (mContext as? LifecycleOwner)?.let { owner ->
                if (isShowing) dismiss()
                owner.lifecycle.removeObserver(this)
            }
        }
    }
}
