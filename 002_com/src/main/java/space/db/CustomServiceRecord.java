/*
 * Holds the content URI whose last path segment names the custom service record table.
 */
package space.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 自定义客服表
 */
public final class CustomServiceRecord implements BaseColumns {

    public static final Uri contentUri = Uri.parse("content://com.vivo.space.provider2/custom_service_record");

}
