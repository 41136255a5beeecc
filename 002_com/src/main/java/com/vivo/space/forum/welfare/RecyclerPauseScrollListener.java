/*
 * Pauses the shared ImageLoader while a RecyclerView is dragged or settling and resumes it when
 * scrolling stops, then forwards every scroll event to a wrapped listener.
 */
package com.vivo.space.forum.welfare;

import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoader;

public class RecyclerPauseScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Nothing in this class changes these flags, so dragging and settling always pause loading.
     */
    private boolean pauseOnDrag = true;
    private boolean pauseOnSettle = true;
    private RecyclerView.OnScrollListener delegate;

    public RecyclerPauseScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.delegate = onScrollListener;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (i) {
            // The cases are RecyclerView's idle (0), dragging (1) and settling (2) states.
            case 0:
                ImageLoader.getInstance().resume();
                break;
            case 1:
                if (this.pauseOnDrag) {
                    ImageLoader.getInstance().pause();
                    break;
                }
                break;
            case 2:
                if (this.pauseOnSettle) {
                    ImageLoader.getInstance().pause();
                    break;
                }
                break;
        }
        // Forwarding runs after the loader state changes; a null delegate just skips it.
        if (this.delegate != null) {
            this.delegate.onScrollStateChanged(recyclerView, i);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (this.delegate != null) {
            this.delegate.onScrolled(recyclerView, i, i2);
        }
    }
}
