/*
 * A ScrollView that passes each new vertical scroll offset to one optional listener.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 支持滑动监听的ScrollView
 */
public class ObservableScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new vertical offset t is forwarded; horizontal and previous offsets are
            // dropped.
            scrollListener.onScrolled(t);
        }
    }

    public final void setScrollListener(ScrollListener scrollListener) {
        // Holds a single listener; a new call replaces it, and null stops notifications.
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int y);
    }
}
