/*
 * Tracks, in static state shared by all callers, which floors should refresh. Without a force
 * refresh every floor reports true; after setForceRefresh only floors marked since then report
 * true, until reset restores the default.
 */
package app.shop.cache;

import com.vivo.space.lib.utils.LogUtils;

import java.util.LinkedHashMap;

import kotlin.jvm.JvmStatic;

public final class ShopRefreshState {
    private static boolean forceRefresh;
    private static final LinkedHashMap floorStates = new LinkedHashMap();

    @JvmStatic
    public static final boolean getFloorRefreshState(String key) {
        boolean state;
        // Example: after setForceRefresh, key a reads false; after setFloorRefreshState for a it
        // reads true, while key b stays false.
        if (forceRefresh) {
            Boolean stored = (Boolean) floorStates.get(key);
            if (stored != null) {
                state = stored.booleanValue();
            } else {
                state = false;
            }
        } else {
            state = true;
        }
        LogUtils.debug("ShopFragmentForceRefreshState", "getFloorRefreshState-> key=" + key + " state=" + state);
        return state;
    }

    @JvmStatic
    public static final void reset() {
        LogUtils.debug("ShopFragmentForceRefreshState", "onDestroy");
        forceRefresh = false;
        floorStates.clear();
    }

    @JvmStatic
    public static final void setFloorRefreshState(String key) {
        LogUtils.debug("ShopFragmentForceRefreshState", "setFloorRefreshState forceRefresh=" + forceRefresh + " key=" + key);
        // Marks are ignored unless a force refresh is active, and setForceRefresh clears earlier
        // marks, so floors cannot be marked ahead of it.
        if (forceRefresh) {
            LogUtils.debug("ShopFragmentForceRefreshState", "setFloorRefreshState success");
            floorStates.put(key, Boolean.TRUE);
        }
    }

    @JvmStatic
    public static final void setForceRefresh() {
        LogUtils.debug("ShopFragmentForceRefreshState", "setForceRefresh-> forceRefresh=true");
        forceRefresh = true;
        floorStates.clear();
    }
}
