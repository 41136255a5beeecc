package androidx.constraintlayout.core;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

// Outlined route and string-building helpers of the app.
public final class a_2 {
    private a_2() {
    }

    /** The route to path. */
    public static Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }

    /** A builder starting with s. */
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
