package androidx.room;

import com.vivo.space.lib.base.BaseApplication;

// Outlined helper of the app.
public final class e {
    private e() {
    }

    /** The application. */
    public static BaseApplication a() {
        return BaseApplication.getInstance();
    }
}
