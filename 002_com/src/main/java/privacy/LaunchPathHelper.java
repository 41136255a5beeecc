/*
 * Keeps one process-wide LaunchPathHelper holding a single mutable ewPath flag. The instance comes
 * from a Kotlin lazy in SYNCHRONIZED mode, so its supplier runs once, on the first getValue.
 * Callers reach it through LaunchPathHelperHolder.getInstance, which casts the lazy value.
 * setEwPath stores the flag and also passes it to x_2.c.
 */
package privacy;

import androidx.fragment.app.x_2;

import com.vivo.space.forum.viewmodel.LiveDataOrFlowSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LaunchPathHelper {
    public static final int defaultPath;
    private static final Lazy<LaunchPathHelper> instanceLazy;

    private boolean ewPath;

    public LaunchPathHelper() {
    }

    static {
        defaultPath = 0;
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LiveDataOrFlowSupplier(1));

    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }

    public final boolean isEwPath() {
        return this.ewPath;
    }

    public final void setEwPath(boolean z) {
        this.ewPath = z;
        x_2.c("setIsEwPath  ewPath = ", "LaunchPathHelper", z);
    }

    public static final class LaunchPathHelperHolder {

        public static LaunchPathHelper getInstance() {
            return (LaunchPathHelper) LaunchPathHelper.getInstanceLazy().getValue();
        }
    }
}
