package androidx.constraintlayout.motion.widget;

import com.vivo.space.lib.base.BaseApplication;

// Outlined helper of the app.
public final class e_2 {
    private e_2() {
    }

    /** The application. */
    public static BaseApplication a() {
        return BaseApplication.getInstance();
    }
}
