package media.select;

import com.vivo.space.component.mediaupload.data.LocalMedia;
import com.vivo.space.widget.multiselect.MultiSelectionAdapter;

import java.util.ArrayList;

/**
 * Holds the selected media items in the order they were added, at most ten at a time.
 */
public final class MediaSelector {

    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    // The adapter argument is not kept.
    public MediaSelector(MultiSelectionAdapter multiSelectionAdapter) {
    }

    /**
     * Builds a probe item from the position, so the result depends on how LocalMedia compares
     * items.
     */
    public final boolean containsIndex(int position) {
        return this.selectedMedia.contains(new LocalMedia(position, 1));
    }

    // Adds the media if absent (up to 10 items) or removes it if present; returns true only when added.
    public final boolean toggleSelection(LocalMedia media) {
        ArrayList<LocalMedia> arrayList = this.selectedMedia;
        if (arrayList.contains(media)) {
            arrayList.remove(media);
            return false;
        }
        // A full list rejects the item and returns false, the same result a removal gives.
        if (arrayList.size() >= 10) {
            return false;
        }
        arrayList.add(media);
        return true;
    }
}
