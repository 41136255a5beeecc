package androidx.constraintlayout.core;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

// Outlined helper of the app.
public final class RouterHelper {
    private RouterHelper() {
    }

    /** The route to path. */
    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
