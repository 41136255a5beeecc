package com.vivo.space.branotro.ui.delegate.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.branotro.card.HomeCardState
import kotlin.jvm.internal.Ref

/**
 * Ends the free-benefit carousel's alignment: once the animation has run to its end the target
 * card sits flush at the left edge and auto scroll starts again. A cancelled alignment (the
 * finger took over) leaves both to the next idle state.
 */
class AlignAnimatorListener(
    private val delegate: HomeProtectFreeBenefitDelegate,
    private val recyclerView: RecyclerView,
    private val cardState: HomeCardState,
    private val targetPosition: Ref.IntRef
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            delegate.onAlignAnimationEnd(recyclerView, cardState, targetPosition.element)
        }
    }
}
