/*
 * Runnable that releases a refresh-rate token through RefreshRateRequester.release when run,
 * keeping the token it was built with.
 */
package com.torviria.widget.sheet;

import com.torviria.core.utils.RefreshRateRequester;

final class BehaviorRefreshRateReleaseTask implements Runnable {
    final long token;

    BehaviorRefreshRateReleaseTask(long token) {
        this.token = token;
    }

    @Override
    public void run() {
        RefreshRateRequester.release(this.token);
    }
}
