package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.lib.utils.LogUtils;

import app.util.function.ValueFunction;

/**
 * Logs a failed topic request and passes the error on as the value; TopicDataObserver takes only
 * a VpickTabRecommendItem, so the list keeps its current row.
 */
final class TopicErrorHandler implements ValueFunction {
    @Override
    public final Object apply(Object error) {
        LogUtils.errorWithThrowable("HomePagePresenter", "queryTopicData error", (Throwable) error);
        return error;
    }
}
