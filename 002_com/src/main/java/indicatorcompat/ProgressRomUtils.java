package indicatorcompat;

import android.content.Context;
import android.text.TextUtils;

import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VSystemPropertiesUtils;

/**
 * Which progress style the system calls for. A new-style ROM names its OS version in
 * "ro.vivo.os.version" (see VRomVersionUtils); from OS 15 on it draws the progress itself. The
 * legacy style (vector and CircularLoadingDrawable spinners) is the overseas build of an
 * old-style ROM below 14.
 */
public final class ProgressRomUtils {
    public static final boolean isNewStyleRom =
            !TextUtils.isEmpty(VSystemPropertiesUtils.get("ro.vivo.os.version", ""));

    private ProgressRomUtils() {
    }

    public static boolean isNewVersion(Context context) {
        return isNewStyleRom && VRomVersionUtils.getMergedRomVersion(context) >= 15.0f;
    }

    public static boolean isLegacyStyle(Context context) {
        return !isNewStyleRom && VRomVersionUtils.isAarOverSeas()
                && VRomVersionUtils.getMergedRomVersion(context) < 14.0f;
    }
}
