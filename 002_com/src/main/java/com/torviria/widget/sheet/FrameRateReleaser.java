/*
 * Releases a RefreshRateRequester request by its id; cancel() posts it 650 ms after acquiring one
 * for the exit.
 */
package com.torviria.widget.sheet;

import com.torviria.core.utils.RefreshRateRequester;

final class FrameRateReleaser implements Runnable {
        final long requestId;

        FrameRateReleaser(long requestId) {
            this.requestId = requestId;
        }

        @Override
        public final void run() {
            RefreshRateRequester.release(this.requestId);
        }
    }
