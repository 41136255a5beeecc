package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.pageindicator.VPageIndicator;

/**
 * The app's page dots: the library's VPageIndicator, with the banner's short calls.
 */
public class SpaceVPageIndicator extends VPageIndicator {

    public SpaceVPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the page at position as the current one.
     */
    public final void e(int position) {
        setCurrentPage(position);
    }

    /**
     * Shows count dots.
     */
    public final void a(int count) {
        setPageCount(count);
    }
}
