/*
 * Vertical NestedScrollView that hides its scroll bar once inflated and reports each change of
 * scroll offset to one optional listener. Callers register the listener with setScrollListener and
 * then receive the new top offset through onScrolled.
 */
package com.vivo.space.fenlalin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CheckScrollView extends NestedScrollView {

    private ScrollPositionListener listener;

    public CheckScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollPositionListener{
        void onScrolled(int scrollY);
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public final void setScrollListener(ScrollPositionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onFinishInflate() {
        //隐藏滚动条
        setVerticalScrollBarEnabled(false);
        super.onFinishInflate();
    }

    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Only t, the new vertical offset, is forwarded; the horizontal values are dropped.
            listener.onScrolled(t);
        }
    }
}
