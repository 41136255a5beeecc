/*
 * Preference store built on BaseMmkv and bound to the application under a component-specific store
 * name. getInstance and Holder.get both return one shared instance, which a synchronized Kotlin
 * Lazy creates on first use through ComponentPrefsFactory, and that factory calls newInstance.
 */
package prefs2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class ComponentPrefs extends BaseMmkv {
    public static final int version;
    private static final Lazy<ComponentPrefs> lazyInstance;

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    static {
        version = 0;
        // SYNCHRONIZED mode means concurrent first reads build only one instance.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentPrefsFactory());
    }

    public static ComponentPrefs getInstance() {
        return Holder.get();
    }

    /**
     * Each call builds a separate store object; only the object built by the factory's call
     * becomes the shared instance.
     */
    public static ComponentPrefs newInstance() {
        return new ComponentPrefs();
    }

    private ComponentPrefs() {
        this.init(BaseApplication.getInstance(), "com.vivo.space_preferences_public_component");
    }

    // Access to the lazily created shared instance
    public static final class Holder {
        public static ComponentPrefs get() {
            return (ComponentPrefs) ComponentPrefs.getLazyInstance().getValue();
        }
    }
}
