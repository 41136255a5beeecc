/*
 * Plain holder for the top activity, filled by TopActivityMapper; RecommendPresenter reads
 * getImageUrl and getJumpUrl before posting it.
 */
package app.recommend;

public final class TopActivityUiBean {
    private String activityName;
    private int activityId;
    private String imageUrl;
    private String jumpUrl;

    public final int getActivityId() {
        return this.activityId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final void setActivityId(int i) {
        this.activityId = i;
    }

    public final void setActivityName(String str) {
        this.activityName = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setJumpUrl(String str) {
        this.jumpUrl = str;
    }

    @Override
    public final String toString() {
        // activityName has no getter, so this string is the only place it is read; the labels use
        // m-prefixed names that differ from the field names.
        return "TopActivityUiBean{mActivityName='" + this.activityName + "', mImageUrl='" + this.imageUrl + "', mJumpUrl='" + this.jumpUrl + "', mActivityId=" + this.activityId + '}';
    }
}
