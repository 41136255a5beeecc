/*
 * Static state read by the restriction classes: the current PickerSelection, which supplies their
 * size and duration limits, and the video MIME types that VideoMimeTypeRestriction accepts.
 */
package imagepicker.restrict;

import com.vivo.space.imagepicker.picker.PickerSelection;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class PickerSelectionHolder {
    public static final int MODE_NONE = 0;

    /**
     * Starts from an empty set, so limits can be read before setSelection replaces it.
     */
    private static PickerSelection selection = new PickerSelection(SetsKt.emptySet());

    public static PickerSelection getSelection() {
        return selection;
    }

    public static void setSelection(PickerSelection pickerSelection) {
        selection = pickerSelection;
    }

    // 视频类型
    private static final List<String> videoMimeTypes = CollectionsKt.mutableListOf("video/mp4", "video/x-flv",
            "video/x-matroska", "video/3gp", "video/3gpp", "video/3gpp2", "video/quicktime");


    public static List getVideoMimeTypes() {
        return videoMimeTypes;
    }


}
