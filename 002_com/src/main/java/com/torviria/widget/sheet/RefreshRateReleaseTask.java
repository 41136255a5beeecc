/*
 * Runnable holding a refresh-rate token; cancelSheet posts it 650 ms later so run releases that
 * token.
 */
package com.torviria.widget.sheet;

import com.torviria.core.utils.RefreshRateRequester;

final class RefreshRateReleaseTask implements Runnable {
    final long token;

    RefreshRateReleaseTask(long token) {
        this.token = token;
    }

    @Override
    public void run() {
        RefreshRateRequester.release(this.token);
    }
}
