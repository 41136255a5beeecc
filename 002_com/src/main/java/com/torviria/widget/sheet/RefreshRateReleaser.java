/*
 * Holds a refresh-rate token and, when run, passes it to RefreshRateRequester.release, so the
 * release can be handed around as a Runnable.
 */
package com.torviria.widget.sheet;

import com.torviria.core.utils.RefreshRateRequester;

final class RefreshRateReleaser implements Runnable {
    final long token;

    RefreshRateReleaser(long token) {
        this.token = token;
    }

    public final void run() {
        RefreshRateRequester.release(this.token);
    }
}
