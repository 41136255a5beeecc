/*
 * Read-only holder for one activity entry that Gson fills from the JSON keys named in its
 * SerializedName annotations; the getters only return what was parsed, so a key absent from the
 * JSON leaves its String field null.
 */
package activity;

import com.google.gson.annotations.SerializedName;

public final class ActivityInfo2 {

    @SerializedName("activityImg")
    private String activityImg;

    @SerializedName("activityName")
    private String activityName;

    @SerializedName("foldActivityImg")
    private String foldActivityImg;

    @SerializedName("fontColor")
    private String fontColor;

    @SerializedName("linkUrl")
    private String linkUrl;

    /**
     * No setter exists, so this value changes only through deserialization, and a missing key
     * leaves it at 0.
     */
    @SerializedName("releaseType")
    private int releaseType;

    @SerializedName("reportContent")
    private String reportContent;

    public final String getActivityImg() {
        return this.activityImg;
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final String getFoldActivityImg() {
        return this.foldActivityImg;
    }

    public final String getFontColor() {
        return this.fontColor;
    }

    public final String getLinkUrl() {
        return this.linkUrl;
    }

    public final int getReleaseType() {
        return this.releaseType;
    }

    public final String getReportContent() {
        return this.reportContent;
    }
}
