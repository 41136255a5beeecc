package com.vivo.push.server.db;

import android.net.Uri;

/**
 * Names of the push message store that MsgProvider serves: its authority (as the manifest declares
 * it), the "message" table and its columns.
 */
public final class MessageContract {
    public static final String AUTHORITY = "com.vivo.space.push.msg";
    public static final String TABLE = "message";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_DATA = "data";

    private MessageContract() {
    }
}
