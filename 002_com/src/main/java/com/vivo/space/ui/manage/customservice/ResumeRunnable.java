package com.vivo.space.ui.manage.customservice;

/**
 * Back in front: the records stored while the screen was away (agent messages the manager wrote
 * with no screen listening) join the end of the chat. Runs on a worker thread.
 */
final class ResumeRunnable implements Runnable {
    private final CustomServiceActivity activity;

    ResumeRunnable(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.recordController == null) {
            return;
        }
        activity.recordController.loadNewRecords();
    }
}
