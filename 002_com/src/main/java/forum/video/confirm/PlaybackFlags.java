/*
 * Two global boolean switches kept in static fields, both false at class load and changed only by
 * direct assignment.
 */
package forum.video.confirm;

import kotlin.jvm.JvmField;

public final class PlaybackFlags {

    @JvmField
    public static boolean isAutoPlay;

    @JvmField
    public static boolean isPlaybackLocked;
}
