/*
 * Reads outter_corner_value as a double from the first object of a JSON array string; later
 * elements are ignored. An empty array, a missing key or unparsable text leaves 0.0, and only
 * errors are logged.
 */
package app.theme;

import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONArray;

public final class ThemeRadiusBean {
    private double cornerValue;

    public ThemeRadiusBean(String str) {
        try {
            JSONArray jSONArray = new JSONArray(str);
            if (jSONArray.length() > 0) {
                this.cornerValue = jSONArray.getJSONObject(0).getDouble("outter_corner_value");
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ThemeRadiusBean", "ex=", e);
        }
    }

    public final double getCornerValue() {
        return this.cornerValue;
    }
}
