package com.vivo.space.lib.utils;

import java.lang.reflect.Method;

@Deprecated
public final class ReflectionUtils {

    /**
     * Finds a declared method on the class or one of its superclasses and makes it accessible.
     */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        // Searches the class, then each superclass in turn. It reaches only methods the class
        // chain declares, not methods from interfaces.
        Method method;
        try {
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            if (clazz.getSuperclass() == null) {
                // At the top of the chain the NoSuchMethodException is rethrown unchecked, so
                // callers get no null.
                throw new RuntimeException(e);
            } else {
                return findMethod(clazz.getSuperclass(), methodName, parameterTypes);
            }
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        }

        // This allows private and protected methods to be invoked through the returned Method.
        method.setAccessible(true);
        return method;
    }

}
