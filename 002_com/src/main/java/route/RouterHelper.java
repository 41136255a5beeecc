package route;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's entry to ARouter: paths from the generated route tables under
 * com.alibaba.android.arouter.routes are built into postcards, services are looked up by path
 * and @Autowired fields are injected.
 */
public final class RouterHelper {

    private static final RouterHelper INSTANCE = new RouterHelper();

    private RouterHelper() {
    }

    public static RouterHelper getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        ARouter.init(application);
    }

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /** The provider registered at the path, or null when none is. */
    public static Object getService(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /** The provider registered for the service type, or null when none is. */
    public static <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
