/*
 * Extends the shared order card with two text fields, an order status description and a delivery
 * description. writeToParcel writes the base block and then these two strings, and the Parcel
 * constructor reads them back in that same order, status first.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDeliverItem extends BaseQuickViewItem implements Parcelable {
    private String orderStatusDes;
    private String orderDeliveryDes;

    public OrderDeliverItem() {

    }

    public final String getOrderDeliveryDes() {
        return orderDeliveryDes;
    }

    public final String getOrderStatusDes() {
        return orderStatusDes;
    }

    @Override
    public String toString() {
        return "OrderExpressItem{"
                + "mOrderStatusDes='"
                + orderStatusDes
                + '\''
                + ", mOrderDeliveryDes='"
                + orderDeliveryDes
                + '\''
                + ", super="
                + super.toString()
                + '}';
    }

    public final void setOrderDeliveryDes(String orderDeliveryDes) {
        this.orderDeliveryDes = orderDeliveryDes;
    }

    public final void setOrderStatusDes(String orderStatusDes) {
        this.orderStatusDes = orderStatusDes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderStatusDes);
        // Status goes before the delivery text, and the constructor relies on that order. Both are
        // strings, so a swapped read would not fail but would exchange the two values.
        dest.writeString(this.orderDeliveryDes);
    }

    protected OrderDeliverItem(Parcel in) {
        super(in);
        this.orderStatusDes = in.readString();
        this.orderDeliveryDes = in.readString();
    }

    /**
     * This class's own creator keeps the two trailing strings; reading the same parcel with the
     * base creator would stop after the base block.
     */
    public static final Parcelable.Creator<OrderDeliverItem> CREATOR =
            new Parcelable.Creator<OrderDeliverItem>() {
                @Override
                public OrderDeliverItem createFromParcel(Parcel source) {
                    return new OrderDeliverItem(source);
                }

                @Override
                public OrderDeliverItem[] newArray(int size) {
                    return new OrderDeliverItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
