/*
 * RecyclerView for live comments with change animations disabled, a faded top edge only, and a
 * bottom edge effect that draws nothing. Overscrolling past the last item shows no glow, while the
 * other directions keep the factory's default effect.
 */
package com.vivo.space.live.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import kotlin.math.min

class LiveCommentRecyclerView(context: Context, attrs: AttributeSet?) :
    SpaceRecyclerView(context, attrs) {

    init {
        ForumExtend.disableChangeAnimations(this)
        edgeEffectFactory = object : EdgeEffectFactory() {
            override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                return if (direction == DIRECTION_BOTTOM) {
                    PullEdgeEffect(view.context)
                } else {
                    super.createEdgeEffect(view, direction)
                }
            }
        }
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return 0f
    }

    override fun getRightFadingEdgeStrength(): Float {
        return 0f
    }

    override fun getTopFadingEdgeStrength(): Float {
        // Only the top edge fades, at 0.4 of the fading edge length; the other three edges return
        // 0.
        return 0.4f
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return 0f
    }

    override fun isVerticalFadingEdgeEnabled(): Boolean {
        return true
    }

    /**
     * The effect tracks a pull distance so that getDistance and isFinished report something, but
     * it never draws.
     */
    private inner class PullEdgeEffect(context: Context) : EdgeEffect(context) {

        private var pullDistance = 0f

        override fun getDistance(): Float {
            return pullDistance
        }

        override fun isFinished(): Boolean {
            return pullDistance == 0f
        }

        override fun onAbsorb(velocity: Int) {
            pullDistance = 0f
        }

        override fun onPull(deltaDistance: Float) {
            // Clamping with min keeps the distance at or below 0; for example, from 0 a pull of
            // 0.2 gives min(0, 0.2) = 0, so isFinished stays true.
            pullDistance = min(0f, pullDistance + deltaDistance)
            invalidate()
        }

        override fun onPull(deltaDistance: Float, displacement: Float) {
            onPull(deltaDistance)
        }

        override fun onRelease() {
            pullDistance = 0f
            invalidate()
        }

        /**
         * Returning false tells RecyclerView that no further frame is needed for this effect.
         */
        override fun draw(canvas: Canvas): Boolean {
            return false
        }

    }

}
