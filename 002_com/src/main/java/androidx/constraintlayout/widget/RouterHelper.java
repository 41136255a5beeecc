package androidx.constraintlayout.widget;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

// Outlined helper of the app.
public final class RouterHelper {
    private RouterHelper() {
    }

    /** The route to path carrying one string extra. */
    public static Postcard build(String path, String key, String value) {
        return ARouter.getInstance().build(path).withString(key, value);
    }
}
