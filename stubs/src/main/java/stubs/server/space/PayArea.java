/*
 * Answers the shop cashier's calls from the seeded orders and pay ways, and its signatures are
 * plain SHA-256 hex digests of the merchant's appId and method with the signed content, not values
 * made with a merchant key as the real pay channels require.
 */
package stubs.server.space;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing for the shop's orders (openpay.example, paycenter.example, shop.example/shop/cashier):
 * the cashier's info for an order (amount, pay ways, instalments worked out from the amount, the
 * link a WeChat friend pays the order through), the shop credit's status (VIVO_CREDIT: its
 * creditStatus, as the cashier lists it and as its status query answers it), a payment submitted
 * through a pay way, and the pay result the result check asks for. Orders and pay ways are seeded from
 * space/payment/orders.json. A submitted payment leaves its order unpaid: no channel pays here;
 * only markPaid (a test's own call) makes an order paid.
 */
public final class PayArea implements Area {

    private final JsonObject merchant;
    private final JsonArray payWays;
    /** merchantOrderNo -> order (with "status" UNPAID or PAID). */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The payments submitted, oldest first. */
    private final List<JsonObject> payments = new ArrayList<>();
    /** merchantOrderNo -> the trade statuses the result checks were answered, oldest first. */
    private final Map<String, List<String>> checks = new LinkedHashMap<>();
    private long nextPayOrderNo = 8800001;
    /** How many times the shop credit's status was asked for. */
    private int creditQueries;

    public PayArea() {
        JsonObject seed = Call.seed("space/payment/orders.json").getAsJsonObject();
        merchant = seed.getAsJsonObject("merchant");
        payWays = seed.getAsJsonArray("payWays");
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            order.addProperty("status", "UNPAID");
            orders.put(order.get("merchantOrderNo").getAsString(), order);
        }
    }

    @Override
    public boolean answer(Call call) throws Exception {
        if (call.is("openpay.example", "/app/gateway")) {
            cashierInfo(call);
            return true;
        }
        if (call.is("paycenter.example", "/shop/cashier/submit")) {
            submit(call);
            return true;
        }
        if (call.is("paycenter.example", "/shop/cashier/queryInstallments")) {
            allCards(call);
            return true;
        }
        if (call.is("paycenter.example", "/shop/cashier/queryCreditStatus")) {
            creditStatus(call);
            return true;
        }
        if (call.is("shop.example", "/shop/cashier/queryResult")) {
            payResult(call);
            return true;
        }
        return false;
    }

    /** The signed parameters of an order's payment, as the shop's order page hands them to the app. */
    public synchronized String payAppTradeUrl(String merchantOrderNo) throws Exception {
        JsonObject order = orders.get(merchantOrderNo);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String bizContent = "{\"merchantOrderNo\":\"" + merchantOrderNo + "\"}";
        String query = "version=1.0&method=" + merchant.get("method").getAsString()
                + "&appId=" + merchant.get("appId").getAsString()
                + "&merchantName=" + merchant.get("merchantName").getAsString()
                + "&timestamp=" + timestamp
                + "&signType=SHA-256&sign=" + sign(bizContent, timestamp)
                + "&bizContent=" + bizContent
                + "&merchantOrderNo=" + merchantOrderNo
                + "&orderNo=" + order.get("orderNo").getAsString()
                + "&orderNoTimeDiff=" + order.get("expireMinutes").getAsLong() * 60_000L;
        return URLEncoder.encode(query, StandardCharsets.UTF_8);
    }

    /** The test's own call: the order is paid. */
    public synchronized void markPaid(String merchantOrderNo) {
        orders.get(merchantOrderNo).addProperty("status", "PAID");
    }

    public synchronized String status(String merchantOrderNo) {
        return orders.get(merchantOrderNo).get("status").getAsString();
    }

    /** The payments submitted for the order, oldest first. */
    public synchronized List<JsonObject> payments(String merchantOrderNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject payment : payments) {
            if (payment.get("merchantOrderNo").getAsString().equals(merchantOrderNo)) {
                list.add(payment.deepCopy());
            }
        }
        return list;
    }

    /** The trade statuses the order's result checks were answered ("unpaid" or "success"), oldest first. */
    public synchronized List<String> checks(String merchantOrderNo) {
        return new ArrayList<>(checks.getOrDefault(merchantOrderNo, List.of()));
    }

    /** How many times the shop credit's status was asked for. */
    public synchronized int creditQueries() {
        return creditQueries;
    }

    private String sign(String bizContent, String timestamp) throws Exception {
        String text = merchant.get("appId").getAsString() + "|" + merchant.get("method").getAsString() + "|"
                + bizContent + "|" + timestamp;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private synchronized void cashierInfo(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        JsonObject order = null;
        try {
            JsonObject biz = JsonParser.parseString(call.param("bizContent", "{}")).getAsJsonObject();
            order = orders.get(biz.has("merchantOrderNo") ? biz.get("merchantOrderNo").getAsString() : "");
        } catch (RuntimeException e) {
            order = null;
        }
        if (!merchant.get("method").getAsString().equals(call.param("method", ""))
                || !sign(call.param("bizContent", ""), call.param("timestamp", "")).equals(call.param("sign", ""))) {
            call.json(result(answer, "40000", "PARAMETER_VALID_ERROR"));
            return;
        }
        if (order == null) {
            call.json(result(answer, "40000", "TRADE_ORDER_NOTEXISTED"));
            return;
        }
        if ("PAID".equals(order.get("status").getAsString())) {
            call.json(result(answer, "30000", "TRADE_HAS_SUCCESS"));
            return;
        }
        long amount = order.get("amount").getAsLong();
        result(answer, "10000", "S");
        answer.addProperty("success", true);
        answer.addProperty("appName", merchant.get("appName").getAsString());
        answer.addProperty("merchantName", merchant.get("merchantName").getAsString());
        for (String key : new String[] {"merchantOrderNo", "tradeOrderNo", "commodityDesc", "consigneeName", "consigneeAddress"}) {
            answer.add(key, order.get(key));
        }
        // What a WeChat friend is sent to pay the order (the friend-pay way), for an order friends may pay: the trade's
        // page with its title and picture. Without the link the cashier doesn't offer that way.
        if (order.has("friendPay") && order.get("friendPay").getAsBoolean()) {
            answer.addProperty("shareLink", "https://shop.example/shop/cashier/friendPay?tradeOrderNo=" + order.get("tradeOrderNo").getAsString());
            answer.addProperty("shareTitle", "Pay for my order: " + order.get("commodityDesc").getAsString());
            answer.addProperty("shareDesc", "¥" + amount / 100 + " at " + merchant.get("merchantName").getAsString());
            answer.addProperty("shareImgUrl", "https://shop.example/images/pay/share_pay.png");
        }
        answer.addProperty("tradeAmount", String.valueOf(amount));
        answer.addProperty("payAmount", String.valueOf(amount));
        JsonArray ways = new JsonArray();
        for (JsonElement element : payWays) {
            JsonObject way = element.getAsJsonObject().deepCopy();
            JsonArray installments = (JsonArray) way.remove("installments");
            JsonArray cards = (JsonArray) way.remove("cards");
            if (cards != null) {
                way.add("subWays", subWays(cards, amount, true));
            }
            way.addProperty("iconUrl", "https://shop.example/images/pay/" + way.get("paymentWayCode").getAsString().toLowerCase() + ".png");
            way.addProperty("status", "1");
            if (installments != null) {
                way.addProperty("isInstallment", "1");
                way.add("installmentConfigs", installmentConfigs(installments, amount));
            }
            ways.add(way);
        }
        answer.add("payWays", ways);
        call.json(answer);
    }

    /** Each period count's plan for the amount (fen): the fee at its rate, spread evenly over the periods. */
    private static JsonArray installmentConfigs(JsonArray installments, long amount) {
        JsonArray configs = new JsonArray();
        for (JsonElement element : installments) {
            JsonObject plan = element.getAsJsonObject();
            int periods = plan.get("periodNum").getAsInt();
            long fee = Math.round(amount * plan.get("feeRate").getAsDouble());
            JsonObject config = new JsonObject();
            config.addProperty("periodNum", periods);
            config.addProperty("payAmount", amount);
            config.addProperty("totalServiceFee", fee);
            config.addProperty("eachServiceFee", Math.round((double) fee / periods));
            config.addProperty("totalPayAmount", amount + fee);
            config.addProperty("eachFee", Math.round((double) (amount + fee) / periods));
            config.addProperty("isSelected", configs.isEmpty() ? 1 : 0);
            config.addProperty("installmentType", 0);
            if (plan.has("userYearRate")) {
                config.add("userYearRate", plan.get("userYearRate"));
            }
            configs.add(config);
        }
        return configs;
    }

    /** The credit cards (of the card way) with their plans for the amount: all, or only those the cashier lists at first. */
    private static JsonArray subWays(JsonArray cards, long amount, boolean listedOnly) {
        JsonArray subWays = new JsonArray();
        for (JsonElement element : cards) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            JsonArray installments = (JsonArray) card.remove("installments");
            if (listedOnly && !card.remove("listed").getAsBoolean()) {
                continue;
            }
            card.remove("listed");
            card.addProperty("iconUrl", "https://shop.example/images/pay/" + card.get("bankCode").getAsString().toLowerCase() + ".png");
            card.add("installmentConfigs", installmentConfigs(installments, amount));
            subWays.add(card);
        }
        return subWays;
    }

    /** The shop credit's status (the VIVO_CREDIT way's creditStatus), and when to ask again. */
    private synchronized void creditStatus(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        for (JsonElement way : payWays) {
            if ("VIVO_CREDIT".equals(way.getAsJsonObject().get("paymentWayCode").getAsString())) {
                creditQueries++;
                JsonObject data = new JsonObject();
                data.add("status", way.getAsJsonObject().get("creditStatus"));
                result(answer, "10000", "S").add("data", data);
                answer.addProperty("retryTime", "3");
                call.json(answer);
                return;
            }
        }
        call.json(result(answer, "40000", "PARAMETER_VALID_ERROR"));
    }

    /** The "all cards" list of the credit card way for a trade. */
    private synchronized void allCards(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        for (JsonObject order : orders.values()) {
            if (order.get("tradeOrderNo").getAsString().equals(call.param("tradeOrderNo", ""))) {
                for (JsonElement way : payWays) {
                    if (way.getAsJsonObject().get("paymentWayCode").getAsString().equals(call.param("paymentCode", ""))) {
                        JsonObject data = new JsonObject();
                        data.add("subWays", subWays(way.getAsJsonObject().getAsJsonArray("cards"), order.get("amount").getAsLong(), false));
                        result(answer, "10000", "S").add("data", data);
                        call.json(answer);
                        return;
                    }
                }
            }
        }
        call.json(result(answer, "40000", "PARAMETER_VALID_ERROR"));
    }

    /** A payment through one pay way: recorded, and answered with what the channel's app needs. */
    private synchronized void submit(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        JsonObject order = null;
        for (JsonObject candidate : orders.values()) {
            if (candidate.get("tradeOrderNo").getAsString().equals(call.param("tradeOrderNo", ""))) {
                order = candidate;
            }
        }
        JsonArray infos = call.body.has("paymentInfos") ? call.body.getAsJsonArray("paymentInfos") : new JsonArray();
        if (order == null) {
            call.json(result(answer, "40000", "TRADE_ORDER_NOTEXISTED"));
            return;
        }
        if ("PAID".equals(order.get("status").getAsString())) {
            call.json(result(answer, "30000", "TRADE_HAS_SUCCESS"));
            return;
        }
        JsonObject info = infos.isEmpty() ? new JsonObject() : infos.get(infos.size() - 1).getAsJsonObject();
        String code = info.has("paymentWayCode") ? info.get("paymentWayCode").getAsString() : "";
        if (!offered(code) || !order.get("amount").getAsString().equals(call.param("totalPayAmount", ""))) {
            call.json(result(answer, "40000", "PARAMETER_VALID_ERROR"));
            return;
        }
        String payOrderNo = "P" + nextPayOrderNo++;
        JsonObject payment = new JsonObject();
        payment.addProperty("payOrderNo", payOrderNo);
        payment.add("merchantOrderNo", order.get("merchantOrderNo"));
        payment.add("tradeOrderNo", order.get("tradeOrderNo"));
        payment.addProperty("paymentWayCode", code);
        payment.addProperty("payAmount", call.param("totalPayAmount", ""));
        JsonObject rest = info.has("restInfo") ? info.getAsJsonObject("restInfo") : new JsonObject();
        payment.addProperty("periodNum", rest.has("periodNum") ? rest.get("periodNum").getAsString() : "");
        payment.addProperty("bankCode", rest.has("bankCode") ? rest.get("bankCode").getAsString() : "");
        payments.add(payment);

        JsonObject wayInfo = new JsonObject();
        wayInfo.addProperty("paymentWayCode", code);
        wayInfo.addProperty("payAmount", call.param("totalPayAmount", ""));
        wayInfo.addProperty("payParam", payParam(code, payOrderNo, order));
        JsonArray wayInfos = new JsonArray();
        wayInfos.add(wayInfo);
        JsonObject data = new JsonObject();
        data.add("tradeOrderNo", order.get("tradeOrderNo"));
        data.addProperty("payOrderNo", payOrderNo);
        data.addProperty("totalPayAmount", call.param("totalPayAmount", ""));
        data.add("paymentWayInfoVos", wayInfos);
        result(answer, "10000", "S").add("data", data);
        call.json(answer);
    }

    /**
     * What the channel's app takes: WeChat's pay request (JSON; its pay-later way's too), Alipay's signed order string, the
     * credit card instalment page's or the shop credit's page's address, or the UnionPay transaction number.
     */
    private String payParam(String code, String payOrderNo, JsonObject order) throws Exception {
        if ("VIVO_CREDIT".equals(code)) {
            return "https://paycenter.example/shop/cashier/shopCreditPay?payOrderNo=" + payOrderNo;
        }
        if ("UMPAYER_CREDIT".equals(code)) {
            return "https://paycenter.example/shop/cashier/creditPay?payOrderNo=" + payOrderNo;
        }
        if (code.startsWith("WECHAT")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx" + merchant.get("appId").getAsString());
            wx.addProperty("partnerid", merchant.get("appId").getAsString());
            wx.addProperty("prepayid", payOrderNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", payOrderNo);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat's app pay sign is made with the merchant's API key over the request's other
            // fields; this one is only sign()'s SHA-256 hex of appId, method, the pay order number
            // and "wx".
            wx.addProperty("sign", sign(payOrderNo, "wx"));
            return wx.toString();
        }
        if (code.startsWith("ALIPAY") || "ANT_CREDIT".equals(code)) {
            String biz = "{\"out_trade_no\":\"" + payOrderNo + "\",\"total_amount\":\"" + order.get("amount").getAsLong() / 100.0
                    + "\",\"subject\":\"" + order.get("commodityDesc").getAsString() + "\"}";
            // Alipay's RSA2 sign is an RSA signature over SHA-256, sent in base64; here sign is
            // sign()'s hex SHA-256 digest of appId, method, biz and the pay order number, so only
            // the RSA2 label matches.
            return "app_id=" + merchant.get("appId").getAsString() + "&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign_type=RSA2&sign=" + sign(biz, payOrderNo);
        }
        JsonObject payParam = new JsonObject();
        payParam.addProperty("tn", payOrderNo);
        return payParam.toString();
    }

    private boolean offered(String code) {
        for (JsonElement way : payWays) {
            if (way.getAsJsonObject().get("paymentWayCode").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the order is paid: success only after markPaid. */
    private synchronized void payResult(Call call) throws Exception {
        JsonObject answer = new JsonObject();
        for (JsonObject order : orders.values()) {
            if (order.get("tradeOrderNo").getAsString().equals(call.param("tradeOrderNo", ""))) {
                JsonObject data = new JsonObject();
                for (String key : new String[] {"tradeOrderNo", "merchantOrderNo", "commodityDesc"}) {
                    data.add(key, order.get(key));
                }
                data.addProperty("merchantName", merchant.get("merchantName").getAsString());
                data.addProperty("tradeAmount", order.get("amount").getAsString());
                String status = "PAID".equals(order.get("status").getAsString()) ? "success" : "unpaid";
                data.addProperty("tradeStatus", status);
                checks.computeIfAbsent(order.get("merchantOrderNo").getAsString(), k -> new ArrayList<>()).add(status);
                result(answer, "10000", "S").add("data", data);
                call.json(answer);
                return;
            }
        }
        call.json(result(answer, "40000", "TRADE_ORDER_NOTEXISTED"));
    }

    private static JsonObject result(JsonObject answer, String code, String bizCode) {
        answer.addProperty("code", code);
        answer.addProperty("msg", "S".equals(bizCode) ? "success" : bizCode);
        answer.addProperty("bizCode", bizCode);
        answer.addProperty("bizMsg", "S".equals(bizCode) ? "success" : bizCode);
        return answer;
    }
}
