/*
 * Dialog button handler whose action is chosen by the type set at construction. Type 0 reports a
 * click trace event with reminder and click-position fields. Type 1 records that nickname merge
 * selection was cancelled, posts the result and dismisses the dialog. Any other type does nothing.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import app.stats.VivoDataReportUtils;

import com.vivo.space.forum.utils.ForumNickNameSelectDialogController;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.lib.utils.LiveDataBus;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ForumPushSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public ForumPushSettingsDialogListener(int i) {
        this.type = i;
    }

    // Unused no-op handler.
    private void onNoOpClick(DialogInterface dialogInterface, int i) {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        if (i2 != 0) {
            if (i2 == 1) {
                // Stores the cancel flag, then posts a result with code 2 and no nickname on the
                // nickname status channel. This branch calls dismiss directly, so dialogInterface
                // must not be null here.
                ForumSp.getInstance().putBoolean("cancelMergeNicknameSelect", true);
                LiveDataBus.getDefault().getChannel("forum_nick_name_status_changed").postValue(new ForumNickNameSelectDialogController.NickNameSelectResult(2, null));
                dialogInterface.dismiss();
            }
        } else {
            int i4 = ForumPushSettingsActivity.INITIAL_INDEX;
            VivoDataReportUtils.reportTraceImmediateEvent(1, "269|001|01|077", MapsKt.hashMapOf(TuplesKt.to("msg_remind", "0"), TuplesKt.to("click_Pos", "1")));
        }
    }
}
