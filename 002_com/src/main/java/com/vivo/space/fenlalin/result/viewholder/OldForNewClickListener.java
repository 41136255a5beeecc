/*
 * Uses the holder's context both to open the web page and to read the label sent with the report.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.view.View;

import com.vivo.space.alsavex.R;
import com.vivo.space.utils.CommonStartHelper;

import fenlalin.FenlaLinReportHelper;

/**
 * The renew card's trade-in entry: opens the shop's recycle page and reports the click.
 */
final class OldForNewClickListener implements View.OnClickListener {
    final RenewPhoneViewHolder holder;

    OldForNewClickListener(RenewPhoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CommonStartHelper.startWebPage(holder.context, "https://act.shop.example/page/recycle");
        // Reports under module type "3", the same as this card's buy-new entry, with the entry's
        // own label as the name.
        FenlaLinReportHelper.reportResultModuleClick(holder.context.getResources().getString(R.string
                .space_hardware_renew_phone_old_for_new), "3");
    }
}
