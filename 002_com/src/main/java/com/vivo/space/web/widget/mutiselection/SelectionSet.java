package com.vivo.space.web.widget.mutiselection;

import com.vivo.space.func.mediaupload.data.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The media picked in a grid, in the order they were picked. A media counts once, whatever object
 * stands for it (LocalMedia compares by media id).
 */
public final class SelectionSet {
    private final ArrayList<LocalMedia> items = new ArrayList<LocalMedia>();

    public int size() {
        return items.size();
    }

    public boolean contains(LocalMedia media) {
        return items.contains(media);
    }

    /**
     * Adds the media when it is not picked yet, otherwise drops it. Returns whether it is picked
     * now.
     */
    public boolean toggle(LocalMedia media) {
        if (items.remove(media)) {
            return false;
        }
        items.add(media);
        return true;
    }

    public void clear() {
        items.clear();
    }

    /**
     * Replaces the picked media with the given ones, in their order; nulls and repeats are left
     * out.
     */
    public void setAll(Iterator<?> media) {
        items.clear();
        if (media == null) {
            return;
        }
        while (media.hasNext()) {
            Object next = media.next();
            if (next instanceof LocalMedia && !items.contains(next)) {
                items.add((LocalMedia) next);
            }
        }
    }

    public Iterator<LocalMedia> iterator() {
        return new ArrayList<LocalMedia>(items).iterator();
    }
}
