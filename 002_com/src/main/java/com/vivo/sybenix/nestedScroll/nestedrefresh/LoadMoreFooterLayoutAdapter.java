/*
 * Provides a FrameLayout that can stand wherever a LoadMoreFooter and PullCallback are required
 * while reacting to none of their events. Every callback has an empty final body, so subclasses
 * cannot add behaviour through them, and onMove ignores its offset and flags.
 */
package com.vivo.sybenix.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.LoadMoreFooter;
import callback.PullCallback;

public class LoadMoreFooterLayoutAdapter extends FrameLayout implements LoadMoreFooter, PullCallback {
    public LoadMoreFooterLayoutAdapter(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // Passing 0 as defStyleAttr applies no default style attribute.
        this(context, attributeSet, 0);
    }

    public LoadMoreFooterLayoutAdapter(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onMove(int offset, boolean complete, boolean automatic, boolean triggered) {
    }
}
