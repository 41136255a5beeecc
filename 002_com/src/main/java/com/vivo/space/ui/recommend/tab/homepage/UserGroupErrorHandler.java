/*
 * Replaces a failed user-group feed request with an empty GroupFeedResponse after logging it, so
 * the page still loads without the cluster floor.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.jsonparser.personalized.GroupFeedResponse;
import com.vivo.space.lib.utils.LogUtils;

import app.util.function.ValueFunction;

final class UserGroupErrorHandler implements ValueFunction {
    @Override
    public final Object apply(Object error) {
        LogUtils.errorWithThrowable("HomePagePresenter", "loadRecommendPageData but userGroupOb error", (Throwable) error);
        return new GroupFeedResponse();
    }

    public UserGroupErrorHandler() {}
}
