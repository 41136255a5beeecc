package resource;

import android.content.Context;
import android.content.res.Resources;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Holds the application's Resources once looked up, so that lists and holders can read strings
 * and sizes without a context. A screen that changes the configuration clears it when it goes.
 */
public final class ResourceHelper {

    private static final ResourceHelper INSTANCE = new ResourceHelper();

    private static Resources sResources;

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public static synchronized Resources getResources() {
        if (sResources == null) {
            sResources = BaseApplication.getInstance().getResources();
        }
        return sResources;
    }

    public static synchronized void clear() {
        sResources = null;
    }

    public static String getString(int res) {
        return getResources().getString(res);
    }

    /** Uses the context's resources when there is one, else the application's. */
    public static int getDimensionPixelSize(int res, Context context) {
        Resources resources = context != null ? context.getResources() : null;
        return (resources != null ? resources : getResources()).getDimensionPixelSize(res);
    }
}
