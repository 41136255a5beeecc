package com.vivo.space.fenlalin.result.viewholder;

import android.view.View;

import com.vivo.space.alsavex.R;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.CommonStartHelper;

import fenlalin.FenlaLinReportHelper;

/**
 * The renew card's buy-new entry: opens the main page on its shop tab and reports the click.
 */
final class BuyNewPhoneClickListener implements View.OnClickListener {
    final RenewPhoneViewHolder holder;

    BuyNewPhoneClickListener(RenewPhoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CommonStartHelper.startHomePage(holder.context, VivoSpaceTabActivity.TAB_SHOP, false, false);
        FenlaLinReportHelper.reportResultModuleClick(holder.context.getResources().getString(R.string
                .space_hardware_renew_phone_buy_new), "3");
    }
}
