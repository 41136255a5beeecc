package com.vivo.space.ui.manage.customservice;

/**
 * Fills the chat with its newest page of stored records when the screen opens (on a worker
 * thread; the rows show on the main thread).
 */
final class ListInitRunnable implements Runnable {
    private final CustomServiceActivity activity;

    ListInitRunnable(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.recordController == null) {
            return;
        }
        activity.recordController.loadFirstPage(RecordController.PAGE_SIZE);
    }
}
