/*
 * A one-argument Kotlin callback that ignores its Boolean argument and returns whatever
 * onResumeAfterShare gives for the wrapped coverage view.
 */
package com.vivo.space.live.view;

import kotlin.jvm.functions.Function1;

public final class CoverageStateCallback implements Function1 {
    public final LivePageCoverageCustomView view;
    
    public CoverageStateCallback(LivePageCoverageCustomView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws if the argument is anything other than a Boolean or null.
        Boolean bool = (Boolean) obj;
        return LivePageCoverageCustomView.onResumeAfterShare(view);
    }
}
