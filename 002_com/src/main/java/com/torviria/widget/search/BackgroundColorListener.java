/*
 * Once a blur check reports its result, applies the search view's background color resource, but
 * only when blur is off and no global theme is set.
 */
package com.torviria.widget.search;

import app.blur.BooleanCallback;
import com.torviria.core.utils.VResUtils;

final class BackgroundColorListener implements BooleanCallback {
    final VSearchView searchView;

    BackgroundColorListener(VSearchView view) {
        searchView = view;
    }

    @Override
    public final void onResult(boolean isBlurEffectEnable) {
        VSearchView view = searchView;
        // With blur enabled or a global theme set, the current background is left as it is.
        if (!view.mIsGlobalTheme && !isBlurEffectEnable) {
            view.setBackgroundColor(VResUtils.getColor(view.mContextBridge, view.mBackgroundColorRes));
        }
    }
}
