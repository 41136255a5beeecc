package androidx.appcompat.view.menu;

import java.util.List;

// Outlined list access of the app.
public final class a_2 implements ListIndexHelper {
    public a_2() {
    }

    /** The item fromEnd places before the end of the list (1 is the last). */
    public static Object a(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
