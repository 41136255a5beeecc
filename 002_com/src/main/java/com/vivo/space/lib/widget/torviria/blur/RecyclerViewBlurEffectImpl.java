/*
 * A RecyclerView scroll listener that, on each scroll callback, passes the list, a second view and
 * a blur listener to its own RecyclerViewScrollBlur helper's updateBlur.
 */
package com.vivo.space.lib.widget.torviria.blur;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.blur.BlurListener;
import app.blur.RecyclerViewScrollBlur;

public class RecyclerViewBlurEffectImpl extends RecyclerView.OnScrollListener {
    private RecyclerViewScrollBlur blurHelper = new RecyclerViewScrollBlur();

    private View scrollView;
    private BlurListener blurConfig;

    public RecyclerViewBlurEffectImpl(View scrollView, BlurListener blurConfig) {
        this.scrollView = scrollView;
        this.blurConfig = blurConfig;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also reports scrolls with dx and dy of 0 after layout changes, so this runs
        // then too.
        blurHelper.updateBlur(recyclerView, scrollView, blurConfig);
    }
}
