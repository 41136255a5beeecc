/*
 * Adapts a callback to a Kotlin Function1, chosen by kind. Kind 0 passes a progress bean to the
 * post detail list activity's progress update and returns that result. Any other kind unwraps a
 * StateTuple1 and feeds its value to a wrapped Function1.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.lib.extend.StateTuple1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ProgressDispatchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ForumPostDetailListActivity.updateProgressItem((ForumPostDetailListActivity) this.target, (ForumPostDetailServerBean.DataBean.ProgressBean) obj);
            default:
                // For the default kind target must itself be a Function1; its own return value is
                // dropped and Unit is returned instead.
                Object value = ((StateTuple1) obj).getValue();
                ((Function1) this.target).invoke(value);
                return Unit.INSTANCE;
        }
    }
}
