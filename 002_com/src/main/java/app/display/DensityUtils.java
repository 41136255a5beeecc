/*
 * Builds a Configuration whose densityDpi is the initial density of the default display (id 0),
 * read by reflection from the window manager service. If any reflective step fails, the error is
 * logged and a Configuration with its default density is returned.
 */
package app.display;

import android.content.res.Configuration;
import android.graphics.Point;

import com.vivo.ic.VLog;

import java.lang.reflect.Method;

public final class DensityUtils {

    /**
     * Carries the density read by reflection; -1 marks a value that was never set, and the caller
     * skips it.
     */
    public static final class DensityHolder {
        public int density = -1;
    }

    // Reads the initial display density through the hidden window manager service
    public static Configuration getDensityConfiguration() {
        Configuration configuration = new Configuration();
        DensityHolder holder = null;
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Method serviceMethod = cls.getMethod("getWindowManagerService", new Class[0]);
            serviceMethod.setAccessible(true);
            Object windowManager = serviceMethod.invoke(cls, new Object[0]);
            Method densityMethod = windowManager.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
            densityMethod.setAccessible(true);
            int initialDensity = ((Integer) densityMethod.invoke(windowManager, 0)).intValue();
            Point point = new Point();
            Method sizeMethod = windowManager.getClass().getMethod("getInitialDisplaySize", Integer.TYPE, Point.class);
            sizeMethod.setAccessible(true);
            sizeMethod.invoke(windowManager, 0, point);
            // The holder is created only after every reflective call has succeeded, so a non-null
            // holder at the check below means the density was actually read.
            holder = new DensityHolder();
            holder.density = initialDensity;
        } catch (Exception e) {
            VLog.e("DensityUtils", "getDefaultDisplayDensity," + e);
        }
        if (holder != null) {
            int i = holder.density;
            if (i != -1) {
                if (configuration.densityDpi != i) {
                    configuration.densityDpi = i;
                }
            }
        }
        return configuration;
    }
}
