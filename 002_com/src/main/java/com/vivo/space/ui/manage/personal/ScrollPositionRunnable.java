package com.vivo.space.ui.manage.personal;

/** Brings one row of the conversation into view (after the list has laid out). */
final class ScrollPositionRunnable implements Runnable {
    private final PrivateLetterSendActivity activity;
    private final int position;

    ScrollPositionRunnable(PrivateLetterSendActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.listView.setSelection(position);
    }
}
