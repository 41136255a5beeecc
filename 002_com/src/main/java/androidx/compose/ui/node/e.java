package androidx.compose.ui.node;

import com.alibaba.android.arouter.launcher.ARouter;

// Outlined helper of the app.
public final class e {
    private e() {
    }

    /** The routed service or page at path. */
    public static Object a(String path) {
        return ARouter.getInstance().build(path).navigation();
    }
}
