/*
 * Generates request and trace identifiers from random UUIDs or object hash codes, and splits
 * composite ids of the form traceId#roundId.
 */
package com.vivo.speechsdk.common.utils;

import android.text.TextUtils;

import java.util.UUID;

public final class SessionUtils {

  public static int generateReqId() {
    return Math.abs(new Object().hashCode());
  }

  public static String generateTraceId() {
    return UUID.randomUUID().toString();
  }

  public static String generateTraceId(int cursor) {
    String uuidStr = UUID.randomUUID().toString();
    // Keeps the UUID up to and including its last '-' and appends the cursor, so the final 12-hex
    // group is replaced: cursor 3 gives xxxxxxxx-xxxx-xxxx-xxxx-3.
    return uuidStr.substring(0, uuidStr.lastIndexOf("-") + 1) + cursor;
  }

  public static String getRoundId(String traceId) {
    return splitTraceIdAndRoundId(traceId)[1];
  }

  public static String getTraceId(String traceId) {
    return splitTraceIdAndRoundId(traceId)[0];
  }

  public static String[] splitTraceIdAndRoundId(String traceId) {
    if (TextUtils.isEmpty(traceId)) {
      return new String[] {traceId,"0"};
    }

    // "abc#2" splits into abc and 2, while an id without '#' (or an empty or null one) is paired
    // with round id "0".
    if (traceId.contains("#")) {
      return traceId.split("#");
    } else {
      return new String[]{traceId,"0"};
    }
  }

  public static String generateReqId(int cursor) {
    String uuidStr = UUID.randomUUID().toString();
    return uuidStr.substring(0, uuidStr.lastIndexOf("-") + 1) + cursor;
  }

}
