/*
 * Mutable holder for one picked media item, with its file, a timestamp and the selected index.
 * Each getter returns what the matching setter stored. Until then the fields are null or 0, and no
 * value is checked.
 */
package app.model2;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;

import java.io.File;

public final class SelectedMedia {
    private File file;
    private long timestamp;
    private int selectedIndex;
    private PickedMedia pickedMedia;

    public final File getFile() {
        return this.file;
    }

    public final PickedMedia getPickedMedia() {
        return this.pickedMedia;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setPickedMedia(PickedMedia pickedMedia) {
        this.pickedMedia = pickedMedia;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }
}
