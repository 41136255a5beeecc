/*
 * Switch listener for one notification-type row: it applies the change through the activity,
 * stores it on the row's item and reports the click.
 */
package com.vivo.space.service.settings;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class NotifyCheckedChangeListener implements VMoveBoolButton.i {
    final MessageAndNotifyActivity activity;
    final MessageAndNotifyActivity.NotifyItem item;

    NotifyCheckedChangeListener(MessageAndNotifyActivity messageAndNotifyActivity,
            MessageAndNotifyActivity.NotifyItem notifyItem) {
        this.activity = messageAndNotifyActivity;
        this.item = notifyItem;
    }

    @Override
    public final void onCheckedChanged(VMoveBoolButton vMoveBoolButton, boolean z) {
        MessageAndNotifyActivity.handleSwitchChange(activity, this.item.getType(), z);
        // Updated before the report so that getOpen gives the new state: "1" when switched on, "0"
        // when off.
        this.item.setOpen(z);
        MessageAndNotifyActivity.reportSwitchClick(this.item.getTitle(),
                this.item.getOpen() ? "1" : "0");
    }
}
