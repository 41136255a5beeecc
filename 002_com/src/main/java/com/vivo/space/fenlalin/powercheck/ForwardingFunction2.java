/*
 * Forwards one argument to a static helper chosen by kind, with target as the first argument, and
 * returns Unit.INSTANCE in every branch. Kind 0 passes a BatteryHealthBean to
 * PowerCheckActivity.setBatteryHealthBean, and kind 1 passes a failed-picture status to
 * SessionDetailActivity.onPicMsgUploaded. Any other kind passes a Boolean to
 * PostDetailActionHelper.setPostDetailFlag.
 */
package com.vivo.space.fenlalin.powercheck;

import com.vivo.space.fenlalin.result.viewholder.data.BatteryHealthBean;
import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.forum.session.SessionDetailViewModel;
import com.vivo.space.forum.utils.PostDetailActionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForwardingFunction2 implements Function1 {
    public final int kind;
    /**
     * Must be a PowerCheckActivity for kind 0, a SessionDetailActivity for kind 1 and a
     * PostDetailActionHelper otherwise; a mismatch makes invoke throw ClassCastException.
     */
    public final Object target;

    public ForwardingFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BatteryHealthBean batteryHealthBean = (BatteryHealthBean) obj;
                PowerCheckActivity.setBatteryHealthBean((PowerCheckActivity) this.target, batteryHealthBean);
                return Unit.INSTANCE;
            case 1:
                SessionDetailViewModel.FailDownPicStatusBean failDownPicStatusBean = (SessionDetailViewModel.FailDownPicStatusBean) obj;
                SessionDetailActivity.onPicMsgUploaded((SessionDetailActivity) this.target, failDownPicStatusBean);
                return Unit.INSTANCE;
            default:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                PostDetailActionHelper.setPostDetailFlag((PostDetailActionHelper) this.target, zBooleanValue);
                return Unit.INSTANCE;
        }
    }
}
