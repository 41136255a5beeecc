/*
 * Add animation for RecyclerView items. Holders at adapter positions below 3, including
 * NO_POSITION (-1), get DefaultItemAnimator's own animation. Later holders start transparent and
 * 80 dp to the right (240 px at density 3), then fade and slide in over 350 ms with deceleration.
 */
package com.vivo.space.forum.contact

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ContactItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (holder.bindingAdapterPosition < 3) {
            return super.animateAdd(holder)
        }

        val translationDistance = 80f
        val density = holder.itemView.resources.displayMetrics.density
        val startValue = translationDistance * density
        holder.itemView.alpha = 0f
        holder.itemView.translationX = startValue

        dispatchAddStarting(holder)
        holder.itemView.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(350)
            .setInterpolator(DecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the listener keeps it off later runs of this view's shared
                    // ViewPropertyAnimator, and the final values are set before
                    // dispatchAddFinished reports the add as done.
                    holder.itemView.animate().setListener(null)
                    holder.itemView.alpha = 1f
                    holder.itemView.translationX = 0f
                    dispatchAddFinished(holder)
                }
            })
            .start()

        return true
    }
}
