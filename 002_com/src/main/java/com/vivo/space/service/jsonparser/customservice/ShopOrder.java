/*
 * Holds one store order shown in the customer service chat: order number, status text and code,
 * amounts, creation time, refund and paging flags, a commodity list with the index of the
 * commodity to show, a tracking record and listeners. toString writes the order, its commodities
 * and their bundled items as one nested string of braces and brackets. clone builds a new order
 * that shares the commodity list with the original. OrderCommodity and BundledCommodity are the
 * list entries, each filled field by field.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.service.customservice.CustomServiceMarker;
import com.vivo.space.service.customservice.ResultCallback;

import java.util.ArrayList;

public class ShopOrder extends CtsDataItem {

    /**
     * Fallback that OrderCommodity.getQuantity returns when the quantity is null or empty.
     */
    private static final String QUANTITY_NUM = "1";
    private String mOrderNo;
    private String mOrderStatus;
    private String mOrderStatusCode;
    private String mTotalAmount;
    private String mPayAmount;
    private String mPromotionAmount;
    private ArrayList<OrderCommodity> mCommodityList;
    /**
     * Stays -1 until a caller picks a commodity; toString writes it as commodityIndex without
     * checking it against the list size.
     */
    private int mShowCommodityIndex = -1;
    private ShopTrackInfo mShopTrack;
    private ResultCallback mCtsShopDataListener;
    private View.OnClickListener mClickListener;
    private CustomServiceMarker mCtsSendMessageListener;
    private boolean mHasNext = false;
    private boolean mCanRefund = false;
    private long mOrderCreateTime;

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.mOrderStatus = orderStatus;
    }

    public String getOrderStatusCode() {
        return mOrderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.mOrderStatusCode = orderStatusCode;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.mTotalAmount = totalAmount;
    }

    public String getPayAmount() {
        return mPayAmount;
    }

    public void setPayAmount(String payAmount) {
        this.mPayAmount = payAmount;
    }

    public String getPromotionAmount() {
        return mPromotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.mPromotionAmount = promotionAmount;
    }

    public ArrayList<OrderCommodity> getCommodityList() {
        return mCommodityList;
    }

    public void setCommodityList(ArrayList<OrderCommodity> commodityList) {
        this.mCommodityList = commodityList;
    }

    public int getShowCommodityIndex() {
        return mShowCommodityIndex;
    }

    public void setShowCommodityIndex(int showCommodityIndex) {
        this.mShowCommodityIndex = showCommodityIndex;
    }

    public ShopTrackInfo getShopTrack() {
        return mShopTrack;
    }

    public void setShopTrack(ShopTrackInfo shopTrack) {
        mShopTrack = shopTrack;
    }

    public ResultCallback getCtsShopDataListener() {
        return mCtsShopDataListener;
    }

    public void setCtsShopDataListener(ResultCallback ctsShopDataListener) {
        mCtsShopDataListener = ctsShopDataListener;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public CustomServiceMarker getCtsSendMessageListener() {
        return mCtsSendMessageListener;
    }

    public void setCtsSendMessageListener(CustomServiceMarker listener) {
        mCtsSendMessageListener = listener;
    }

    public boolean hasNext() {
        return mHasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.mHasNext = hasNext;
    }

    public boolean canRefund() {
        return mCanRefund;
    }

    public void setCanRefund(boolean canRefund) {
        mCanRefund = canRefund;
    }

    public long getOrderCreateTime() {
        return mOrderCreateTime;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        mOrderCreateTime = orderCreateTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("");
        // Order number, status code and amounts are quoted text, while canRefund, createTime and
        // commodityIndex are written bare; a null string field prints as "null" inside its quotes.
        builder.append("{")
                .append("canRefund:").append(mCanRefund).append(",")
                .append("statusMsg:\"").append(mOrderStatus)
                .append("\",")
                .append("orderBase:")
                .append("{orderNo:\"").append(mOrderNo).append("\",")
                .append("status:\"").append(mOrderStatusCode).append("\",")
                .append("createTime:").append(mOrderCreateTime).append(",")
                .append("totalAmount:\"").append(mTotalAmount).append("\",")
                .append("payAmount:\"").append(mPayAmount).append("\",")
                .append("promotionAmount:\"").append(mPromotionAmount)
                .append("\"},")
                .append("orderCommodityUnits:[");
        // A null list still yields orderCommodityUnits:[] because the brackets are written outside
        // this check.
        if (mCommodityList != null) {
            int commodityCount = 0;
            // commodityCount tracks the position so that a comma follows every entry but the last:
            // with two commodities the first gets a trailing comma and the second does not.
            for (OrderCommodity commodity : mCommodityList) {
                // The quantity goes through getQuantity, so an unset quantity prints as "1", and
                // specItem goes through getSpecItem, which turns null into an empty string; color
                // is printed as stored.
                builder.append("{orderCommodity:")
                        .append("{commodityName:\"")
                        .append(commodity.getCommodityName())
                        .append("\",")
                        .append("actTag:\"").append(commodity.getActTag())
                        .append("\",")
                        .append("specItem:\"").append(commodity.getSpecItem())
                        .append("\",")
                        .append("commodityImgUrl:\"")
                        .append(commodity.getCommodityImgUrl()).append("\",")
                        .append("commodityAttrs:")
                        .append("{color:\"").append(commodity.getColor())
                        .append("\"},")
                        .append("quantity:\"").append(commodity.getQuantity())
                        .append("\"},")
                        .append("bundledList:[");
                // A null bundled list prints bundledList:[]; the same last-entry test as the outer
                // loop places commas between bundled items.
                if (commodity.getBundledList() != null) {
                    int bundledCount = 0;
                    for (BundledCommodity bundled : commodity
                            .getBundledList()) {
                        builder.append("{commodityName:\"")
                                .append(bundled.getCommodityName())
                                .append("\",")
                                .append("commodityImgUrl:\"")
                                .append(bundled.getCommodityImgUrl())
                                .append("\"}");
                        if (bundledCount != commodity
                                .getBundledList().size() - 1) {
                            builder.append(",");
                        }
                        bundledCount++;
                    }
                }
                builder.append("]}");
                if (commodityCount != mCommodityList.size() - 1) {
                    builder.append(",");
                }
                commodityCount++;
            }
        }
        builder.append("],").append("commodityIndex:")
                .append(mShowCommodityIndex).append(",");
        builder.append("shopTrack:");
        // Without a tracking record, shopTrack is written as an empty quoted string rather than an
        // object.
        if (mShopTrack != null) {
            builder.append(mShopTrack.toString());
        } else {
            builder.append("\"\"");
        }
        builder.append("}");
        return builder.toString();
    }

    @Override
    public ShopOrder clone() {
        // Builds a fresh order field by field instead of calling super.clone. mShopTrack and
        // mCtsShopDataListener are not copied, so both start null on the copy.
        ShopOrder shopOrder = new ShopOrder();
        shopOrder.setOrderNo(mOrderNo);
        shopOrder.setOrderStatus(mOrderStatus);
        shopOrder.setOrderStatusCode(mOrderStatusCode);
        shopOrder.setTotalAmount(mTotalAmount);
        shopOrder.setPayAmount(mPayAmount);
        shopOrder.setPromotionAmount(mPromotionAmount);
        // Passes the same list object, so adding or removing commodities through either order
        // shows in both; the listeners below are shared the same way.
        shopOrder.setCommodityList(mCommodityList);
        shopOrder.setShowCommodityIndex(mShowCommodityIndex);
        // mItemViewType comes from CtsDataItem, so the copy keeps the original's view type.
        shopOrder.setItemViewType(mItemViewType);
        shopOrder.setCtsSendMessageListener(mCtsSendMessageListener);
        shopOrder.setClickListener(mClickListener);
        shopOrder.setHasNext(mHasNext);
        shopOrder.setCanRefund(mCanRefund);
        shopOrder.setOrderCreateTime(mOrderCreateTime);
        return shopOrder;
    }

    /**
     * One line item of an order. specItem and color start as empty strings rather than null,
     * though their setters accept null.
     */
    public static final class OrderCommodity {
        private String commodityName;
        private String actTag;
        private String specItem = "";
        private String commodityImgUrl;
        private String color = "";
        private String quantity;
        private ArrayList<BundledCommodity> bundledList;

        public final ArrayList<BundledCommodity> getBundledList() {
            return bundledList;
        }

        public final String getActTag() {
            return actTag;
        }

        public final String getColor() {
            return color;
        }

        public final String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public final String getCommodityName() {
            return commodityName;
        }

        public final String getSpecItem() {
            // Null and empty both read back as "", so toString never prints null for the spec.
            return TextUtils.isEmpty(specItem) ? "" : specItem;
        }

        public final String getQuantity() {
            // An unset or empty quantity reads back as "1": null gives "1" and "3" stays "3". The
            // text is not checked for being numeric.
            return TextUtils.isEmpty(quantity) ? QUANTITY_NUM : quantity;
        }

        public final void setSpecItem(String specItem) {
            this.specItem = specItem;
        }

        public final void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public final void setBundledList(
                ArrayList<BundledCommodity> bundledList) {
            this.bundledList = bundledList;
        }

        public final void setActTag(String actTag) {
            this.actTag = actTag;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setCommodityImgUrl(String commodityImgUrl) {
            this.commodityImgUrl = commodityImgUrl;
        }

        public final void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }
    }

    /**
     * A bundled extra attached to an order commodity, holding only a name and an image address.
     */
    public static final class BundledCommodity {
        private String commodityName;
        private String commodityImgUrl;

        public final String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public final String getCommodityName() {
            return commodityName;
        }

        public final void setCommodityImgUrl(String commodityImgUrl) {
            this.commodityImgUrl = commodityImgUrl;
        }

        public final void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }
    }
}
