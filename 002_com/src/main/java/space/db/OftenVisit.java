/*
 * Defines a zero default value for the often-visited board table, set in a static initializer.
 */
package space.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 常访版块表
 */
public final class OftenVisit implements BaseColumns {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Uri.parse("content://com.vivo.space.provider2/oftenVisit");
    }
}
