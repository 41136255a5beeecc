package app.componentutil;

/**
 * The id of the push message the app was last opened from, kept for the rest of the process.
 */
public final class PushSkipInfo {
    public static volatile String skipMessageId;

    private PushSkipInfo() {
    }
}
