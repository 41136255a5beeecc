/*
 * Keeps the screen's scroll-driven alpha in step with the list: on each scroll event it asks the
 * activity's scroll helper to recompute alpha from the scroll distance. Nothing happens while the
 * helper is null.
 */
package com.vivo.space.fenlalin.result;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    final FenlaLinResultActivity activity;

    RecyclerScrollListener(FenlaLinResultActivity fenlaLinResultActivity) {
        this.activity = fenlaLinResultActivity;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        // Calls super first so the base listener behaviour is kept.
        super.onScrolled(recyclerView, i, i2);
        FenlaLinResultActivity fenlaLinResultActivity = this.activity;
        if (FenlaLinResultActivity.scrollHelperOf(fenlaLinResultActivity) != null) {
            FenlaLinResultActivity.scrollHelperOf(fenlaLinResultActivity).updateAlphaByScrollDistance();
        }
    }
}
