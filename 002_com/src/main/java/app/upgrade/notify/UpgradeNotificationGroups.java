/*
 * Builds a notification channel group with a fixed id and the caller's display name.
 */
package app.upgrade.notify;

import android.app.NotificationChannelGroup;

/**
 * 名称：升级策略的NotificationGroup创造
 */
public final class UpgradeNotificationGroups {

    public static NotificationChannelGroup createChannelGroup(String groupName) {
        String gId = "vivo_upgrade_channel_group_id";
        return new NotificationChannelGroup(gId, groupName);
    }

}
