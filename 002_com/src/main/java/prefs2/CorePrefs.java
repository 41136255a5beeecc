/*
 * Preference store on BaseMmkv, bound to the application under a core store name and marked
 * deprecated. One shared instance is created on the first getInstance or Holder.get call, through
 * a synchronized Kotlin Lazy whose CorePrefsFactory calls newInstance. Calling newInstance
 * directly gives an extra, unshared object.
 */
package prefs2;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Deprecated
public final class CorePrefs extends BaseMmkv {
    public static final int version;

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    private static final Lazy<CorePrefs> lazyInstance;

    public static CorePrefs getInstance() {
        return Holder.get();
    }

    public static CorePrefs newInstance() {
        return new CorePrefs();
    }

    private CorePrefs() {
        this.init(BaseApplication.getInstance(), "com.vivo.space_preferences_public_core");
    }

    static {
        version = 0;
        // Runs when the class loads, but the store itself is built only when the value is first
        // read.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new CorePrefsFactory());
    }

    // Access to the lazily created shared instance
    public static final class Holder {
        public static CorePrefs get() {
            return (CorePrefs) CorePrefs.getLazyInstance().getValue();
        }
    }
}
