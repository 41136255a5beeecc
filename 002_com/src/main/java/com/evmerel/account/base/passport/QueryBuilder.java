/*
 * Collects ANDed clauses with their ? arguments and runs them as an update or delete on the table
 * that has been set. The arguments are passed apart from the SQL text. Clauses accumulate for the
 * builder's whole life, so each builder serves one query.
 */
package com.evmerel.account.base.passport;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** Builds a table's selection clause by clause, its values kept as parameters. */
public final class QueryBuilder {
    public String table;
    public final StringBuilder selection = new StringBuilder();
    /**
     * Kept in the order the clauses were added, which matches their ? placeholders from left to
     * right.
     */
    public final ArrayList<String> selectionArgs = new ArrayList<>();
    public final HashMap<String, String> projectionMap = new HashMap<>();

    /** ANDs the clause onto the selection; an empty clause adds nothing. */
    public QueryBuilder where(String clause, String... args) {
        if (TextUtils.isEmpty(clause)) {
            // Arguments with a null or empty clause are refused, since they would have no
            // placeholder to fill.
            if (args != null && args.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Parentheses keep an OR inside a clause bound to that clause: where("a=? OR b=?")
        // followed by where("c=?") gives (a=? OR b=?) AND (c=?).
        selection.append('(').append(clause).append(')');
        if (args != null) {
            Collections.addAll(selectionArgs, args);
        }
        return this;
    }

    private String[] args() {
        return selectionArgs.toArray(new String[0]);
    }

    private void checkTable() {
        // table must be assigned before update or delete; the builder has no default.
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        checkTable();
        // With no clauses the selection is an empty string, which adds no WHERE clause, so every
        // row of the table is updated.
        return db.update(table, values, selection.toString(), args());
    }

    public int delete(SQLiteDatabase db) {
        checkTable();
        return db.delete(table, selection.toString(), args());
    }

    @Override
    public String toString() {
        return "QueryBuilder[table=" + table + ", selection=" + selection + ", selectionArgs=" + selectionArgs + "]";
    }
}
