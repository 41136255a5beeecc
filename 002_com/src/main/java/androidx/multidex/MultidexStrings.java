package androidx.multidex;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

// Outlined helper of the app.
public final class MultidexStrings {
    private MultidexStrings() {
    }

    /** Logs prefix + value under tag; whether checked is empty. */
    public static boolean logAndCheckEmpty(String prefix, String value, String tag, String checked) {
        LogUtils.debug(tag, prefix + value);
        return TextUtils.isEmpty(checked);
    }
}
