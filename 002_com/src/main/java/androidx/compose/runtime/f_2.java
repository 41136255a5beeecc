package androidx.compose.runtime;

import java.util.Map;

// Outlined helper of the app.
public final class f_2 {
    private f_2() {
    }

    /** Puts the page number and the page size into params. */
    public static void b(int pageNum, Map<String, String> params, String pageNumKey, String pageSizeKey, String pageSize) {
        params.put(pageNumKey, String.valueOf(pageNum));
        params.put(pageSizeKey, pageSize);
    }
}
