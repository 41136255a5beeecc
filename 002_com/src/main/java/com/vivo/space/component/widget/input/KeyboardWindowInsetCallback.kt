/*
 * Lets a CommentBaseFragment follow the soft keyboard while views never receive IME insets
 * themselves. onApplyWindowInsets keeps the latest insets and their view, hands them whole to the
 * fragment, and passes them on with the IME part zeroed. During an IME animation, onPrepare saves
 * the window's mode once and switches it to adjustNothing, and onStart marks the insets as
 * deferred. onProgress then reports the keyboard height to the fragment frame by frame. onEnd
 * re-dispatches the kept insets and restores the saved mode once the keyboard has closed.
 */
package com.vivo.space.component.widget.input

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.device.NavigationUtils
import app.device.SystemInfoUtils
import com.vivo.space.forum.activity.fragment.CommentBaseFragment
import com.vivo.space.lib.utils.LogUtils
import kotlin.collections.firstOrNull

/**
 * DISPATCH_MODE_STOP keeps these animation callbacks from going on to children of the view the
 * callback is set on.
 */
@SuppressLint("WrongConstant")
class KeyboardWindowInsetCallback(
    private val fragment: CommentBaseFragment,
    private val context: Context,
    private val window: Window?
) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP),
    OnApplyWindowInsetsListener {

    private var deferInsets = false
    private var lastInsets: WindowInsetsCompat? = null
    private var rootView: View? = null
    /**
     * -1 means nothing is saved; onPrepare saves only then, and each restore in onEnd puts -1
     * back.
     */
    private var savedSoftInputMode: Int = -1

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        lastInsets = insets
        rootView = v
        LogUtils.verbose(TAG, "onApplyWindowInsets")
        fragment.handleOnApplyWindowInsets(v, insets)
        // 将IME插入置空后再下发，防止输入框被系统抬起
        return WindowInsetsCompat.Builder(insets)
            .setInsets(WindowInsetsCompat.Type.ime(), Insets.NONE)
            .build()
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        // 键盘动画期间暂时将软键盘模式切换为adjustNothing，动画结束后恢复
        if (window != null && animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            // Saving only on -1 keeps the mode from before the first animation: if an open
            // animation saved adjustResize, a following close does not overwrite it with
            // adjustNothing.
            if (savedSoftInputMode == -1) {
                savedSoftInputMode = window.attributes.softInputMode
            }
            window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
        }
    }


    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val inputView = fragment.getSmartInputView()
        val controller = inputView?.getController()
        if (controller == null) {
            return insets
        }

        // Taken from the last applied insets, not from the animated frame passed in.
        val imeVisible = lastInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        LogUtils.verbose(TAG, "onProgress imeVisible $imeVisible")

        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // 满足以下任一条件时直接使用ime插入，否则减去系统栏插入
        val keepImeInsets =
            (NavigationUtils.isShowHomeIndicator(context)
                    && NavigationUtils.isGestureNavigation(context)) ||
                    (NavigationUtils.isNavigationBarLayoutNeeded(context)
                            && NavigationUtils.isAndroid15OrAbove()
                            && !SystemInfoUtils.isFoldableFullScreenMode(context))
        val noNavBarIms = if (keepImeInsets) {
            imeInsets
        } else {
            // Example: an IME bottom of 900 and a system bar bottom of 120 give 780; with the
            // keyboard closed, 0 minus 120 gives -120, which the max below clamps to 0.
            Insets.subtract(imeInsets, navInsets)
        }
        // 确保不为负数
        val realImeInsets = Insets.max(noNavBarIms, Insets.NONE)
        LogUtils.error(TAG, "onProgress isFacePanelShowing=${controller.isPanelAllowed()}")
        // 表情面板显示时不处理IME插入
        if (imeVisible) {
            // Whether or not the IME is visible, a controller that allows the panel ends the frame
            // here with CONSUMED, and the fragment gets no height.
            if (controller.isPanelAllowed()) {
                return WindowInsetsCompat.CONSUMED
            }
        } else {
            if (controller.isPanelAllowed()) {
                return WindowInsetsCompat.CONSUMED
            }
        }
        val animation = runningAnimations.firstOrNull()
        val progress = animation?.fraction ?: 1f
        LogUtils.verbose(TAG, "onProgress deferredInsets $deferInsets")
        // 传入键盘高度
        fragment.onImeHeightChanged(realImeInsets.bottom)
        // The frame's insets go on unchanged; only the fragment sees the computed height.
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            // Only IME animations set the flag, so onEnd re-dispatches only after them.
            deferInsets = true
        }
        return super.onStart(animation, bounds)
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        val inputView = fragment.getSmartInputView()
        // When the input view is not visible while the last insets still show the IME, the input
        // is hidden and the saved mode restored, and the method returns before the deferred
        // re-dispatch.
        if (inputView.visibility != View.VISIBLE && lastInsets?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            // InputView 已隐藏，但 软键盘可见, 需要拦截
            val isInputVisible = inputView?.visibility == View.VISIBLE
            LogUtils.error(TAG,
                "onEnd intercept: InputView isVisible=$isInputVisible, ime isVisible=${lastInsets?.isVisible(WindowInsetsCompat.Type.ime())}")
            // 收起InputView, 恢复SoftInputMode
            inputView?.hideInput()
            window?.let {
                if (savedSoftInputMode != -1) {
                    it.setSoftInputMode(savedSoftInputMode)
                    savedSoftInputMode = -1
                }
            }

            return
        }
        if (deferInsets && animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            // After the flag is cleared, the re-dispatch runs onApplyWindowInsets on rootView
            // again, so the fragment receives the final insets once the animation is over.
            deferInsets = false
            LogUtils.verbose(TAG, "onEnd")
            // 键盘动画结束后重新分发保存的insets
            rootView?.let {
                lastInsets?.let { savedInsets ->
                    ViewCompat.dispatchApplyWindowInsets(it, savedInsets)
                }
            }
        }

        // Restores only when the IME animation ended with the keyboard hidden; an opening
        // animation leaves adjustNothing in place.
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0 &&
            lastInsets?.isVisible(WindowInsetsCompat.Type.ime()) != true
        ) {
            // 软键盘关闭结束, 恢复之前的键盘弹起模式
            window?.let {
                if (savedSoftInputMode != -1) {
                    it.setSoftInputMode(savedSoftInputMode)
                    savedSoftInputMode = -1
                }
            }
        }
    }

    private companion object {
        private const val TAG = "KeyboardWindowInsetCb"
    }
}
