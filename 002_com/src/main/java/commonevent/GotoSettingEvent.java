package commonevent;

/**
 * Posted when the user is sent to the system settings (permission or location switch); a page
 * that waits for the return checks again in its onResume.
 */
public final class GotoSettingEvent {
}
