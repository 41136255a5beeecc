/*
 * Assembles tracking payloads for the checkout page and holds per-order timing and result values
 * in static fields. buildPayWayJson turns each pay way into a JSON object with its display name,
 * its trimmed corner-mark contents and its comma-joined copywriting lines. It returns the array as
 * a string, or an empty string when there is nothing to report. The static setters write shared
 * global values that persist until overwritten.
 */
package app.garlevex;

import android.text.TextUtils;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import payment.bean.PayWay;
import payment.bean.SubWay;
import payment.util.PaymentUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 埋点的工具
 */
public final class GarleVexHelper {
    private static long startTime;//开始时间
    private static long endTime;//结束时间
    private static long duration;//耗时
    private static String orderType;
    private static String orderId;//订单id
    /**
     * Stays "0" until setCode is called.
     */
    private static String code = "0";//错误码

    /**
     * 构造结算页Area上报字段：pay_corner_writings：副牌文案列表（缺省传空字符串）
     */
    public static String buildPayWayJson(ArrayList<PayWay> payWays) {
        // Null or empty lists give an empty string rather than "[]".
        if (ArouterLogger.isListEmpty(payWays)) {
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        JSONObject item;
        for (PayWay bean : payWays) {
            // Null entries are skipped and add nothing to the array.
            if (bean == null) {
                continue;
            }
            item = new JSONObject();
            try {
                // This one code gets a fixed Chinese label instead of its own name.
                if ("UMPAYER_CREDIT".equals(bean.getPaymentWayCode())) {
                    item.put("payment_way", "聚分期");
                } else {
                    item.put("payment_way", bean.getPaymentWayName());
                }
                item.put("pay_corner_mark_info", buildCornerMarkInfo(PaymentUtils.trimPayWayLabels(bean)));
                List<String> copywritings = bean.getCopywritings();
                // The copywriting list goes through PaymentUtils.trimLabelList with a limit of 40
                // before it is joined.
                PaymentUtils.trimLabelList(40, copywritings);
                String cornerWritings;
                if (!ArouterLogger.isListEmpty(copywritings)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < copywritings.size(); i++) {
                        String writing = copywritings.get(i);
                        if (!TextUtils.isEmpty(writing)) {
                            // The separator goes only between appended entries. So
                            // ["a","","b"] gives "a,b", and ["a",""] gives "a".
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(writing);
                        }
                    }
                    cornerWritings = stringBuilder.toString();
                } else {
                    cornerWritings = "";
                }
                item.put("pay_corner_writings", cornerWritings);
            } catch (Exception e) {
                // A failing put leaves the item partly filled, and it is still added to the array
                // below.
                LogUtils.errorWithThrowable("GarleVexHelper", "ex=", e);
            }
            jsonArray.put(item);
        }
        // The result is empty when every entry was null; for example, [null, null] gives "".
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        }
        return "";
    }

    /**
     * 构造PayWay的角标信息
     */
    private static String buildCornerMarkInfo(ArrayList<PayWay.CornerMarkInfo> list) {
        // Joins non-empty contents with commas and puts no comma after the last element's content;
        // for example, ["a","b"] gives "a,b".
        if (!ArouterLogger.isListEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                String content = list.get(i).getContent();
                if (!TextUtils.isEmpty(content)) {
                    if (i != list.size() - 1) {
                        stringBuilder.append(content);
                        stringBuilder.append(",");
                    } else {
                        stringBuilder.append(content);
                    }
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    public static String buildStageLabel(SubWay subWay) {
        // For example, a sub-way named X gives "X_聚分期", and null gives an empty string.
        return subWay != null ? subWay.getPaymentWayName() + "_聚分期" : "";
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getEndTime() {
        return endTime;
    }

    public static long getDuration() {
        return duration;
    }

    public static String getOrderType() {
        return orderType;
    }

    public static String getCode() {
        return code;
    }

    public static String getOrderId() {
        return orderId;
    }

    /**
     * The setters only store values; duration is not derived from the start and end times, so
     * callers set all three.
     */
    public static void setStartTime(long startTime) {
        GarleVexHelper.startTime = startTime;
    }

    public static void setEndTime(long endTime) {
        GarleVexHelper.endTime = endTime;
    }

    public static void setDuration(long duration) {
        GarleVexHelper.duration = duration;
    }

    public static void setOrderType(String orderType) {
        GarleVexHelper.orderType = orderType;
    }

    public static void setCode(String code) {
        GarleVexHelper.code = code;
    }

    public static void setOrderId(String orderId) {
        GarleVexHelper.orderId = orderId;
    }
}
