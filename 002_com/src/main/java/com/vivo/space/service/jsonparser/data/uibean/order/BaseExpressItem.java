/*
 * Extends the shared order card with a commodity name, two status texts and a list of
 * OrderExpressBean entries, and carries them across Parcel boundaries. The parcel layout is the
 * base card block first, then this class's three strings, then the typed list. Subclasses append
 * their own fields after that, so the read order in the Parcel constructor must match
 * writeToParcel exactly, or every later field shifts.
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BaseExpressItem extends BaseQuickViewItem implements Parcelable {
    private String commodityName;
    private String orderLogDesc;
    private String orderStatusDesc;
    /**
     * An ArrayList, the type createTypedArrayList returns. It is null until a setter or a parcel
     * fills it.
     */
    private ArrayList<OrderExpressBean> expressList;

    public BaseExpressItem() {

    }

    public final String getCommodityName() {
        return commodityName;
    }

    public final List<OrderExpressBean> getExpressList() {
        return expressList;
    }

    @Override
    public String toString() {
        return "BaseExpressItem{"
                + "mCommodityName='"
                + commodityName
                + '\''
                + ", mExpressList="
                + expressList
                + ", mOrderLogDesc="
                + orderLogDesc
                + ", mOrderStatusDesc="
                + orderStatusDesc
                + ", super="
                + super.toString()
                + '}';
    }

    public final String getOrderLogDesc() {
        return orderLogDesc;
    }

    public final String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public final void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.commodityName);
        dest.writeString(this.orderLogDesc);
        dest.writeString(this.orderStatusDesc);
        // A null list is written as a length marker of -1 and read back as null, so a missing list
        // stays null after the round trip rather than becoming empty.
        dest.writeTypedList(this.expressList);
    }

    public final void setExpressList(ArrayList list) {
        this.expressList = list;
    }

    public final void setOrderLogDesc(String orderLogDesc) {
        this.orderLogDesc = orderLogDesc;
    }

    public final void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    /**
     * Protected so subclasses can chain super(in) before reading their own trailing fields.
     */
    protected BaseExpressItem(Parcel in) {
        super(in);
        this.commodityName = in.readString();
        this.orderLogDesc = in.readString();
        this.orderStatusDesc = in.readString();
        // Uses the element CREATOR to rebuild each OrderExpressBean in list order. It sits last
        // here because writeToParcel writes the list last.
        this.expressList = in.createTypedArrayList(OrderExpressBean.CREATOR);
    }

    public static final Parcelable.Creator<BaseExpressItem> CREATOR =
            new Parcelable.Creator<BaseExpressItem>() {
                @Override
                public BaseExpressItem createFromParcel(Parcel source) {
                    return new BaseExpressItem(source);
                }

                @Override
                public BaseExpressItem[] newArray(int size) {
                    return new BaseExpressItem[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }
}
