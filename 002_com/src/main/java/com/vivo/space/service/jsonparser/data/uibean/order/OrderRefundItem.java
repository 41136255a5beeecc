/*
 * Adds a processing time and a refund process description, both strings, on top of
 * BaseExpressItem, so a refund card also carries the commodity name, status texts and express
 * list. The parcel holds the base card block, then the express block, then the processing time and
 * the description in that order.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderRefundItem extends BaseExpressItem implements Parcelable {
    private String processTime;
    private String refundProcessDesc;

    public OrderRefundItem() {

    }

    public final String getRefundProcessDesc() {
        return refundProcessDesc;
    }

    public final void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public final void setRefundProcessDesc(String refundProcessDesc) {
        this.refundProcessDesc = refundProcessDesc;
    }

    @Override
    public String toString() {
        return "OrderRefundItem{"
                + ", mProcessTime='"
                + processTime
                + '\''
                + ", mRefundProcessDesc='"
                + refundProcessDesc
                + '\''
                + ", super="
                + super.toString()
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.processTime);
        // The processing time comes before the description. Both are strings, so a swapped read
        // would not throw but would exchange the two values.
        dest.writeString(this.refundProcessDesc);
    }

    protected OrderRefundItem(Parcel in) {
        super(in);
        this.processTime = in.readString();
        this.refundProcessDesc = in.readString();
    }

    /**
     * Needed so that a parcel rebuilds a refund item with its two trailing strings instead of
     * stopping at the parent's fields.
     */
    public static final Parcelable.Creator<OrderRefundItem> CREATOR =
            new Parcelable.Creator<OrderRefundItem>() {
                @Override
                public OrderRefundItem createFromParcel(Parcel source) {
                    return new OrderRefundItem(source);
                }

                @Override
                public OrderRefundItem[] newArray(int size) {
                    return new OrderRefundItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
