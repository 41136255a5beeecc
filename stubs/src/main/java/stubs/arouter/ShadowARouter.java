package stubs.arouter;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the build's jetifier on ARouter: the library hands a fragment route's extras to the
 * new fragment only when it is a support-library Fragment, and an AndroidX app's build rewrites
 * that check to AndroidX's Fragment. On the class path the library is unrewritten, so an AndroidX
 * fragment the route makes gets the route's extras here. A Robolectric shadow: the app's tests
 * install it.
 */
@Implements(className = "com.alibaba.android.arouter.launcher._ARouter", isInAndroidSdk = false)
public class ShadowARouter {

    private static final String ANDROIDX_FRAGMENT = "androidx.fragment.app.Fragment";

    @RealObject
    private Object router;

    @Implementation
    protected Object navigation(Context context,
            @ClassName("com.alibaba.android.arouter.facade.Postcard") Object postcard, int requestCode,
            @ClassName("com.alibaba.android.arouter.facade.callback.NavigationCallback") Object callback) throws Exception {
        ClassLoader loader = router.getClass().getClassLoader();
        Object made = Shadow.directlyOn(router, router.getClass().getName(), "navigation",
                ClassParameter.from(Context.class, context),
                ClassParameter.from(loader.loadClass("com.alibaba.android.arouter.facade.Postcard"), postcard),
                ClassParameter.from(int.class, requestCode),
                ClassParameter.from(loader.loadClass("com.alibaba.android.arouter.facade.callback.NavigationCallback"), callback));
        if (made != null && isAndroidXFragment(made.getClass())
                && ReflectionHelpers.callInstanceMethod(made, "getArguments") == null) {
            Bundle extras = ReflectionHelpers.callInstanceMethod(postcard, "getExtras");
            ReflectionHelpers.callInstanceMethod(made, "setArguments", ClassParameter.from(Bundle.class, extras));
        }
        return made;
    }

    private static boolean isAndroidXFragment(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (ANDROIDX_FRAGMENT.equals(c.getName())) {
                return true;
            }
        }
        return false;
    }
}
