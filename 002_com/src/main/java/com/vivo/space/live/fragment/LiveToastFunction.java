/*
 * A Kotlin one-argument function that ignores its argument, shows a fixed string resource as a
 * toast with a null first argument, and returns Unit.
 */
package com.vivo.space.live.fragment;

import com.vivo.space.forum.utils.ForumExtend;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dimen.ResourceUtils;

public final class LiveToastFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        String msg = ResourceUtils.getString2(2131825664);
        ForumExtend.showToast(null, msg);
        return Unit.INSTANCE;
    }
}
