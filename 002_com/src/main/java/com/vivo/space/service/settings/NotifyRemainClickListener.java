/*
 * Keep button of the close-notification dialog: it only reports the press with the button's label,
 * and leaves the notification state unchanged.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import android.content.DialogInterface;


import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NotifyRemainClickListener implements DialogInterface.OnClickListener {
    final MessageAndNotifyActivity activity;

    NotifyRemainClickListener(MessageAndNotifyActivity messageAndNotifyActivity) {
        this.activity = messageAndNotifyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Pair[] pairArr = new Pair[1];
        String string2 = ResourceUtils.getString2(R.string.space_service_notify_remain_notify);
        pairArr[0] = TuplesKt.to("button", string2);
        // A single "button" entry holding the keep label; nothing else is sent.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "", MapsKt.hashMapOf(pairArr));
    }
}
