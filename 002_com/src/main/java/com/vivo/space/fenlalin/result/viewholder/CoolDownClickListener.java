package com.vivo.space.fenlalin.result.viewholder;

import android.view.View;

import com.torviria.widget.button.VButton;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;

/**
 * The header's cool-down button, shown for temperature results: opens the phone manager's
 * cooling page and reports the tap.
 */
final class CoolDownClickListener implements View.OnClickListener {
    private final ResultHeaderView headerView;
    private final ResultHeaderData data;

    CoolDownClickListener(ResultHeaderView headerView, ResultHeaderData data) {
        this.headerView = headerView;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ResultHeaderView.openPhoneManager(v.getContext());
        ResultHeaderView.reportClick(headerView, String.valueOf(((VButton) v).getText()), data.getStatusCode());
    }
}
