/*
 * Shows an error as a toast. It uses the received string when that is non-null and a localized
 * zone error hint otherwise, then returns Unit as a Kotlin Function1 must.
 */
package com.vivo.space.forum.zone;

import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.ForumExtend;
import app.dimen.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoneErrorHintHandler implements Function1 {
    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        if (str != null) {
            ForumExtend.showToast(null, str);
        } else {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_person_with_tab_error_hint));
        }
        return Unit.INSTANCE;
    }
}
