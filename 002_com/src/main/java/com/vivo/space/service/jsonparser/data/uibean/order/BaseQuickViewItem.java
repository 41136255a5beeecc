/*
 * Common base for order quick-view cards: it holds an order number, item count, service type,
 * button text, picture and detail URLs, and a sub type, with getters, setters and Parcelable
 * support. Each subclass's writeToParcel calls this one first, and each subclass Parcel
 * constructor calls super(in) first, so this block leads the parcel and subclass fields follow.
 * The only setter for the sub type assigns the fixed string "service".
 */
package com.vivo.space.service.jsonparser.data.uibean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseQuickViewItem implements Parcelable {
    protected String orderNo;                //订单编号
    protected int commodityNum;              //商品数量
    protected int serviceType;               //订单类型
    protected String buttonDesc;             //按钮展示文字
    protected String commodityPicUrl;        //商品图片Url
    protected String orderDetailUrl;         //订单详情页Url
    /**
     * No comment gives its meaning. It is null until setServiceSubType runs or a parcel restores
     * it.
     */
    protected String subType;

    public BaseQuickViewItem() {

    }

    public final String getButtonDesc() {
        return buttonDesc;
    }

    public final int getCommodityNum() {
        return commodityNum;
    }

    public final String getCommodityPicUrl() {
        return commodityPicUrl;
    }

    public final String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final int getServiceType() {
        return serviceType;
    }


    public final String getSubType() {
        return subType;
    }

    public final void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public final void setCommodityNum(int commodityNum) {
        this.commodityNum = commodityNum;
    }

    public final void setCommodityPicUrl(String commodityPicUrl) {
        this.commodityPicUrl = commodityPicUrl;
    }

    public final void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Takes no argument and always stores the literal "service"; no method here clears it again.
     */
    public final void setServiceSubType() {
        this.subType = "service";
    }

    @Override
    public String toString() {
        return "BaseQuickViewItem{"
                + "mOrderNo='"
                + orderNo
                + '\''
                + ", mCommodityNum="
                + commodityNum
                + ", mButtonDesc='"
                + buttonDesc
                + '\''
                + ", mCommodityPicUrl='"
                + commodityPicUrl
                + '\''
                + ", mOrderDetailUrl='"
                + orderDetailUrl + '\''
                + ", mServiceType='" + serviceType     + '\''
                + ", mSubType='" + subType   + '\'' + '}';
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits because every field written is a
     * string or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven values in fixed order: string, int, int, string, string, string, string. A new field must go in
     * the same position here and in the Parcel constructor. Subclass data follows straight after,
     * so any shift corrupts their fields too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeInt(this.commodityNum);
        dest.writeInt(this.serviceType);
        dest.writeString(this.buttonDesc);
        dest.writeString(this.commodityPicUrl);
        dest.writeString(this.orderDetailUrl);
        dest.writeString(this.subType);
    }

    /**
     * Package-private, yet subclasses in this package reach it through super(in). Reads must
     * mirror writeToParcel field for field.
     */
    BaseQuickViewItem(Parcel in) {
        this.orderNo = in.readString();
        this.commodityNum = in.readInt();
        this.serviceType = in.readInt();
        this.buttonDesc = in.readString();
        this.commodityPicUrl = in.readString();
        this.orderDetailUrl = in.readString();
        this.subType = in.readString();
    }

    /**
     * Rebuilds only a plain base item. Subclasses declare their own CREATOR, so a subclass parcel
     * must be read with that subclass's creator to pick up its trailing fields.
     */
    public static final Parcelable.Creator<BaseQuickViewItem> CREATOR =
            new Parcelable.Creator<BaseQuickViewItem>() {
                @Override
                public BaseQuickViewItem createFromParcel(Parcel source) {
                    return new BaseQuickViewItem(source);
                }

                @Override
                public BaseQuickViewItem[] newArray(int size) {
                    return new BaseQuickViewItem[size];
                }
            };
}
