/*
 * Holds the content URI whose last path segment, topicList, names the topic table.
 */
package space.db;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 话题表字段
 */
public final class TopicList implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.vivo.space.provider2/topicList");
}
