package forum.video.confirm;

/**
 * Process-wide "shown once" flags of the video confirm page's toasts: the mobile-data (flow) hint
 * and the play hint. Nothing resets them.
 */
public final class ConfirmHintFlags {

    public static boolean flowHintShown;

    public static boolean playHintShown;
}
