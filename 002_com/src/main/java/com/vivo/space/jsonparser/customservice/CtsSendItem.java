/*
 * A message the user sends. It tracks a send state and can carry an attached order, commodity or
 * picture, a listener for the send result, and a flag for a connect-to-person tip.
 */
package com.vivo.space.jsonparser.customservice;

import com.vivo.space.service.jsonparser.customservice.CtsSendItem.SendResultListener;

/**
 * The send state is one of four constants: -2 none, -1 failed, 0 sending, 1 succeeded. New items
 * start as SENDING.
 */
public class CtsSendItem extends CtsDataItem {
    /**
     * 发送失败
     */
    public static final int SEND_FAILED = -1;
    /**
     * 正在发送
     */
    public static final int SENDING = 0;
    /**
     * 发送成功
     */
    public static final int SEND_SUCCESSED = 1;
    /**
     * 无发送状态
     */
    public static final int SEND_NONE = -2;
    /**
     * 当前消息的发送状态
     */
    private int mSendState = SENDING;
    /**
     * 对应的订单
     */
    private ShopOrder mShopOrder;
    /**
     * 对应的商品
     */
    private ShopCommodity mShopCommodity;
    /**
     * 图片发送的对象
     */
    private CtsPictureItem mPictureItem;
    /**
     * 发送结果的监听
     */
    private SendResultListener mSendResultListener;
    /**
     * 用来判断是否需要连接人工的提示
     */
    private boolean mNeedConnPeopleTip = false;

    public int getSendState() {
        return mSendState;
    }

    /**
     * Stores any int as given; callers are expected to pass one of the four state constants.
     */
    public void setSendState(int sendState) {
        mSendState = sendState;
    }

    public ShopOrder getShopOrder() {
        return mShopOrder;
    }

    public void setShopOrder(ShopOrder shopOrder) {
        mShopOrder = shopOrder;
    }

    public ShopCommodity getShopCommodity() {
        return mShopCommodity;
    }

    public void setShopCommodity(ShopCommodity shopCommodity) {
        mShopCommodity = shopCommodity;
    }

    public CtsPictureItem getPictureItem() {
        return mPictureItem;
    }

    /**
     * The picture item is held by reference, so later changes to it show through this send item.
     */
    public void setPictureItem(CtsPictureItem pictureItem) {
        mPictureItem = pictureItem;
    }

    public SendResultListener getSendResultListener() {
        return mSendResultListener;
    }

    public void setSendResultListener(SendResultListener listener) {
        mSendResultListener = listener;
    }

    public boolean needConnPeopleTip() {
        return mNeedConnPeopleTip;
    }

    public void setNeedConnPeopleTip(boolean needConnPeopleTip) {
        // Defaults to false.
        mNeedConnPeopleTip = needConnPeopleTip;
    }
}
