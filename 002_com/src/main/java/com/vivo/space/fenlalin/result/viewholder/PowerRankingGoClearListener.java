/*
 * Handles the go-clear button of the power ranking row. It starts a memory clear, then reports the
 * click using text derived from the button label together with the stat name and source given at
 * construction.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.View;

import com.vivo.space.fenlalin.utils.MemoryCleaner;

import logging.ConcatLogger;
import app.threading.AppThreadPool;

final class PowerRankingGoClearListener implements View.OnClickListener {
    final PowerRankingViewHolder holder;
    final String statName;
    final String statSource;

    PowerRankingGoClearListener(PowerRankingViewHolder powerRankingViewHolder, String str, String str2) {
        this.holder = powerRankingViewHolder;
        this.statName = str;
        this.statSource = str2;
    }

    @Override
    public final void onClick(View v) {
        // On the main thread the clearing goes to the app thread pool. Otherwise it runs on the
        // click thread.
        if (MemoryCleaner.isMainThread()) {
            AppThreadPool.getInstance().execute(() -> MemoryCleaner.clear(this.holder.getContext()));
        } else {
            MemoryCleaner.clear(this.holder.getContext());
        }
        // The label is read after the clear has been started. The report is skipped for labels
        // shorter than two characters: a one-character label gives 1 - 1 = 0 and sends nothing.
        String label = PowerRankingViewHolder.getClearView(this.holder).getText().toString();
        if (label.length() - 1 > 0) {
            String subLabel = androidx.core.content.a_2.a(1, 0, label);
            ConcatLogger.log("reportCheckResultPowerRankingClick  mBrightnessGoClear", subLabel, "PowerRankingViewHolder");
            PowerRankingViewHolder.reportClick(this.holder, this.statName, this.statSource, subLabel);
        }
    }
}
