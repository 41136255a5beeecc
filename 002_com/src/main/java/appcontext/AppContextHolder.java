package appcontext;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Holds the application context for code that has no Context of its own. The application hands
 * itself in through init at start; before that the running BaseApplication is used.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private static volatile Context appContext;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        Context context = appContext;
        return context != null ? context : BaseApplication.getInstance();
    }

    public Context getAppContext() {
        return getContext();
    }
}
