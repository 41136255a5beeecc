/*
 * Kotlin one-argument function bound to a forum activity. For kind 0 it reports a statistics event
 * carrying the list count it receives. For any other kind it ignores the argument and calls the
 * personal page's value-changed handler. Both branches return the handler's result, which is Unit
 * for the reporting branch.
 */
package com.vivo.space.forum.activity;

import app.stats.VivoDataReportUtils;
import com.vivo.space.forum.ForumBaseActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumFunctionDispatcher implements Function1 {
    public final int kind;
    public final ForumBaseActivity activity;

    public ForumFunctionDispatcher(ForumBaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        ForumBaseActivity activity = this.activity;
        int kind = this.kind;
        // The cast runs before the switch, so the argument must be an Integer or null for every
        // kind, even the branch that ignores it.
        Integer count = (Integer) p1;
        switch (kind) {
            case 0: {
                int flag = ForumSessionListActivity.DEFAULT_FLAG;
                // Unboxing happens here, so kind 0 needs a non-null count. A null argument throws
                // a NullPointerException at this line.
                int listCount = count;
                HashMap<String, String> params = new HashMap<>();
                // The count is sent as a decimal string. For example, a count of 12 is reported as
                // list_cnt = "12".
                params.put("list_cnt", String.valueOf(listCount));
                Unit unit = Unit.INSTANCE;
                VivoDataReportUtils.reportEvent(1, "219|000|55|077", params);
                return Unit.INSTANCE;
            }
            default:
                // Casts the stored activity, so any kind other than 0 must be built with a
                // PersonalPageWithTabActivity.
                return PersonalPageWithTabActivity.onValueChanged((PersonalPageWithTabActivity) activity);
        }
    }
}
