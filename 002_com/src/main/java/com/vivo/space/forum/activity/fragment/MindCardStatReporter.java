/*
 * Two-argument function that reports a trace event for a mind card at a position. The event
 * carries the card's title, type and link along with the fragment's source name. It returns Unit,
 * so it fits where a Kotlin lambda returning Unit is expected.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.utils.ForumExtend;

import app.stats.VivoDataReportUtils;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public final class MindCardStatReporter implements Function2 {
    public final MultiFeedsFragment fragment;

    public MindCardStatReporter(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean mindCardDtoBean = (ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean) obj;
        int iIntValue = ((Integer) obj2).intValue();
        Pair pair = TuplesKt.to("statTitle", mindCardDtoBean.getTitle());
        Pair pair2 = TuplesKt.to("tab_name", this.fragment.getSourceName());
        // A null type is sent as a null statType value, not the string "null". The position is
        // sent as its decimal string, so 3 becomes "3".
        Integer type = mindCardDtoBean.getType();
        VivoDataReportUtils.reportTraceImmediateEvent(2, "001|030|01|077", MapsKt.hashMapOf(pair, pair2, TuplesKt.to("statType", type != null ? type.toString() : null), TuplesKt.to("statId", ForumExtend.getMindCardLink(mindCardDtoBean)), TuplesKt.to("statPos", String.valueOf(iIntValue))));
        return Unit.INSTANCE;
    }
}
