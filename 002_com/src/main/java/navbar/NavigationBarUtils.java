package navbar;

import android.content.Context;

import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * The navigation bar's style: light (dark buttons on a white bar) in day mode, dark at night, as
 * NavigationUtils colours the bar.
 */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static boolean isLightNavigationBar(Context context) {
        return !LibExtendHelper.isContextNightMode(context);
    }
}
