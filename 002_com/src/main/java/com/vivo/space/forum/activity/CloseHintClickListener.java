/*
 * Click handler for a snackbar's close hint. It dismisses the snackbar, then immediately reports a
 * trace event carrying the localized close-hint button label and a type that depends on the
 * boolean given at construction.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CloseHintClickListener implements View.OnClickListener {

    public final Snackbar snackbar;
    /**
     * Chooses the reported type value: true gives "2" and false gives "1".
     */
    public final boolean flag;

    public CloseHintClickListener(Snackbar snackbar, boolean flag) {
        this.snackbar = snackbar;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        int noTab = PersonalPageWithTabActivity.NO_TAB;

        this.snackbar.dismiss();
        VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "145|017|01|077",
                MapsKt.hashMapOf(
                        TuplesKt.to("button", ResourceUtils.getString2(R.string.space_forum_close_hint)),
                        TuplesKt.to("type", this.flag ? "2" : "1")
                )
        );
    }
}
