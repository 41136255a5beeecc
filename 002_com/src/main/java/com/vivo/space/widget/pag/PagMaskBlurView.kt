/*
 * Makes the parent's blur refresh only after size changes instead of every frame. The parent's
 * pre-draw listener, found by reflection, is detached on attach. onSizeChanged or an outside
 * registerPreDrawListener call re-adds it, and the next onDraw detaches it again.
 * preDrawRegistered tracks which state applies. Without a listener, every method leaves the
 * parent's behaviour as it is.
 */
package com.vivo.space.widget.pag

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.vivo.space.lib.utils.LogUtils
import com.vivo.vivoblurview.RealtimeBlurView

/**
 * 实时模糊视图：进入窗口时移除父类的预绘制监听，仅在尺寸变化后重新注册，
 * 并在下一次绘制后再次移除，从而只刷新一次模糊效果
 */
class PagMaskBlurView(
    context: Context,
    attrs: AttributeSet?
) : RealtimeBlurView(context, attrs) {
    // 通过反射取得父类中的预绘制监听，取不到时保持父类的实时模式
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener? = try {
        // Takes the first declared field whose type is the listener; null if there is none.
        val preDrawField = RealtimeBlurView::class.java.declaredFields
            .firstOrNull { it.type == ViewTreeObserver.OnPreDrawListener::class.java }
            ?.apply { isAccessible = true }
        // The parent constructor runs before this initializer, so the field already holds the
        // parent's listener.
        preDrawField?.get(this) as? ViewTreeObserver.OnPreDrawListener
    } catch (e: Exception) {
        LogUtils.logException("PagMaskBlurView", "reflect preDrawListener failed, fallback to realtime mode", e)
        null
    }

    private var preDrawRegistered = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        preDrawListener?.let {
            try {
                viewTreeObserver.removeOnPreDrawListener(it)
            } catch (e: Exception) {
                LogUtils.logException("PagMaskBlurView", "removeOnPreDrawListener on attach failed", e)
            }
        }
        // Reset so the size change after attach can register again.
        preDrawRegistered = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        preDrawListener?.let {
            if (preDrawRegistered) {
                try {
                    // Runs after the parent has drawn, so the refreshed blur is shown once before
                    // the listener is dropped.
                    viewTreeObserver.removeOnPreDrawListener(it)
                } catch (e: Exception) {
                    LogUtils.logException("PagMaskBlurView", "removeOnPreDrawListener failed", e)
                }
                preDrawRegistered = false
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height, such as 0x120, skips registration.
        if (w > 0 && h > 0) {
            registerPreDrawListener()
        }
    }

    fun registerPreDrawListener() {
        val listener = preDrawListener ?: return
        // Returns early when detached or already registered, so repeated size changes add the
        // listener only once.
        if (!isAttachedToWindow || preDrawRegistered) return
        try {
            // Removing first keeps the listener from being added twice if the flag and the
            // observer disagree.
            viewTreeObserver.removeOnPreDrawListener(listener)
            viewTreeObserver.addOnPreDrawListener(listener)
            preDrawRegistered = true
        } catch (e: Exception) {
            LogUtils.logException("PagMaskBlurView", "addOnPreDrawListener failed", e)
        }
    }
}
