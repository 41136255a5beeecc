package com.vivo.space.forum.view.compose.insets

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The system bar insets a Space compose screen lays out against, in pixels.
 */
interface WindowInsets {
    /** Height of the status bar at the top of the window. */
    val statusBarTop: Int

    /** Height of the navigation bar at the bottom of the window. */
    val navigationBarBottom: Int

    companion object {
        private val EMPTY = object : WindowInsets {
            override val statusBarTop: Int = 0
            override val navigationBarBottom: Int = 0
        }

        /** No insets: what a screen outside ProvideWindowInsets sees. */
        fun empty(): WindowInsets = EMPTY
    }
}

/**
 * Insets held as compose state, so a change recomposes the content that reads them.
 */
class WindowInsetsState : WindowInsets {
    override var statusBarTop: Int by mutableIntStateOf(0)
        internal set
    override var navigationBarBottom: Int by mutableIntStateOf(0)
        internal set

    internal fun update(insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        statusBarTop = bars.top
        navigationBarBottom = bars.bottom
    }
}

/**
 * Feeds a view's window insets into a [WindowInsetsState] while attached.
 */
class ViewInsetsController(private val view: View) {

    /**
     * Starts listening. With consumeWindowInsets the insets stop at this view, so the views below
     * it do not pad for them again; with windowInsetsAnimationsEnabled the state also follows the
     * bars while they animate in or out.
     */
    fun attach(
        state: WindowInsetsState,
        consumeWindowInsets: Boolean,
        windowInsetsAnimationsEnabled: Boolean
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            state.update(insets)
            if (consumeWindowInsets) WindowInsetsCompat.CONSUMED else insets
        }
        if (windowInsetsAnimationsEnabled) {
            ViewCompat.setWindowInsetsAnimationCallback(
                view,
                object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: MutableList<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        state.update(insets)
                        return insets
                    }
                }
            )
        }
        // The current insets arrive at once when the view is already attached, otherwise on
        // attach.
        ViewCompat.requestApplyInsets(view)
    }

    /** Stops listening; the state keeps the last insets it got. */
    fun detach() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
    }
}

/**
 * Pads the content below the status bar, by the insets that ProvideWindowInsets provides.
 */
fun Modifier.statusBarsPadding(): Modifier = composed {
    val top = LocalWindowInsets.current.statusBarTop
    val topDp = with(LocalDensity.current) { top.toDp() }
    padding(top = topDp)
}
