/*
 * Confirm button of the close-notification dialog. It turns the row's notification type off, flips
 * its switch, and reports both the button press and the switch change.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import android.content.DialogInterface;

import com.torviria.widget.components.switches.VMoveBoolButton;

import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NotifyCloseClickListener implements DialogInterface.OnClickListener {
    final MessageAndNotifyActivity.NotifyItem item;
    final MessageAndNotifyActivity activity;
    final VMoveBoolButton switchButton;

    NotifyCloseClickListener(MessageAndNotifyActivity.NotifyItem notifyItem,
            MessageAndNotifyActivity messageAndNotifyActivity, VMoveBoolButton vMoveBoolButton) {
        this.item = notifyItem;
        this.activity = messageAndNotifyActivity;
        this.switchButton = vMoveBoolButton;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.item.setOpen(false);
        MessageAndNotifyActivity.handleSwitchChange(activity, this.item.getType(), false);
        // toggle flips whatever state the switch has, so it ends unchecked only if it was checked
        // when the dialog opened, matching setOpen(false) above.
        this.switchButton.toggle();
        VivoDataReportUtils.reportTraceImmediateEvent(1, "",
                MapsKt.hashMapOf(TuplesKt.to("button", ResourceUtils.getString2(R.string.space_service_notify_close_notify))));
        // "0" records the switch as off, like the false state set above.
        MessageAndNotifyActivity.reportSwitchClick(this.item.getTitle(), "0");
    }
}
