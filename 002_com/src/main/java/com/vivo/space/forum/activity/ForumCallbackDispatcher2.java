/*
 * Adapts one-argument Kotlin callbacks to static handlers on different screens, picking the
 * handler by id and casting the argument to the Boolean or List that handler expects.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.share.fragment.ForumSelectZoneBottomSheetDialogFragment;
import com.vivo.space.imagepicker.picker.activity.ImagePreviewActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumCallbackDispatcher2 implements Function1 {
    public final int id;
    public final Object target;

    public ForumCallbackDispatcher2(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Id 0 returns the handler's own result to the caller, while the other ids return
                // Unit because their handlers give none.
                return ForumShieldUserActivity.onOperationFinished((ForumShieldUserActivity) this.target, (Boolean) obj);
            case 1:
                ForumSelectZoneBottomSheetDialogFragment.onClassListLoaded((ForumSelectZoneBottomSheetDialogFragment) this.target, (List) obj);
                return Unit.INSTANCE;
            default:
                ImagePreviewActivity.onPickedListLoaded((ImagePreviewActivity) this.target, (List) obj);
                return Unit.INSTANCE;
        }
    }
}
