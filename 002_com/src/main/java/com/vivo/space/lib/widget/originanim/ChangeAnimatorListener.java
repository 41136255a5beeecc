/*
 * Listener for the ViewPropertyAnimator of one change animation in a RecyclerViewItemAnimator. On
 * start it reports the change as starting. On end it detaches itself, returns the item view to
 * full alpha and zero translation, reports the change finished, drops the holder from
 * pendingChanges and then calls dispatchFinishedWhenDone.
 */
package com.vivo.space.lib.widget.originanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

final class ChangeAnimatorListener extends AnimatorListenerAdapter {
    final ViewPropertyAnimator propertyAnimator;
    final View itemView;
    final RecyclerViewItemAnimator.ChangeInfo holder;
    final RecyclerViewItemAnimator itemAnimator;

    ChangeAnimatorListener(RecyclerViewItemAnimator animator, RecyclerViewItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        holder = changeInfo;
        propertyAnimator = viewPropertyAnimator;
        itemView = view;
        itemAnimator = animator;
    }


    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        propertyAnimator.setListener(null);
        RecyclerView.ViewHolder viewHolder = holder.viewHolder;
        itemView.setAlpha(1f);
        itemView.setTranslationX(0f);
        itemView.setTranslationY(0f);
        itemAnimator.dispatchChangeFinished(viewHolder, false);
        // Removal comes before dispatchFinishedWhenDone, so that call no longer finds this holder
        // in pendingChanges.
        itemAnimator.pendingChanges.remove(holder.viewHolder);
        itemAnimator.dispatchFinishedWhenDone();
    }


    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        itemAnimator.dispatchChangeStarting(holder.viewHolder, false);
    }
}
