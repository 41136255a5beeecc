/*
 * Gives a FrameLayout the RefreshHeader and PullCallback contracts with empty final callbacks, so
 * it can be placed as a refresh header that shows its children but reacts to no pull, refresh or
 * reset event.
 */
package com.vivo.sybenix.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import callback.PullCallback;
import callback.RefreshHeader;

public class RefreshHeaderLayoutAdapter extends FrameLayout implements RefreshHeader, PullCallback {
    public RefreshHeaderLayoutAdapter(Context context, AttributeSet attributeSet) {
        // Delegates with defStyleAttr 0, meaning no default style attribute.
        this(context, attributeSet, 0);
    }

    public RefreshHeaderLayoutAdapter(Context context, AttributeSet attributeSet, int defStyleAttr) {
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
    public final void onComplete() {
    }

    @Override
    public final void onMove(int offset, boolean complete, boolean automatic, boolean triggered) {
    }

    @Override
    public final void onRefresh() {
    }
}
