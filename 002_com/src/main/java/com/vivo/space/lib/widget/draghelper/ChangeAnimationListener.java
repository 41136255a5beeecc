/*
 * Handles start and end callbacks for the new-holder half of an ImageItemAnimator change
 * animation, attached to the ViewPropertyAnimator that moves that holder's view. On start it
 * reports the change as starting. On end it detaches itself, restores the view, reports the change
 * as finished, removes the holder from the animator's shared changeAnimations and lets the
 * animator check whether all its work is done.
 */
package com.vivo.space.lib.widget.draghelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

final class ChangeAnimationListener extends AnimatorListenerAdapter {
    final ImageItemAnimator animator;
    final ImageItemAnimator.ChangeInfo changeInfo;
    final View itemView;
    final ViewPropertyAnimator viewPropertyAnimator;

    ChangeAnimationListener(ImageItemAnimator imageItemAnimator, ImageItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.animator = imageItemAnimator;
        this.changeInfo = changeInfo;
        this.viewPropertyAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // View.animate() returns the same ViewPropertyAnimator for a view, so the listener is
        // cleared to keep later animations of this view from calling back into it.
        this.viewPropertyAnimator.setListener(null);
        View view = this.itemView;
        // The view may be bound again later, so its faded or shifted look is undone here.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        ImageItemAnimator.ChangeInfo changeInfo = this.changeInfo;
        RecyclerView.ViewHolder viewHolder = changeInfo.newHolder;
        ImageItemAnimator imageItemAnimator = this.animator;
        imageItemAnimator.dispatchChangeFinished(viewHolder, false);
        // The holder leaves changeAnimations before dispatchFinishedWhenDone runs, so that call
        // sees the collection without it.
        imageItemAnimator.changeAnimations.remove(changeInfo.newHolder);
        imageItemAnimator.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        RecyclerView.ViewHolder viewHolder = this.changeInfo.newHolder;
        this.animator.dispatchChangeStarting(viewHolder, false);
    }
}
