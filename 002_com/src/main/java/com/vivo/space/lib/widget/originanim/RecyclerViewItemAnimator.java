package com.vivo.space.lib.widget.originanim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list item animator of the app's lists: adds, removes and moves as the default animator does,
 * and a row changed in place fades back in from half transparency instead of cross-fading two
 * copies. ChangeAnimatorListener finishes each such change.
 */
public class RecyclerViewItemAnimator extends DefaultItemAnimator {

    private static final float CHANGE_START_ALPHA = 0.5f;

    /** Holders whose in-place change animation is running. */
    final ArrayList<RecyclerView.ViewHolder> pendingChanges = new ArrayList<>();

    static final class ChangeInfo {
        final RecyclerView.ViewHolder viewHolder;

        ChangeInfo(RecyclerView.ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder,
            int fromX, int fromY, int toX, int toY) {
        if (oldHolder != newHolder || fromX != toX || fromY != toY) {
            return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        }
        View view = newHolder.itemView;
        view.animate().cancel();
        view.setAlpha(CHANGE_START_ALPHA);
        pendingChanges.add(newHolder);
        ViewPropertyAnimator animator = view.animate();
        animator.alpha(1f)
                .setDuration(getChangeDuration())
                .setListener(new ChangeAnimatorListener(this, new ChangeInfo(newHolder), animator, view))
                .start();
        // Started here, so runPendingAnimations has nothing to do for it.
        return false;
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        if (pendingChanges.contains(item)) {
            // Cancelling runs the listener's end, which restores the view and reports the change
            // finished.
            item.itemView.animate().cancel();
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            pendingChanges.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingChanges.isEmpty() || super.isRunning();
    }

    /** Tells the list all animations are over once the last one has ended. */
    void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
