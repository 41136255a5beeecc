package com.vivo.space.fenlalin.result.viewholder;

import android.content.Intent;
import android.view.View;

import com.torviria.widget.button.VButton;
import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;

/**
 * The header's recheck button: reports the tap, opens the check the result came from again (when
 * the result names one) and closes this result screen.
 */
final class RecheckClickListener implements View.OnClickListener {
    private final ResultHeaderView headerView;
    private final ResultHeaderData data;
    private final FenlaLinResultActivity activity;

    RecheckClickListener(ResultHeaderView headerView, ResultHeaderData data, FenlaLinResultActivity activity) {
        this.headerView = headerView;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResultHeaderView.reportClick(headerView, String.valueOf(((VButton) v).getText()), data.getStatusCode());
        if (data.getJumpActivity() != null) {
            activity.startActivity(new Intent(activity, data.getJumpActivity()));
        }
        activity.finish();
    }
}
