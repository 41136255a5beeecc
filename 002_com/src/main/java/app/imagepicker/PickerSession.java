/*
 * Wraps one PickerSelection built from the allowed formats, forwards each setter to it and keeps a
 * reference back to the launcher that created it. Several setter names differ from the selection
 * method they call, so read the called method to know what changes. applyHeicTransform and
 * applyHeicTransformCustom read the same cache key, while the legacy method reads another. Each
 * enables HEIF support only when its flag is true, and the flag defaults to false.
 */
package app.imagepicker;

import com.vivo.space.imagepicker.picker.PickerSelection;
import com.vivo.space.imagepicker.picker.restrict.RestrictType;
import com.vivo.space.lib.sp.CachePreferences;

import java.util.Set;

public final class PickerSession {
    private final PickerLauncher picker;
    private final PickerSelection selection;

    public PickerSession(PickerLauncher launcher, Set<String> formats) {
        this.picker = launcher;
        // The selection is created once per session, and the launcher puts this same object into
        // the picker intent.
        selection = new PickerSelection(formats);
    }

    public final PickerSelection getSelection() {
        return selection;
    }

    public final PickerLauncher getPicker() {
        return picker;
    }

    public final void setCameraEnabled(boolean enabled) {
        selection.setCapture(enabled);
    }

    public final void applyHeicTransform() {
        // The flag is read on every call, so a changed preference takes effect at the next call.
        // An absent key yields false and leaves HEIF support unchanged.
        if (CachePreferences.getInstance().getBoolean("space_cc_custom_heic_transform_jpg", false)) {
            selection.enableSupportHeif();
        }

    }

    public final void applyHeicTransformLegacy() {
        if (CachePreferences.getInstance().getBoolean("heic.transform.jpg", false)) {
            selection.enableSupportHeif();
        }

    }

    public final void clearSelection() {
        selection.enableSupportLivePhoto();
    }

    public final void reset() {
        selection.enableExclusive();
    }

    public final void setPreview(boolean enabled) {
        selection.setSinglePick(enabled);
    }

    public final void setMaxSize(long size) {
        selection.setMaxImageFileSize(size);
    }

    public final void setMaxCount(int count) {
        this.selection.setMaxSelect(count);
    }

    //最多选择多少个图片
    public final void setMinCount(int count) {
        this.selection.setMaxImageSelect(count);
    }

    public final void setMinSize(long size) {
        this.selection.setMaxVideoFileSize(size);
    }

    public final void setMinDuration(int count) {
        this.selection.setMaxVideoSelect(count);
    }

    public final void setRestrictType(RestrictType type) {
        this.selection.setRestrictType(type);
    }

    public final void applyHeicTransformCustom() {
        if (CachePreferences.getInstance().getBoolean("space_cc_custom_heic_transform_jpg", false)) {
            selection.enableSupportHeif();
        }

    }

    public final void setMimeFilter(String sourceType) {
        this.selection.setSourceType(sourceType);
    }

    public final void setShowVideo(boolean enabled) {
        this.selection.setVideo(enabled);
    }

}
