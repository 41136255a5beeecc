/*
 * Parses a JSON object string into four int theme values and records in isValid whether all four
 * were read. A missing key, a value not convertible to int, or text that is not a JSON object is
 * logged and clears isValid instead of throwing.
 */
package app.theme;

import android.support.v4.media.c_2;

import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

public final class ThemeColorBean {
    private int backColor;
    private int foreColor;
    private int mainColor;
    private int simpleMode;
    private boolean isValid = false;

    public ThemeColorBean(String str) {
        try {
            // Keys are read in order, and values already read stay set on failure. For
            // {"simpleMode":1,"backColor":2}, simpleMode is 1 and backColor is 2, foreColor and
            // mainColor stay 0, and isValid is false.
            JSONObject jSONObject = new JSONObject(str);
            this.simpleMode = jSONObject.getInt("simpleMode");
            this.backColor = jSONObject.getInt("backColor");
            this.foreColor = jSONObject.getInt("foreColor");
            this.mainColor = jSONObject.getInt("mainColor");
            this.isValid = true;
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ThemeColorBean", "ex=", e);
            this.isValid = false;
        }
    }

    public final int getBackColor() {
        return this.backColor;
    }

    public final int getForeColor() {
        return this.foreColor;
    }

    public final int getSimpleMode() {
        return this.simpleMode;
    }

    public final boolean isValid() {
        return this.isValid;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ThemeColorBean(isValid=");
        sb.append(this.isValid);
        sb.append(", simpleMode=");
        sb.append(this.simpleMode);
        sb.append(", backColor=");
        sb.append(this.backColor);
        sb.append(", foreColor=");
        sb.append(this.foreColor);
        sb.append(", mainColor=");
        return c_2.a(sb, this.mainColor, ")");
    }
}
