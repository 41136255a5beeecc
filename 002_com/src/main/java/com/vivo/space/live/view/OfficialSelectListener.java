/*
 * A two-argument Kotlin callback that casts its arguments to an OfficialItem and an Integer,
 * passes both with the coverage view to onInputSubmit, and returns its result. Arguments of other
 * types make the casts throw.
 */
package com.vivo.space.live.view;

import kotlin.jvm.functions.Function2;

public final class OfficialSelectListener implements Function2 {
    public final LivePageCoverageCustomView view;

    public OfficialSelectListener(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LivePageCoverageCustomView.onInputSubmit(view, (LiveInputOfficialView.OfficialItem) obj, ((Integer) obj2).intValue());
    }
}
