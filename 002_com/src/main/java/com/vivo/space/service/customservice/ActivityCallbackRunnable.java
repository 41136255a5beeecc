/*
 * Runs one load of older chat history for the activity that CtsRecyclerCallback holds, and is
 * queued at low priority.
 */
package com.vivo.space.service.customservice;

public final class ActivityCallbackRunnable implements Runnable {
    public final CtsRecyclerCallback callback;

    public ActivityCallbackRunnable(CtsRecyclerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        CustomServiceActivity.loadMoreHistory(this.callback.activity);
    }
}
