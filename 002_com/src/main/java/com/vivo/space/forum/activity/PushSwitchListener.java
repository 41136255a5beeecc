/*
 * Switch listener for one author row in the push settings list. It reports the toggle event, then
 * asks the view model to change that author's shield state at the row position.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.components.switches.VMoveBoolButton;
import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.viewmodel.PushSettingViewModel;

import app.stats.VivoDataReportUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PushSwitchListener implements VMoveBoolButton.i {
    public final Author author;
    public final ForumPushSettingsActivity activity;
    public final int position;

    public PushSwitchListener(Author author, ForumPushSettingsActivity activity, int position) {
        this.author = author;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(VMoveBoolButton button, boolean isChecked) {
        // The report carries the new switch state as "1" or "0", click position "2" and the
        // author's openId.
        String indicatorValue = isChecked ? "1" : "0";
        HashMap<String, String> indicatorMap = MapsKt.hashMapOf(
                TuplesKt.to("msg_remind", indicatorValue),
                TuplesKt.to("click_Pos", "2"),
                TuplesKt.to("user_id", this.author.getOpenId())
        );
        VivoDataReportUtils.reportTraceImmediateEvent(1, "269|001|01|077", indicatorMap);
        PushSettingViewModel avm = ForumPushSettingsActivity.getActivityViewModel(this.activity);
        String openId = this.author.getOpenId();
        // The shield value comes from the author's current shield flag, not from isChecked: an
        // unshielded author sends 1 and a shielded one sends 0. A null openId is sent as an empty
        // string.
        avm.setShieldByOpenid(this.position, !this.author.getShield() ? 1 : 0, openId == null ? "" : openId);
    }
}
