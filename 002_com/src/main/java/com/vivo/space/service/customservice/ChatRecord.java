/*
 * Handles the result of an order load: a ShopOrder is set to show its first commodity, and its
 * number is formatted into a tip. In manual service the order becomes a send item posted with that
 * tip. Otherwise the robot receives the order in a session, the tip is recorded as sent, and a
 * person may be connected.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;

import customservice.CustomServiceSession;

/**
 * 订单加载成功后，把订单发给人工客服或机器人。
 */
final class ChatRecord extends EmptyCtsListener {
    final CtsDataDealer controller;
    /**
     * True when the user picked the order; then no person is connected automatically.
     */
    final boolean fromUser;
    final CustomServiceActivity activity;

    ChatRecord(CtsDataDealer controller, boolean fromUser, CustomServiceActivity activity) {
        this.controller = controller;
        this.fromUser = fromUser;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof ShopOrder) {
            LogUtils.debug("CtsDataDealer", "dealShopOrderEntrance() loadSucceed ");
            ShopOrder order = (ShopOrder) result;
            order.setShowCommodityIndex(0);
            String orderTip = String.format(CtsDataDealer.getOrderNoFormat(controller), order.getOrderNo());

            if (CtsMessageManager.getInstance().isInService()) {
                CtsSendItem ctsSendItem = controller.getQueryHandler().addSendItem(null, order, null, false, true, true);
                CtsDataDealer.getPeopleDealer(controller).sendTextMessage(orderTip, ctsSendItem);
            } else {
                CustomServiceSession request = new CustomServiceSession(null, null, null, order, null, null, false);
                CtsDataDealer.getRobotDealer(controller).dealSendMessage(request, true);
                CtsDataDealer.getPeopleDealer(controller).recordSendMessage(orderTip);
                // Auto-connect needs both a non-user origin and the AI-answer preference off; the
                // preference reads as false when unset.
                if (!fromUser && !CachePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false)) {
                    // With a null activity the connection is skipped.
                    if (activity != null) {
                        activity.connectToPeople(null, "", false, false, false, "");
                    }
                }
            }
        }
    }
}
