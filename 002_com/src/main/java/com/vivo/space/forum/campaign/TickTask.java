/*
 * A TimerTask that runs on the adapter's Timer thread and drives its minute countdown.
 */
package com.vivo.space.forum.campaign;

import java.util.TimerTask;

// 定时更新任务
final class TickTask extends TimerTask {
    final CampaignListAdapter owner;

    TickTask(CampaignListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Adds one minute to the shared elapsed time, then posts to the main thread so the rows
        // rebind there.
        CampaignListAdapter.setElapsedMillis(owner, CampaignListAdapter.getElapsedMillis(owner) + 60000);
        CampaignListAdapter.getHandler(owner).sendEmptyMessage(0);
    }
}
