package com.vivo.space.forum.share.activity;

import kotlin.jvm.functions.Function2;

public final class ShareMomentStringMapper implements Function2 {
    public final ShareMomentActivity activity;

    public ShareMomentStringMapper(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
       // Only the first argument is used. The second is ignored.
       return ShareMomentActivity.handleText(activity, (String) p1);
    }
}
