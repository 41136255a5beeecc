package com.google.android.exoplayer2.drm;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

// Outlined Room schema step of the app.
public final class l_2 {
    private l_2() {
    }

    /** Adds the last column under its name and returns the table's (empty) foreign key set. */
    public static HashSet<TableInfo.ForeignKey> b(HashMap<String, TableInfo.Column> columns, String name, TableInfo.Column column, int foreignKeyCount) {
        columns.put(name, column);
        return new HashSet<>(foreignKeyCount);
    }
}
