package androidx.compose.ui.graphics;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

// Outlined helper of the app.
public final class n0_2 {
    private n0_2() {
    }

    /** The route to path. */
    public static Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }
}
