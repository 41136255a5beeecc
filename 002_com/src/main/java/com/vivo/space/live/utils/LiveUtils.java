package com.vivo.space.live.utils;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

/**
 * Live page helpers; the package-private constructor limits creation to this package.
 */
public final class LiveUtils {

    LiveUtils() {
    }

    /**
     * Reports a click that leads to following the given user, on the live page (233), as the
     * host's follow button does; isHost tells the host from a commenter.
     */
    public static void reportFollow(String openId, boolean isHost) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("page", "233");
        dataMap.put("type", isHost ? "1" : "2");
        dataMap.put("openid", openId != null ? openId : "");
        VivoDataReportUtils.reportImmediateEvent("00043|077", dataMap);
    }
}
