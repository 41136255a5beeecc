/*
 * Process-wide store of selected URIs. The getter returns a new list copied via toList.
 * setSelectedUris clears and then adds, so a reader between the two steps may see an empty list.
 */
package app.imagepicker;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

public final class SelectedUris {
    private static final CopyOnWriteArrayList<Uri> selectedUris = new CopyOnWriteArrayList<>();

    public static List getSelectedUris() {
        return CollectionsKt.toList(selectedUris);
    }

    public static void clearSelectedUris() {
        selectedUris.clear();
    }

    public static void setSelectedUris(ArrayList<Uri> uris) {
        selectedUris.clear();
        selectedUris.addAll(uris);
    }
}
