/*
 * Finds the running process's Application by calling ActivityThread.currentApplication through
 * reflection, resolving the class and method once when the class loads. Any failure is printed and
 * turns into a null result.
 */
package network3;

import android.app.Application;

import java.lang.reflect.Method;

public final class CurrentAppLocator {
    private static Class<?> activityThreadClass;
    private static Method currentApplicationMethod;

    static {
        // Resolution happens only here. If it throws, currentApplicationMethod stays null and
        // every later currentApplication call returns null without retrying.
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            currentApplicationMethod = activityThreadClass.getMethod("currentApplication", new Class[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Application currentApplication() {
        if (activityThreadClass != null && currentApplicationMethod != null) {
            try {
                return (Application) currentApplicationMethod.invoke(null, new Object[0]);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
