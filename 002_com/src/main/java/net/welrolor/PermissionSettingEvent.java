package net.welrolor;

/**
 * Posted on the EventBus when the permission dialog sends the user to the system settings page.
 */
public final class PermissionSettingEvent {
}
