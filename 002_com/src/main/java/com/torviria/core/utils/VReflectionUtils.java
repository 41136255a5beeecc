/*
 * Looks up methods, constructors and fields by name on a target's class and its superclasses,
 * makes them accessible and uses them. A failure becomes null, or no effect, plus a log line, and
 * is never thrown to the caller. invokeMethod needs exact parameter types. invokeMethodAll instead
 * takes the first declared method whose parameters accept the given arguments, matching wrapper
 * objects to primitive parameters. The night-mode helpers pass a single int through invokeMethod.
 */
package com.torviria.core.utils;

import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective calls into framework members the SDK hides (night-mode switches of the system's
 * views and canvases, the hover and material helpers). A member that isn't there is skipped:
 * the call returns null or false and logs.
 */
public final class VReflectionUtils {
    private static final String TAG = "VReflectionUtils";

    private VReflectionUtils() {
    }

    public static boolean isOverSeas() {
        return VRomVersionUtils.isOverSeas();
    }

    public static Method getDeclaredMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        // Walks up from clazz. The first class that declares an exact name and parameter-type
        // match wins, so a subclass declaration hides its parent's.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                // setAccessible allows private and package members to be called; a throw here is
                // caught, and the search moves on to the superclass.
                method.setAccessible(true);
                return method;
            } catch (Throwable ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] parameterTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        // The search starts from the runtime class, so a method declared by a subclass of the
        // expected type is found as well.
        Method method = getDeclaredMethod(target.getClass(), name, parameterTypes);
        if (method == null) {
            VLogUtils.d(TAG, "no method " + name + " in " + target.getClass().getName());
            return null;
        }
        try {
            // An exception thrown by the called method arrives wrapped and is logged as an error.
            // The caller only sees null, the same value a void method returns.
            return method.invoke(target, args);
        } catch (Throwable e) {
            VLogUtils.e(TAG, "invokeMethod " + name + " error", e);
            return null;
        }
    }

    private static Class<?> unbox(Class<?> c) {
        // Maps wrappers to primitives because a boxed vararg never passes isInstance for a
        // primitive parameter; for example, an Integer argument then matches an int parameter.
        if (c == Integer.class) return int.class;
        if (c == Float.class) return float.class;
        if (c == Boolean.class) return boolean.class;
        if (c == Long.class) return long.class;
        if (c == Double.class) return double.class;
        if (c == Short.class) return short.class;
        if (c == Byte.class) return byte.class;
        if (c == Character.class) return char.class;
        return c;
    }

    /**
     * Calls the method of that name, declared by the target's class or any superclass, whose
     * parameters take the given arguments.
     */
    public static Object invokeMethodAll(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Filters by name and argument count first, so an overload with a different number
                // of parameters is never tried.
                if (!method.getName().equals(name) || method.getParameterTypes().length != args.length) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                boolean match = true;
                for (int i = 0; i < types.length && match; i++) {
                    Object arg = args[i];
                    // A null argument fits only a reference parameter. Any other argument must be
                    // an instance of the parameter type or box exactly that primitive, with no
                    // widening, so an Integer does not match a float or long parameter.
                    match = arg == null ? !types[i].isPrimitive()
                            : types[i].isInstance(arg) || types[i] == unbox(arg.getClass());
                }
                // The first match found is used. getDeclaredMethods has no guaranteed order, so
                // which of two matching overloads in one class gets called is not fixed.
                if (match) {
                    try {
                        method.setAccessible(true);
                        // Method.invoke unboxes the wrapper arguments again for primitive
                        // parameters.
                        return method.invoke(target, args);
                    } catch (Throwable e) {
                        VLogUtils.e(TAG, "invokeMethodAll " + name + " error", e);
                        return null;
                    }
                }
            }
        }
        // Reached when no class in the chain declares a match. It is logged at debug level, so it
        // stays silent unless debug logging is on.
        VLogUtils.d(TAG, "no method " + name + " in " + target.getClass().getName());
        return null;
    }

    public static Object newInstance(String className, Class<?>[] parameterTypes, Object[] args) {
        try {
            // The class must be loadable by name and declare a constructor with exactly these
            // parameter types; any failure returns null.
            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable e) {
            VLogUtils.d(TAG, "newInstance " + className + " error: " + e);
            return null;
        }
    }

    /** The Field of that name, declared by the object's class or a superclass, made accessible. */
    public static Field getDeclaredField(Object target, String name) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Throwable ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object getDeclaredFieldValue(Object target, String name) {
        Field field = getDeclaredField(target, name);
        if (field == null) {
            return null;
        }
        try {
            // For a static field, Field.get ignores the target, so static values are read as well.
            return field.get(target);
        } catch (Throwable e) {
            VLogUtils.e(TAG, "getDeclaredFieldValue " + name + " error", e);
            return null;
        }
    }

    public static void setFieldValue(Object target, String name, Object value) {
        Field field = getDeclaredField(target, name);
        if (field == null) {
            return;
        }
        try {
            // Field.set unboxes the value for primitive fields; a value of the wrong type throws,
            // which is logged and leaves the field unchanged.
            field.set(target, value);
        } catch (Throwable e) {
            VLogUtils.e(TAG, "setFieldValue " + name + " error", e);
        }
    }

    /** View.setNightMode(int) of the system's framework: 0 keeps the view out of night recolouring. */
    public static void setNightMode(View view, int mode) {
        // Needs an exact setNightMode(int) somewhere in the view's class chain; without one, only
        // a debug line is logged.
        invokeMethod(view, "setNightMode", new Class[]{int.class}, new Object[]{mode});
    }

    public static void setCanvasNightMode(Canvas canvas, int mode) {
        // Same lookup on the canvas's class chain, so a canvas type without setNightMode(int) is
        // left as it is.
        invokeMethod(canvas, "setNightMode", new Class[]{int.class}, new Object[]{mode});
    }
}
