/*
 * Converts an ActivityListResponse into a TopActivityUiBean built only from the first activity
 * item, copying its id, name, image URL and jump URL. A null response, null data, or a null or
 * empty list gives null. Any exception thrown while copying is logged with the RecommendPresenter
 * tag and also gives null.
 */
package app.recommend;

import java.util.List;

import app.cashier.ErrorLogUtil;
import app.util.function.ValueFunction;

final class TopActivityMapper implements ValueFunction {
    @Override
    public final Object apply(Object o) {
        ActivityListResponse response = (ActivityListResponse) o;
        if (response != null) {
            try {
                ActivityListResponse.ActivityData data = response.getData();
                if (data == null) {
                    return null;
                }
                List<ActivityListResponse.ActivityData.ActivityItem> activityList = data.getActivityList();
                if (activityList == null || activityList.size() <= 0) {
                    return null;
                }
                // Later items are ignored; for a list of three, only index 0 is used.
                ActivityListResponse.ActivityData.ActivityItem activityItem = activityList.get(0);
                TopActivityUiBean uiBean = new TopActivityUiBean();
                uiBean.setActivityId(activityItem.getActivityId());
                uiBean.setActivityName(activityItem.getActivityName());
                uiBean.setImageUrl(activityItem.getImageUrl());
                uiBean.setJumpUrl(activityItem.getJumpUrl());
                return uiBean;
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder(" ex: "), "RecommendPresenter");
            }
        }
        return null;
    }

    public TopActivityMapper() {
    }
}
