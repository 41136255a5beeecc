/*
 * Holds one tracker and a position so that VRecyclerViewExposureTracker.startExposure can be run
 * later as a Runnable.
 */
package com.vivo.space.shop.report;

public final class ExposureTrackerRunnable implements Runnable {

    public final VRecyclerViewExposureTracker tracker;

    public final int position;

    public ExposureTrackerRunnable(VRecyclerViewExposureTracker tracker, int position) {
        this.tracker = tracker;
        this.position = position;
    }

    @Override
    public void run() {
        VRecyclerViewExposureTracker.startExposure(tracker, position);
    }
}
