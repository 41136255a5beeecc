/*
 * Releases a RefreshRateRequester request by its id; LayoutListener posts it 650 ms after
 * acquiring one for the enter animation.
 */
package com.torviria.widget.sheet;

import com.torviria.core.utils.RefreshRateRequester;

final class RefreshReleaseTask implements Runnable {
    final long requestId;

    RefreshReleaseTask(long requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        RefreshRateRequester.release(this.requestId);
    }
}
