/*
 * Two-string callback that passes only the first string to ShareMomentActivity.updateContentText.
 * The second argument is ignored, and Unit is returned.
 */
package com.vivo.space.forum.share.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareMomentStringMapper implements Function2<String, String, Unit> {
    public final ShareMomentActivity activity;

    public ShareMomentStringMapper(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String p1, String p2) {
       activity.updateContentText(p1);
       return Unit.INSTANCE;
    }
}
