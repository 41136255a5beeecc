/*
 * Holds one row as named values in insertion order and reads them back as strings or longs.
 */
package app.query;

import android.text.TextUtils;

import fenlalin.FenlaLinReportHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RowData {

    private static final String MODULE = "RowData";

    private LinkedHashMap<String,Object> con = new LinkedHashMap<>();

    private ArrayList<String> cloums = new ArrayList<>();

    public RowData(){}

    /**
     * Reads any stored value through String.valueOf. A missing name or a stored null gives
     * defaultValue.
     */
    public final String getString(String name, String defaultValue) {
        Object obj = con.get(name);
        if (obj != null) return String.valueOf(obj);
        return defaultValue;
    }

    /**
     * Parses through double, so "3.9" gives 3. A missing value gives -1, and text that fails to
     * parse is logged and also gives -1.
     */
    public final long getLong(String name) {
        long defaultValue = -1;
        String s = getString(name, String.valueOf(defaultValue));
        long r = defaultValue;
        if (!TextUtils.isEmpty(s)) {
            try {
                r = (long) Double.parseDouble(s);
            } catch (Throwable t) {
                FenlaLinReportHelper.logException(MODULE, t);
            }
        }
        return r;
    }

    /**
     * Putting the same name again replaces the value in the map.
     */
    public final void put(Object value, String name) {
        con.put(name ,value);
        cloums.add(name);
    }
}
