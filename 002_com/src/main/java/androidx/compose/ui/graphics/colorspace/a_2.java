package androidx.compose.ui.graphics.colorspace;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

// Outlined route helper of the app.
public final class a_2 {
    private a_2() {
    }

    /** The route to path. */
    public static Postcard b(String path) {
        return ARouter.getInstance().build(path);
    }
}
