/*
 * Holds the context for subclasses. start() only calls the subclass's loadCachedConfig, which
 * drives the rest of the loading.
 */
package app.config2;

import android.content.Context;

public abstract class BaseConfigManager {
    protected Context context;

    public BaseConfigManager(Context context) {
        this.context = context;
    }

    public final void start() {
        loadCachedConfig();
    }

    abstract void loadCachedConfig();
}
