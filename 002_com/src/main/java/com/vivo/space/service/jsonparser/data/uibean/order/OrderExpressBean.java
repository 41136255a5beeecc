/*
 * Holds one delivery log entry as three strings: a log description, a status description and a
 * time kept as text. It does not extend the order card. BaseExpressItem stores a list of these and
 * rebuilds them through this class's CREATOR when it reads a parcel.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderExpressBean implements Parcelable {
    private String deliveryLogDesc;
    private String deliveryStatusDesc;
    /**
     * The time stays a string, so this class does no parsing or time zone handling.
     */
    private String deliveryTime;

    public OrderExpressBean() {

    }

    public final String getDeliveryLogDesc() {
        return deliveryLogDesc;
    }

    public final String getDeliveryStatusDesc() {
        return deliveryStatusDesc;
    }

    public final String getDeliveryTime() {
        return deliveryTime;
    }

    public final void setDeliveryLogDesc(String deliveryLogDesc) {
        this.deliveryLogDesc = deliveryLogDesc;
    }

    public final void setDeliveryStatusDesc(String deliveryStatusDesc) {
        this.deliveryStatusDesc = deliveryStatusDesc;
    }

    public final void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @Override
    public String toString() {
        return "OrderExpressBean{"
                + "mOrderDeliveryLogDesc='"
                + deliveryLogDesc
                + '\''
                + ", mOrderDeliveryStatusDesc='"
                + deliveryStatusDesc
                + '\''
                + ", mOrderDeliveryTime='"
                + deliveryTime
                + '\''
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings in log, status, time order. The typed-list writer calls this once
        // per element, so changing it changes every entry of a parent's express list.
        dest.writeString(this.deliveryLogDesc);
        dest.writeString(this.deliveryStatusDesc);
        dest.writeString(this.deliveryTime);
    }

    /**
     * Protected, yet reached from outside through CREATOR, which BaseExpressItem passes to
     * createTypedArrayList.
     */
    protected OrderExpressBean(Parcel in) {
        this.deliveryLogDesc = in.readString();
        this.deliveryStatusDesc = in.readString();
        this.deliveryTime = in.readString();
    }

    public static final Parcelable.Creator<OrderExpressBean> CREATOR =
            new Parcelable.Creator<OrderExpressBean>() {
                @Override
                public OrderExpressBean createFromParcel(Parcel source) {
                    return new OrderExpressBean(source);
                }

                @Override
                public OrderExpressBean[] newArray(int size) {
                    return new OrderExpressBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
