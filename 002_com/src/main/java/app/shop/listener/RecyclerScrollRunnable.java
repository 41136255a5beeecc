/*
 * When run, scrolls a RecyclerView horizontally by the opposite of a stored offset, either
 * smoothly or at once.
 */
package app.shop.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滚动Runnable
 * 专属类，用于RecyclerView滚动
 */
public final class RecyclerScrollRunnable implements Runnable {
    public final boolean smooth;
    public final RecyclerView rv;
    public final int dataScrollX;

    public RecyclerScrollRunnable(boolean smooth, RecyclerView rv, int dataScrollX) {
        this.smooth = smooth;
        this.rv = rv;
        this.dataScrollX = dataScrollX;
    }

    @Override
    public void run() {
        if (smooth) {
            // The offset is negated: a dataScrollX of 120 scrolls by -120 pixels on x and 0 on y.
            rv.smoothScrollBy(-dataScrollX, 0);
        } else {
            rv.scrollBy(-dataScrollX, 0);
        }
    }
}
