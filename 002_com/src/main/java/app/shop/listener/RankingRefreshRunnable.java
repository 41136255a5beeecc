package app.shop.listener;

import com.vivo.space.shop.classify.viewholder.RankingTabAdapter;

/**
 * 排行榜刷新Runnable
 * 专属类，用于刷新指定位置的Tab
 */
public final class RankingRefreshRunnable implements Runnable {
    public final RankingTabAdapter adapter;
    public final int position;

    public RankingRefreshRunnable(RankingTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // Uses the position fixed at construction; it is not looked up again when the runnable
        // runs.
        // The tapped tab is scrolled to the middle of the strip once the change is drawn.
        adapter.scrollToPosition(position, true);
    }
}
