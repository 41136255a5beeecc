/*
 * Queries notch details through reflection on platform classes and checks whether a view's visible
 * area meets a display cutout. getEarHeight tries its lookup only when isNotchSupported returns
 * true. Both methods fall back to 0 or false when the classes or methods cannot be found or
 * invoked.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.lang.reflect.Method;
import java.util.List;

public final class NotchUtil {
    public static int getEarHeight(Context context) {
        int earHeight = 0;
        if (isNotchSupported()) {
            try {
                Class clazz = Class.forName("android.util.FtDeviceInfo");
                Method method = clazz.getDeclaredMethod("getEarHeight", Context.class);
                method.setAccessible(true);
                // The reflected method is static, so the receiver passed to invoke is ignored. Any
                // reflection error leaves earHeight at 0.
                earHeight = (Integer) method.invoke(clazz, context);
            } catch (Exception e) {
            }
        }
        return earHeight;
    }

    @SuppressLint("NewApi")
    public static boolean overlapsDisplayCutout(Activity activity, View view) {
        Rect location = new Rect();
        view.getGlobalVisibleRect(location);
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Cutout data needs API 28 (P); on older versions, or without a decor view, the method
        // returns false.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout != null) {
                    List<Rect> rects = displayCutout.getBoundingRects();
                    if (rects != null) {
                        int size = rects.size();
                        for (int i = 0; i < size; i++) {
                            Rect rect = rects.get(i);
                            // Rect.intersect changes location only when it returns true, and the
                            // method returns at that point. Every rect is therefore compared
                            // against the view's original bounds.
                            if (location.intersect(rect)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNotchSupported() {
        try {
            Class clazz = Class.forName("android.util.FtFeature");
            Method method = clazz.getDeclaredMethod("isFeatureSupport", new Class[]{Integer.TYPE});
            method.setAccessible(true);
            return (Boolean) method.invoke(clazz, 32);
        } catch (Exception e) {
            return false;
        }
    }
}
