package com.vivo.push.util;

/**
 * Holds the notification id under which the push SDK shows its notifications.
 */
public final class NotifyAdapterUtil {
    private static volatile int notifyId;

    private NotifyAdapterUtil() {
    }

    public static void setNotifyId(int id) {
        notifyId = id;
    }

    public static int getNotifyId() {
        return notifyId;
    }
}
