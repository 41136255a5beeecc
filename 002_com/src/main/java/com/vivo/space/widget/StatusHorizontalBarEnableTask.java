/*
 * Runnable that makes the bar's refresh button clickable again; it reaches the bar through the
 * refresh click listener's outer reference.
 */
package com.vivo.space.widget;

import android.view.View;

public final class StatusHorizontalBarEnableTask implements Runnable {
    public StatusHorizontalBarEnableTask(StatusHorizontalBar.RefreshClickListener listener) {
        StatusHorizontalBarEnableTask.this.owner = listener;
    }

    @Override
    public void run() {
        View status = StatusHorizontalBar.getRefreshButton(owner.outer);
        status.setClickable(true);
    }

    public StatusHorizontalBar.RefreshClickListener owner;
}
