/*
 * Adapts a single Kotlin function to several unrelated callbacks, picked by the code given at
 * construction. invoke casts both the stored target and the argument to the types that code
 * expects, then returns either Unit or the callee's result.
 */
package com.vivo.space.fenlalin.autocheck;

import com.vivo.space.forum.activity.ForumPersonBgChosenActivity;
import com.vivo.space.forum.entity.PersonalTopBgBean;
import com.vivo.space.live.controller.CommentLotteryDialogController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutoCheckFunctionAdapter implements Function1 {
    // selects which target callback runs
    public final int type;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (type) {
            case 0:
                NewAutoDetectActivity newAutoDetectActivity = (NewAutoDetectActivity) this.target;
                // Closes the activity only on true; false leaves it open, and a null argument
                // fails with a NullPointerException when unboxed.
                if (((Boolean) obj).booleanValue()) {
                    newAutoDetectActivity.finish();
                }
                return Unit.INSTANCE;
            case 1:
                return ForumPersonBgChosenActivity.onTopBgBeanChanged((ForumPersonBgChosenActivity) this.target, (PersonalTopBgBean) obj);
            case 2:
                // Code 2 ignores both target and argument and behaves the same as the default
                // branch.
                return Unit.INSTANCE;
            case 3:
                return CommentLotteryDialogController.onStateChanged((CommentLotteryDialogController) this.target, (Boolean) obj);
            default:
                return Unit.INSTANCE;
        }
    }

    public AutoCheckFunctionAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
