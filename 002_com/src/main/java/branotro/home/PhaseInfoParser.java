/*
 * Reads a reminder-phase response, updates persistent counters and the stored phase, and returns
 * the phase to remind at, or -1 when nothing should be shown. The branch depends on respCode.
 * 10001 marks the device registered and stores a larger server phase. 10002 forces stored phase 4.
 * 500 or 401 records a 48 interval and counts failures, forcing phase 4 after 15. 200 clears the
 * failure state and may return the server phase. Both 10001 and 200 pass the old and new phases to
 * recordNoSalesRequest, which counts responses where both are 1.
 */
package branotro.home;

import android.text.TextUtils;

import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.BranotroPreferences;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.LogUtils;

import app.json.DataParser;
import app.json.JsonParserUtil2;
import logging.ConcatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子质保金：获取提醒期数段.
 */
public final class PhaseInfoParser extends DataParser {
    /**
     * Chooses the counter and threshold in recordNoSalesRequest: true uses the no-sales counter
     * with a limit of 35, false uses the open-app counter with a limit of 10. It starts true.
     */
    private boolean isNoSalesUser = true; // 没有关联历史数据

    @Override
    public Object parseData(String result) {
        // -1 means no reminder should be shown; every path that does not return a server phase
        // ends with this value.
        final int defaultValue = -1;
        if (TextUtils.isEmpty(result)) {
            LogUtils.e("BranotroPhaseInfoParser", "BranotroPhaseInfoParser data is null");
            return defaultValue;
        }
        ConcatLog.debug("data: ", result, "BranotroPhaseInfoParser");
        try {
            JSONObject jSONObject = new JSONObject(result);
            // A missing respCode reads as null, matches none of the branches below, and so yields
            // -1 without touching preferences.
            String respCode = JsonParserUtil2.getStringOrDefault("respCode", jSONObject, null);
            LogUtils.d("BranotroPhaseInfoParser", "respCode: " + respCode);

            // Whatever the phases, this branch ends by returning -1; it only stores the server
            // phase when it is larger than the stored one. Example: stored 2, server 3 stores 3;
            // stored 3, server 2 stores nothing.
            if ("10001".equals(respCode)) {
                BranotroManager.getInstance().setRegistered();
                // 更新保存期数
                BaseMmkv branotroPreferences = BranotroPreferences.getInstance();
                int localPhase = branotroPreferences
                        .getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);

                String remindTypeStr = JsonParserUtil2.getStringOrDefault("remindType", jSONObject, null);
                // Stays 0 when remindType is missing or not a number. 0 is not greater than an
                // unset stored phase, which reads as 0, so nothing is written then.
                int serverPhase = 0;
                if (!TextUtils.isEmpty(remindTypeStr)) {
                    try {
                        serverPhase = Integer.parseInt(remindTypeStr);
                    } catch (NumberFormatException e) {
                        LogUtils.e("BranotroPhaseInfoParser", "ex=", e);
                    }
                }
                // Must see the phase read before the update just below, so a first jump to phase 1
                // is not counted as a repeat of phase 1.
                recordNoSalesRequest(localPhase, serverPhase);
                if (serverPhase > localPhase) {
                    branotroPreferences.putInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", serverPhase);
                    return defaultValue;
                }
            } else if ("10002".equals(respCode)) {
                // Stores phase 4 outright and falls through to -1.
                BranotroPreferences.getInstance().putInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 4);
            } else if ("500".equals(respCode) || "401".equals(respCode)) {
                //设置请求接口间隔时间
                final int intervalTimeForServerException = 48;
                BaseMmkv branotroPreferences = BranotroPreferences.getInstance();
                branotroPreferences.putInt(
                        "com.vivo.space.spkey.BRANOTRO_NOTE_INTERVAL_TIME_FOR_SERVER_EXCEPTION",
                        intervalTimeForServerException);

                // The failure count survives across calls and is cleared only by a 200 response.
                // Example: 14 stored becomes 15, which meets the limit, so phase 4 is written.
                // Every further failure writes phase 4 again.
                int requestTimes = branotroPreferences.getInt(
                        "com.vivo.space.spkey.BRANOTRO_NOTE_REQUEST_COUNT_FOR_SERVER_EXCEPTION", 0);
                requestTimes = requestTimes + 1;
                branotroPreferences.putInt(
                        "com.vivo.space.spkey.BRANOTRO_NOTE_REQUEST_COUNT_FOR_SERVER_EXCEPTION", requestTimes);
                final int times = 15;
                //当出现500和401时，请求达15次后，提醒期数设为4
                if (requestTimes >= times) {
                    branotroPreferences.putInt(
                            "com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE",
                            4);
                }
            } else if ("200".equals(respCode)) {
                BaseMmkv branotroPreferences = BranotroPreferences.getInstance();
                // Clearing both values means the next run of 500 or 401 responses counts again
                // from 1.
                branotroPreferences.putInt(
                        "com.vivo.space.spkey.BRANOTRO_NOTE_INTERVAL_TIME_FOR_SERVER_EXCEPTION",
                        0);
                //当接口请求返回的不是失败时,接口请求次数设置为0
                branotroPreferences.putInt(
                        "com.vivo.space.spkey.BRANOTRO_NOTE_REQUEST_COUNT_FOR_SERVER_EXCEPTION",
                        0);

                int localPhase = branotroPreferences
                        .getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);

                String remindTypeStr = JsonParserUtil2.getStringOrDefault("remindType", jSONObject, null);
                int serverPhase = 0;
                if (!TextUtils.isEmpty(remindTypeStr)) {
                    try {
                        serverPhase = Integer.parseInt(remindTypeStr);
                    } catch (NumberFormatException e) {
                        LogUtils.e("BranotroPhaseInfoParser", "ex=", e);
                    }
                }
                //记录缓存请求，缓存里面的期数跟服务器传递过来的期数
                recordNoSalesRequest(localPhase, serverPhase);
                LogUtils.d("BranotroPhaseInfoParser", "canShowDeskDialog " + " serverPhase = " + serverPhase + ", curPhase = " + localPhase);
                // When the manager allows the notice dialog, the server phase is returned even if
                // it is not above the stored one, and it can be 0 when remindType is missing.
                // Example: stored 3, server 2 returns 2 here, but returns -1 without this
                // permission.
                if (BranotroManager.getInstance().canShowNoticeDialog()) {
                    LogUtils.d("BranotroPhaseInfoParser", "canShowDeskDialog");
                    return serverPhase;
                }
                // Unlike the 10001 branch, a larger phase is returned here without being written
                // to preferences.
                if (serverPhase > localPhase) {
                    return serverPhase;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, like the unmatched codes, ends with -1.
            LogUtils.e("BranotroPhaseInfoParser", "ex=", e);
        }
        return defaultValue;
    }

    /**
     * Acts only when both the stored and the server phase are 1. The chosen counter is never reset
     * here, so once it passes its limit, every later match repeats the write. With isNoSalesUser
     * true, a stored count of 34 becomes 35 and forces phase 4. Otherwise a count of 10 clears the
     * new-user flag.
     */
    private void recordNoSalesRequest(int currPhase, int serverPhase) {
        if (serverPhase == 1 && currPhase == 1) {
            BaseMmkv branotroPreferences = BranotroPreferences.getInstance();
            String branotroRequestCount = isNoSalesUser
                    ? "com.vivo.space.spkey.BRANOTRO_NO_SALES_DATA_REQUEST_COUNT"
                    : "com.vivo.space.spkey.BRANOTRO_NO_SALES_DATA_REQUEST_COUNT_WHEN_OPEN_APP";
            int requestCount = branotroPreferences.getInt(branotroRequestCount, 0);
            requestCount++;
            branotroPreferences.putInt(branotroRequestCount, requestCount);
            if (isNoSalesUser) {
                if (requestCount >= 35) {
                    //连续35次接口返回一期时，提醒期数设为4
                    branotroPreferences.putInt(
                            "com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE",
                            4);
                    return;
                }
            } else if (requestCount >= 10) {
                //连续十次返回1期，取消新用户标记
                branotroPreferences.putBoolean("com.vivo.space.spkey.BRANOTRO_NEW_USER", false);
            }
        }
    }
}
