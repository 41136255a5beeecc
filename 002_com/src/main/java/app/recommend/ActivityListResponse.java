/*
 * Gson model of an activity-list reply: a msg, a code and a data object whose activityList holds
 * items with an id, name, image URL and jump URL. Only data and the item fields have getters, and
 * TopActivityMapper reads just the first item of the list.
 */
package app.recommend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ActivityListResponse {
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private ActivityData data;
    /**
     * Kept as a string here; when the JSON has no such key, this, msg and data stay null.
     */
    @SerializedName("code")
    private String code;

    public final ActivityData getData() {
        return this.data;
    }

    public static final class ActivityData {
        @SerializedName("activityList")
        private List<ActivityItem> activityList;

        public final List<ActivityItem> getActivityList() {
            return this.activityList;
        }

        public static final class ActivityItem {
            /**
             * This field is a primitive, so an item without activityId reads as 0.
             */
            @SerializedName("activityId")
            private int activityId;
            @SerializedName("activityName")
            private String activityName;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("jumpUrl")
            private String jumpUrl;

            public final int getActivityId() {
                return this.activityId;
            }

            public final String getActivityName() {
                return this.activityName;
            }

            public final String getImageUrl() {
                return this.imageUrl;
            }

            public final String getJumpUrl() {
                return this.jumpUrl;
            }
        }

    }
}
