package com.vivo.space.lib.widget.draghelper;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Item animator of the picture grids: adds, removes and moves animate as in DefaultItemAnimator,
 * while a changed item is not cross-faded; the old view goes at once and the new one fades in, so
 * a picture that is replaced or dragged does not flash twice.
 */
public class ImageItemAnimator extends DefaultItemAnimator {

    final ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();

    private final ArrayList<ChangeInfo> pendingChanges = new ArrayList<>();

    static final class ChangeInfo {
        final RecyclerView.ViewHolder oldHolder;
        final RecyclerView.ViewHolder newHolder;

        ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // The same holder rebound in place is a move (or nothing), as in DefaultItemAnimator.
        if (oldHolder == newHolder) {
            return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        }
        endAnimation(oldHolder);
        endAnimation(newHolder);
        // The old view is done with at once: no fade out.
        dispatchChangeStarting(oldHolder, true);
        dispatchChangeFinished(oldHolder, true);
        newHolder.itemView.setAlpha(0.0f);
        pendingChanges.add(new ChangeInfo(oldHolder, newHolder));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        if (pendingChanges.isEmpty()) {
            return;
        }
        ArrayList<ChangeInfo> changes = new ArrayList<>(pendingChanges);
        pendingChanges.clear();
        for (ChangeInfo changeInfo : changes) {
            View view = changeInfo.newHolder.itemView;
            ViewPropertyAnimator animation = view.animate();
            changeAnimations.add(changeInfo.newHolder);
            animation.alpha(1.0f).setDuration(getChangeDuration())
                    .setListener(new ChangeAnimationListener(this, changeInfo, animation, view)).start();
        }
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = pendingChanges.get(i);
            if (changeInfo.newHolder == item) {
                item.itemView.setAlpha(1.0f);
                pendingChanges.remove(i);
                dispatchChangeFinished(item, false);
            }
        }
        if (changeAnimations.contains(item)) {
            // Ending the animation runs its listener, which finishes the change.
            item.itemView.animate().cancel();
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = pendingChanges.get(i).newHolder;
            holder.itemView.setAlpha(1.0f);
            dispatchChangeFinished(holder, false);
        }
        pendingChanges.clear();
        for (int i = changeAnimations.size() - 1; i >= 0; i--) {
            changeAnimations.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingChanges.isEmpty() || !changeAnimations.isEmpty() || super.isRunning();
    }

    /**
     * Tells the RecyclerView that every animation has ended once none is left.
     */
    void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
