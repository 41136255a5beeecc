/*
 * Supplies the activity or context that GridConfigManager measures, preferring the activity, and
 * receives its state updates; defaults return null or do nothing.
 */
package app.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public interface GridHost {
    default Activity getHostActivity() {
        return null;
    }

    default Context getHostContext() {
        return null;
    }

    default void onGridInfoChanged(ResponsiveState responsiveState) {
    }
    default void onGridConfigurationChanged(Configuration newConfig, ResponsiveState responsiveState) {
    }
}
