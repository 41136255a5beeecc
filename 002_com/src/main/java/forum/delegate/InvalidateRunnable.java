/*
 * Runnable that asks the host's content view to redraw. Calling invalidate like this must happen
 * on the UI thread.
 */
package forum.delegate;

import app.forum.widget2.RecommendZoneEmptyView;

public final class InvalidateRunnable implements Runnable {
    public final RecommendZoneEmptyView host;

    public InvalidateRunnable(RecommendZoneEmptyView recommendZoneEmptyView) {
        this.host = recommendZoneEmptyView;
    }

    @Override
    public final void run() {
        this.host.getContentView().invalidate();
    }
}
