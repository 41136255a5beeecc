package androidx.collection;

import android.content.res.Resources;

import com.vivo.space.lib.base.BaseApplication;

import app.symbol.SymbolConfig;

// Outlined symbol-icon and string helpers of the app.
public final class c_2 {
    private c_2() {
    }

    /** Sets the symbol's size and returns the application's resources for the next settings. */
    public static Resources a(SymbolConfig config, int fontSize) {
        config.setFontSize(fontSize);
        return BaseApplication.getInstance().getResources();
    }

    /** prefix + value. */
    public static String b(Object value, String prefix) {
        return prefix + value;
    }

    /** s1 + e + s2 + s3. */
    public static String c(String s1, Exception e, String s2, String s3) {
        return s1 + e + s2 + s3;
    }
}
