/*
 * Replaces a failed recommendation-list request with null after logging it, so the zip in
 * HomePagePresenter receives a value.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.lib.utils.LogUtils;

import app.util.function.ValueFunction;

final class RecListErrorHandler implements ValueFunction {
    @Override
    public final Object apply(Object error) {
        LogUtils.errorWithThrowable("HomePagePresenter", "loadRecommendPageData but recListOb error", (Throwable) error);
        return null;
    }

    public RecListErrorHandler() {}
}
