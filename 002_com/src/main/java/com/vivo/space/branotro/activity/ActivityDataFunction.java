/*
 * Adapts one Kotlin one-argument function to three different screen handlers, chosen by the index
 * given at construction. invoke casts the stored activity and the argument to the types the chosen
 * handler needs, and it always returns Unit.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.fenlalin.powercheck.PowerCheckActivity;
import com.vivo.space.fenlalin.result.viewholder.data.ElectricQuantityBean;
import com.vivo.space.forum.session.SessionDetailActivity;

import java.util.List;

import net.welrolor.SingleUseValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityDataFunction implements Function1 {

    public final NoticeBaseActivity activity;
    /**
     * Selects the handler. Indices 0 and 1 pick their own cases, and every other value, negatives
     * included, falls to the session-detail branch.
     */
    public final int index;

    public ActivityDataFunction(NoticeBaseActivity targetActivity, int count) {
        this.index = count;
        this.activity = targetActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.activity;
        Object result = null;
        switch (index) {
            case 0:
                BranotroHomeActivity.onActiveObserved((BranotroHomeActivity)target, (SingleUseValue)obj);
                result = Unit.INSTANCE;
                break;
            case 1:
                PowerCheckActivity.setElectricQuantityBean((PowerCheckActivity)target, (ElectricQuantityBean) obj);
                result = Unit.INSTANCE;
                break;
            // The argument must be a List here. An index paired with the wrong activity type fails
            // with ClassCastException at the cast.
            default:
                SessionDetailActivity.syncPicMsgProgress((SessionDetailActivity)target, (List) obj);
                result = Unit.INSTANCE;
        }
        return result;
    }
}
