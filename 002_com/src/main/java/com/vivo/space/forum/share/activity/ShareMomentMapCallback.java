package com.vivo.space.forum.share.activity;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards a String and a Map to handleResult. The raw Map cast does not check key or value types.
 */
public final class ShareMomentMapCallback implements Function2 {
    public final ShareMomentActivity activity;

    public ShareMomentMapCallback(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
       activity.handleResult((String) p1, (Map) p2);
       return Unit.INSTANCE;
    }
}
