/*
 * Extends the shared order card with comment data: a link, experience and point texts, a title, a
 * detail text, and a start and end time as longs. isValidTimeRange checks that time window. The
 * Parcelable code appends these seven fields after the base block in a fixed order, which the
 * Parcel constructor reads back.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCommentItem extends BaseQuickViewItem implements Parcelable {
    private String commentUrl;
    private String experience;
    private String point;
    private String commentTitle;
    private String commentDetail;
    /**
     * Both times start at zero, which isValidTimeRange treats as unset.
     */
    private long startTime;
    private long endTime;

    public OrderCommentItem() {

    }

    public final void setExperience(String experience) {
        this.experience = experience;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setPoint(String point) {
        this.point = point;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final String getCommentDetail() {
        return commentDetail;
    }

    public final String getCommentTitle() {
        return commentTitle;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final long getStartTime() {
        return startTime;
    }

    /**
     * True only when both times are positive and end is strictly after start. For example, start
     * 100 and end 200 gives true, while start 200 with end 200, or start 0 with end 200, gives
     * false. No unit is implied; the values are only compared.
     */
    public final boolean isValidTimeRange() {
        return endTime > 0 && startTime > 0 && endTime > startTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.commentUrl);
        dest.writeString(this.experience);
        dest.writeString(this.point);
        dest.writeString(this.commentTitle);
        dest.writeString(this.commentDetail);
        // These longs must be read back with readLong, start before end, matching this write
        // order.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    public final void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }

    public final void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public final void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    protected OrderCommentItem(Parcel in) {
        super(in);
        this.commentUrl = in.readString();
        this.experience = in.readString();
        this.point = in.readString();
        this.commentTitle = in.readString();
        this.commentDetail = in.readString();
        // Start comes before end, matching the write order. Swapping them would silently flip the
        // range that isValidTimeRange checks.
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Creator<OrderCommentItem> CREATOR =
            new Creator<OrderCommentItem>() {
                @Override
                public OrderCommentItem createFromParcel(Parcel source) {
                    return new OrderCommentItem(source);
                }

                @Override
                public OrderCommentItem[] newArray(int size) {
                    return new OrderCommentItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "OrderCommentItem{"
                + "mCommentUrl='"
                + commentUrl
                + '\''
                + ", mExperience='"
                + experience
                + '\''
                + ", mPoint='"
                + point
                + '\''
                + ", super ='"
                + super.toString()
                + '\''
                + '}';
    }
}
