package com.vivo.vcodecommon;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Stand-in for the maker's tracking rules (com.vivo.vcodecommon.RuleUtil): log tags and event id checks. */
public final class RuleUtil {
    private static final Pattern EVENT_ID = Pattern.compile("[A-Za-z0-9_|]{1,64}");

    private RuleUtil() {
    }

    public static String genTag(String tag) {
        return "VCode-" + tag;
    }

    public static boolean isLegalEventId(String eventId) {
        return !TextUtils.isEmpty(eventId) && EVENT_ID.matcher(eventId).matches();
    }
}
