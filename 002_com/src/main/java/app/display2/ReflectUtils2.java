/*
 * Looks up and invokes methods by name through reflection, searching a class and its superclasses,
 * and reads system properties by calling SystemProperties.get reflectively. Lookups match
 * parameter types exactly.
 */
package app.display2;

import android.util.AndroidRuntimeException;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import log.util.FreLog;

public final class ReflectUtils2 {

    /**
     * Walks from cls up the superclass chain, stopping before Object, and returns the first
     * declared method, private ones included, with exactly these parameter types; returns null
     * when none matches.
     */
    public static Method findDeclaredMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes) {
        for (var searchCls = cls;
             searchCls != Object.class;
             searchCls = searchCls.getSuperclass()) {
            try {
                return searchCls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                // to next
            }
        }
        return null;
    }

    /**
     * Does nothing when the method is not found or the call throws, so the caller gets no sign of
     * failure.
     */
    public static void invokeMethod(Object instance, String methodName, Class[] cls, Object[] params) {
        var method = ReflectUtils2.findDeclaredMethod(instance.getClass(), methodName, cls);
        try {
            if (method != null) {
                method.setAccessible(true);
                method.invoke(instance, params);
            }
        } catch (Exception ignore) {
        }
    }

    public static void invokeViewMethod(View view, String name, Object... objParams) throws IllegalAccessException, InvocationTargetException {
        var action = (Method) null;
        Class<?> curClass = view.getClass();
        // Boxed Integer, Float, Double and Boolean arguments map to primitives, so
        // invokeViewMethod(v, "setFoo", 3, "x") looks up setFoo(int, String); a method declared
        // with Integer or a supertype will not be found, and a null argument throws
        // NullPointerException here.
        var keyParamsClass = new Class[objParams.length];
        for (var i = 0; i < objParams.length; i++) {
            if (objParams[i].getClass() == Integer.class) {
                keyParamsClass[i] = int.class;
            } else if (objParams[i].getClass() == Float.class) {
                keyParamsClass[i] = float.class;
            } else if (objParams[i].getClass() == Double.class) {
                keyParamsClass[i] = double.class;
            } else if (objParams[i].getClass() == Boolean.class) {
                keyParamsClass[i] = boolean.class;
            } else {
                keyParamsClass[i] = objParams[i].getClass();
            }
        }
        while (curClass != Object.class) {
            try {
                action = curClass.getDeclaredMethod(name, keyParamsClass);
                if (action != null) {
                    break;
                }
            } catch (Exception e) {
                //nothing
            }
            curClass = curClass.getSuperclass();
        }
        if (action != null) {
            action.setAccessible(true);
            action.invoke(view, objParams);
        } else {
            // Unlike invokeMethod, a missing method throws; exceptions from the called method
            // surface as InvocationTargetException.
            throw new AndroidRuntimeException("can not find method: ".concat(name));
        }
    }

    public static Object invokeSystemProperty(Object... objParams){
        try {
            var cls = Class.forName("android.os.SystemProperties");
            // Types come from the runtime classes, so two String arguments select get(String,
            // String); any failure, a null argument included, logs and returns null.
            var keyParamsClass = new Class[objParams.length];
            for (var i = 0; i < objParams.length; i++) {
                keyParamsClass[i] = objParams[i].getClass();
            }
            var method = cls.getMethod("get", keyParamsClass);
            method.setAccessible(true);// 压制Java对修饰符的检查
            return method.invoke(null, objParams);
        } catch (Exception e) {
            FreLog.logError("RefUtils", "invokeStaticMethod " + e.getMessage());
            return null;
        }
    }

}
