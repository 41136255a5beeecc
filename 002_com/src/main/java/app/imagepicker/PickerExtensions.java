/*
 * Fixed lowercase file-extension sets for images and videos. ALL_EXTENSIONS repeats both lists by
 * hand, so any new extension must be added there too.
 */
package app.imagepicker;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.JvmField;

public final class PickerExtensions {
    @JvmField
    public static final Set<String> IMAGE_EXTENSIONS = SetsKt.setOf("jpg", "jpeg", "png", "webp", "gif");
    @JvmField
    public static final Set<String> VIDEO_EXTENSIONS = SetsKt.setOf("avi", "mp4", "3gpp");
    @JvmField
    public static final Set<String> ALL_EXTENSIONS = SetsKt.setOf("jpg", "jpeg", "png", "webp", "gif", "avi", "mp4", "3gpp");
}
