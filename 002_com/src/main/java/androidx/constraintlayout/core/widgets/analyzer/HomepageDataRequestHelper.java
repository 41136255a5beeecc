package androidx.constraintlayout.core.widgets.analyzer;

import java.util.Map;

// Outlined helper of the app.
public final class HomepageDataRequestHelper {
    private HomepageDataRequestHelper() {
    }

    /** Puts the page number and the page's fields into params. */
    public static void putPageParams(int page, String pageKey, String key2, String value2, Map<String, String> params) {
        params.put(pageKey, String.valueOf(page));
        params.put(key2, value2);
    }
}
