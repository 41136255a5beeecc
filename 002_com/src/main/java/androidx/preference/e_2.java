package androidx.preference;

import java.util.List;
import java.util.Map;

import com.vivo.space.lib.utils.LogUtils;

// Outlined paging-parameter, log and list helpers of the app.
public final class e_2 {
    private e_2() {
    }

    /** Puts the page number and page size into params. */
    public static void b(int pageNum, Map<String, String> params, String pageNumKey, int pageSize, String pageSizeKey) {
        params.put(pageNumKey, String.valueOf(pageNum));
        params.put(pageSizeKey, String.valueOf(pageSize));
    }

    /** Logs prefix + value under tag. */
    public static void c(String prefix, String tag, boolean value) {
        LogUtils.debug(tag, prefix + value);
    }

    /** Adds the four strings to list. */
    public static void d(List<String> list, String s1, String s2, String s3, String s4) {
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
    }
}
