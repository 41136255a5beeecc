/*
 * Extends the shared order card with a scene code, a remark text, and two long times, a close time
 * and a system time. Both times start at zero and are only stored and returned; this class does no
 * arithmetic on them. Its parcel holds the base block followed by these four values.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPaidItem extends BaseQuickViewItem implements Parcelable {
    /**
     * Carried as a raw int through the parcel and the getter; this class does not check or map its
     * values.
     */
    private int orderScene;
    private String orderRemark;
    /**
     * Stays zero unless set, since no default is assigned.
     */
    private long orderCloseTime;
    private long orderSystemTime;

    public OrderPaidItem() {

    }

    public final long getOrderCloseTime() {
        return orderCloseTime;
    }

    public final int getOrderScene() {
        return orderScene;
    }

    @Override
    public String toString() {
        return "OrderPaidItem{"
                + "mOrderScene="
                + orderScene
                + ", mOrderCloseTime="
                + orderCloseTime
                + ", mOrderSystemTime="
                + orderSystemTime
                + ", super="
                + super.toString()
                + '}';
    }

    public final String getOrderRemark() {
        return orderRemark;
    }

    public final long getOrderSystemTime() {
        return orderSystemTime;
    }

    public final void setOrderCloseTime(long orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    /**
     * After the base block: scene as int, remark as string, then close time and system time
     * as longs. The constructor reads them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(this.orderScene);
        dest.writeString(this.orderRemark);
        dest.writeLong(this.orderCloseTime);
        dest.writeLong(this.orderSystemTime);
    }

    public final void setOrderScene(int orderScene) {
        this.orderScene = orderScene;
    }

    public final void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public final void setOrderSystemTime(long orderSystemTime) {
        this.orderSystemTime = orderSystemTime;
    }

    /**
     * Mirrors writeToParcel read for read. Mixing up readInt and readLong here would misalign the
     * remark and both times.
     */
    protected OrderPaidItem(Parcel in) {
        super(in);

        this.orderScene = in.readInt();
        this.orderRemark = in.readString();
        this.orderCloseTime = in.readLong();
        this.orderSystemTime = in.readLong();
    }

    /**
     * Rebuilds the subclass with its four trailing values; the base CREATOR would return a plain
     * card without them.
     */
    public static final Creator<OrderPaidItem> CREATOR =
            new Creator<OrderPaidItem>() {
                @Override
                public OrderPaidItem createFromParcel(Parcel source) {
                    return new OrderPaidItem(source);
                }

                @Override
                public OrderPaidItem[] newArray(int size) {
                    return new OrderPaidItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
