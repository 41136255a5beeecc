/*
 * Routes a one-argument callback by id: id 0 passes a String to
 * ForumShieldUserActivity.onEmailSelected and returns that handler's value, and any other id
 * passes a List to the zone-selection sheet and returns Unit.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import com.vivo.space.forum.share.fragment.ForumSelectZoneBottomSheetDialogFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ForumSelectionHandler implements Function1 {
    public final int id;
    public final Object target;

    public ForumSelectionHandler(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return ForumShieldUserActivity.onEmailSelected((ForumShieldUserActivity) this.target, (String) obj);
            default:
                ForumSelectZoneBottomSheetDialogFragment.onZoneListLoaded((ForumSelectZoneBottomSheetDialogFragment) this.target, (List) obj);
                return Unit.INSTANCE;
        }
    }
}
