/*
 * Handles the go-see button of the power ranking row. It reports the click using text derived from
 * the button label, then opens the search screen of the power saving package.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.content.Intent;
import android.view.View;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;

import logging.ConcatLogger;

final class PowerRankingGoSeeListener implements View.OnClickListener {
    final PowerRankingViewHolder holder;
    final String statName;
    final String statSource;

    PowerRankingGoSeeListener(PowerRankingViewHolder powerRankingViewHolder, String str, String str2) {
        this.holder = powerRankingViewHolder;
        this.statName = str;
        this.statSource = str2;
    }

    @Override
    public final void onClick(View v) {
        String label = PowerRankingViewHolder.getSeeView(this.holder).getText().toString();
        String subLabel = androidx.core.content.a_2.a(1, 0, label);
        ConcatLogger.log("reportCheckResultPowerRankingClick  mBrightnessGoSee", subLabel, "PowerRankingViewHolder");
        PowerRankingViewHolder.reportClick(this.holder, this.statName, this.statSource, subLabel);
        // The intent action depends on the OS version. Version 13.0 or later uses the
        // PowerSavingManagerActivity action, so a version of 12.5 falls back to the
        // PowerUsageSummaryActivity action.
        Intent intent = AppInfoUtils.getOsVersion() >= 13.0f ? new Intent("com.iqoo.powersaving.PowerSavingManagerActivity.search") : new Intent("com.iqoo.powersaving.PowerUsageSummaryActivity.search");
        // Any exception from starting the activity is caught and logged, so the tap then produces
        // only the report.
        try {
            // 268435456 is the value of Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(268435456);
            intent.setPackage("com.iqoo.powersaving");
            this.holder.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.e("PowerRankingViewHolder", "start PowerSavingMoreActivity", e);
        }
    }
}
