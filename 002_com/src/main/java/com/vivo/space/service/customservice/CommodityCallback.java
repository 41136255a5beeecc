/*
 * Handles a loaded single commodity: its link is formatted into a text, and the commodity is
 * marked to show its tag. In manual service it goes out as a send item with that text. Otherwise
 * the robot gets it in a session, the scene becomes sale and the text is recorded as sent. A
 * person may then be connected, using the caller's question.
 */
package com.vivo.space.service.customservice;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.ShopSingleCommodity;

import customservice.CustomServiceSession;

final class CommodityCallback extends EmptyCtsListener {
    final CtsDataDealer controller;
    final boolean presale;
    final boolean useAi;
    final CustomServiceActivity activity;
    /**
     * The caller's question, passed to connectToPeople; the local question in onResult shadows it.
     */
    final String question;

    CommodityCallback(CtsDataDealer controller, boolean presale, boolean useAi, CustomServiceActivity activity, String question) {
        this.controller = controller;
        this.presale = presale;
        this.useAi = useAi;
        this.activity = activity;
        this.question = question;
    }

    @Override
    public void onResult(Object dataHolder) {
        // Null results and any type other than ShopSingleCommodity are ignored.
        if (dataHolder == null) {
            return;
        }
        if (!(dataHolder instanceof ShopSingleCommodity)) {
            return;
        }

        ShopSingleCommodity commodity = (ShopSingleCommodity) dataHolder;
        String question = String.format(CtsDataDealer.getProductUrlFormat(controller), commodity.getCommodityUrl());
        commodity.setShowTag(true);
        if (CtsMessageManager.getInstance().isInService()) {
            CtsSendItem ctsSendItem = controller.getQueryHandler().addSendItem(null, null, commodity, false, true, true);
            CtsDataDealer.getPeopleDealer(controller).sendTextMessage(question, ctsSendItem);
        } else {
            CtsRobotNetManager robotDealer = CtsDataDealer.getRobotDealer(controller);
            // The product name goes to the robot dealer's extractFirstWord before the session is
            // sent.
            robotDealer.extractFirstWord(commodity.getProductName());
            // The session's final flag is the inverse of presale.
            CustomServiceSession request = new CustomServiceSession(null, null, null, null, commodity, null, !presale);
            CtsDataDealer.getRobotDealer(controller).dealSendMessage(request, true);
            CtsDataDealer.setCurrentScene(controller, "sale");
            CtsDataDealer.getPeopleDealer(controller).recordSendMessage(question);
            if (!useAi && !CachePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.CTSERVICE_USE_AI_ANSWER", false)) {
                if (activity != null) {
                    activity.connectToPeople(null, this.question, true, true, false, "");
                }
            }
        }
    }
}
