/*
 * Holds the content URI whose last path segment names the user message table.
 */
package space.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 用户消息表
 */
public final class UserMessageRecord implements BaseColumns {

	public static final Uri contentUri = Uri.parse("content://com.vivo.space.provider2/user_message_record");

}
