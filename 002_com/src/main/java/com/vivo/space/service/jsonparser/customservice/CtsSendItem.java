/*
 * Tracks a message the user is sending: its send state, whether a tip about connecting to a person
 * should show, and the picture, shop order or commodity it carries. A SendResultListener can be
 * attached and read back, but this class only stores it, so the calls to onSuccess, onFailure or
 * onSending are made by code outside it.
 */
package com.vivo.space.service.jsonparser.customservice;

public class CtsSendItem extends CtsDataItem {

    /**
     * These are the send states kept in mSendState: 0 while sending, 1 on success, -1 on failure
     * and -2 for none. setSendState accepts any int without checking it against these values.
     */
    public static final int SENDING = 0;
    public static final int SEND_FAILED = -1;
    public static final int SEND_SUCCESSED = 1;
    public static final int SEND_NONE = -2;

    /**
     * A new item counts as sending until setSendState changes it.
     */
    private int mSendState = SENDING;
    private boolean mNeedConnPeopleTip = false;
    private CtsPictureItem mPictureItem;
    private ShopOrder mShopOrder;
    private ShopCommodity mShopCommodity;
    private SendResultListener mSendResultListener;


    public CtsPictureItem getPictureItem() {
        return mPictureItem;
    }

    public SendResultListener getSendResultListener() {
        return mSendResultListener;
    }

    public int getSendState() {
        return mSendState;
    }

    public ShopCommodity getShopCommodity() {
        return mShopCommodity;
    }

    public ShopOrder getShopOrder() {
        return mShopOrder;
    }

    public boolean needConnPeopleTip() {
        return mNeedConnPeopleTip;
    }

    public void setNeedConnPeopleTip(boolean needConnPeopleTip) {
        mNeedConnPeopleTip = needConnPeopleTip;
    }

    public void setPictureItem(CtsPictureItem pictureItem) {
        mPictureItem = pictureItem;
    }

    public void setSendResultListener(SendResultListener sendResultListener) {
        mSendResultListener = sendResultListener;
    }

    public void setSendState(int sendState) {
        mSendState = sendState;
    }

    public void setShopCommodity(ShopCommodity shopCommodity) {
        mShopCommodity = shopCommodity;
    }

    public void setShopOrder(ShopOrder shopOrder) {
        mShopOrder = shopOrder;
    }

    public interface SendResultListener {
        void onSuccess();
        void onFailure();
        void onSending();
    }

    @Override
    public String toString() {
        // mMsgInfo is read through the inherited getMsgInfo rather than a field of this class.
        return "CtsSendItem{" +
                "mSendState=" + mSendState +
                ", mMsgInfo=" + getMsgInfo() +
                ", mNeedConnPeopleTip=" + mNeedConnPeopleTip +
                ", mShopOrder=" + mShopOrder +
                ", mShopCommodity=" + mShopCommodity +
                ", mPictureItem=" + mPictureItem +
                ", mSendResultListener=" + mSendResultListener +
                '}';
    }
}
