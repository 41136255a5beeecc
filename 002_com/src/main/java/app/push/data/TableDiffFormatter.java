/*
 * Builds a message of the form prefix, expected table info, separator, found table info, with each
 * table rendered by its toString.
 */
package app.push.data;

import androidx.room.util.TableInfo;

public final class TableDiffFormatter {
    public static String formatDifference(String prefix, TableInfo expected, String separator, TableInfo found) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(expected);
        stringBuilder.append(separator);
        stringBuilder.append(found);
        return stringBuilder.toString();
    }
}
