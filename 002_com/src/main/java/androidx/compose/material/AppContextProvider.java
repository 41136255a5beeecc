package androidx.compose.material;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;

// Outlined helper of the app.
public final class AppContextProvider {
    private AppContextProvider() {
    }

    /** The application context. */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
