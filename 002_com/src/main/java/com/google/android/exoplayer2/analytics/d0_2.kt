/*
 * Implements two callbacks that read the same two constructor values differently. As a
 * listener-set event, it treats them as an event time and playback parameters, and reports a
 * playback-parameters change. As a window-insets listener, it treats them as a comment fragment
 * and its root layout, and keeps the fragment's bottom button above the navigation bar. Casts for
 * whichever role doesn't match the values passed throw ClassCastException.
 */
package com.google.android.exoplayer2.analytics

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.b_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.util.ListenerSet
import com.vivo.space.forum.activity.fragment.CommentBaseFragment
import com.vivo.space.lib.R
import app.dimen.ResourceUtils

class d0_2(
    val fragment: Any,
    val rootView: Any
) : ListenerSet.Event<Any>, OnApplyWindowInsetsListener {

    override fun invoke(analyticsListener: Any) {
        (analyticsListener as AnalyticsListener).onPlaybackParametersChanged(
            fragment as AnalyticsListener.EventTime,
            rootView as PlaybackParameters
        )
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val commentFragment = fragment as CommentBaseFragment
        // The stored bottom inset skips relayout when the navigation bar height has not changed.
        if (commentFragment.getNavBarBottom() != navigationInsets.bottom) {
            commentFragment.setNavBarBottom(navigationInsets.bottom)
            commentFragment.getBottomButton()?.let { button ->
                val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is the inset plus the dp10 dimension: a 48 px bar with a 30 px
                // dimension gives 78 px.
                layoutParams.bottomMargin = navigationInsets.bottom +
                    ResourceUtils.getDimensionPixelSize(R.dimen.dp10, (rootView as ConstraintLayout).context)
                button.layoutParams = layoutParams
            }
            b_2.b(
                commentFragment.getNavBarBottom(),
                "setupNavBarInsetsOnRoot navBarBottom=",
                "BSKeyboardInsetsHost"
            )
        }
        // Insets are returned unchanged.
        return insets
    }
}
