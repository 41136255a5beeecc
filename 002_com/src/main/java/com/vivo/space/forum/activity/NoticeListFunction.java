/*
 * One-argument callback serving two screens, chosen by type. Type 0 hands an unshield result to
 * the follow-and-fans activity and returns whatever that handler returns. Any other type passes a
 * loaded settings list to the settings activity and returns Unit.
 */
package com.vivo.space.forum.activity;

import kotlin.Unit;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.viewmodel.ShiledUserResultBean;
import com.vivo.space.service.settings.SettingsActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Function handling settings list loading completion.
 *
 */
public final class NoticeListFunction implements Function1 {
    public final int type;
    public final NoticeBaseActivity activity;

    public NoticeListFunction(NoticeBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                // The field is typed NoticeBaseActivity, so it must be the subclass matching the
                // type, or the cast throws.
                return ForumFollowAndFansActivity.onUnshieldEvent((ForumFollowAndFansActivity) this.activity, (ShiledUserResultBean) p1);
            default:
                SettingsActivity.onSettingsListLoaded((SettingsActivity) this.activity, (ArrayList) p1);
                return Unit.INSTANCE;
        }
    }
}
