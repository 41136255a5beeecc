package com.vivo.push.server.db;

import android.content.Context;

/**
 * Hands out the one open helper of the push message database. A null context gives null, which
 * MsgProvider answers as "no database".
 */
public final class PushDatabase {
    private static PushDatabaseHelper helper;

    private PushDatabase() {
    }

    public static synchronized PushDatabaseHelper getDbOpenHelper(Context context) {
        if (helper == null && context != null) {
            helper = new PushDatabaseHelper(context.getApplicationContext());
        }
        return helper;
    }
}
