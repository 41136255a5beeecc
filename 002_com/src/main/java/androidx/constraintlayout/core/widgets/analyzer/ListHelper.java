package androidx.constraintlayout.core.widgets.analyzer;

import java.util.List;

// Outlined helper of the app.
public final class ListHelper {
    private ListHelper() {
    }

    /** The item fromEnd places before the end of the list (1 is the last). */
    public static <T> T getFromEnd(List<T> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
