/*
 * Adds an express company name and a delivery time string on top of BaseExpressItem, so its parcel
 * holds three layers: the base card block, the express block with its list, then these two
 * strings. For that reason, both writeToParcel and the Parcel constructor call super first.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderExpressItem extends BaseExpressItem implements Parcelable {
    private String expressCompany;
    private String deliveryTime;

    public OrderExpressItem() {

    }

    public final String getExpressCompany() {
        return expressCompany;
    }

    public final void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public final void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @Override
    public String toString() {
        return "OrderExpressItem{"
                + ", mExpressCompany='"
                + expressCompany
                + '\''
                + ", mOrderDeliveryTime='"
                + deliveryTime
                + '\''
                + ", super="
                + super.toString()
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.expressCompany);
        // The company name comes before the delivery time, and the constructor reads them in that
        // same order.
        dest.writeString(this.deliveryTime);
    }

    protected OrderExpressItem(Parcel in) {
        super(in);
        this.expressCompany = in.readString();
        this.deliveryTime = in.readString();
    }


    /**
     * Use this creator, not the parent's, to rebuild an express item; the parent's would stop
     * before these two strings.
     */
    public static final Parcelable.Creator<OrderExpressItem> CREATOR =
            new Parcelable.Creator<OrderExpressItem>() {
                @Override
                public OrderExpressItem createFromParcel(Parcel source) {
                    return new OrderExpressItem(source);
                }

                @Override
                public OrderExpressItem[] newArray(int size) {
                    return new OrderExpressItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
