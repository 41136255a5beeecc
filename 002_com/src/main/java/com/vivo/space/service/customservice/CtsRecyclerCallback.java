/*
 * Passes the chat list's gesture events on to the chat activity. A request for history queues an
 * ActivityCallbackRunnable on the low-priority work thread, so the load runs off the caller. The
 * start of a drag hides the input bar's panel.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.service.widget.customservice.CtsRecyclerView;

import app.threading.WorkThread;

final class CtsRecyclerCallback implements CtsRecyclerView.OnLoadHistoryListener {
    final CustomServiceActivity activity;

    CtsRecyclerCallback(CustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadHistory() {
        WorkThread.runLowPriority(new ActivityCallbackRunnable(this));
    }

    @Override
    public final void onDragStart() {
        CustomServiceActivity.getInputBarView(this.activity).hideInputPanel();
    }
}
