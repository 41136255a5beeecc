/*
 * Limits how often each command type may run: a per-type count and window start time live in
 * SpCache, and checkOperateLimit returns 0 when a call is allowed or 1001 when it is refused.
 */
package com.vivo.push.util;

import com.vivo.push.task.CountdownTimerTask;

public final class OperateLimitUtils
{
  public static int checkOperateLimit(CountdownTimerTask task)
  {
    SpCache spCache = SpCacheHolder.getCache();
    int i = task.getCommandType();
    long l1 = System.currentTimeMillis();
    int j = spCache.getInt("com.vivo.push_preferences.operate." + i + "OPERATE_COUNT", 0);
    // Time since the window began; with no stored start (0) it is huge, so the first call ever
    // opens a new window.
    long l2 = l1 - spCache.getLong("com.vivo.push_preferences.operate." + i + "START_TIME", 0L);
    // Counts operations per type within a one-day window
    if ((l2 <= 86400000L) && (l2 >= 0L))
    {
      if (j < task.getOperateLimit())
      {
        spCache.putInt("com.vivo.push_preferences.operate." + i + "OPERATE_COUNT", j + 1);
        return 0;
      }
      return 1001;
    }
    spCache.putLong("com.vivo.push_preferences.operate." + i + "START_TIME", System.currentTimeMillis());
    spCache.putInt("com.vivo.push_preferences.operate." + i + "OPERATE_COUNT", 1);
    return 0;
  }
}
