/*
 * Parses shop order responses into ShopOrder objects, each with its commodity units and their
 * bundled items. parseData checks the retcode and "result" envelope, then reads either one "order"
 * or an "orders" array with a shared hasNext flag, depending on the single flag. parseHistoryOrder
 * reads one bare order plus a commodity index and a nested shop track. parseOrder does the
 * per-order work and returns null on any error, so a bad order is skipped. parseErrorCode
 * separately classifies an error reply into 0, 1 or 2.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonParserUtil2;
import logging.LogHelper;

public final class ShopOrderParser extends BaseJsonParser 
{
    private boolean single;

    public ShopOrderParser(boolean single) {
        this.single = single;
    }

    @Override
    public final String getValidateCode() {
        return "2001";
    }

    /**
     * Static and envelope-free: the string is one order object, with commodityIndex and shopTrack
     * at its top level beside the order fields.
     */
    public static ShopOrder parseHistoryOrder(String data) {
        ShopOrder order = null;
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogHelper.logWithPrefix("histroy data ", data, "ShopOrderParser");
        try {
            JSONObject json = new JSONObject(data);
            ShopOrder parsed = parseOrder(json);
            if (parsed != null) {
                // Set only when parseOrder succeeds; the shop track is parsed only when its string
                // is non-empty.
                parsed.setShowCommodityIndex(JsonParserUtil2.getInt("commodityIndex", json));
                String shopTrack = JsonParserUtil2.getStringOrDefault("shopTrack", json, null);
                if (!TextUtils.isEmpty(shopTrack)) {
                    parsed.setShopTrack(new ShopTrackParser().parseHistory(shopTrack));
                }
            }
            // Assigned only after every step, so an exception from the shop-track parse returns
            // null even though the order itself parsed.
            order = parsed;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShopOrderParser", "ex", e);
        }
        return order;
    }

    @Override
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LogHelper.logWithPrefix("data ", data, "ShopOrderParser");
        // Null for unparseable text or a failed envelope, an empty list for a valid response with
        // no orders, and a partial list if an exception hits midway.
        ArrayList<ShopOrder> list = null;
        try {
            JSONObject json = new JSONObject(data);
            if (!parseValidateCodeUnLogout2(JsonParserUtil2.getStringOrDefault("retcode", json, null))) {
                return null;
            }
            if (!JsonParserUtil2.getBoolean("result", json)) {
                return null;
            }
            list = new ArrayList<>();
            JSONObject json2 = JsonParserUtil2.getJsonObject("data", json);
            ShopOrder order;
            if (this.single) {
                order = parseOrder(JsonParserUtil2.getJsonObject("order", json2));
                if (order != null) {
                    list.add(order);
                }
            } else {
                JSONArray arry = JsonParserUtil2.getJsonArray("orders", json2);
                // One flag for the whole page, copied onto every parsed order. For example, with
                // three orders and hasNext true, all three report true.
                boolean hasNext = JsonParserUtil2.getBoolean("hasNext", json2);
                if (arry != null) {
                    for (int i = 0; i < arry.length(); i++) {
                        // A null from parseOrder drops only that order; a non-object element
                        // throws here and ends the loop instead.
                        order = parseOrder(arry.getJSONObject(i));
                        if (order != null) {
                            order.setHasNext(hasNext);
                            list.add(order);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShopOrderParser", "json parse error", e);
        }
        return list;
    }

    /**
     * Status text and refund flag come from the order's top level, while number, time, status code
     * and amounts come from its "orderBase" object.
     */
    private static ShopOrder parseOrder(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            ShopOrder order = new ShopOrder();
            boolean canRefund = JsonParserUtil2.getBoolean("canRefund", json);
            String statusMsg = JsonParserUtil2.getStringOrDefault("statusMsg", json, null);
            JSONObject orderBase = JsonParserUtil2.getJsonObject("orderBase", json);
            String orderNo = JsonParserUtil2.getStringOrDefault("orderNo", orderBase, null);
            // Amounts are kept as strings exactly as sent, while createTime is read as a long.
            long createTime = JsonParserUtil2.getLong("createTime", orderBase);
            String orderStatus = JsonParserUtil2.getStringOrDefault("status", orderBase, null);
            String totalAmount = JsonParserUtil2.getStringOrDefault("totalAmount", orderBase, null);
            String payAmount = JsonParserUtil2.getStringOrDefault("payAmount", orderBase, null);
            String promotion = JsonParserUtil2.getStringOrDefault("promotionAmount", orderBase, null);

            order.setOrderNo(orderNo);
            // statusMsg is stored as the order status and orderBase's "status" as the status code.
            order.setOrderStatus(statusMsg);
            order.setOrderStatusCode(orderStatus);
            order.setTotalAmount(totalAmount);
            order.setPayAmount(payAmount);
            order.setPromotionAmount(promotion);
            order.setCanRefund(canRefund);
            order.setOrderCreateTime(createTime);

            ArrayList<ShopOrder.OrderCommodity> commodityList = new ArrayList<>();
            JSONArray commodityArry = JsonParserUtil2.getJsonArray("orderCommodityUnits", json);
            // Without "orderCommodityUnits" the order still gets an empty commodity list, not
            // null.
            if (commodityArry != null) {

                for (int i = 0; i < commodityArry.length(); i++) {
                    ShopOrder.OrderCommodity oc = new ShopOrder.OrderCommodity();

                    JSONObject jb = commodityArry.getJSONObject(i);
                    // Each unit wraps its commodity under "orderCommodity", and the colour sits
                    // one level deeper in "commodityAttrs".
                    JSONObject commodityJson = JsonParserUtil2.getJsonObject("orderCommodity", jb);

                    JSONObject commodityAttrsJson = JsonParserUtil2.getJsonObject("commodityAttrs", commodityJson);
                    String color = JsonParserUtil2.getStringOrDefault("color", commodityAttrsJson, null);
                    String name = JsonParserUtil2.getStringOrDefault("commodityName", commodityJson, null);
                    String actTag = JsonParserUtil2.getStringOrDefault("actTag", commodityJson, null);
                    String imgUrl = JsonParserUtil2.getStringOrDefault("commodityImgUrl", commodityJson, null);
                    String quantity = JsonParserUtil2.getStringOrDefault("quantity", commodityJson, null);
                    String specItem = JsonParserUtil2.getStringOrDefault("specItem", commodityJson, null);

                    oc.setCommodityName(name);
                    oc.setActTag(actTag);
                    oc.setColor(color);
                    oc.setCommodityImgUrl(imgUrl);
                    oc.setQuantity(quantity);
                    oc.setSpecItem(specItem);

                    ArrayList<ShopOrder.BundledCommodity> bundledCommodityList = new ArrayList<>();
                    // The bundled list sits on the unit itself, beside "orderCommodity", and each
                    // entry keeps only a name and an image URL.
                    JSONArray bundledCommodityArry = JsonParserUtil2.getJsonArray("bundledList", jb);
                    if (bundledCommodityArry != null) {
                        for (int j = 0; j < bundledCommodityArry.length(); j++) {
                            ShopOrder.BundledCommodity oc2 = new ShopOrder.BundledCommodity();

                            JSONObject commodityJson2 = bundledCommodityArry.getJSONObject(j);

                            String name2 = JsonParserUtil2.getStringOrDefault("commodityName", commodityJson2, null);
                            String imgUrl2 = JsonParserUtil2.getStringOrDefault("commodityImgUrl", commodityJson2, null);

                            oc2.setCommodityName(name2);
                            oc2.setCommodityImgUrl(imgUrl2);

                            bundledCommodityList.add(oc2);
                        }
                    }
                    // Every commodity gets a list, empty when the unit has no bundled items.
                    oc.setBundledList(bundledCommodityList);

                    commodityList.add(oc);
                }
            }
            order.setCommodityList(commodityList);
            return order;
        } catch (Exception e) {
            // Any failure discards the whole order rather than keeping a half-filled one.
            LogUtils.errorWithThrowable("ShopOrderParser", "ex", e);
            return null;
        }
    }

    // 1 = message reports missing user info, 2 = retcode is 2001, otherwise 0
    public static int parseErrorCode(String data) {
        // Empty input and unparseable JSON both fall through to 0.
        if (TextUtils.isEmpty(data)) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(data);
            String message = JsonParserUtil2.getStringOrDefault("message", json, null);
            // The message is checked before the retcode, so a matching message returns 1 even when
            // the retcode is also "2001".
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("用户信息不存在")) {
                    return 1;
                }
            }
            String code = JsonParserUtil2.getStringOrDefault("retcode", json, null);
            // Compared as a string, so a retcode sent as a number only matches if the JSON helper
            // returns it as "2001".
            if ("2001".equals(code)) {
                return 2;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShopOrderParser", "ex", e);
        }
        return 0;
    }
}
