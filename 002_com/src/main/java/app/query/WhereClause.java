/*
 * One equality condition, a column name and its value, used by UpdateQuery.where and and. It
 * renders as "column=? " and reports which type the value should be bound as.
 */
package app.query;

import android.text.TextUtils;

import fenlalin.FenlaLinReportHelper;

public final class WhereClause {

    private static final String MODULE = "QueryWhere";

    protected String column;

    protected Object value;

    /**
     * Same mapping as UpdateQuery.set: a null value or a String maps to String, and a type outside
     * the listed numbers and booleans is logged and thrown.
     */
    public final Class getValueType() throws Exception {
        if (value == null || String.class.isInstance(value)) {
            return String.class;
        } else if (Integer.class.isInstance(value) || int.class.isInstance(value)) {
            return Integer.class;
        } else if (Float.class.isInstance(value) || float.class.isInstance(value)) {
            return Float.class;
        } else if (Double.class.isInstance(value) || double.class.isInstance(value)) {
            return Double.class;
        } else if (Long.class.isInstance(value) || long.class.isInstance(value)) {
            return Long.class;
        } else if (Boolean.class.isInstance(value) || boolean.class.isInstance(value)) {
            return Boolean.class;
        } else {
            String message = "unknown type obj " + value;
            FenlaLinReportHelper.logError(MODULE, message);
            throw new Exception(message);
        }
    }

    /**
     * The value comes first and the column second; of(5, "id") renders as "id=? ".
     */
    public static WhereClause of(Object value, String col) {
        WhereClause w = new WhereClause();
        w.column = col;
        w.value = value;
        return w;
    }

    /**
     * The local cloum is null, so both optional branches are skipped and the output is always the
     * column, "=?" and a trailing space.
     */
    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        String cloum = null;
        if (!TextUtils.isEmpty(cloum)) {
            b.append(" ");
            b.append(cloum);
        }
        b.append(column);
        b.append("=?");
        if (!TextUtils.isEmpty(cloum)) {
            b.append(cloum);
        }
        b.append(" ");
        return b.toString();
    }
}
