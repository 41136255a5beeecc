package app.collapse;

import com.torviria.core.utils.VLogUtils;

/**
 * Debug switches of the collapsing toolbar and app bar code. They follow the widget library's
 * log switch (the persist.sys.log.ctrl property), read once when the class loads.
 */
public final class DebugConfig {
    public static final boolean DEBUG = VLogUtils.sIsDebugOn;
    /** General debug logging. */
    public static boolean enabled = DEBUG;
    /** Per-frame layout and offset logging. */
    public static boolean detailLogEnabled = DEBUG;
    /** Touch and fling logging of the header behaviours. */
    public static boolean isDebug = DEBUG;

    private DebugConfig() {
    }
}
